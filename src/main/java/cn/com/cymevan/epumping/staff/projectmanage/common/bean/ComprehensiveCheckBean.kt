/*
 * Holds one comprehensive check work order as parsed by Gson: properties with @SerializedName take
 * their JSON key from the annotation, and all others must match the JSON key exactly, case
 * included. Fields typed Any accept any JSON value, so callers must check their runtime type
 * before use. disassemblyStatus is the only var, so it is the one field that can change after
 * parsing; specification is the only nullable field.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 综合检查工单
 */
data class ComprehensiveCheckBean(
        val ActualDate: Any,
        val CorrosionResistantPsnCode: Any,
        val CorrosionResistantPsnName: Any,
        val CorrosionResistantStatus: String,
        val CreateTime: String,
        val DeviceModelTypeName: String,
        val DisassemblyPsnCode: Any,
        val DisassemblyPsnName: Any,
        @SerializedName("DisassemblyStatus") var disassemblyStatus: String,
        val DisassemblyTime: Any,
        val ID: Int,
        @SerializedName("MaintenancePlanCode") val maintenancePlanCode: String,
        @SerializedName("Name") val name: String,
        val PartsCode: String,
        val Remark: String,
        val RequestDate: Any,
        val SelfCheckingTable: Any,
        @SerializedName("State") val state: Int,
        val UnloadingPsnCode: String,
        val UnloadingPsnName: Any,
        val UnloadingStatus: String,
        val UnloadingTime: Any,
        val pro_Code: String,
        @SerializedName("Code") val code: String,//编号
        @SerializedName("ReasonDescription") val reasonDescription: String, //故障描述
        @SerializedName("Quantity") val quantity: String, //数量
        @SerializedName("Specification") val specification: String? //型号机件参数
) {
    /**
     * Replaces the data class's generated toString but not equals or hashCode, so code is left out
     * of this text yet still counts in equality and hashing.
     */
    override fun toString(): String {
        // Labels use the JSON key names and start with the three description fields; String values
        // are quoted and Any values are not, and a null specification prints as
        // Specification=null.
        return "ComprehensiveCheckBean(ReasonDescription=$reasonDescription," +
                "Quantity=$quantity," +
                "Specification=$specification," +
                "ActualDate=$ActualDate, " +
                "CorrosionResistantPsnCode=$CorrosionResistantPsnCode, " +
                "CorrosionResistantPsnName=$CorrosionResistantPsnName, " +
                "CorrosionResistantStatus='$CorrosionResistantStatus', " +
                "CreateTime='$CreateTime', " +
                "DeviceModelTypeName='$DeviceModelTypeName', " +
                "DisassemblyPsnCode=$DisassemblyPsnCode, " +
                "DisassemblyPsnName=$DisassemblyPsnName, " +
                "DisassemblyStatus='$disassemblyStatus', " +
                "DisassemblyTime=$DisassemblyTime, " +
                "ID=$ID, MaintenancePlanCode='$maintenancePlanCode', " +
                "Name='$name', PartsCode='$PartsCode', " +
                "Remark='$Remark', RequestDate=$RequestDate, " +
                "SelfCheckingTable=$SelfCheckingTable, " +
                "State=$state, " +
                "UnloadingPsnCode='$UnloadingPsnCode', " +
                "UnloadingPsnName=$UnloadingPsnName, " +
                "UnloadingStatus='$UnloadingStatus', " +
                "UnloadingTime=$UnloadingTime, " +
                "pro_Code='$pro_Code')"
    }
}
