/*
 * Plain holder of one person's details as ten public String fields, with no methods, validation or
 * Serializable support.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class ReportFinishPsnBean {

    public String Name;
    public String LoginNum;
    public String Duty;
    public String Department;
    public String Work;
    public String Recently;
    public String Sex;
    public String Phone;
    public String RecentlyTime;
    public String IsRegister;

}
