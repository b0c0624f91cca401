/*
 * Carries a read-only EChockingInspectionPersonBean list as an HttpResponse; data-class equals,
 * hashCode and copy cover value only.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.EChockingInspectionPersonBean
import com.selvenor.domain.response.HttpResponse

data class EChockingInspectionPersonResponse(val value: List<EChockingInspectionPersonBean>) : HttpResponse()
