/*
 * Extends HttpResponse with a public value field holding a list of MaintenanceDeviceInfoListBean
 * entries; the field stays null until assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenanceDeviceInfoListBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class MaintenanceDeviceInfoListResponse extends HttpResponse {
    public List<MaintenanceDeviceInfoListBean> value;
}
