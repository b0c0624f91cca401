/*
 * Holds one inspection record from an electro-coating production line as one flat object: order
 * and plan, coil size, the four coating roller settings, pressures, temperatures, oven fan
 * pressures, GPS fix and audit fields. Gson fills it from JSON and writes it back out, and Java
 * serialization lets the whole record travel as one value.
 */
package cn.com.cymevan.epumping.staff.ecoating.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson can then
 * build the object and any key missing from the JSON keeps its default (empty string, 0 or 0f).
 * Properties without SerializedName, such as ProActual, TAPR and GPSPosition, use the property
 * name itself as the JSON key. Java serialization succeeds only if each non-null CoatingRollerData
 * value is also Serializable.
 */
data class PDA(
        @SerializedName("CkRecId") var ckRecId:String="",//检测记录主键Id
        @SerializedName("PrjInfoCode") var prjInfoCode:String="",//项目编码
        var ProLineName:String="",//生产线名称
        @SerializedName("ProOrderId") var proOrderId:String="",//生产工单id
        @SerializedName("ProOrderCode") var proOrderCode:String="",//生产工单编号
        @SerializedName("ProPlan") var proPlan:Float =0f,//生产计划
        var ProActual:Float=0f,//实际产量
        @SerializedName("MaterialInfoId") var materialInfoId:String="",//原材料id
        @SerializedName("MaterialInfoName") var materialInfoName:String="",//原材料名称
        @SerializedName("SteelCoilNess") var steelCoilNess:Float=0f,//钢卷厚度
        @SerializedName("SteelCoilWidth") var steelCoilWidth:Float=0f,//钢卷宽度
        @SerializedName("SteelCoilLength") var steelCoilLength:Float=0f,//钢卷长度
        @SerializedName("DaubDirection") var daubDirection:Int=0,//涂装方向
        @SerializedName("SpeedRatio") var speedRatio:Float=0f,//速度比
        var TAPR:CoatingRollerData?=CoatingRollerData(),//出口上辊
        var BAPR:CoatingRollerData?=CoatingRollerData(),//出口下辊
        var TPUR:CoatingRollerData?=CoatingRollerData(),//入口上辊
        var BPUR:CoatingRollerData?=CoatingRollerData(),//入口下辊
        @SerializedName("RollerPreUp") var rollerPreUp:Float=0f,//涂覆压力（上）
        @SerializedName("RollerPreDown") var rollerPreDown:Float=0f,//涂覆压力（下）
        @SerializedName("PlankTemp") var plankTemp:Float=0f,//钢板温度
        @SerializedName("OastTemp") var oastTemp:Float=0f,//烘箱温度
        @SerializedName("StoveWindPre") var stoveWindPre:Float=0f,//炉子风压
        @SerializedName("Up1") var up1:String="",//上入口炉子风压1
        @SerializedName("Up2") var up2:String="",//上入口炉子风压2
        @SerializedName("Up3") var up3:String="",//上入口炉子风压3
        @SerializedName("Down1") var down1:String="",//下入口炉子风压1
        @SerializedName("Down2") var down2:String="",//下入口炉子风压2
        @SerializedName("Down3") var down3:String="",//下入口炉子风压3
        @SerializedName("ProLineType") var proLineType:Int=0,//生产线类型
        var GPSLongitude:Float=0f,//GPS经度
        var GPSLatitude:Float=0f,//GPS纬度
        var GPSPosition:String="",//GPS位置
        @SerializedName("CreateBy") var createBy:String="",//创建人
        @SerializedName("CreateTime") var createTime:String="",//创建时间
        @SerializedName("UpdateBy") var updateBy:String="",//修改人
        @SerializedName("UpdateTime") var updateTime:String=""//修改时间
):Serializable
