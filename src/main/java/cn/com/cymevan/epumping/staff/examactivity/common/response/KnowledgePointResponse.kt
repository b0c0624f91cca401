/*
 * Response body that carries a list of KnowledgePointBean under value.
 */
package cn.com.cymevan.epumping.staff.examactivity.common.response

import cn.com.cymevan.epumping.staff.examactivity.common.bean.KnowledgePointBean

import com.selvenor.domain.response.HttpResponse

data class KnowledgePointResponse(val value: List<KnowledgePointBean>) : HttpResponse() {
}
