/*
 * Serializable pair of a project's hours today and in total, comparable by the total.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class WorkingHoursProjectBean implements Serializable, Comparable<WorkingHoursProjectBean> {

    public String pro_Code;
    public Float ProWorkingHoursToday;
    public Float ProWorkingHoursTotal;

    public WorkingHoursProjectBean() {
    }


    // Orders by total hours, largest first
    @Override
    public int compareTo(WorkingHoursProjectBean o) {
        // For example, this total 3.5 and other total 2.25 give 225 - 350 = -125, so this sorts
        // first. Gaps under 0.01 truncate to 0 and count as equal, and a null total throws
        // NullPointerException.
        return (int) (o.ProWorkingHoursTotal * 100 - this.ProWorkingHoursTotal * 100);
    }
}
