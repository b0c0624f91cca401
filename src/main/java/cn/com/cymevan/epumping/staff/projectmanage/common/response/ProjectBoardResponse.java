/*
 * Extends HttpResponse with a single ProjectBoardBean in value, one object rather than a list.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectBoardBean;

import com.selvenor.domain.response.HttpResponse;

public class ProjectBoardResponse extends HttpResponse {

    public ProjectBoardBean value;
}
