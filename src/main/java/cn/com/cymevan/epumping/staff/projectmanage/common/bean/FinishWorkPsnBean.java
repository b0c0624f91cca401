package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

/**
 * Not Serializable, so it cannot be passed as an Intent extra as it is.
 */
public class FinishWorkPsnBean {



    /**
     * XMID : PR20140210900114
     * TEMPLATE_CODE : 20
     * psnCode : P90751
     * CREATE_BY : P90700
     * CREATE_DATE : 2020-07-10T17:33:34.263
     * UPDATE_BY : P90700
     * UPDATE_DATE : 2020-07-10T17:33:34.263
     * STATUS : 1
     */

    public String XMID;
    public String TEMPLATE_CODE;
    public String psnCode;
    public String psnName;
    public String CREATE_BY;
    public String CREATE_DATE;
    public String UPDATE_BY;
    public String UPDATE_DATE;
    public String STATUS;
}
