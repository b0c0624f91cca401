/*
 * Per-person monthly row of photo count and bad count, held as Strings.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class allImgListBean {

    public String PhotoNum;
    public String Month;
    public String psn_Name;
    public String psn_Code;
    public String BadNum;
}
