package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import java.io.Serializable

/**
 * Serializable so the bean can be passed whole between screens; every property type, including the
 * Any fields, must also be serializable at runtime or writing it fails. ExecutionStatus,
 * ConfirmStatus and Source are var, so they can be changed in place.
 */
data class MaintenanceDescriptioBean(
    val CompletionDate: String,
    val CreateTime: String,
    val Description: String,
    var ExecutionStatus: String,
    var ConfirmStatus: String,
    val ExecutiveCode: String,
    val ExecutiveName: String,
    val FilePath: Any,
    val ID: Int,
    val MaintenancePlanCode: String,
    val ProductionCode: Any,
    val ProductionName: String,
    val ProjectCode: Any,
    val ProjectName: Any,
    val Remark: String,
    val RepairPlan: String,
    val RepairPlanContent: String,
    val SalesCode: Any,
    val SalesName: Any,
    var Source: String,
    val State: Any,
    val SurveyDrawingCode: Any,
    val SurveyDrawingName: Any,
    val Type: Int,
    val pro_Code: Any,
    val CheckCode: String,
    val DescriptionCode: String,
    val ConfirmBy: String,
    val ConfirmDate: String
): Serializable
