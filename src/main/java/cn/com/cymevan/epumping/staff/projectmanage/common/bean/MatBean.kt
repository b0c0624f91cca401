/*
 * Describes one accessory row for a device model, with estimated and shipped quantities kept as
 * strings.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implementing Serializable lets the whole bean go through Java serialization; every property is a
 * String or Int.
 */
data class MatBean(
    val DeviceModelName: String,
    val ID: Int,
    val AccessoriesCode: String,
    @SerializedName("AccessoriesName") val accessoriesName: String,
    @SerializedName("Specifications") val specifications: String,
    val EstimatedNum: String,
    val ShipNum: String,
    val CreateTime: String,
    val State: String,
    val Remark: String
):Serializable
