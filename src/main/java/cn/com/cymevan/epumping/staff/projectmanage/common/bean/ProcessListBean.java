/*
 * Serializable process row that combines ProcessBean's fields with ProcessBean2's id, list code,
 * status, assignment and plan and actual times. ProcessBean2's State is not among them. All values
 * are public strings. The sample shows Finsh_WorkingHours and every plan and actual time arriving
 * as null, so readers must handle null.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class ProcessListBean implements Serializable{
    /**
     * pro_Code : 161011-0002
     * Process_PID : F60E7D1F-9867-4FD0-84EE-850BD7154FFB
     * Process_CID : F60E7D1F-9867-4FD0-84EE-850BD7154FFB
     * ProcessRemark : 大分中心　出厂检验
     * PsnLst : dsdfd
     * plan_WorkingHours : 1
     * Finsh_WorkingHours : null
     * StartTime : 2016-08-10 09:51:19
     * SortNo : 01
     * Status : 2
     * AssignmentNumber : 大分中心　出厂检验
     * CreateTime : 2016-08-10 09:51:19
     * Remark :
     * ID : C0176ED0-C75E-4E07-A5D2-112A0D7E9DCB
     * ListCode : HT215-0001
     * plan_StartTime : null
     * plan_EndTime : null
     * Actual_StartTime : null
     * Actual_EndTime : null
     */

    public String pro_Code;
    public String Process_PID;
    public String Process_CID;
    public String ProcessRemark;
    public String PsnLst;
    public String ForemanCode;
    public String Foreman;
    public String plan_WorkingHours;
    public String Finsh_WorkingHours;
    public String StartTime;

    /**
     * StartTime is the only field with an accessor pair. The pair just reads or assigns the same
     * public field.
     */
    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String SortNo;
    /**
     * Status is a string code (the sample is "2"), so it must be compared with equals rather than
     * ==.
     */
    public String Status;
    public String AssignmentNumber;
    public String CreateTime;
    public String Remark;
    public String ID;
    public String ListCode;
    public String plan_StartTime;
    public String plan_EndTime;
    public String Actual_StartTime;
    public String Actual_EndTime;

    /**
     * Prints all twenty-one fields in declaration order, each quoted, with null shown as 'null'.
     */
    @Override
    public String toString() {
        return "ProcessListBean{" +
                "pro_Code='" + pro_Code + '\'' +
                ", Process_PID='" + Process_PID + '\'' +
                ", Process_CID='" + Process_CID + '\'' +
                ", ProcessRemark='" + ProcessRemark + '\'' +
                ", PsnLst='" + PsnLst + '\'' +
                ", ForemanCode='" + ForemanCode + '\'' +
                ", Foreman='" + Foreman + '\'' +
                ", plan_WorkingHours='" + plan_WorkingHours + '\'' +
                ", Finsh_WorkingHours='" + Finsh_WorkingHours + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", SortNo='" + SortNo + '\'' +
                ", Status='" + Status + '\'' +
                ", AssignmentNumber='" + AssignmentNumber + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Remark='" + Remark + '\'' +
                ", ID='" + ID + '\'' +
                ", ListCode='" + ListCode + '\'' +
                ", plan_StartTime='" + plan_StartTime + '\'' +
                ", plan_EndTime='" + plan_EndTime + '\'' +
                ", Actual_StartTime='" + Actual_StartTime + '\'' +
                ", Actual_EndTime='" + Actual_EndTime + '\'' +
                '}';
    }
}
