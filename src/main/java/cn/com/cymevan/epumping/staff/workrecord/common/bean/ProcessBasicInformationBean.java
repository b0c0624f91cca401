/*
 * Serializable basic record of a process step, with id, type code, pID, name, creation time,
 * remark and state as public strings. ProcedureButtomAdapter shows its Name as a grid cell.
 */
package cn.com.cymevan.epumping.staff.workrecord.common.bean;

import java.io.Serializable;

/**
 * 工序 基础信息
 */
public class ProcessBasicInformationBean implements Serializable{

    public String PB_ID;
    public String TypeCode;
    public String pID;
    public String Name;
    public String CreateTime;
    public String Remark;
    public String State;

    @Override
    public String toString() {
        return "ProcessBasicInformationBean{" +
                "PB_ID='" + PB_ID + '\'' +
                ", TypeCode='" + TypeCode + '\'' +
                ", pID='" + pID + '\'' +
                ", Name='" + Name + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Remark='" + Remark + '\'' +
                ", State='" + State + '\'' +
                '}';
    }
}
