/*
 * Carries one contract record as parsed by Gson. Gson matches most JSON keys to the property names
 * exactly, and maps four keys to camelCase names through @SerializedName. Implementing
 * Serializable lets the whole record be written out as a Java serialized object.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Properties typed Any take whatever JSON value arrives, so Gson yields a String, Double, map or
 * list, and callers must check the type before use.
 */
data class ContractBean(
    val ClassificationSociety: String,
    val ClassificationSociety2: String,
    val ConstructionName: Any,
    val ConstructionShipyardAddress: Any,
    @SerializedName("ContractNo") val contractNo: String,
    val CreateTime: String,
    val DateOfSigning: String,
    val DelegateCompany: Int,
    val DeviceRetirementReview: Any,
    val EpoxyBrand: Int,
    val EpoxyTechnicalAgreement: String,
    val EquipmentDrawings: Any,
    val ID: Int,
    val NumberOfShips: String,
    val Quantity: Double,
    val Remark: Any,
    val Seller: String,
    val ShipName: String,
    @SerializedName("ShipNumber") val shipNumber: String,
    val ShipyardCode: String,
    val ShipyardContactTel: String,
    val ShipyardContacts: String,
    @SerializedName("ShipyardName") val shipyardName: String,
    val State: Any,
    val UnitPrice: Double,
    val refno: String,
    val Principal: String
):Serializable
