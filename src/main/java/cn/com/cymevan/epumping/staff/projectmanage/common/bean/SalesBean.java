/*
 * Serializable record linking a project code and its manager to a person, with a state, date,
 * account and remark, all as public Strings.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class SalesBean implements Serializable {

    public String ID;
    public String pro_Code;
    public String pro_ManagerCode;
    public String pro_ManagerName;
    public String psn_Code;
    public String psn_Name;
    public String State;
    public String Date;
    public String Account;
    public String Remark;
    public String CreateTime;
}
