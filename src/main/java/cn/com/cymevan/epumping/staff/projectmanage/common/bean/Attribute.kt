/*
 * Holds one attribute's name and value together with an integer id.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

data class Attribute(val _id: Int, val attributeName: String, val attributeValue: String)
