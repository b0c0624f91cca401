/*
 * Extends HttpResponse with a public value field holding a list of MaintenanceRecordBean entries,
 * null until assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenanceRecordBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class MaintenanceRecordResponse extends HttpResponse {
    public List<MaintenanceRecordBean> value;
}
