/*
 * Extends HttpResponse with value, a public list of MaintenanceFileBean entries, null until
 * something assigns it.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenanceFileBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class MaintenanceFileResponse extends HttpResponse {
    public List<MaintenanceFileBean> value;
}
