package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import java.io.Serializable

/**
 * @Description:设备信息
 */
data class EquipmentBean(
        val DeviceModelName: String,
        val ID: Int,
        val EPDeviceNumber: String,
        val DeviceModelNumber: String,
        val Manufacturer: String,
        val DateOfProduction: String,
        val DeviseSerialNumber: String,
        val OwnerName: String,
        val EquipmentNumber: String,
        val EquipmentNameplate: String,
        val EquipmentStatus: Int,
        val CreateTime: String,
        val State: Int,
        val Remark: String,
        val DeviceName: String,
        val DeviceType: String,
        val DeviceTypeCode: String
) : Serializable
