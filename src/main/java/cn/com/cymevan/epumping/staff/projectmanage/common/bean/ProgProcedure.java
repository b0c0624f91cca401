/*
 * Holds one procedure row as public String fields; number-like values such as Workload and PNum
 * stay text and must be parsed before use.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public  class ProgProcedure implements Serializable{
    public  String Workload;
    public  String Unit;
    public  String PNum;
    public  String CreateTime;
    public  String Finsh_WorkingHours;
    public  String PB_Name;
    public  String ID;
    public  String PB_ID;
    public  String ListCode;
    public  String ProgressCode;
}
