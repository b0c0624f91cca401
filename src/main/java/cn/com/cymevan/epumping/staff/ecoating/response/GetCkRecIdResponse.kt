/*
 * HTTP response wrapper whose value is an optional CkRec, possibly null.
 */
package cn.com.cymevan.epumping.staff.ecoating.response

import cn.com.cymevan.epumping.staff.ecoating.model.CkRec
import com.selvenor.domain.response.HttpResponse

data class GetCkRecIdResponse(val value: CkRec?): HttpResponse()
