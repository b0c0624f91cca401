package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenanceDescriptioBean
import com.selvenor.domain.response.HttpResponse

/**
 *
 * @description: 保养说明
 */
data class MaintenanceDescriptioResponse(
    val value:List<MaintenanceDescriptioBean>
):HttpResponse()
