package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.LeChengDeviceBean
import com.selvenor.domain.response.HttpResponse

/**
 *
 * @description: 乐橙设备
 */
data class LeChengDeviceResponse(
    val value:List<LeChengDeviceBean>
):HttpResponse()
