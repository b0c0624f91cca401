package cn.com.cymevan.epumping.staff.projectmanage.common.bean

/**
 * Property names keep their capitalised form, so they must match the field names of the data they
 * are filled from.
 */
data class MaintenancePlanIMG(
        val CreateTime: String,
        val ID: Int,
        val ImgSrc: String,
        val ImgStatus: Int,
        val ImgType: Int,
        val MaintenancePlanCode: String,
        val Remark: String,
        val State: Int
)
