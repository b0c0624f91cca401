package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ReportRankAllBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * Reply of the report score ranking of everyone.
 */
public class ReportRankAllResponse extends HttpResponse {

    /**
     * One entry per ranked person; null until the reply fills it.
     */
    public List<ReportRankAllBean> value;
}
