package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class BadReasonBean {

    /**
     * ID : 64002
     * TYPE_CODE : SetBadReason
     * PVALUE_CODE : Project
     * VALUE_CODE : 001
     * VALUE_NAME : 管理原因
     * STATUS : 0
     * SEQ_NO : 1
     * VALUE_NAME_EN : null
     * CREATE_BY : null
     * CREATE_TIME : null
     */

    public int ID;
    /**
     * These field names match the keys in the sample above; ID is an int, and the rest are
     * strings.
     */
    public String TYPE_CODE;
    public String PVALUE_CODE;
    public String VALUE_CODE;
    public String VALUE_NAME;
    public String STATUS;
    public String SEQ_NO;
    public String VALUE_NAME_EN;
    public String CREATE_BY;
    public String CREATE_TIME;
}
