package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @Description:设备信息
 */
data class EquipmentBean(
        @SerializedName("DeviceModelName") val deviceModelName: String,
        val ID: Int,
        @SerializedName("EPDeviceNumber") val ePDeviceNumber: String,
        val DeviceModelNumber: String,
        @SerializedName("Manufacturer") val manufacturer: String,
        @SerializedName("DateOfProduction") val dateOfProduction: String,
        @SerializedName("DeviseSerialNumber") val deviseSerialNumber: String,
        val OwnerName: String,
        val EquipmentNumber: String,
        val EquipmentNameplate: String,
        val EquipmentStatus: Int,
        val CreateTime: String,
        val State: Int,
        val Remark: String,
        val DeviceName: String,
        @SerializedName("DeviceType") val deviceType: String,
        val DeviceTypeCode: String
) : Serializable
