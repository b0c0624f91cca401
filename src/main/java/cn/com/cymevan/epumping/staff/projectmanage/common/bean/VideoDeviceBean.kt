/*
 * Holds one video device record with its numbers, sort, position and person in charge.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

data class VideoDeviceBean(
    val CHARGE_BY: String,
    val DEVICE_NAME: String,
    val DEVICE_NO: String,
    val DEVICE_SN: String,
    val DEVICE_SORT: String,
    val ID: Int,
    val POSITION: String
)
