/*
 * Carries a read-only EquipmentBean list as an HttpResponse; data-class equality compares value
 * alone.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.EquipmentBean
import com.selvenor.domain.response.HttpResponse

data class EquipmentListResponse(val value: List<EquipmentBean>) : HttpResponse()
