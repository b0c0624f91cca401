/*
 * Extends HttpResponse with value, a public list of MaintenancePartsBean entries, null until
 * something assigns it.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenancePartsBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class MaintenancePartsResponse extends HttpResponse {
    public List<MaintenancePartsBean> value;
}
