/*
 * Serializable record of a person's hours today, comparable by those hours, with a toString for
 * logging.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class WorkingHoursPsnBean implements Serializable,Comparable<WorkingHoursPsnBean> {
    public String psn_Code;
    public String psn_Name;
    public Float psn_WorkingHoursToday;

    public WorkingHoursPsnBean() {
    }


    /**
     * Prints the Float hours without quotes, unlike the two String fields.
     */
    @Override
    public String toString() {
        return "WorkingHoursPsnBean{" +
                "psn_Code='" + psn_Code + '\'' +
                ", psn_Name='" + psn_Name + '\'' +
                ", psn_WorkingHoursToday=" + psn_WorkingHoursToday +
                '}';
    }

    // Orders by today's hours, largest first
    @Override
    public int compareTo(WorkingHoursPsnBean o) {
        // For example, this 8.0 and other 7.5 give 750 - 800 = -50, so this sorts first.
        // Differences under 0.01 truncate to 0 and count as equal, and a null hours value throws
        // NullPointerException when unboxed.
        return (int) (o.psn_WorkingHoursToday * 100 - this.psn_WorkingHoursToday * 100);
    }
}
