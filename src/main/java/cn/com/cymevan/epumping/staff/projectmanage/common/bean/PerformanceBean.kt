/*
 * Holds one performance record with its description, code and the person it belongs to.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

data class PerformanceBean(
    val CreateTime: String,
    val Description: String,
    val DescriptionCode: String,
    val ID: Int,
    val Remark: Any,
    val State: Any,
    val psnCode: String,
    val psnName: String
)
