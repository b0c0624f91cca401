/*
 * Serializable row of a person's code, name, identity and profit, all as public Strings.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class SpPsnListBean implements Serializable {

    public String Code;
    public String Name;
    public String psn_Identity;
    public String Profit;
}
