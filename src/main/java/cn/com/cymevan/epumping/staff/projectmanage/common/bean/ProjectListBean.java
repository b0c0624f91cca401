/*
 * Describes one project with the attributes a list or detail screen reads: codes, names, timing,
 * state, hours, money, pause, delay and rework flags, device data and work-order text. All fields
 * are public and set directly, and the class computes nothing itself. Most values, money and
 * durations included, are Strings, so callers must parse them before comparing or summing.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class ProjectListBean implements Serializable {

    public String ID;
    public String pro_Code;
    public String pro_Name;
    public String pro_Customer;
    public String pro_CustomerCode;
    public String pro_Type;
    public String StartTime; //进场时间
    public String FinishDate;//完工时间
    public String WorkingHourLimit; //工时限额（timespan）
    public String plan_WorkingHoursCount; //计划工时（timespan)
    public String State; //状态1 业务 2技术 3财务 4施工 5交付 6已交付
    /**
     * Primitive int, so an absent value reads as 0 rather than null, unlike the boxed fields.
     */
    public int ProRatio;//完成进度（%）
    public String pro_ManagerCode;
    public String pro_ManagerName; //项目经理
    public String pro_PrincipalCode;
    public String pro_PrincipalName; //技术负责人
    public String pro_WorkingHours;

    /**
     * Boxed Float: null means no value was set, and unboxing it in arithmetic throws
     * NullPointerException.
     */
    public Float ProWorkingHoursTotal;//项目累计工时
    public Float ProWorkingHoursToday;//项目今日工时
    public Float OvertimeWorkingHours;//加班工时
    public Float DifferentialWorkingHours;//差异工时

    public String ActualWorkingHours;//实际工时
    public String BudgetGrossProfit;//预算毛利
    public String ActualGrossProfit;//实际毛利
    /**
     * Primitive int held beside the Boolean IsStop below; they are separate fields and nothing
     * here keeps them in step.
     */
    public int IsStop1;


    /**暂停*/
    public Boolean IsStop;
    public String StopPsnCode;
    public String StopPsnName;
    public String pauseDays;
    public String  pauseCause;


    public Boolean DelayStatus;//延期状态 true 是 1 false 不是 0
    public Boolean IsReturn;//返工状态 true 是 1 false 不是 0
    public String ReturnTime;


    public String DeviceTypeCode;       //设备型号
    public String DeviceType;           //设备型号名称
    public String commentNums;          //评论数量
    public String EPDeviceNumber;       //海普编号
    public String OwnerName;            //机主

    public String DeviceModelName;//设备型号
    public String ExpectedDeliveryDate;//预计交付时间
    public String ActualDeliveryDate;
    public String Principal;//负责人信息

    // 工单信息
    public String RepairRequest;//维修要求
    public String FaultDescription;//故障描述

    public String AccountingType;
    public String ContractNo;
    public String ContractBudgetPrice;
    public String ContractActualPrice;
    public String ConstructionCost;
    public String MaterialCost;
    public String LogisticsCosts;
    public String OtherCosts;
    public String SubcontractingExpenses;
    public String SubcontractingExpenses_process;
    public String GrossProfitMargin;
    public String ItemAmount;
    public String PaymentStatus;
    public String WorkingTimeBudget;
    /**
     * Primitive doubles default to 0.0, so a missing ratio cannot be told apart from a real zero.
     */
    public double invoiceRatio;
    public double returnedRatio;
    public String Status;
    public String Status_CN;
    public String Remark;
    public String CreateTime;




    /**
     * With no other constructor declared, this behaves like the implicit one and leaves every
     * field at its default.
     */
    public ProjectListBean() {

    }
}
