package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

/**
 * CUST_ID     varchar(36)  primary key,
 * CUST_NAME    varchar(20)  not null,
 * CUST_COMPANY    varchar(20)  ,
 * STATUS   varchar(10) not null,--(001(默认 通过) ，002（判定中） ,003不通过）
 */

public class RefereeStaffListBean {

    /**
     * STATUS uses the same "001" to "003" codes as the details bean.
     */
    public String CUST_ID;
    public String CUST_NAME;
    public String CUST_COMPANY;
    public String STATUS;

}
