package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import java.io.Serializable

/**
 * Serializable so instances can be passed whole between components; the var fields let like,
 * dislike and delete state change in place.
 */
data class IllustratedBooks(
    val Source: Int,
    val ImgID: Int,
    var Dislike: Int,
    val ImgSrc: String,
    val Thumbnail: String,
    var IsLike: String,
    var Like: Int,
    var DislikeReason_CN: String,
    var IsDelete: Int
):Serializable
