/*
 * Pairs a list of matching companies with a separate total count.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import java.io.Serializable

data class CustomerSearchResult(
    val items: List<CompanyBean>,
    val total: Int
):Serializable
