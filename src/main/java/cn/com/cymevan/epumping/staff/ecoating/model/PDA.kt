package cn.com.cymevan.epumping.staff.ecoating.model

import java.io.Serializable

/**
 * Implements java.io.Serializable so a record can be passed whole, for example between screens.
 * All fields are var with defaults, so every property is optional and a no-argument constructor
 * exists. Unset strings are empty and unset numbers are zero, meaning a zero reading cannot be
 * told apart from a missing one. The four roller fields are nullable even though each defaults to
 * a fresh CoatingRollerData.
 */
data class PDA(
        var CkRecId:String="",//检测记录主键Id
        var PrjInfoCode:String="",//项目编码
        var ProLineName:String="",//生产线名称
        var ProOrderId:String="",//生产工单id
        var ProOrderCode:String="",//生产工单编号
        var ProPlan:Float =0f,//生产计划
        var ProActual:Float=0f,//实际产量
        var MaterialInfoId:String="",//原材料id
        var MaterialInfoName:String="",//原材料名称
        var SteelCoilNess:Float=0f,//钢卷厚度
        var SteelCoilWidth:Float=0f,//钢卷宽度
        var SteelCoilLength:Float=0f,//钢卷长度
        var DaubDirection:Int=0,//涂装方向
        var SpeedRatio:Float=0f,//速度比
        var TAPR:CoatingRollerData?=CoatingRollerData(),//出口上辊
        var BAPR:CoatingRollerData?=CoatingRollerData(),//出口下辊
        var TPUR:CoatingRollerData?=CoatingRollerData(),//入口上辊
        var BPUR:CoatingRollerData?=CoatingRollerData(),//入口下辊
        var RollerPreUp:Float=0f,//涂覆压力（上）
        var RollerPreDown:Float=0f,//涂覆压力（下）
        var PlankTemp:Float=0f,//钢板温度
        var OastTemp:Float=0f,//烘箱温度
        var StoveWindPre:Float=0f,//炉子风压
        var Up1:String="",//上入口炉子风压1
        var Up2:String="",//上入口炉子风压2
        var Up3:String="",//上入口炉子风压3
        var Down1:String="",//下入口炉子风压1
        var Down2:String="",//下入口炉子风压2
        var Down3:String="",//下入口炉子风压3
        var ProLineType:Int=0,//生产线类型
        var GPSLongitude:Float=0f,//GPS经度
        var GPSLatitude:Float=0f,//GPS纬度
        var GPSPosition:String="",//GPS位置
        var CreateBy:String="",//创建人
        var CreateTime:String="",//创建时间
        var UpdateBy:String="",//修改人
        var UpdateTime:String=""//修改时间
):Serializable
