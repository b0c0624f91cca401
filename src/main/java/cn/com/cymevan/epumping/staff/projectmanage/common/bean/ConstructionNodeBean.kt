/*
 * Holds one construction node record; implementing Serializable lets Java serialization write it
 * as a whole object.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import java.io.Serializable

data class ConstructionNodeBean(
    val CreateTime: String,
    val ImgSrc: List<String>,
    val Process_CID: Int,
    val Process_CName: Any,
    val Process_PID: Int,
    val Process_PName: String,
    val pro_Code: String
) : Serializable
