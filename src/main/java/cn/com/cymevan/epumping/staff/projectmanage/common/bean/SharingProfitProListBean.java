/*
 * Row of four Strings: a code, HK and KP values, and profit.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class SharingProfitProListBean {

    public String Code;
    public String HK;
    public String KP;
    public String Profit;
}
