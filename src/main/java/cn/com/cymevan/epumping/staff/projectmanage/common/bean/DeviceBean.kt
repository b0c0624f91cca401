/*
 * Holds one device's record as Gson maps it from JSON, each property filled from the key of the
 * same name or from its @SerializedName value.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Properties without an annotation, such as CreateTime and EPDeviceNumber, are matched by their
 * own spelling, so renaming one stops it being filled.
 */
data class DeviceBean(
    val CreateTime: String,
    @SerializedName("DeviceType") val deviceType: String,
    @SerializedName("DateOfProduction") val dateOfProduction: String,
    @SerializedName("DeviceModelName") val deviceModelName: String,
    val DeviceModelNumber: String,
    @SerializedName("DeviseSerialNumber") val deviseSerialNumber: String,
    val EPDeviceNumber: String,
    @SerializedName("EquipmentNameplate") val equipmentNameplate: String,
    @SerializedName("EquipmentNumber") val equipmentNumber: String,
    val EquipmentStatus: Int,
    @SerializedName("Manufacturer") val manufacturer: String,
    @SerializedName("OwnerName") val ownerName: String,
    val Remark: String,
    @SerializedName("State") val state: Int
)
