/*
 * Holds one maintenance description record as Gson builds it from JSON, and is Serializable so the
 * whole record can be written out with Java serialization.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MaintenanceDescriptioBean(
    @SerializedName("CompletionDate") val completionDate: String,
    val CreateTime: String,
    @SerializedName("Description") val description: String,
    @SerializedName("ExecutionStatus") var executionStatus: String,
    var ConfirmStatus: String,
    val ExecutiveCode: String,
    val ExecutiveName: String,
    val FilePath: Any,
    val ID: Int,
    @SerializedName("MaintenancePlanCode") val maintenancePlanCode: String,
    val ProductionCode: Any,
    @SerializedName("ProductionName") val productionName: String,
    @SerializedName("ProjectCode") val projectCode: Any,
    val ProjectName: Any,
    @SerializedName("Remark") val remark: String,
    @SerializedName("RepairPlan") val repairPlan: String,
    @SerializedName("RepairPlanContent") val repairPlanContent: String,
    val SalesCode: Any,
    val SalesName: Any,
    @SerializedName("Source") var source: String,
    val State: Any,
    val SurveyDrawingCode: Any,
    val SurveyDrawingName: Any,
    val Type: Int,
    val pro_Code: Any,
    @SerializedName("CheckCode") val checkCode: String,
    @SerializedName("DescriptionCode") val descriptionCode: String,
    val ConfirmBy: String,
    val ConfirmDate: String
): Serializable
