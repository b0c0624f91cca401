/*
 * Extends HttpResponse with one ProfitDistributionStaffBean in value, a single object that is null
 * until assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProfitDistributionStaffBean;

import com.selvenor.domain.response.HttpResponse;

public class ProfitDistributionStaffResponse extends HttpResponse{

    public ProfitDistributionStaffBean value;
}
