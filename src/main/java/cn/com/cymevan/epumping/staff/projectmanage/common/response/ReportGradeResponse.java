package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ReportGradeBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * Reply of getReportRankingByToken: the month's report scores and rankings.
 */
public class ReportGradeResponse extends HttpResponse {

    /**
     * One entry per ranked score; null until the reply fills it.
     */
    public List<ReportGradeBean> value;
}
