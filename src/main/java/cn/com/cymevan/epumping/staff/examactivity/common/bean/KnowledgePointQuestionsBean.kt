package cn.com.cymevan.epumping.staff.examactivity.common.bean

/**
 * 知识点问题
 */
data class KnowledgePointQuestionsBean(
        val Question_Answer: Int,
        val Question_AuditRemark: Int,
        val Question_AuditResults: Int,
        val Question_Code: String,
        val Question_Content: String,
        val Question_Remark: String,
        val lst_QuestionAnswer: List<KnowledgePointAnswerBean>,
        val psn_Code: Any,
        val psn_Name: Any
)
