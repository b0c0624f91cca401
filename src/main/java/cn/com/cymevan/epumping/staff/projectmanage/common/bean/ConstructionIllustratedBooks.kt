/*
 * Holds one record read from JSON: the annotated fields take capitalized keys, while the others
 * use their property names exactly as written.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import com.google.gson.annotations.SerializedName

data class ConstructionIllustratedBooks(
    @SerializedName("CreateTime") val createTime: String,
    @SerializedName("ImgSrc") val imgSrc: List<IllustratedBooks>,
    val Process_CID: Any,
    val Process_CName: List<Any>,
    val Process_PID: Any,
    @SerializedName("Process_PName") val process_PName: List<String>,
    val pro_Code: String
)
