package cn.com.cymevan.epumping.staff.examactivity.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 知识点问题
 */
data class KnowledgePointQuestionsBean(
        val Question_Answer: Int,
        val Question_AuditRemark: Int,
        val Question_AuditResults: Int,
        val Question_Code: String,
        @SerializedName("Question_Content") val question_Content: String,
        @SerializedName("Question_Remark") val question_Remark: String,
        val lst_QuestionAnswer: List<KnowledgePointAnswerBean>,
        val psn_Code: Any,
        val psn_Name: Any
)
