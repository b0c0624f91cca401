/*
 * Extends HttpResponse with value, a public list of ProjectManagerListBean entries; like the other
 * responses here, it is null until assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectManagerListBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * 根据项目经理编号进行分析
 */

public class ProjectManagerListResponse extends HttpResponse {
    public List<ProjectManagerListBean> value;
}
