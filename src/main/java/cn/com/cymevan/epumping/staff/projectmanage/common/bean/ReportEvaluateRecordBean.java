/*
 * Serializable holder of one evaluation record; every field, including the score and status, is a
 * public String with no parsing or checks.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class ReportEvaluateRecordBean implements Serializable {

    public String psnCode;
    public String psnName;
    public String EVAL_DESC;
    public String EVAL_SCORE;
    public String XMID;
    public String CREATE_TIME;
    public String REPORT_ID;
    public String STATUS;

}
