/*
 * HTTP response wrapper whose value holds the list of Badpics records.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response

import com.selvenor.domain.response.HttpResponse

data class BadpicResponse(val value: List<Badpics>) : HttpResponse()
