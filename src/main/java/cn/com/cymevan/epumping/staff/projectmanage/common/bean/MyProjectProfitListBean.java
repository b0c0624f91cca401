/*
 * Per-project profit row: contract and collected amounts, gross profit, profit share, delivery and
 * warranty dates, and this month's invoiced, collected and sent figures. Every value is a string,
 * so any sum or comparison needs parsing first. toString lists all thirteen fields.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class MyProjectProfitListBean {

    /**
     * ProjectCode : 161101-0102
     * ProjectName : UTD材料采购
     * contactmoney : 100000
     * sk_momey : 100000
     * DeliveryDate : 2016-12-08 15:59:48
     * Pro_gross : 2300
     * Sharedprofits : 0.03
     * DateOfIssue : 2016-12-12
     * QualityAssuranceDue : 2016-12-01
     * Kp_thisMonth : 0
     * Sk_thisMonth : 30000
     * ShouldSent : 100
     * NeverSent : 1000
     */

    public String ProjectCode;
    public String ProjectName;
    /**
     * contactmoney and sk_momey are amounts stored as text, such as "100000". They can be parsed
     * with BigDecimal so that no precision is lost.
     */
    public String contactmoney;
    public String sk_momey;
    public String DeliveryDate;
    public String Pro_gross;
    /**
     * Sharedprofits arrives in more than one text form: this class's sample is "0.03", while the
     * manager list sample uses "1%". Parsing code must strip a trailing % and scale by 100 to
     * treat both alike.
     */
    public String Sharedprofits;
    public String DateOfIssue;
    public String QualityAssuranceDue;
    public String Kp_thisMonth;
    public String Sk_thisMonth;
    public String ShouldSent;
    public String NeverSent;

    /**
     * The fields are printed in declaration order, each quoted, and null values appear as 'null'.
     */
    @Override
    public String toString() {
        return "MyProjectProfitListBean{" +
                "ProjectCode='" + ProjectCode + '\'' +
                ", ProjectName='" + ProjectName + '\'' +
                ", contactmoney='" + contactmoney + '\'' +
                ", sk_momey='" + sk_momey + '\'' +
                ", DeliveryDate='" + DeliveryDate + '\'' +
                ", Pro_gross='" + Pro_gross + '\'' +
                ", Sharedprofits='" + Sharedprofits + '\'' +
                ", DateOfIssue='" + DateOfIssue + '\'' +
                ", QualityAssuranceDue='" + QualityAssuranceDue + '\'' +
                ", Kp_thisMonth='" + Kp_thisMonth + '\'' +
                ", Sk_thisMonth='" + Sk_thisMonth + '\'' +
                ", ShouldSent='" + ShouldSent + '\'' +
                ", NeverSent='" + NeverSent + '\'' +
                '}';
    }
}
