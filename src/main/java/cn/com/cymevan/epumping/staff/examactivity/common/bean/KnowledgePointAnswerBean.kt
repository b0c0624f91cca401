package cn.com.cymevan.epumping.staff.examactivity.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 知识点问题答案
 */
data class KnowledgePointAnswerBean(
        val Answer_Code: Int,
        @SerializedName("Answer_Content") val answer_Content: String,
        val Answer_ID: Int,
        val CreateTime: String,
        val Question_Code: String,
        val Remark: Any,
        val State: Int
)
