/*
 * Holds one image entry of a maintenance plan, read from JSON by Gson.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import com.google.gson.annotations.SerializedName

/**
 * SerializedName fixes the JSON key for annotated fields; unannotated ones use their property
 * names as keys.
 */
data class MaintenancePlanIMG(
        val CreateTime: String,
        val ID: Int,
        @SerializedName("ImgSrc") val imgSrc: String,
        @SerializedName("ImgStatus") val imgStatus: Int,
        @SerializedName("ImgType") val imgType: Int,
        val MaintenancePlanCode: String,
        val Remark: String,
        val State: Int
)
