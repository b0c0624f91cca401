/*
 * Serializable row of the construction record list, made of public strings only. WorkRecordAdapter
 * reads CRCode, pro_Code, pro_Name, Process_CID, Process_PID, ProcessRemark and State from it.
 */
package cn.com.cymevan.epumping.staff.workrecord.common.bean;

import java.io.Serializable;

/**
 * 施工记录/项目信息
 */
public class ConstructionRecordBean implements Serializable {

    public String ID;
    public String CRCode;
    public String pro_Code;
    public String pro_Type;// 合同类型
    public String pro_Name;
    public String Process_PID;
    /**
     * When non-empty, this takes precedence over Process_PID in the list display.
     */
    public String Process_CID;
    public String ProcessRemark; // Process_PID 为 其它 时显示

    public String CreateTime;
    public String State;
    public String WorkingHours;
    public String Remark;
    public String psn_Code;
    public String psn_Name;


}
