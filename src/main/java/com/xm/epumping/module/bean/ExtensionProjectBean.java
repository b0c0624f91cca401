package com.xm.epumping.module.bean;

import java.io.Serializable;

/**
 * Every field is a String, money and hours included. They must be parsed before any arithmetic.
 */
public class ExtensionProjectBean implements Serializable {
    public String ID; //序列号
    public String pro_Code;//项目编号
    public String pro_Name;//项目名称
    public String ContractActualPrice;//合同实际价格
    public String ContractBudgetPrice;//合同预算价格
    public String ConstructionCost;//施工费用
    public String LogisticsCosts;//物流费用
    public String SubcontractingExpenses;//分包费用
    public String MaterialCost;//材料费用
    public String OtherCosts;//其他费用
    public String WorkingTimeBudget;//预算工时
    public String BudgetGrossProfit;//预算毛利率
    public String ActualWorkingHours;//实际反馈工时
    public String ActualGrossProfit;//实际毛利率
    public String ExpectedDeliveryDate;//合同交付日期
    public String ActualDeliveryDate;//实际交付日期
    public String DelayDay;//延期天数
    public String State;//状态
    public String StartTime;//施工时间
    public String StopPsnCode;//停工允许人
    public String StopPsnName;//停工允许人
    public String pro_PrincipalCode;//生产负责人编号
    public String pro_PrincipalName;//生产负责人名称
    public String pro_ManagerCode;//项目经理编号
    public String pro_ManagerName;//项目经理
    public String pro_Customer;//客户名称
    public String pro_Type;
    public String ItemAmount;//项目金额
    public String AccountingType;//核算类型
    public String IsStop;//是否停工
    public String plan_WorkingHoursCount;//计划合计工时
    public String Remark;//备注
    public String Status;//状态
    public String CreateTime;//新建时间
}
