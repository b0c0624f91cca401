/*
 * Serializable, cloneable process assignment holding plan and actual start and end times, status
 * fields, foreman, hours and sort order, all as public strings. clone produces an independent copy
 * that can be edited, for example when a step is duplicated. toString dumps every field.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class ProcessBean2 implements Serializable, Cloneable{

    public String ID;

    public String ListCode;

    public String PsnLst;

    public String pro_Code;

    public String plan_StartTime;

    public String plan_EndTime;

    public String Actual_StartTime;

    public String Actual_EndTime;

    public String State;

    public String Process_PID;

    public String Process_CID;

    public String Status;

    public String plan_WorkingHours;

    public String AssignmentNumber;

    public String Foreman;

    public String ForemanCode;

    public String Finsh_WorkingHours;

    public String CreateTime;

    public String Remark;

    public String SortNo;

    /**
     * PsnLst is printed first, ahead of ID, and State is printed near the end, so the output order
     * does not follow the declaration order.
     */
    @Override
    public String toString() {
        return "ProcessBean2{" +
                "PsnLst='" + PsnLst + '\'' +
                ", ID='" + ID + '\'' +
                ", ListCode='" + ListCode + '\'' +
                ", pro_Code='" + pro_Code + '\'' +
                ", plan_StartTime='" + plan_StartTime + '\'' +
                ", plan_EndTime='" + plan_EndTime + '\'' +
                ", Actual_StartTime='" + Actual_StartTime + '\'' +
                ", Actual_EndTime='" + Actual_EndTime + '\'' +
                ", Process_PID='" + Process_PID + '\'' +
                ", Process_CID='" + Process_CID + '\'' +
                ", Status='" + Status + '\'' +
                ", plan_WorkingHours='" + plan_WorkingHours + '\'' +
                ", AssignmentNumber='" + AssignmentNumber + '\'' +
                ", Foreman='" + Foreman + '\'' +
                ", ForemanCode='" + ForemanCode + '\'' +
                ", Finsh_WorkingHours='" + Finsh_WorkingHours + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Remark='" + Remark + '\'' +
                ", State='" + State + '\'' +
                ", SortNo='" + SortNo + '\'' +
                '}';
    }

    /**
     * Object.clone copies each field into a new instance. All fields are immutable Strings, so
     * reassigning a field on the copy leaves the original unchanged. Because the class implements
     * Cloneable, the catch branch should not run. If it did, the method would print the trace and
     * return null. Callers must cast the Object result to ProcessBean2.
     */
    @Override
    public Object clone() {
        ProcessBean2 obj = null;
            try {
                obj = (ProcessBean2) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

        return obj;
    }
}
