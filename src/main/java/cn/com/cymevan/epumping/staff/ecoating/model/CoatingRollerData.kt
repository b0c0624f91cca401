/*
 * Describes one coating roller for Gson mapping. Each property binds to a capitalized JSON key and
 * defaults to an empty string, so a missing key leaves "" rather than null. Measurements such as
 * diameter and hardness are kept as strings.
 */
package cn.com.cymevan.epumping.staff.ecoating.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CoatingRollerData(
        @SerializedName("CkRecId") var ckRecId: String = "",//checkId
        //辊ID
        @SerializedName("PaiCode") var paiCode: String = "",
        //辊类型
        @SerializedName("PaiType") var paiType: String = "",
        //辊直径（粗）
        @SerializedName("PaiDiameter") var paiDiameter: String = "",
        //辊槽长度
        @SerializedName("PaiLength") var paiLength: String = "",
        //粗糙度
        @SerializedName("Roughness") var roughness: String = "",
        //硬度
        @SerializedName("Hardness") var hardness: String = ""
) : Serializable
