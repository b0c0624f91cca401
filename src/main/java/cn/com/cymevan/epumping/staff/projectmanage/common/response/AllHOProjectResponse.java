/*
 * Extends HttpResponse with one AllHOProjectBean in the public value field, a single object rather
 * than a list.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.AllHOProjectBean;

import com.selvenor.domain.response.HttpResponse;

/**
 * 全部运维项目总进度和人员
 */

public class AllHOProjectResponse extends HttpResponse{

    public AllHOProjectBean value;
}
