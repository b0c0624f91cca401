package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.VideoDeviceBean
import com.selvenor.domain.response.HttpResponse

/**
 *
 * @description: 视频设备
 */
data class VideoDeviceResponse(
    val value: List<VideoDeviceBean>
):HttpResponse()
