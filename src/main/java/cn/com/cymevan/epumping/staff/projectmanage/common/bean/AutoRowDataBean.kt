package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import java.io.Serializable

data class AutoRowDataBean(
        val CDBICode: String,
        val CreateTime: String,
        val ICCode: String,
        val ID: Int,
        val InspectorCode: String,
        val InspectorName: String,
        val MaintenancePlanCode: String,
        val PageShow: Int,
        val QualityInspectorCode: String,
        val QualityInspectorName: String,
        val Remark: String,
        val RepairStatus: Int,
        val State: Int,
        var Value0: String,
        var Value1: String,
        var Value2: String,
        var Value3: String,
        var Value4: String,
        var Value5: String,
        var Value6: String,
        var Value7: String,
        var Value8: String,
        var Value9: String,
        @Transient var tValue0: String,
        @Transient var tValue1: String,
        @Transient var tValue2: String,
        @Transient var tValue3: String,
        @Transient var tValue4: String,
        @Transient var tValue5: String,
        @Transient var tValue6: String,
        @Transient var tValue7: String,
        @Transient var tValue8: String,
        @Transient var tValue9: String,
        val pro_Code: String
) : Serializable {

    // The transient tValue fields are left out of the text form
    override fun toString(): String {
        // This replaces the generated toString. Fields follow declaration order, with String
        // values in single quotes and Int values bare. A new property must be added here by hand,
        // or it will not appear.
        return "AutoRowDataBean(CDBICode='$CDBICode', CreateTime='$CreateTime', ICCode='$ICCode', ID=$ID, " +
                "InspectorCode='$InspectorCode', InspectorName='$InspectorName', " +
                "MaintenancePlanCode='$MaintenancePlanCode', PageShow=$PageShow, " +
                "QualityInspectorCode='$QualityInspectorCode', QualityInspectorName='$QualityInspectorName', " +
                "Remark='$Remark', RepairStatus=$RepairStatus, State=$State, Value0='$Value0', " +
                "Value1='$Value1', Value2='$Value2', Value3='$Value3', Value4='$Value4', Value5='$Value5', " +
                "Value6='$Value6', Value7='$Value7', Value8='$Value8', Value9='$Value9', pro_Code='$pro_Code')"
    }
}
