/*
 * Carries one material entry as public String fields, dates and quantities included, so ActualNum
 * must be parsed before any arithmetic.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public  class ProgMaterial implements Serializable{
    public  String PB_Name;
    public  String AccessoriesName;
    public  String CreateTime;
    public  String Unit;
    public  String ID;
    public  String ActualNum;
    public  String PB_ID;
    public  String ListCode;
    public  String proCode;
    public  String ConstructionDate;
    public  String AccessoriesCode;
}
