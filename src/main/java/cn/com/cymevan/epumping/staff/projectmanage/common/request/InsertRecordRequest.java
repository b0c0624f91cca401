/*
 * Carries a customer phone and a customer name as two public string fields, both set by the
 * constructor.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.request;

import java.io.Serializable;

public class InsertRecordRequest implements Serializable{
    public String cus_Phone;
    public String cus_Name;

    public InsertRecordRequest(String cus_Phone,String cus_Name) {
        this.cus_Phone = cus_Phone;
        this.cus_Name = cus_Name;
    }
}
