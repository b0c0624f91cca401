/*
 * Serializable holder for one report template's settings, expiry and reminder times, audit columns
 * and status, all stored as public Strings with no parsing or validation. It has a toString for
 * debugging output.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class ReportTemplateBean implements Serializable {

    public String XMID;
    public String TEMPLATE_CODE;
    public String TEMPLATE_NAME;
    public String APPLYS;
    public String REPORTS;
    public String REPORT_TYPE;
    public String EXPIRE_DAY;
    public String EXPIRE_TIME;
    public String REMIND_TIME;
    public String CREATE_BY;
    public String CREATE_DATE;
    public String UPDATE_BY;
    public String UPDATE_DATE;
    public String STATUS;
    public String IsComment;
    public String COPYS;
    public String REPORTS_CN;
    public String COPYS_CN;

    /**
     * Prints the fields from XMID through STATUS in declaration order, each in single quotes.
     * IsComment, COPYS, REPORTS_CN and COPYS_CN are not part of the output, so their values will
     * not show up wherever this string is logged.
     */
    @Override
    public String toString() {
        return "ReportTemplateBean{" +
                "XMID='" + XMID + '\'' +
                ", TEMPLATE_CODE='" + TEMPLATE_CODE + '\'' +
                ", TEMPLATE_NAME='" + TEMPLATE_NAME + '\'' +
                ", APPLYS='" + APPLYS + '\'' +
                ", REPORTS='" + REPORTS + '\'' +
                ", REPORT_TYPE='" + REPORT_TYPE + '\'' +
                ", EXPIRE_DAY='" + EXPIRE_DAY + '\'' +
                ", EXPIRE_TIME='" + EXPIRE_TIME + '\'' +
                ", REMIND_TIME='" + REMIND_TIME + '\'' +
                ", CREATE_BY='" + CREATE_BY + '\'' +
                ", CREATE_DATE='" + CREATE_DATE + '\'' +
                ", UPDATE_BY='" + UPDATE_BY + '\'' +
                ", UPDATE_DATE='" + UPDATE_DATE + '\'' +
                ", STATUS='" + STATUS + '\'' +
                '}';
    }

}
