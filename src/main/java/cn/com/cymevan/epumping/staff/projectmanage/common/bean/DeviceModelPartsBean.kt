/*
 * Describes one part of a device model, with name, code, specification, quantity, file path and
 * remark, filled by Gson.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import com.google.gson.annotations.SerializedName

data class DeviceModelPartsBean(
    val CreateTime: String,
    val DeviceModelNumber: String,
    @SerializedName("FilePath") val filePath: String,
    val ID: Int,
    @SerializedName("Name") val name: String,
    @SerializedName("Quantity") val quantity: Int,
    @SerializedName("Remark") val remark: String,
    val Service_EquipmentModel: Any,
    @SerializedName("Specification") val specification: String,
    val State: Any,
    @SerializedName("Code") val code:String
)
