/*
 * Carries MaterialListBean items in value; copy() passes only value to the constructor, not
 * inherited state.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaterialListBean
import com.selvenor.domain.response.HttpResponse

data class MaterilCheckListResponse(
    val value:List<MaterialListBean>
):HttpResponse()
