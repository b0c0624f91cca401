/*
 * Serializable holder of one contact for a user: type, contact-by, telephone, department and
 * company, all as public Strings.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class SchemeContactsBean implements Serializable {

    public String UserId;
    public String ConTact_Type;
    public String ConTact_By;
    public String Contact_Tel;
    public String DepartMent;
    public String CompanyName;
}
