/*
 * Row of code, name, month, profit and actual hourly wage, all as Strings.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class SharingProfitListBean {

    public String Code;
    public String Name;
    public String Month;
    public String Profit;

    public String ActualWorkingHourWage;
}
