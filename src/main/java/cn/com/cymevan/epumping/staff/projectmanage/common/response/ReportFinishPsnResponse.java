package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ReportFinishPsnBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * Reply of getCustomByXMID: the people recorded against one work report.
 */
public class ReportFinishPsnResponse extends HttpResponse {

    /**
     * One entry per person on the report; null until filled.
     */
    public List<ReportFinishPsnBean> value;
}
