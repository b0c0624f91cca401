package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ConstructionNodeBean
import com.selvenor.domain.response.HttpResponse

/**
 * 施工节点
 */
data class ConstructionNodeResponse(val value: List<ConstructionNodeBean>) : HttpResponse()
