/*
 * Holds one person's entry with submit, confirm and read flags plus report and dispatch fields.
 * Gson fills it from JSON, and because it is Serializable it can be passed around as one object.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Properties without an annotation need JSON keys that exactly match their names. isSubmit is the
 * only var, so it can change after parsing.
 */
data class EChockingInspectionPersonBean(
    val ID: Int,//id
    val Phone: String,//电话
    val Role: Int,
    val UserID: String,
    @SerializedName("Name") val name: String,//名称
    @SerializedName("IsSubmit") var isSubmit: Boolean,//是否已提交
    @SerializedName("ISConfirm") val iSConfirm: Int,//是否确认
    val IsRead: Boolean,//数据是否被查看
    @SerializedName("ReservationTime") val reservationTime: String,//出发时间
    val Type: Int,
    val psn_Code: String,
    val psn_Name: String,
    val DispatchCode: String,
    val CreateTime: String,//创建时间
    val State: Int,//报告状态
    val Remark: String,
    val ReportId: String, //报告id
    val ReportType: String,//报告类型
) : Serializable
