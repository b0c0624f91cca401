/*
 * Parsed reply type; the common reply fields come from HttpResponse.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ReportTemplateBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * Reply of the work-report templates.
 */
public class ReportTemplateResponse extends HttpResponse {

    /**
     * One bean per template; it stays null until assigned.
     */
    public List<ReportTemplateBean> value;
}
