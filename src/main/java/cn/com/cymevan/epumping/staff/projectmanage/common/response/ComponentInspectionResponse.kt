/*
 * Response wrapper whose value is a mutable list of ComponentInspectionBean entries, editable in
 * place.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ComponentInspectionBean
import com.selvenor.domain.response.HttpResponse

data class ComponentInspectionResponse(val value: MutableList<ComponentInspectionBean>) : HttpResponse()
