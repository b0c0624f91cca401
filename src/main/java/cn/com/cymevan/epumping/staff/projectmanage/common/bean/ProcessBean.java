/*
 * Serializable process step that can be built empty or from a DefaultBean. When built from a
 * DefaultBean, the constructor maps that bean's ids, remark and creation time onto this step's
 * parent and child ids, remark and start time. Everything else is a public string set later by the
 * caller. toString lists the fields for logging.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import com.selvenor.utils.StringUtils;

import java.io.Serializable;

public class ProcessBean implements Serializable {

    /**
     * pro_Code : 161011-0002
     * Process_PID : F60E7D1F-9867-4FD0-84EE-850BD7154FFB
     * Process_CID : F60E7D1F-9867-4FD0-84EE-850BD7154FFB
     * ProcessRemark : 大分中心　出厂检验
     * PsnLst : dsdfd
     * plan_WorkingHours : 1
     * StartTime : 2016-08-10 09:51:19
     * SortNo : 01
     */
    //该字段就是计划的starttime
    public String StartTime;

    /**
     * Requires a non-null defaultFlowBean. The equals test runs only after isNotEmpty passes. When
     * pID is "0" the ids are swapped: with pID "0" and PB_ID "A", CID becomes "0" and PID becomes
     * "A". With pID "X", CID becomes "A" and PID becomes "X". StartTime is taken from CreateTime,
     * and all other fields stay null.
     */
    public ProcessBean(DefaultBean defaultFlowBean) {
        if (StringUtils.isNotEmpty(defaultFlowBean.pID) && defaultFlowBean.pID.equals("0")) {
            Process_CID = defaultFlowBean.pID;
            Process_PID = defaultFlowBean.PB_ID;
        } else {
            Process_CID = defaultFlowBean.PB_ID;
            Process_PID = defaultFlowBean.pID;
        }
        ProcessRemark = defaultFlowBean.Remark;
        StartTime = defaultFlowBean.CreateTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    /**
     * The no-argument form leaves every field null, for callers or deserializers that fill the
     * fields themselves.
     */
    public ProcessBean() {
    }

    public String pro_Code;
    public String Process_PID;
    public String Process_CID;
    public String ProcessRemark;
    public String PsnLst;
    public String ForemanCode;
    public String Foreman;
    public String plan_WorkingHours;

    public String SortNo;
    public String Finsh_WorkingHours;

    @Override
    public String toString() {
        return "ProcessBean{" +
                "pro_Code='" + pro_Code + '\'' +
                ", Process_PID='" + Process_PID + '\'' +
                ", Process_CID='" + Process_CID + '\'' +
                ", ProcessRemark='" + ProcessRemark + '\'' +
                ", PsnLst='" + PsnLst + '\'' +
                ", ForemanCode='" + ForemanCode + '\'' +
                ", Foreman='" + Foreman + '\'' +
                ", plan_WorkingHours='" + plan_WorkingHours + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", SortNo='" + SortNo + '\'' +
                '}';
    }
}
