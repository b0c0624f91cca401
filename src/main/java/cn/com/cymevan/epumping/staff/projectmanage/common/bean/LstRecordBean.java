/*
 * Serializable record of one process step assigned to a person on a project, with its hours,
 * foreman and stop details. Every field is public, and most also have a getter and setter that
 * only read or assign the same field. Code can therefore reach a value either way with the same
 * effect. Hours and update values arrive as strings and must be parsed by the caller before any
 * arithmetic.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class LstRecordBean implements Serializable {

    /**
     * ID : C0176ED0-C75E-4E07-A5D2-112A0D7E9DCB
     * CRCode : HT215
     * Process_PID : F60E7D1F-9867-4FD0-84EE-850BD7154FFB
     * Process_CID : F60E7D1F-9867-4FD0-84EE-850BD7154FFB
     * ProcessRemark : 大分中心　出厂检验
     * CreateTime : 2016-08-10 09:51:19
     * Remark :
     * State : 1
     * WorkingHours : 1
     * LastUpdate : 0.5
     */

    public String ID;
    public String CRCode;
    public String Process_PID;
    public String Process_CID;
    public String ProcessRemark;
    public String psn_Code;
    public String psn_Name;
    public String CreateTime;
    public String Remark;
    public String State;
    /**
     * WorkingHours and LastUpdate are text that may hold fractions, as the sample "0.5" shows.
     * Parse them with Double.parseDouble or BigDecimal, because Integer.parseInt("0.5") throws
     * NumberFormatException.
     */
    public String WorkingHours;
    public String LastUpdate;
    public String Foreman;
    public String ForemanCode;
    public String SortNo;
    public String StartTime;
    public String pro_Code;
    public String plan_WorkingHours;
    /**
     * IsStop is a boxed Boolean, so it can be null when no value was set. Unboxing it in an if or
     * a boolean assignment would then throw NullPointerException, while
     * Boolean.TRUE.equals(IsStop) gives false instead.
     */
    public Boolean IsStop;
    /**
     * IsStop, StopPsnCode and StopPsnName have no accessor pair, so they are read and written only
     * through the public fields.
     */
    public String StopPsnCode;
    public String StopPsnName;

    /**
     * Each accessor pair just wraps its public field, with no copying, validation or conversion,
     * so a setter and a direct field write leave the object in the same state.
     */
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
     * The parameter differs from the field only in case, so the unqualified name on the left
     * resolves to the field. If the parameter were renamed SortNo, this line would assign the
     * parameter to itself and leave the field unchanged.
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
     * The parameter has exactly the field's name, so this. is required. Without it the value would
     * be assigned to the parameter itself and the field would keep its old value, null on a new
     * object.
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

    public void setProcess_PID(String Process_PID) {
        this.Process_PID = Process_PID;
    }

    public String getProcess_CID() {
        return Process_CID;
    }

    public void setProcess_CID(String Process_CID) {
        this.Process_CID = Process_CID;
    }

    public String getProcessRemark() {
        return ProcessRemark;
    }

    public void setProcessRemark(String ProcessRemark) {
        this.ProcessRemark = ProcessRemark;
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

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }


    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getWorkingHours() {
        return WorkingHours;
    }

    public void setWorkingHours(String WorkingHours) {
        this.WorkingHours = WorkingHours;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    public void setLastUpdate(String LastUpdate) {
        this.LastUpdate = LastUpdate;
    }

    public String getForeman() {
        return Foreman;
    }

    public void setForeman(String Foreman) {
        this.Foreman = Foreman;
    }

    public String getForemanCode() {
        return ForemanCode;
    }

    public void setForemanCode(String ForemanCode) {
        this.ForemanCode = ForemanCode;
    }
}
