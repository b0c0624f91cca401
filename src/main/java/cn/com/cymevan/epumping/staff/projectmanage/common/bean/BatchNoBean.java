/*
 * Holds a BatchNo string together with a PrjInfoCode string.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class BatchNoBean {
    public String BatchNo, PrjInfoCode;
}
