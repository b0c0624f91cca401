/*
 * Extends HttpResponse with a single ProjectPROGDetail object in value, not a list, null until
 * assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectPROGDetail;

import com.selvenor.domain.response.HttpResponse;

/**
 * 全部工序的信息
 */

public class ProjectPROGDetailResponse extends HttpResponse{
    public ProjectPROGDetail value;
}
