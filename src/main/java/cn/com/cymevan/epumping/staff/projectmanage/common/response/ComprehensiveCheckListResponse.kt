/*
 * Carries a mutable ComprehensiveCheckBean list in an HttpResponse subtype, so holders may edit it
 * in place.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ComprehensiveCheckBean
import com.selvenor.domain.response.HttpResponse

data class ComprehensiveCheckListResponse(val value: MutableList<ComprehensiveCheckBean>) : HttpResponse()
