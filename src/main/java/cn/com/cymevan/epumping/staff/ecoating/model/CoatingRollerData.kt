package cn.com.cymevan.epumping.staff.ecoating.model

import java.io.Serializable

/**
 * Every field defaults to an empty string, so a fresh instance is valid before any roller values
 * are entered.
 */
data class CoatingRollerData(
        var CkRecId: String = "",//checkId
        //辊ID
        var PaiCode: String = "",
        //辊类型
        var PaiType: String = "",
        //辊直径（粗）
        var PaiDiameter: String = "",
        //辊槽长度
        var PaiLength: String = "",
        //粗糙度
        var Roughness: String = "",
        //硬度
        var Hardness: String = ""
) : Serializable
