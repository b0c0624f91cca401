/*
 * Carries one parameter row of a device model, filled by Gson from JSON keys.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import com.google.gson.annotations.SerializedName

data class DeviceModelParameterBean(
    val CreateTime: String,//创建时间
    val DeviceModelNumber: String,//设备型号
    val FilePath: Any,
    val ID: Int,
    @SerializedName("ParameterName") val parameterName: String,//参数名称
    @SerializedName("ParameterValue") val parameterValue: String,//参数值
    val Remark: Any,//备注
    val Service_EquipmentModel: Any,
    val State: Any
)
