/*
 * Extends HttpResponse with a list of MaintenancePartsListBean entries in value, distinct from the
 * MaintenancePartsBean list in MaintenancePartsResponse.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenancePartsListBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class MaintenancePartsListResponse extends HttpResponse {
    public List<MaintenancePartsListBean> value;
}
