/*
 * Carries an EChockingDispatchBean list as an HttpResponse; as a plain class it has no copy or
 * value equality.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.EChockingDispatchBean
import com.selvenor.domain.response.HttpResponse

class EChockingDispatchListResponse(val value: List<EChockingDispatchBean>) : HttpResponse()
