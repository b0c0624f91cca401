/*
 * One person shown in the staff board grid: code, name, today's and month hours, a numeric status,
 * project code and a saturation string. Being Serializable lets StaffKanbanFragment pass a list of
 * these through a Bundle.
 */
package com.xm.epumping.module.bean;

import java.io.Serializable;

public class WorkingPersonnelBean implements Serializable {
    public String psn_Code;
    public String psn_Name;
    public Float psn_WorkingHoursToday;
    public Float psn_WorkingHoursMonth;
    public Integer psn_Status;
    public String pro_Code;
    public String Saturation;//饱和度

    @Override
    public String toString() {
        // Lists every field except Saturation.
        return "WorkingPersonnelBean{" +
                "psn_Code='" + psn_Code + '\'' +
                ", psn_Name='" + psn_Name + '\'' +
                ", psn_WorkingHoursToday=" + psn_WorkingHoursToday +
                ", psn_WorkingHoursMonth=" + psn_WorkingHoursMonth +
                ", psn_Status=" + psn_Status +
                ", pro_Code='" + pro_Code + '\'' +
                '}';
    }
}
