/*
 * Carries a read-only ContractBean list as an HttpResponse, with equality based on value.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ContractBean
import com.selvenor.domain.response.HttpResponse

data class ContractListResponse(val value: List<ContractBean>) : HttpResponse()
