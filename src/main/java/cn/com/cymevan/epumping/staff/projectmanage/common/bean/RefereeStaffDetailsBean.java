package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

/**
 * CUST_ID     varchar(36)  primary key,
 * CUST_NAME    varchar(20)  not null,
 * CUST_SEX     varchar(1)   not null,
 * CUST_BIRTHDAY       varchar(20)  ,
 * CUST_EMAIL   varchar(50)  ,
 * CUST_PHONE    varchar(20)  null    '唯一',
 * REGIST_TIME    varchar(20)  null,
 * CUST_COMPANY    varchar(20)  ,
 * CUST_DEPT       varchar(20) ,
 * CUST_MANAGER    varchar(20) ,
 * CUST_DUTY   varchar(10) ,
 * CUST_UNITID  varchar(10) ,
 * STATUS   varchar(10) not null,
 * INVITE_BY   varchar(10) not null,--邀请人
 * DATASOURCE  varchar(10) not null,
 */

public class RefereeStaffDetailsBean {

    /**
     * STATUS and DATASOURCE hold three-digit codes as text, for example "001", so leading zeros
     * matter in comparisons.
     */
    public String CUST_ID;
    public String CUST_NAME;
    /**
     * The sex code is text: "1" and "2" as the comment lists.
     */
    public String CUST_SEX; //'1--男，2---女'
    public String CUST_BIRTHDAY; //=yyyy-MM-dd
    public String CUST_EMAIL;
    public String CUST_PHONE;//='唯一'
    public String REGIST_TIME;//'注册时间'=yyyy-MM-dd
    public String CUST_COMPANY;
    public String CUST_DEPT;//'部门'
    public String CUST_MANAGER;//'上级经理'
    public String CUST_DUTY;//'职务'
    public String CUST_UNITID;//'CUST_COMPANY的唯一id'
    public String STATUS;//'001 审核通过默认、002审核中、003 审核不通过'
    public String INVITE_BY;//'邀请人'
    public String DATASOURCE;//''001 内部默认、002高德地图''
}
