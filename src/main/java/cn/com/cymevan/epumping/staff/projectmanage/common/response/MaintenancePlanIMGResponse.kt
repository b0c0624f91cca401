/*
 * Carries MaintenancePlanIMG items as a MutableList in value, so holders can edit it in place.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenancePlanIMG
import com.selvenor.domain.response.HttpResponse

data class MaintenancePlanIMGResponse(
    val value:MutableList<MaintenancePlanIMG>
):HttpResponse()
