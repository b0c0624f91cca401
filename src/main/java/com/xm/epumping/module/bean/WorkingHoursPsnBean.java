/*
 * Today's hours for one person, with the same largest-first ordering as the project hours bean.
 */
package com.xm.epumping.module.bean;

import java.io.Serializable;

public class WorkingHoursPsnBean implements Serializable,Comparable<WorkingHoursPsnBean> {
    public String psn_Code;//人员工号
    public String psn_Name;//人员名称
    public Float psn_WorkingHoursToday;//人员当日工时


    @Override
    public int compareTo(WorkingHoursPsnBean o) {
        // Example: this 2 h and other 6.5 h gives (int)(650-200) = 450, positive, so the other
        // person sorts first; both hour values must be non-null to unbox.
        return (int) ( ( o.psn_WorkingHoursToday*100 )- ( this.psn_WorkingHoursToday*100 ) );
    }

    @Override
    public String toString() {
        return "WorkingHoursPsnBean{" +
                "psn_Code='" + psn_Code + '\'' +
                ", psn_Name='" + psn_Name + '\'' +
                ", psn_WorkingHoursToday=" + psn_WorkingHoursToday +
                '}';
    }
}
