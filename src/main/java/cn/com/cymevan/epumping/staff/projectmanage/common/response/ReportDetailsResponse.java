package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ReportDetailsBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * Reply of getWorkReportDetails: the matching work reports with their evaluations, items and files.
 */
public class ReportDetailsResponse extends HttpResponse {

    /**
     * A list even for one report, unlike ReportDetailsResponse1, which holds a single bean.
     */
    public List<ReportDetailsBean> value;
}
