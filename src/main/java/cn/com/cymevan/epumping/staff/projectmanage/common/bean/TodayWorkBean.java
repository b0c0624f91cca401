/*
 * Serializable record of one work entry: content, report and project ids, creation time,
 * communication type and name, customer phone, and person and project names.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class TodayWorkBean  implements Serializable {

    public String CONTENT;
    public String XMID;
    public String REPORT_ID;
    public String createtime;
    public String pro_Code;
    public String CommunicationType;
    public String CommunicationTypeName;
    public String cus_Phone;
    public String  PerName;
    public String  ProName;
    /**
     * A separate field from CONTENT, because Java names are case-sensitive; the two hold
     * independent values.
     */
    public String Content;

    /**
     * Covers the fields from CONTENT through cus_Phone only; PerName, ProName and Content are not
     * printed.
     */
    @Override
    public String toString() {
        return "TodayWorkBean{" +
                "CONTENT='" + CONTENT + '\'' +
                ", XMID='" + XMID + '\'' +
                ", REPORT_ID='" + REPORT_ID + '\'' +
                ", createtime='" + createtime + '\'' +
                ", pro_Code='" + pro_Code + '\'' +
                ", CommunicationType='" + CommunicationType + '\'' +
                ", CommunicationTypeName='" + CommunicationTypeName + '\'' +
                ", cus_Phone='" + cus_Phone + '\'' +
                '}';
    }
}
