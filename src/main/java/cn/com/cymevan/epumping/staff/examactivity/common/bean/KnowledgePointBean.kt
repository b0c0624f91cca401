package cn.com.cymevan.epumping.staff.examactivity.common.bean

/**
 * 知识点Bean
 */
data class KnowledgePointBean(
        val AuditCode: String,
        val AuditName: String,
        val AuditRemark: Int,
        val AuditResults: Int,
        val AuditTime: String,
        val Content: String,
        val K_Code: String,//知识点编号
        val KnowledgePointType: String,
        val Remark: String,
        val SubmissionTime: String,
        val list_Questions: List<KnowledgePointQuestionsBean>,
        val psn_Code: String,
        val psn_Name: String
)
