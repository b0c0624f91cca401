package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

/**
 * inviterUserId     varchar(32)  not null,
 * inviterNum        varchar(10) not null,
 * inviterName       varchar(10) not null,
 * Phone       varchar(11) not null,
 * createtime        varchar(10) not null,
 */

public class RefereeListBean {

    /**
     * Counts and rankings such as LoginNum and Ranking are strings, so sorting them by text puts
     * "10" before "9".
     */
    public String inviterNum;
    public String inviterName;
    public String Phone;
    public String createtime;
    public String loginweek;
    public String LoginNum;
    public String Ranking;
    public String inviterUserId;
    public String loginRanking;
    public String Ranking1;
}
