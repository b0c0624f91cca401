/*
 * Adds to HttpResponse a single AllProjectBean, held in the public value field and null until
 * assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.AllProjectBean;

import com.selvenor.domain.response.HttpResponse;

/**
 * 全部项目总进度和人员
 */

public class AllProjectResponse extends HttpResponse{
    public AllProjectBean value;
}
