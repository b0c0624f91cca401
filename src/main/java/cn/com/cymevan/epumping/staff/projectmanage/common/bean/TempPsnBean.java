/*
 * Links a person's code and name to a template code and XMID, with status and create and update
 * audit fields as Strings.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class TempPsnBean {

    public String TEMPLATE_CODE;
    public String psnName;
    public String psnCode;
    public String STATUS;
    public String CREATE_BY;
    public String CREATE_DATE;
    public String UPDATE_BY;
    public String UPDATE_DATE;
    public String XMID;

}
