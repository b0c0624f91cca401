/*
 * Holds one person's hour figures as nullable Floats, plus the ProjectListBean list of projects
 * they took part in; not Serializable.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.util.List;

public class PsnWorkingHoursBean {

    public String psn_Name;
    public String AttendanceNum;
    public String pro_Code;

    public Float OvertimeWorkingHours;
    public Float DifferentialWorkingHours;
    public Float EffectiveWorkingHours;
    public Float WorkingHoursToday;
    public Float WorkingHoursWeeks;
    public Float WorkingHoursMonth;

    public List<ProjectListBean> ProjectList; //人员 参与的项目

}
