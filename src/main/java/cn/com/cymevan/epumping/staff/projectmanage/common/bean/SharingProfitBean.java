/*
 * Holds one profit-sharing entry for a person on a project: identity, project hours, profit ratios
 * and totals, plus monthly invoice, collection, unrealized, shared and sent figures and contract
 * totals. Every amount, ratio and hour count is a String, so callers must parse them before doing
 * any arithmetic, and nothing here keeps the totals consistent with their parts.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class SharingProfitBean {

    public String pro_Code;
    public String psn_Code;
    public String psn_Name;
    public String psn_Identity;
    public String psn_ProjectHours;
    public String PrincipalProfit;
    public String CustomerTypeProfitRatio;
    public String BusinessTypeProfitRatio;
    public String TotalProfit;
    public String ReceivingSharedProfits;
    public String BillingProfit;
    public String Month;
    public String State;
    public String Remarks;
    public String CreateTime;
    public String TotalProjectHours;

    public String DeliveryDate;
    public String ID;
    public String TotalGrossProfit;
    public String M_InvoiceAmount;
    public String M_CollectionAmount;
    public String M_UnrealizedProfit;
    public String M_SharedProfit;
    public String M_ProfitSent;
    public String AccountingInvoicingAmount;
    public String AccountingAostAmount;
    public String TotalContractAmount;
    public String TotalReceiptAmount;

}
