/*
 * Holds one project person's submit and confirm state. Gson reads it from JSON, and because it is
 * Serializable it can be passed as one object.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The confirm key here is IsConfirm, while the other bean uses ISConfirm. isSubmit is the only
 * mutable field.
 */
data class EppProCallPersonBean(
    val PrjCode: String, //项目编号
    @SerializedName("UserID") val userID: String,
    @SerializedName("Name") val name: String, //人员姓名
    val DepartMent: String,//部门
    val Phone: String,
    @SerializedName("IsSubmit") var isSubmit: Boolean,//是否提交
    @SerializedName("IsConfirm") val isConfirm: Int,//是否确认
    val ReservationTime: String,//出发时间
    val CreateTime: String,//创建时间
    val ReportType: String//报告类型
) : Serializable
