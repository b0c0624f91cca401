/*
 * Holds one work-process record for a person on a project: codes, foreman, times, sort number,
 * planned and actual hours, state and stop details. Every field is public and most also have a
 * getter and setter, so code may reach a value either way and both paths touch the same field.
 * Nothing is validated or converted, and every value except IsStop is a String.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class ReportEvaluateBean implements Serializable {

    public String ID;

    public String CRCode;
    public String pro_Code;
    public String ProcessRemark;
    public String Process_PID;
    public String Process_CID;
    public String psn_Code;
    public String psn_Name;
    public String Foreman;
    public String ForemanCode;
    public String CreateTime;
    public String StartTime;
    /**
     * Kept as a String, so sorting on it compares text: "10" sorts before "9" unless both are
     * parsed to numbers first.
     */
    public String SortNo;                        //顺序号
    public String Remark;
    public String plan_WorkingHours;                        //计划工时
    public String State;
    public String WorkingHours;
    public String LastUpdate;
    public String StopPsnCode;
    public String StopPsnName;
    /**
     * IsStop, StopPsnCode and StopPsnName have no getter or setter, so code that works through
     * accessors cannot reach them and must use the fields directly.
     */
    public Boolean IsStop;//true 为有人员停工
    public String getPlan_WorkingHours() {
        return plan_WorkingHours;
    }

    public void setPlan_WorkingHours(String plan_WorkingHours) {
        this.plan_WorkingHours = plan_WorkingHours;
    }


    public String getSortNo() {
        return SortNo;
    }

    /**
     * The parameter differs from the field only in case, and Java names are case-sensitive, so
     * this bare assignment targets the field without needing this.
     */
    public void setSortNo(String sortNo) {
        SortNo = sortNo;
    }


    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }


    public String getID() {
        return ID;
    }

    /**
     * Here the parameter has the same name as the field, so this. is needed; without it the
     * assignment would only overwrite the parameter.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCRCode() {
        return CRCode;
    }

    public void setCRCode(String CRCode) {
        this.CRCode = CRCode;
    }

    public String getPro_Code() {
        return pro_Code;
    }

    public void setPro_Code(String pro_Code) {
        this.pro_Code = pro_Code;
    }

    public String getProcess_PID() {
        return Process_PID;
    }

    public void setProcess_PID(String process_PID) {
        Process_PID = process_PID;
    }

    public String getProcess_CID() {
        return Process_CID;
    }

    public void setProcess_CID(String process_CID) {
        Process_CID = process_CID;
    }

    public String getProcessRemark() {
        return ProcessRemark;
    }

    public void setProcessRemark(String processRemark) {
        ProcessRemark = processRemark;
    }

    public String getPsn_Code() {
        return psn_Code;
    }

    public void setPsn_Code(String psn_Code) {
        this.psn_Code = psn_Code;
    }
    public String getPsn_Name() {
        return psn_Name;
    }

    public void setPsn_Name(String psn_Name) {
        this.psn_Name = psn_Name;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getWorkingHours() {
        return WorkingHours;
    }

    public void setWorkingHours(String workingHours) {
        WorkingHours = workingHours;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        LastUpdate = lastUpdate;
    }

    public String getForeman() {
        return Foreman;
    }

    public void setForeman(String foreman) {
        Foreman = foreman;
    }

    public String getForemanCode() {
        return ForemanCode;
    }

    public void setForemanCode(String foremanCode) {
        ForemanCode = foremanCode;
    }

}
