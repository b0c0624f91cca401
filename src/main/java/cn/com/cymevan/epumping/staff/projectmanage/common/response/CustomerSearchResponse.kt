package cn.com.cymevan.epumping.staff.projectmanage.common.response

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.CustomerSearchResult
import java.io.Serializable

/**
 *   查找联系人 response
 */
data class CustomerSearchResponse(val error_code: Int,
                                  val reason: String,
                                  val result: CustomerSearchResult) : Serializable
