package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.util.List;

/**
 * Manager profit summary. The totals are text and may be empty strings, so parsing must allow for
 * "".
 */
public class ProfitDistributionManagerBean {

    /**
     * ProjectProfitShouldSentThisMonth :
     * SalesExpense :
     * AdditionalSalesExpense :
     * ActuallySentProfits :
     * ProjectProfitList_managerList : []
     */

    public String ProjectProfitShouldSentThisMonth;
    public String SalesExpense;
    public String AdditionalSalesExpense;
    /**
     * May be null or an empty list when no projects are present.
     */
    public String ActuallySentProfits;
    /**
     * ProjectCode : 161105-0305
     * ProjectName : 原料采购
     * contactmoney : 60000.0000
     * sk_momey : 0.0000
     * DeliveryDate : 2016-12-08 15:11:20
     * Pro_gross : 1900
     * Sharedprofits : 1%
     * DateOfIssue :
     * QualityAssuranceDue :
     * Kp_thisMonth :
     * Sk_thisMonth :
     * ShouldSent :
     * NeverSent :
     */

    public List<ProjectProfitListManagerBean> ProjectProfitList_managerList;
}
