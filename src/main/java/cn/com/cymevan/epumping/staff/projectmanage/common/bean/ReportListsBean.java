/*
 * Serializable holder for one entry of a report list; all ten fields, including the comment flag
 * and head URL, are public Strings.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class ReportListsBean implements Serializable {

    public String REPORT_TYPE;
    public String REPORT_TITLE;
    public String TEMPLATE_CODE;
    public String psnName;
    public String psnCode;
    public String CREATETIME;
    public String XMID;
    public String REPORT_DATE;

    public String IsComment;

    public String  HeadUrl;
}
