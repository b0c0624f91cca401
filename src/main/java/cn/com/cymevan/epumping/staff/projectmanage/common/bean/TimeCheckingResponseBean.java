/*
 * Empty class with no fields or methods; instances carry no data.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class TimeCheckingResponseBean {
}
