/*
 * Serializable holder for one entry of a typed code list, with every column kept as a public
 * String, sequence number and status included.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class CompanyTypeBean implements Serializable {
    public String ID;
    public String TYPE_CODE;
    public String VALUE_CODE;
    public String VALUE_NAME;
    public String VALUE_NAME_EN;
    public String SEQ_NO;
    public String PVALUE_CODE;
    public String STATUS;
    public String CREATE_BY;
    public String CREATE_TIME;
}
