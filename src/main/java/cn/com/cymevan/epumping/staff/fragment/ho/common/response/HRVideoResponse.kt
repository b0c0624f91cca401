/*
 * Gives HttpResponse a value field holding the list of HRVideoBean records.
 */
package cn.com.cymevan.epumping.staff.fragment.ho.common.response

import cn.com.cymevan.epumping.staff.fragment.ho.common.bean.HRVideoBean

import com.selvenor.domain.response.HttpResponse

data class HRVideoResponse(
    val value: List<HRVideoBean>
) : HttpResponse()
