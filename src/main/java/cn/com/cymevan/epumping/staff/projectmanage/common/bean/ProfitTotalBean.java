/*
 * Monthly profit totals for one project and one person: contract, invoice, gross and shared profit
 * sums, project hours, sent profit, carry-over from last month and this month, sales expenses, and
 * the sales, principal and worker profit shares. Every value is a public string. toString gives a
 * field-by-field dump for logging.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class ProfitTotalBean {

    /**
     * ID : 0da5dab8-fffb-4c5c-a57c-89b638ad63e2
     * pro_Code : 0000
     * psn_Identity : Administrator
     * Month : 2016-10
     * ContractAmountSum : 1.60
     * M_InvoiceAmountSum : 1.70
     * GrossProfitSum : 2.80
     * M_SharedProfitSum : 1.00
     * ProjectHoursSum : 0.60
     * psn_ProjectHoursSum : 0
     * ProfitSentSum : 3.09
     * LM_CarryOverSum : 4.00
     * TM_CarryOverSum : 3.00
     * ReallyThisMonthSum : 9.90
     * SalesExpenseSum : 1.30
     * SalesExpenseAdditionalSum : 1.50
     * State : 1
     * CreateTime : 2016-11-06 13:40:07
     * Remarks :
     */

    public String ID;
    public String pro_Code;
    public String psn_Code;
    public String psn_Name;
    public String psn_Identity;
    /**
     * Month holds a year and month with no day, as the sample shows. Parse it with a yyyy-MM
     * pattern, because a full-date parser would reject it.
     */
    public String Month;
    /**
     * The sums carry two decimals, as in "1.60". new BigDecimal("1.60") keeps scale 2, while
     * Double.parseDouble gives 1.6, so use BigDecimal when the displayed precision matters.
     */
    public String ContractAmountSum;
    public String M_InvoiceAmountSum;
    public String GrossProfitSum;
    public String M_SharedProfitSum;
    public String ProjectHoursSum;
    public String psn_ProjectHoursSum;
    public String ProfitSentSum;
    public String LM_CarryOverSum;
    public String TM_CarryOverSum;
    public String ReallyThisMonthSum;
    public String SalesExpenseSum;
    public String SalesExpenseAdditionalSum;
    public String State;
    public String CreateTime;
    public String Remarks;
    /**
     * SalesProfit, PrincipalProfit and WorkerProfit are not part of the toString output, so log
     * lines will not show them.
     */
    public String SalesProfit;
    public String PrincipalProfit;
    public String WorkerProfit;

    /**
     * Prints the fields from ID through Remarks in declaration order, each quoted, with null shown
     * as 'null'.
     */
    @Override
    public String toString() {
        return "ProfitTotalBean{" +
                "ID='" + ID + '\'' +
                ", pro_Code='" + pro_Code + '\'' +
                ", psn_Code='" + psn_Code + '\'' +
                ", psn_Name='" + psn_Name + '\'' +
                ", psn_Identity='" + psn_Identity + '\'' +
                ", Month='" + Month + '\'' +
                ", ContractAmountSum='" + ContractAmountSum + '\'' +
                ", M_InvoiceAmountSum='" + M_InvoiceAmountSum + '\'' +
                ", GrossProfitSum='" + GrossProfitSum + '\'' +
                ", M_SharedProfitSum='" + M_SharedProfitSum + '\'' +
                ", ProjectHoursSum='" + ProjectHoursSum + '\'' +
                ", psn_ProjectHoursSum='" + psn_ProjectHoursSum + '\'' +
                ", ProfitSentSum='" + ProfitSentSum + '\'' +
                ", LM_CarryOverSum='" + LM_CarryOverSum + '\'' +
                ", TM_CarryOverSum='" + TM_CarryOverSum + '\'' +
                ", ReallyThisMonthSum='" + ReallyThisMonthSum + '\'' +
                ", SalesExpenseSum='" + SalesExpenseSum + '\'' +
                ", SalesExpenseAdditionalSum='" + SalesExpenseAdditionalSum + '\'' +
                ", State='" + State + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Remarks='" + Remarks + '\'' +
                '}';
    }
}
