/*
 * Serializable holder for a follower user's id, name, phone, company and an int registed flag.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class FollowerBean implements Serializable {
    public String UserID;
    public String UserName;
    public String Phone;
    public String CompanyName;
    public int registed;
}
