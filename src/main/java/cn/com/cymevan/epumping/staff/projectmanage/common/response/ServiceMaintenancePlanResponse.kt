/*
 * Carries ServiceMaintenancePlanBean items in value as a read-only List on an HttpResponse
 * subclass.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ServiceMaintenancePlanBean
import com.selvenor.domain.response.HttpResponse

data class ServiceMaintenancePlanResponse(
    val value:List<ServiceMaintenancePlanBean>
):HttpResponse()
