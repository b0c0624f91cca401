/*
 * Extends HttpResponse with a single HODataBean held in value, null until it is assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.HODataBean;

import com.selvenor.domain.response.HttpResponse;

public class HODataResponse extends HttpResponse {
    public HODataBean value;
}
