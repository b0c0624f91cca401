/*
 * Holds one project's profit, invoicing and collection figures as Strings; unlike most sibling
 * beans it does not implement Serializable.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class ProjectProfitListManagerBean {
    /**
     * "ProjectCode":"PR160920005",
     * "Sk_thisMonth":"0",
     * "Pro_gross":"123",
     * "Kp_thisMonth":"",
     * "NeverSent":"118",
     * "kp_money":"",
     * "Sharedprofits":"30",
     * "sk_momey":"",
     * "ShouldSent":"90",
     * "contactmoney":"123"
     */
    public String ProjectCode;
    /**
     * Amounts are text, so parse them before arithmetic and allow for null.
     */
    public String contactmoney;
    public String Sk_thisMonth;
    public String Kp_thisMonth;
    public String NeverSent;
    public String ShouldSent;
    public String kp_money;
    public String Sharedprofits;
    public String sk_momey;
    public String Pro_gross;
}
