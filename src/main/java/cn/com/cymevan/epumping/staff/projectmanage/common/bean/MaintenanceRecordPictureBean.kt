/*
 * Holds one maintenance record picture: its image path, thumbnail, status fields, and the code and
 * name of the linked person.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Only createTime and imgSrc carry SerializedName, which ties each to its capitalized JSON key.
 */
data class MaintenanceRecordPictureBean(
    val Code: String,
    @SerializedName("CreateTime") val createTime: String,
    val ID: Int,
    @SerializedName("ImgSrc") val imgSrc: String,
    val ImgStatus: Int,
    val ImgType: Int,
    val Remark: String,
    val State: Int,
    val Thumbnail: String,
    val psn_Code: String,
    val psn_Name: String
)
