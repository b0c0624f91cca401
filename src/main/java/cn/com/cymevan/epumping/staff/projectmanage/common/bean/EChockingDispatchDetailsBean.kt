/*
 * Holds the details of one dispatch record as a single flat object that Gson builds from JSON, and
 * it is Serializable so it can go through Java serialization. SerializedName maps the JSON keys
 * whose casing differs from the property name. The other properties take their JSON key from the
 * property name under Gson's default naming. Personnel are kept in parallel numbered slots instead
 * of lists, so a slot's code, name and phone share one index. Apprentices use code, name and phone
 * fields numbered 1 to 5. Workers use an unsuffixed field plus fields numbered 1 to 4. The class
 * has no behaviour beyond what the data class generates.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property, so two
 * records compare equal only when all of them match. Properties declared var can be reassigned
 * after parsing, while val ones keep the parsed value. Gson fills fields by reflection without
 * calling this constructor. So a key missing from the JSON leaves a property null even where its
 * type is non-nullable, and leaves EpoxyIssuedQuantity, ID and State at 0. Serializable needs
 * every property to be serializable as well; all of these are String or Int, which both are.
 */
data class EChockingDispatchDetailsBean(
        val ArrivalAtShipyardTime: String,
        @SerializedName("COA") val  cOA:String?,  // 详情图纸查看
        val ClassificationSociety: String,
        val ClassificationSociety2: String,
        @SerializedName("ConstructionApprenticeCode1") var constructionApprenticeCode1: String?, //学徒代码
        var Principal: String?, //施工负责人
        @SerializedName("ConstructionApprenticeCode2") var constructionApprenticeCode2: String?, //学徒代码
        @SerializedName("ConstructionApprenticeCode3") var constructionApprenticeCode3: String?, //学徒代码
        @SerializedName("ConstructionApprenticeCode4") var constructionApprenticeCode4: String?, //学徒代码
        var ConstructionApprenticeCode5: String?, //学徒代码
        @SerializedName("ConstructionApprenticeName1") var  constructionApprenticeName1: String?,
        @SerializedName("ConstructionApprenticeName2") var  constructionApprenticeName2: String?,
        @SerializedName("ConstructionApprenticeName3") var constructionApprenticeName3: String?,
        @SerializedName("ConstructionApprenticeName4") var  constructionApprenticeName4: String?,
        var  ConstructionApprenticeName5: String?,
        @SerializedName("ConstructionApprenticePhone1") var constructionApprenticePhone1: String?,
        @SerializedName("ConstructionApprenticePhone2") var constructionApprenticePhone2: String?,
        @SerializedName("ConstructionApprenticePhone3") var constructionApprenticePhone3: String?,
        @SerializedName("ConstructionApprenticePhone4") var constructionApprenticePhone4: String?,
        var ConstructionApprenticePhone5: String?,
        @SerializedName("ConstructionEquipmentType") var constructionEquipmentType: String?,  //环氧胶泥型号
        val ConstructionForemanName: String,
        val ConstructionForemanPhone: String,
        @SerializedName("ConstructionLocation") var constructionLocation: String?, //施工地点
        @SerializedName("ConstructionLocationCode") var constructionLocationCode: String?, //施工地点区域
        val ConstructionName: String,  //环氧施工队的名称
        var ConstructionShipyardAddress: String?,   //地址
        @SerializedName("ConstructionWorkerCode") var constructionWorkerCode: String?,  //施工人员代码
        var ConstructionWorkerCode1: String?,
        var ConstructionWorkerCode2: String?,  //施工人员代码
        var ConstructionWorkerCode3: String?,
        var ConstructionWorkerCode4: String?,  //施工人员代码
        @SerializedName("ConstructionWorkers") var constructionWorkers: String?, //施工人员1
        var ConstructionWorkers1: String?,
        var ConstructionWorkers2: String?,
        var ConstructionWorkers3: String?,
        var ConstructionWorkers4: String?,
        @SerializedName("ConstructionWorkersTel") var constructionWorkersTel: String?,  //施工人员电话1
        var ConstructionWorkersTel1: String?,
        var ConstructionWorkersTel2: String?,
        var ConstructionWorkersTel3: String?,
        var ConstructionWorkersTel4: String?,
        val ContractNo: String,
        val CreateTime: String,  //创建日期
        val  DelegateCode:String,  // 代表代码
        val  DelegateCompString:String,
        @SerializedName("DeviceRetirementReview") val  deviceRetirementReview:String?,
        @SerializedName("DispatchCode") val dispatchCode: String, //工单号
        val  DrawerLeaderTel:String,   //图纸负责人联系方式
        val DrawingLeader: String,    //图纸负责人
        val  DrawingReviewRecords:String?,  // 详情图纸查看
        val EpCode: String,  //电子敲击委托代码
        val EpoxyBrand: String,  //环氧品牌
        val EpoxyIssuedQuantity: Int, //计划发放量
        val EpoxyResinMargin: String,  //环氧树脂余量
        val EpoxySalesMan: String,  //环氧销售
        val  EpoxySalesManTel:String,  // 销售联系方式
        @SerializedName("EpoxyTechnicalAgreement") val epoxyTechnicalAgreement: String?,  // 详情图纸查看
        val EquipmentDrawings: String,  // 详情图纸查看
        val  FinishDate:String,    //完成日期
        val Guid: String,
        val ID: Int,
        val MSDS: String,  // 详情图纸查看
        @SerializedName("OnSiteContactTel") var onSiteContactTel: String?,  //现场负责人电话
        val  ProcessCode:String,  //环氧胶泥代码
        val Remark: String,//备注
        val  RequiredCompletionDate:String,
        @SerializedName("RequiredStartDate") var requiredStartDate: String?,  //要求进场时间
        @SerializedName("ShipInspectionContact") var shipInspectionContact: String?,  //验船联系人
        @SerializedName("ShipInspectionContactTel") var shipInspectionContactTel: String?,   //验船联系人电话
        val ShipName: String,    //船名
        val ShipNumber: String, //船号
        @SerializedName("ShipOwnerContact") var shipOwnerContact: String?,   //船东联系人
        @SerializedName("ShipOwnerContactPhone") var shipOwnerContactPhone: String?,   //船东联系人电话
        @SerializedName("ShipyardAiteContact") var shipyardAiteContact: String?,   //现场联系人
        val ShipyardCode: String,
        var ShipyardContactTel: String?,  //电话
        val ShipyardContactTel2: String,
        val ShipyardContactTel3: String,
        var ShipyardContacts: String?, //联系人
        val ShipyardContacts2: String,
        val ShipyardContacts3: String,
        val  ShipyardName:String,  //船厂名称
        val State: Int,
        val TDS: String  // 详情图纸查看

) : Serializable
