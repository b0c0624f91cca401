/*
 * Holds one company's details as Serializable data; serializing fails at runtime unless the value
 * held in the untyped id is itself serializable.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import java.io.Serializable

data class CompanyBean(val base: String, //基地
                       val companyType: Int,
                       val estiblishTime: String,
                       val id: Any,
                       val legalPersonName: String,//公司负责人
                       val name: String,//公司名
                       val regCapital: String,
                       val type: Int) : Serializable
