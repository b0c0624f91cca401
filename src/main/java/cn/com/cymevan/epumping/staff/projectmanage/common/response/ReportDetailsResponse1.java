package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ReportDetailsBean;

import com.selvenor.domain.response.HttpResponse;

/**
 * Reply of one work report's details, a single ReportDetailsBean rather than a list.
 */
public class ReportDetailsResponse1 extends HttpResponse {

    /**
     * Same bean type as ReportDetailsResponse, held alone rather than in a list.
     */
    public ReportDetailsBean value;
}
