package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectSharingProfitBean;

import com.selvenor.domain.response.HttpResponse;

/**
 * Reply of get_ProjectSharingProfit: a person's month of shared profit (project profit, list and totals).
 */
public class ProjectSharingProfitResponse extends HttpResponse {

    /**
     * A reference field, so Java leaves it null until the reply fills it.
     */
    public ProjectSharingProfitBean value;
}
