/*
 * Response whose value is one HomeReferrerBean, not a list; nothing here initialises value, so it
 * starts as null.
 */
package cn.com.cymevan.epumping.staff.index.common.response;

import cn.com.cymevan.epumping.staff.index.common.bean.HomeReferrerBean;

import com.selvenor.domain.response.HttpResponse;

public class HomeReferrerResponse extends HttpResponse {

    public HomeReferrerBean value;
}
