/*
 * Response whose value is one ReferrerWeekBean, giving a login rank and a login count as Strings.
 */
package cn.com.cymevan.epumping.staff.index.common.response;

import cn.com.cymevan.epumping.staff.index.common.bean.ReferrerWeekBean;

import com.selvenor.domain.response.HttpResponse;

public class ReferrerWeekResponse extends HttpResponse {

    public ReferrerWeekBean value;
}
