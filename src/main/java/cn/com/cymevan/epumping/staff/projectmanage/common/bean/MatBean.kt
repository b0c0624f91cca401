package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import java.io.Serializable

/**
 * Serializable lets MatBean be passed whole between screens; every property must stay
 * serializable, and quantities are held as strings.
 */
data class MatBean(
    val DeviceModelName: String,
    val ID: Int,
    val AccessoriesCode: String,
    val AccessoriesName: String,
    val Specifications: String,
    val EstimatedNum: String,
    val ShipNum: String,
    val CreateTime: String,
    val State: String,
    val Remark: String
):Serializable
