/*
 * A row record that Gson maps to and from JSON. The SerializedName annotations tie the JSON keys
 * ICCode and Value0 to Value9 to camel-case properties. The tValue0 to tValue9 properties are
 * marked Transient, so both Gson, by default, and Java serialization skip them.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Equality, hashing and copy() are generated from every constructor property, the tValue ones
 * included, so changing any var also changes the hash. After Java deserialization, the transient
 * tValue fields come back null even though their Kotlin type is non-null String.
 */
data class AutoRowDataBean(
        val CDBICode: String,
        val CreateTime: String,
        @SerializedName("ICCode") val iCCode: String,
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
        @SerializedName("Value0") var value0: String,
        @SerializedName("Value1") var value1: String,
        @SerializedName("Value2") var value2: String,
        @SerializedName("Value3") var value3: String,
        @SerializedName("Value4") var value4: String,
        @SerializedName("Value5") var value5: String,
        @SerializedName("Value6") var value6: String,
        @SerializedName("Value7") var value7: String,
        @SerializedName("Value8") var value8: String,
        @SerializedName("Value9") var value9: String,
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
        // The labels use the JSON key names, such as ICCode and Value0, not the property names, so
        // the text matches the wire format.
        return "AutoRowDataBean(CDBICode='$CDBICode', CreateTime='$CreateTime', ICCode='$iCCode', ID=$ID, " +
                "InspectorCode='$InspectorCode', InspectorName='$InspectorName', " +
                "MaintenancePlanCode='$MaintenancePlanCode', PageShow=$PageShow, " +
                "QualityInspectorCode='$QualityInspectorCode', QualityInspectorName='$QualityInspectorName', " +
                "Remark='$Remark', RepairStatus=$RepairStatus, State=$State, Value0='$value0', " +
                "Value1='$value1', Value2='$value2', Value3='$value3', Value4='$value4', Value5='$value5', " +
                "Value6='$value6', Value7='$value7', Value8='$value8', Value9='$value9', pro_Code='$pro_Code')"
    }
}
