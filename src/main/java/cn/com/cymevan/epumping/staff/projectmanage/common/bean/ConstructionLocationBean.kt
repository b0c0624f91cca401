/*
 * Carries one location record read from JSON; every field is nullable, so readers must handle
 * absent values, and Code and Name use renamed keys.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import com.google.gson.annotations.SerializedName

data class ConstructionLocationBean(
    @SerializedName("Code") val code: String?,
    val CreateTime: String?,
    val ID: Int?,
    @SerializedName("Name") val name: String?,
    val ParentID: Int?,
    val Remark: Any?,
    val ShipyardCode: String?,
    val ShipyardName: String?,
    val State: Any?,
    val Type: Int?
)
