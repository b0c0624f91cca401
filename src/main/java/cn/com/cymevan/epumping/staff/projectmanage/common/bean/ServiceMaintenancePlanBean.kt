/*
 * Holds one device maintenance plan record: fault, repair request, state and file.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the JSON keys MaintenancePlanCode and Order into the lower-case properties; the other
 * properties match keys by name.
 */
data class ServiceMaintenancePlanBean(
    val CreateTime: String,
    val DeviceModelName: String,
    val DeviseSerialNumber: String,
    val EPDeviceNumber: String,
    val FaultDescription: String,
    val File: Any,
    val ID: Int,
    @SerializedName("MaintenancePlanCode") val maintenancePlanCode: String,
    @SerializedName("Order") val order: Any,
    val Remark: Any,
    val RepairRequest: String,
    val State: Any,
    val pro_Code: String,
    val DeviceType: String,
    val DeviceTypeCode: String
)
