package cn.com.cymevan.epumping.staff.projectmanage.common.bean

/**
 * Every field is nullable, so a missing key leaves null here rather than failing; callers must
 * null-check each one.
 */
data class ConstructionLocationBean(
    val Code: String?,
    val CreateTime: String?,
    val ID: Int?,
    val Name: String?,
    val ParentID: Int?,
    val Remark: Any?,
    val ShipyardCode: String?,
    val ShipyardName: String?,
    val State: Any?,
    val Type: Int?
)
