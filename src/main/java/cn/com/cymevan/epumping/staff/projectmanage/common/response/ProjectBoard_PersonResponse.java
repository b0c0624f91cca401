/*
 * Extends HttpResponse with one ProjectBoard_PersonBean in the public value field, a single object
 * rather than a list.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectBoard_PersonBean;

import com.selvenor.domain.response.HttpResponse;

/**
 * 全部和项目总进度人员
 */

public class ProjectBoard_PersonResponse extends HttpResponse {
 public ProjectBoard_PersonBean value;
}
