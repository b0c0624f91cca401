package cn.com.cymevan.epumping.staff.examactivity.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 知识点Bean
 */
data class KnowledgePointBean(
        val AuditCode: String,
        val AuditName: String,
        val AuditRemark: Int,
        val AuditResults: Int,
        val AuditTime: String,
        @SerializedName("Content") val content: String,
        @SerializedName("K_Code") val k_Code: String,//知识点编号
        val KnowledgePointType: String,
        @SerializedName("Remark") val remark: String,
        @SerializedName("SubmissionTime") val submissionTime: String,
        val list_Questions: List<KnowledgePointQuestionsBean>,
        val psn_Code: String,
        val psn_Name: String
)
