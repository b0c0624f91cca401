/*
 * Carries MaintenanceRecordPictureBean items in value; data-class equals compares only value, not
 * fields inherited from HttpResponse.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenanceRecordPictureBean
import com.selvenor.domain.response.HttpResponse

data class MaintenanceRecordPictureResponse(
    val value:List<MaintenanceRecordPictureBean>
):HttpResponse()
