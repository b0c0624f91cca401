/*
 * Serializable contact entry. The constructor fills department, contact and phone number, while
 * CustomerId stays null and registed stays 0 until they are assigned directly.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class BusinessContactBean implements Serializable {

    public String CustomerDepartment;
    public String CustomerContact;
    public String ContactNumber;
    public String CustomerId;
    public int registed;

    public BusinessContactBean(String customerDepartment, String customerContact, String contactNumber) {
        CustomerDepartment = customerDepartment;
        CustomerContact = customerContact;
        ContactNumber = contactNumber;
    }
}
