/*
 * Extends HttpResponse with one ProfitDistributionManagerBean in value, a single object that is
 * null until assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProfitDistributionManagerBean;

import com.selvenor.domain.response.HttpResponse;

public class ProfitDistributionManagerResponse extends HttpResponse{

    public ProfitDistributionManagerBean value;
}
