/*
 * Holds one person's status together with today's and this month's hours on a project.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class PsnlistBean implements Serializable {

    /**
     * psn_Code：人员code
     * psn_Name：人员名称
     * psn_WorkingHoursToday：今日用工时
     * psn_WorkingHoursMonth：用工时
     * psn_Status：当前状态
     * pro_Code：项目编号
     */

    public String psn_Code;
    public String psn_Name;
    /**
     * Boxed Integer, so a status that was never set is null, not 0.
     */
    public Integer psn_Status;
    public Float psn_WorkingHoursToday;
    public Float psn_WorkingHoursMonth;
    public String pro_Code;

    public Float OvertimeWorkingHours;
    public Float DifferentialWorkingHours;

    /**
     * Wraps even the Float and Integer values in quotes, and leaves out OvertimeWorkingHours and
     * DifferentialWorkingHours.
     */
    @Override
    public String toString() {
        return "PsnlistBean{" +
                "psn_Code='" + psn_Code + '\'' +
                ", psn_Name='" + psn_Name + '\'' +
                ", psn_WorkingHoursToday='" + psn_WorkingHoursToday + '\'' +
                ", psn_WorkingHoursMonth='" + psn_WorkingHoursMonth + '\'' +
                ", psn_Status='" + psn_Status + '\'' +
                ", pro_Code='" + pro_Code + '\'' +
                '}';
    }
}
