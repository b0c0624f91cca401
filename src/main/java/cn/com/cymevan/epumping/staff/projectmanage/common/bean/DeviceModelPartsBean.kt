package cn.com.cymevan.epumping.staff.projectmanage.common.bean

/**
 * Part row; Quantity is Int, and Service_EquipmentModel and State stay untyped as Any.
 */
data class DeviceModelPartsBean(
    val CreateTime: String,
    val DeviceModelNumber: String,
    val FilePath: String,
    val ID: Int,
    val Name: String,
    val Quantity: Int,
    val Remark: String,
    val Service_EquipmentModel: Any,
    val Specification: String,
    val State: Any,
    val Code:String
)
