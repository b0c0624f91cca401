/*
 * Plain holder of pro_Type and four string fields named by number.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class AllHOProjectBean {
    public String pro_Type, num3, Num1, Num0, Num2;
}
