package cn.com.cymevan.epumping.staff.projectmanage.common.bean

/**
 * Both ImgSrc and Thumbnail are kept as separate strings, and ID is a non-null Int.
 */
data class MaintenanceRecordPictureBean(
    val Code: String,
    val CreateTime: String,
    val ID: Int,
    val ImgSrc: String,
    val ImgStatus: Int,
    val ImgType: Int,
    val Remark: String,
    val State: Int,
    val Thumbnail: String,
    val psn_Code: String,
    val psn_Name: String
)
