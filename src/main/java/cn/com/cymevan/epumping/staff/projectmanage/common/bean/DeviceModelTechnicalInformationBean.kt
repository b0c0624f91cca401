/*
 * Holds one device model's technical information record, parsed by Gson from JSON with capitalized
 * keys.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties use their own names as JSON keys, so renaming them breaks parsing.
 */
data class DeviceModelTechnicalInformationBean(
    val CreateTime: String,
    @SerializedName("DeviceModelNumber") val deviceModelNumber: String,
    @SerializedName("FilePath") val filePath: String,
    val ID: Int,
    @SerializedName("Name") val name: String,
    @SerializedName("Remark") val remark: String,
    val Service_EquipmentModel: Any,
    val State: Any
)
