/*
 * Extends HttpResponse with a public value field holding a list of ProjectManagerAnalysisBean
 * entries, which stays null until assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectManagerAnalysisBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class ProjectManagerAnalysisListResponse extends HttpResponse {

    public List<ProjectManagerAnalysisBean> value;
}
