/*
 * Serializable history row for one time check: person, start and end times, hours, state, type,
 * remark and calibration codes and name. All are Strings, so hours are not derived from the times
 * here.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class TimeCheckHistoryListBean implements Serializable {

    public String ID;
    public String psn_Code;
    public String psn_Name;
    public String StartTime;
    public String EndTime;
    public String Hours;
    public String State;
    public String Type;
    public String CreateTime;
    public String Remark;
    public String CalibrationCode;
    public String CRCode;
    public String CalibrationName;
}
