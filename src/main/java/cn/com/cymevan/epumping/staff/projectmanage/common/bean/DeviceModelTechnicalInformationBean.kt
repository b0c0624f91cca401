package cn.com.cymevan.epumping.staff.projectmanage.common.bean

/**
 * Service_EquipmentModel and State are typed Any, so callers must check the runtime type before
 * using them.
 */
data class DeviceModelTechnicalInformationBean(
    val CreateTime: String,
    val DeviceModelNumber: String,
    val FilePath: String,
    val ID: Int,
    val Name: String,
    val Remark: String,
    val Service_EquipmentModel: Any,
    val State: Any
)
