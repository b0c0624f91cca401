/*
 * Carries a read-only EppProCallPersonBean list as an HttpResponse, with equality based on value
 * alone.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.EppProCallPersonBean
import com.selvenor.domain.response.HttpResponse

data class EppInspectionPersonResponse(val value: List<EppProCallPersonBean>) : HttpResponse()
