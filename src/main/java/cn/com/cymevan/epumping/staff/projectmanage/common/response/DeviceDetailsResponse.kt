/*
 * Carries one DeviceDetailsBean, not a list, as an HttpResponse; equality compares that bean.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.DeviceDetailsBean
import com.selvenor.domain.response.HttpResponse

data class DeviceDetailsResponse(val value: DeviceDetailsBean) : HttpResponse()
