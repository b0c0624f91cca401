package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.FinishCheckValueBean
import com.selvenor.domain.response.HttpResponse

/**
 *
 * @description: 完成核查
 */
data class FinishCheckResponse(
    val value: FinishCheckValueBean
):HttpResponse()
