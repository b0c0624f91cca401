/*
 * Carries a single DeviceModelBean as an HttpResponse; data-class equals and copy cover value
 * only.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.DeviceModelBean
import com.selvenor.domain.response.HttpResponse

data class DeviceModelDetailsResponse(val value: DeviceModelBean) : HttpResponse()
