/*
 * Holds an exam-info reply: error code, message, state number and its ExamInfoBean payload.
 */
package cn.com.cymevan.epumping.staff.index.common.response

import cn.com.cymevan.epumping.staff.index.common.bean.ExamInfoBean

data class ExamInfoResponse(val errCode: Any, val errMsg: String, val state: Int, val value: ExamInfoBean)
