package cn.com.cymevan.epumping.staff.index.common.bean

import java.io.Serializable

/**
 * Implements Serializable so it can travel in an Intent or Bundle; fields typed Any must hold
 * serializable values too.
 */
data class ExamInfoBean(
        val CreateTime: Any,
        val EndTime: String,
        val ExamName: String,
        val Exam_Code: String,
        val Exam_ID: Int,
        val Remark: Any,
        val StartTime: String,
        val State: Any
) : Serializable
