/*
 * Carries a read-only DeviceBean list as an HttpResponse, with equality based on value.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.DeviceBean
import com.selvenor.domain.response.HttpResponse

data class DeviceListResponse(val value: List<DeviceBean>) : HttpResponse()
