/*
 * Holds one device model's record as Gson maps it from JSON.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import com.google.gson.annotations.SerializedName

/**
 * ID, State, Remark and CreateTime carry no annotation, so their JSON keys must match these
 * property names exactly.
 */
data class DeviceMode(
    val CreateTime: String,
    @SerializedName("DeviceModelName") val deviceModelName: String,
    @SerializedName("DeviceModelNumber") val deviceModelNumber: String,
    val ID: Int,
    val Remark: String,
    val State: Int,
    @SerializedName("EquipmentModelType") val equipmentModelType: String,
    @SerializedName("EquipmentModelName") val equipmentModelName: String,
    @SerializedName("DeviceManufacturer") val deviceManufacturer:String
)
