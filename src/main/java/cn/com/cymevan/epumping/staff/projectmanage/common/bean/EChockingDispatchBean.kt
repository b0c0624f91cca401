/*
 * Maps one dispatch record from JSON with capitalized keys onto camel-case Kotlin properties
 * through Gson SerializedName annotations.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Status and State are the only properties declared nullable, so they are the ones callers must
 * null-check.
 */
data class EChockingDispatchBean(
    @SerializedName("ConstructionEquipmentType") val constructionEquipmentType: String,
    @SerializedName("ConstructionWorker") val constructionWorker: String,
    @SerializedName("CreateTime") val createTime: String,
    @SerializedName("DispatchCode") val dispatchCode: String,
    @SerializedName("Status") val status: String?,
    @SerializedName("State") val state: String?,
    @SerializedName("StatusDate") val statusDate: String,
    @SerializedName("RequiredStartDate") val requiredStartDate : String,
)
