/*
 * Extends HttpResponse with one MaintenancePlanBean in value, a single object rather than a list.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenancePlanBean;

import com.selvenor.domain.response.HttpResponse;

public class MaintenancePlanResponse extends HttpResponse {
    public MaintenancePlanBean value;
}
