/*
 * HTTP response wrapper whose value is a list of PDA records.
 */
package cn.com.cymevan.epumping.staff.ecoating.response

import cn.com.cymevan.epumping.staff.ecoating.model.PDA
import com.selvenor.domain.response.HttpResponse

data class GetDataCollectionListResponse(val value: List<PDA>):HttpResponse()
