/*
 * Holds one named parameter value of a device model, with strings and an integer State.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

data class DeviceModelParamBean(
    val DeviceModelNumber: String,
    val ParameterName: String,
    val ParameterValue: String,
    val FilePath: String,
    val CreateTime: String,
    val State: Int,
    val Remarks: String
)
