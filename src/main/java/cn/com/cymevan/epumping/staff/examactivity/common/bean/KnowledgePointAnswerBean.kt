package cn.com.cymevan.epumping.staff.examactivity.common.bean

/**
 * 知识点问题答案
 */
data class KnowledgePointAnswerBean(
        val Answer_Code: Int,
        val Answer_Content: String,
        val Answer_ID: Int,
        val CreateTime: String,
        val Question_Code: String,
        val Remark: Any,
        val State: Int
)
