/*
 * Holds one ranking row: inviter and registrant names, phone, organisation, department and a login
 * flag, all as Strings.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

/**
 * 推荐排名
 */

public class RefereePsnRankBean {

    /**
     * intPerson
     * intName
     * registName
     * registPhone
     * orgname
     * deptname
     * isLogin
     */

    public String intPerson;
    public String intName;
    public String registName;
    public String registPhone;
    public String orgname;
    public String deptname;
    public String isLogin;


}
