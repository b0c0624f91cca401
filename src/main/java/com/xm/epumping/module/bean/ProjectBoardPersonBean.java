/*
 * Carries the attendance count, month hour total and person list that the staff board displays.
 */
package com.xm.epumping.module.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectBoardPersonBean implements Serializable{
    public Integer AttendanceNum;//出勤人数
    public Integer WorkingHoursNum;//本月累计工时（所有项目的工时）
    public List<WorkingPersonnelBean> psnlist;
}
