package cn.com.cymevan.epumping.staff.projectmanage.common.bean

/**
 * Status and State are nullable, unlike the other fields, so callers must handle null for both.
 */
data class EChockingDispatchBean(
    val ConstructionEquipmentType: String,
    val ConstructionWorker: String,
    val CreateTime: String,
    val DispatchCode: String,
    val Status: String?,
    val State: String?,
    val StatusDate: String,
    val RequiredStartDate : String,
)
