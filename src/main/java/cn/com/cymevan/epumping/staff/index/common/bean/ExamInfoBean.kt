/*
 * Exam record read by Gson; unannotated fields match JSON keys by their own names, and Any-typed
 * fields accept whatever JSON value arrives.
 */
package cn.com.cymevan.epumping.staff.index.common.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExamInfoBean(
        val CreateTime: Any,
        @SerializedName("EndTime") val endTime: String,
        @SerializedName("ExamName") val examName: String,
        val Exam_Code: String,
        val Exam_ID: Int,
        val Remark: Any,
        @SerializedName("StartTime") val startTime: String,
        val State: Any
) : Serializable
