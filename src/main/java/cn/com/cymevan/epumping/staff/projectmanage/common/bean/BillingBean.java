/*
 * Serializable set of seven public string fields, each null until set.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class BillingBean implements Serializable{
    public String ID, TypeCode, pro_Code, psn_Code, psn_Name, accountDate,Account;
}
