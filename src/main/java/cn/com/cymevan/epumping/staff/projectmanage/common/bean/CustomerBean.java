/*
 * Serializable record of one customer communication entry, with name, content, two type fields,
 * report, person, time and project identifiers, all as public Strings.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class CustomerBean implements Serializable {
    public String NAME;
    public String CONTENT;
    public String CommunicationType;
    public String REPORT_ID;
    public String CommunicationType1;
    public String psnName;
    public String psnCode;

    public String createtime;
    public String XMID;

    @Override
    public String toString() {
        // Prints only the first five fields; psnName, psnCode, createtime and XMID are not in the
        // output.
        return "CustomerBean{" +
                "NAME='" + NAME + '\'' +
                ", CONTENT='" + CONTENT + '\'' +
                ", CommunicationType='" + CommunicationType + '\'' +
                ", REPORT_ID='" + REPORT_ID + '\'' +
                ", CommunicationType1='" + CommunicationType1 + '\'' +
                '}';
    }


}
