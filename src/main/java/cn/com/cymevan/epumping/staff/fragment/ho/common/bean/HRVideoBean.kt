/*
 * Holds one record from a server list; Gson reads the four annotated properties from the quoted
 * JSON keys and the others from keys matching their names.
 */
package cn.com.cymevan.epumping.staff.fragment.ho.common.bean

import com.google.gson.annotations.SerializedName

data class HRVideoBean(
    val CRCode: Any,
    val CheckCode: Any,
    val Code: String,
    @SerializedName("CreateTime") val createTime: String,
    @SerializedName("ID") val id: Int,
    @SerializedName("ImgSrc") val imgSrc: String,
    val ImgStatus: Int,
    val ImgType: Int,
    val MaintenancePlanCode: Any,
    val Remark: String,
    val Source: Int,
    val State: Any,
    val WeiYanCode: Any,
    val pro_Code: String,
    val psn_Code: String,
    val psn_Name: String
)
