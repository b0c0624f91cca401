/*
 * Carries a read-only list of ConstructionIllustratedBooks as an HttpResponse; generated equality
 * compares only value, not inherited fields.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ConstructionIllustratedBooks
import com.selvenor.domain.response.HttpResponse

data class ConstructionIllustratedBooksResponse(val value: List<ConstructionIllustratedBooks>) : HttpResponse()
