/*
 * Serializable project detail record. Every value is a public field: identity and people, dates,
 * contract and accounting data, and a budget and cost block. Amounts, hours and dates are all kept
 * as strings, so any arithmetic or date handling needs the caller to parse them first and to
 * handle empty or malformed text. The stop flag is the only non-string field.
 */
package cn.com.cymevan.epumping.staff.workrecord.common.bean;

import java.io.Serializable;

/**
 * 项目详情
 */

public class ProjectInformationBean implements Serializable {

    public String ID;
    public String pro_Code;
    public String pro_Type;
    public String pro_Name;
    public String pro_ManagerName;
    public String pro_ManagerCode;
    public String pro_PrincipalName;
    public String pro_PrincipalCode;
    public String pro_Customer;
    public String StartTime;
    public String CreateTime;
    public String Remark;
    public String State;
    public String Status;
    /**
     * Money as text, so it is not numeric until parsed.
     */
    public String ItemAmount;// 项目金额
    public String ExpectedDeliveryDate;// 预计完工时间
    public String ActualDeliveryDate;// 实际完工时间
    public String AccountingType;// 合约类型
    public String plan_WorkingHoursCount;// 项目预算工时
    /**
     * A Boolean object, so a null value is distinct from false. Unboxing null into a boolean
     * throws NullPointerException.
     */
    public Boolean IsStop;// 暂停状态 FALSE继续 TRUE暂停
    public String StopPsnCode;
    public String StopPsnName;
    /**
     * This field and BusinessTypeCode are not included in toString output.
     */
    public String CompanyTypeCode;
    public String BusinessTypeCode;

    /**
     * Budget and cost fields, each a string. No relation between them, such as profit equal to
     * price minus costs, is computed or checked here.
     */
    public String ContractBudgetPrice;
    public String ContractActualPrice;
    public String WorkingTimeBudget;
    public String ActualWorkingHours;
    public String MaterialCost;
    public String SubcontractingExpenses;
    public String ConstructionCost;
    public String LogisticsCosts;
    public String OtherCosts;
    public String ActualGrossProfit;
    public String BudgetGrossProfit;
    public String SubcontractingExpenses_process;


    @Override
    public String toString() {
        return "ProjectInformationBean{" +
                "ID='" + ID + '\'' +
                ", pro_Code='" + pro_Code + '\'' +
                ", pro_Type='" + pro_Type + '\'' +
                ", pro_Name='" + pro_Name + '\'' +
                ", pro_ManagerName='" + pro_ManagerName + '\'' +
                ", pro_ManagerCode='" + pro_ManagerCode + '\'' +
                ", pro_PrincipalName='" + pro_PrincipalName + '\'' +
                ", pro_PrincipalCode='" + pro_PrincipalCode + '\'' +
                ", pro_Customer='" + pro_Customer + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Remark='" + Remark + '\'' +
                ", State='" + State + '\'' +
                ", Status='" + Status + '\'' +
                ", ItemAmount='" + ItemAmount + '\'' +
                ", ExpectedDeliveryDate='" + ExpectedDeliveryDate + '\'' +
                ", ActualDeliveryDate='" + ActualDeliveryDate + '\'' +
                ", AccountingType='" + AccountingType + '\'' +
                ", plan_WorkingHoursCount='" + plan_WorkingHoursCount + '\'' +
                ", IsStop=" + IsStop +
                ", StopPsnCode='" + StopPsnCode + '\'' +
                ", StopPsnName='" + StopPsnName + '\'' +
                ", ContractBudgetPrice='" + ContractBudgetPrice + '\'' +
                ", ContractActualPrice='" + ContractActualPrice + '\'' +
                ", WorkingTimeBudget='" + WorkingTimeBudget + '\'' +
                ", ActualWorkingHours='" + ActualWorkingHours + '\'' +
                ", MaterialCost='" + MaterialCost + '\'' +
                ", SubcontractingExpenses='" + SubcontractingExpenses + '\'' +
                ", ConstructionCost='" + ConstructionCost + '\'' +
                ", LogisticsCosts='" + LogisticsCosts + '\'' +
                ", OtherCosts='" + OtherCosts + '\'' +
                ", ActualGrossProfit='" + ActualGrossProfit + '\'' +
                ", BudgetGrossProfit='" + BudgetGrossProfit + '\'' +
                ", SubcontractingExpenses_process='" + SubcontractingExpenses_process + '\'' +
                '}';
    }
}
