/*
 * Serializable photo record with image and thumbnail sources and like and dislike-reason text. Its
 * var fields can change after construction.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response

import java.io.Serializable

data class Badpics(
        val CreateTime: String,
        val ID: Int,
        var psn_Code: String,
        val psn_Name: String,
        val ImgSrc: String,
        var Thumbnail: String,
        var Like: String,
        var PhotoTime: String,
        var DislikeReason: String,
        var DislikeReason_CN: String) : Serializable
