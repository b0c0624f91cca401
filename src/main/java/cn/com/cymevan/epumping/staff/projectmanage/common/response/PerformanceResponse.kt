/*
 * Carries PerformanceBean items in value; generated toString and hashCode cover only value, not
 * inherited fields.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.PerformanceBean
import com.selvenor.domain.response.HttpResponse

data class PerformanceResponse(
    val value:List<PerformanceBean>
):HttpResponse()
