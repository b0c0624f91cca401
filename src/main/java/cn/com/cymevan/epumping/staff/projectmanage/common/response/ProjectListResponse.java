/*
 * Extends HttpResponse with value, a public list of ProjectListBean entries, null until something
 * assigns it.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectListBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class ProjectListResponse extends HttpResponse{
    public List<ProjectListBean> value;
}
