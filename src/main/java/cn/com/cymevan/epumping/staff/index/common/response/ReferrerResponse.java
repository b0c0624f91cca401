/*
 * Response whose value is a ReferrerBean0, pairing the monthly invitation ranking with its totals.
 */
package cn.com.cymevan.epumping.staff.index.common.response;

import cn.com.cymevan.epumping.staff.index.common.bean.ReferrerBean0;

import com.selvenor.domain.response.HttpResponse;

public class ReferrerResponse extends HttpResponse {

    public ReferrerBean0 value;
}
