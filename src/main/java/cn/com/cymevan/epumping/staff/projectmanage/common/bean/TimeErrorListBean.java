/*
 * Serializable row for one time error: process, CR, project and person codes, start and end detail
 * IDs, and times and hours as Strings. The two int IDs are 0 when never set.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class TimeErrorListBean implements Serializable {
    public String Process_Code;

    public String CRCode;
    public String pro_Code;
    public String psn_Code;
    public String psn_Name;
    public int DetailsIDStart;
    public int DetailsIDEnd;
    public String StartTime;
    public String EndTime;
    public String Hours;
}
