/*
 * Serializable client row whose eight fields, the IDs and CreateTime included, are all Strings
 * left null until assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class ClientListBean implements Serializable {
    public String ID;
    public String Type;
    public String pro_Code;
    public String CreateTime;
    public String cus_Name;
    public String cus_Phone;
    public String REC_DetailsID;
    public String REPORT_ID;

}
