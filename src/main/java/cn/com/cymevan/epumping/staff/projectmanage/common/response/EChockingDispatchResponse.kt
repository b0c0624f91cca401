/*
 * Carries one EChockingDispatchDetailsBean as an HttpResponse; as a plain class, two instances are
 * equal only when identical.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.EChockingDispatchDetailsBean
import com.selvenor.domain.response.HttpResponse

class EChockingDispatchResponse(val value: EChockingDispatchDetailsBean) : HttpResponse()
