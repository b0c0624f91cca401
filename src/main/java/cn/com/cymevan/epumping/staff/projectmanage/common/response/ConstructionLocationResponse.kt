/*
 * Carries a read-only ConstructionLocationBean list as an HttpResponse; data-class equals and copy
 * cover value alone.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ConstructionLocationBean
import com.selvenor.domain.response.HttpResponse

data class ConstructionLocationResponse(val value: List<ConstructionLocationBean>) : HttpResponse()
