/*
 * A named widget with its attributes, compared by value.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

data class AutoWidget(val name: String, val attributes: List<Attribute>)
