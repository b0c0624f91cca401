package cn.com.cymevan.epumping.staff.projectmanage.common.bean

/**
 * Process_CID and Process_PID are Any, so callers must check the runtime type before using them as
 * numbers or strings.
 */
data class ConstructionIllustratedBooks(
    val CreateTime: String,
    val ImgSrc: List<IllustratedBooks>,
    val Process_CID: Any,
    val Process_CName: List<Any>,
    val Process_PID: Any,
    val Process_PName: List<String>,
    val pro_Code: String
)
