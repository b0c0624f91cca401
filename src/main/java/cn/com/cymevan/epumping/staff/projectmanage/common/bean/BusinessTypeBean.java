/*
 * Serializable record whose ID, code, name and three share values are all strings.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class BusinessTypeBean implements Serializable {
    public String ID, Code, Name, ProductionShare, SalesShare, CompanyShare;
}
