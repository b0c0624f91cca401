/*
 * Serializable record of a team member entry: type code, person code and name, creation time,
 * remark and state, all public strings with no behavior.
 */
package cn.com.cymevan.epumping.staff.workrecord.common.bean;

import java.io.Serializable;

/**
 * 班组
 */

public class ConstructionForemanBean implements Serializable {
    public String ID;
    public String TypeCode;
    public String psn_Code;
    public String psn_Name;
    public String CreateTime;
    public String Remark;
    public String State;

}
