package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

/**
 * UserName  varchar(20) not null,
 * CompanyName   varchar(100)  null,
 * loginDay      varchar(20)  not null,
 * LoginNum      varchar(20)  not null
 */

public class RefereeLoginTimeBean {

    /**
     * Each row gives one user's login count for a single day. All fields are strings.
     */
    public String UserName;
    public String CompanyName;
    public String loginDay;
    public String LoginNum;
}
