/*
 * Wraps a read-only List of MatBean as value on an HttpResponse subclass.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MatBean
import com.selvenor.domain.response.HttpResponse

data class MatListResponse(
  val value:List<MatBean>
):HttpResponse()
