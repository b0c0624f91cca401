/*
 * Serializable holder for one construction record: project and progress codes, date, two workload
 * values and creation time, all as text.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class GetConstructionRecordBean implements Serializable {
    public String ID;
    public String proCode;
    public String ProgressCode;
    public String ConstructionDate;
    public String Workload1;
    public String Workload2;
    public String CreateTime;
}
