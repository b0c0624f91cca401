package cn.com.cymevan.epumping.staff.projectmanage.common.bean

/**
 * Fields are non-null and capitalized exactly as the keys they are filled from, so renaming one or
 * making it nullable changes how a record maps. Dates stay plain strings, unparsed.
 */
data class DeviceBean(
    val CreateTime: String,
    val DeviceType: String,
    val DateOfProduction: String,
    val DeviceModelName: String,
    val DeviceModelNumber: String,
    val DeviseSerialNumber: String,
    val EPDeviceNumber: String,
    val EquipmentNameplate: String,
    val EquipmentNumber: String,
    val EquipmentStatus: Int,
    val Manufacturer: String,
    val OwnerName: String,
    val Remark: String,
    val State: Int
)
