/*
 * Extends HttpResponse with one DefaultProcessBean in value, a single object that is null until
 * assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.DefaultProcessBean;

import com.selvenor.domain.response.HttpResponse;

public class DefaultProcessResponse extends HttpResponse {

    public DefaultProcessBean value;
}
