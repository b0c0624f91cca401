package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ReportListsBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * Reply of one page of the sent or received work reports.
 */
public class ReportListsResponse extends HttpResponse {

    /**
     * Only one page of reports; null until the reply fills it.
     */
    public List<ReportListsBean> value;
}
