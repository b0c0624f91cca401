/*
 * Today's and cumulative hours for one project, ordered so that sorting puts the project with the
 * most hours today first.
 */
package com.xm.epumping.module.bean;

import java.io.Serializable;

public class WorkingHoursProjectBean implements Serializable,Comparable<WorkingHoursProjectBean> {
    public String pro_Code;//项目编号
    public Float ProWorkingHoursTotal;//项目累计工时
    public Float ProWorkingHoursToday;//项目当日工时

    @Override
    public int compareTo(WorkingHoursProjectBean o) {//大的排前面
        // Scaling by 100 before the int cast keeps two decimals: this 3.5 vs other 1.25 gives
        // (int)(125-350) = -225, so this sorts first; gaps under 0.01 hour compare equal, and a
        // null ProWorkingHoursToday throws on unboxing.
        return (int) ( ( o.ProWorkingHoursToday*100 )- ( this.ProWorkingHoursToday*100 ) );
    }

    @Override
    public String toString() {
        return "WorkingHoursProjectBean{" +
                "pro_Code='" + pro_Code + '\'' +
                ", ProWorkingHoursTotal=" + ProWorkingHoursTotal +
                ", ProWorkingHoursToday=" + ProWorkingHoursToday +
                '}';
    }
}
