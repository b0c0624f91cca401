/*
 * Holds one image record with its like and dislike state, read from JSON keys that start with a
 * capital letter through Gson's SerializedName mapping, and marked Serializable.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Source has no SerializedName, so Gson matches it by its field name as written; the var fields,
 * such as isLike and the counts, can change after parsing.
 */
data class IllustratedBooks(
    val Source: Int,
    @SerializedName("ImgID") val imgID: Int,
    @SerializedName("Dislike") var dislike: Int,
    @SerializedName("ImgSrc") val imgSrc: String,
    @SerializedName("Thumbnail") val thumbnail: String,
    @SerializedName("IsLike") var isLike: String,
    @SerializedName("Like") var like: Int,
    @SerializedName("DislikeReason_CN") var dislikeReason_CN: String,
    @SerializedName("IsDelete") var isDelete: Int
):Serializable
