package cn.com.cymevan.epumping.staff.projectmanage.common.bean

/**
 * Like DeviceBean, property names double as keys. ID is an Int here, while DeviceBean identifies
 * devices only by strings.
 */
data class DeviceMode(
    val CreateTime: String,
    val DeviceModelName: String,
    val DeviceModelNumber: String,
    val ID: Int,
    val Remark: String,
    val State: Int,
    val EquipmentModelType: String,
    val EquipmentModelName: String,
    val DeviceManufacturer:String
)
