/*
 * Pairs a time string with the inspection person entries listed under it.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

data class EChockingAppointmentRecordBean(
    val time: String,
    val value: List<EChockingInspectionPersonBean>
)
