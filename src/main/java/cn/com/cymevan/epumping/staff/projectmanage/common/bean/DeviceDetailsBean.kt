/*
 * Groups a device's record with its model parameter and maintenance record lists.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

data class DeviceDetailsBean(
    val deviceInfo: DeviceBean,
    val deviceModelParameterList: List<DeviceModelParameterBean>,
    val maintenanceRecordList: List<MaintenanceRecordBeanKT>
)
