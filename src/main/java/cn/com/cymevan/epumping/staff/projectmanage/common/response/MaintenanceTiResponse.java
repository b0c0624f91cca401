/*
 * Extends HttpResponse with value, a public list of MaintenanceTiBean entries; the field is null
 * until something assigns it.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenanceTiBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * 项目计划 （保养计划）
 */

public class MaintenanceTiResponse extends HttpResponse {
    public List<MaintenanceTiBean> value;
}
