/*
 * Parsed reply type; the common reply fields come from HttpResponse.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectTypeListBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * Reply of getProjectTypeList: every project type.
 */
public class ProjectTypeListResponse extends HttpResponse {

    /**
     * One bean per type; as a reference field it stays null until assigned.
     */
    public List<ProjectTypeListBean> value;
}
