/*
 * Holds the project details and the construction history of one record, and implements Parcelable
 * so it can be passed through a Parcel. writeToParcel and the Parcel constructor move only the
 * first twelve string fields, in one fixed order. Foreman, lstRecordDetails, the stop fields,
 * isStop, psn_pro_WorkingHours and RecordisStop are not written. They are therefore null on any
 * instance rebuilt from a Parcel. The accessors only read and write the public fields, so field
 * access and getters always see the same value.
 */
package cn.com.cymevan.epumping.staff.workrecord.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 施工记录/项目信息
 *  * 施工OD 页面下 的 项目详情 bean
 */
public class ConstructionRecordDetailsBean implements Parcelable {

    public String pro_Code;
    public String pro_Type;
    public String pro_Name;
    public String pro_ManagerName;
    public String pro_PrincipalName;
    public String StartTime;
    public String RecordState;
    public String Process_PName;
    public String Process_CName;
    public String ProcessRemark;
    public String pro_WorkingHours;// 项目预算工时 里 本人的预算工时
    public String WorkingHours;// 本人实际工时总和
    public String Foreman;// 班组 有值为TRUE
    /**
     * Each element is printed by its own toString when this bean's toString runs.
     */
    public List<LstRecordDetailsBean> lstRecordDetails;// 历史记录 施工状态
    public String StopPsnCode;
    public String StopPsnName;
    public String RecordStopPsnCode;
    public String RecordStopPsnName;
    public String isStop;
    public String psn_pro_WorkingHours;// 项目预算工时 里 班组的预算工时
    /**
     * A Boolean object, so it can be null as well as true or false. Unboxing null throws
     * NullPointerException.
     */
    public Boolean RecordisStop;


    /**
     * Prints the parceled fields plus psn_pro_WorkingHours, Foreman and the history list. The stop
     * fields and isStop are left out.
     */
    @Override
    public String toString() {
        return "ConstructionRecordDetailsBean{" +
                "pro_Code='" + pro_Code + '\'' +
                ", pro_Type='" + pro_Type + '\'' +
                ", pro_Name='" + pro_Name + '\'' +
                ", pro_ManagerName='" + pro_ManagerName + '\'' +
                ", pro_PrincipalName='" + pro_PrincipalName + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", RecordState='" + RecordState + '\'' +
                ", Process_PName='" + Process_PName + '\'' +
                ", Process_CName='" + Process_CName + '\'' +
                ", ProcessRemark='" + ProcessRemark + '\'' +
                ", pro_WorkingHours='" + pro_WorkingHours + '\'' +
                ", psn_pro_WorkingHours='" + psn_pro_WorkingHours + '\'' +
                ", WorkingHours='" + WorkingHours + '\'' +
                ", Foreman='" + Foreman + '\'' +
                ", lstRecordDetails=" + lstRecordDetails +
                '}';
    }

    /**
     * Plain accessor pairs over the public fields; none validates or converts its value.
     */
    public String getPsn_pro_WorkingHours() {
        return psn_pro_WorkingHours;
    }

    public void setPsn_pro_WorkingHours(String psn_pro_WorkingHours) {
        this.psn_pro_WorkingHours = psn_pro_WorkingHours;
    }

    public String getForeman() {
        return Foreman;
    }

    /**
     * The parameter name differs from the field only in case, so the assignment needs no this
     * qualifier.
     */
    public void setForeman(String foreman) {
        Foreman = foreman;
    }

    public String getPro_Code() {
        return pro_Code;
    }

    public void setPro_Code(String pro_Code) {
        this.pro_Code = pro_Code;
    }

    public String getPro_Type() {
        return pro_Type;
    }

    public void setPro_Type(String pro_Type) {
        this.pro_Type = pro_Type;
    }

    public String getPro_Name() {
        return pro_Name;
    }

    public void setPro_Name(String pro_Name) {
        this.pro_Name = pro_Name;
    }

    public String getPro_ManagerName() {
        return pro_ManagerName;
    }

    public void setPro_ManagerName(String pro_ManagerName) {
        this.pro_ManagerName = pro_ManagerName;
    }

    public String getPro_PrincipalName() {
        return pro_PrincipalName;
    }

    public void setPro_PrincipalName(String pro_PrincipalName) {
        this.pro_PrincipalName = pro_PrincipalName;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getRecordState() {
        return RecordState;
    }

    public void setRecordState(String recordState) {
        RecordState = recordState;
    }

    public String getProcess_PName() {
        return Process_PName;
    }

    public void setProcess_PName(String process_PName) {
        Process_PName = process_PName;
    }

    public String getProcess_CName() {
        return Process_CName;
    }

    public void setProcess_CName(String process_CName) {
        Process_CName = process_CName;
    }

    public String getProcessRemark() {
        return ProcessRemark;
    }

    public void setProcessRemark(String processRemark) {
        ProcessRemark = processRemark;
    }

    public String getPro_WorkingHours() {
        return pro_WorkingHours;
    }

    public void setPro_WorkingHours(String pro_WorkingHours) {
        this.pro_WorkingHours = pro_WorkingHours;
    }

    public String getWorkingHours() {
        return WorkingHours;
    }

    public void setWorkingHours(String workingHours) {
        WorkingHours = workingHours;
    }

    public List<LstRecordDetailsBean> getLstRecordDetails() {
        return lstRecordDetails;
    }

    public void setLstRecordDetails(List<LstRecordDetailsBean> lstRecordDetails) {
        this.lstRecordDetails = lstRecordDetails;
    }

    /**
     * Returns the same static CREATOR instance.
     */
    public static Creator<ConstructionRecordDetailsBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Parcelable requires this static CREATOR field. createFromParcel delegates to the protected
     * constructor, and newArray allocates a typed array of the requested size.
     */
    public static final Creator<ConstructionRecordDetailsBean> CREATOR = new Creator<ConstructionRecordDetailsBean>() {
        @Override
        public ConstructionRecordDetailsBean createFromParcel(Parcel in) {
            return new ConstructionRecordDetailsBean(in);
        }

        @Override
        public ConstructionRecordDetailsBean[] newArray(int size) {
            return new ConstructionRecordDetailsBean[size];
        }
    };

    /**
     * Reads strings in exactly the order writeToParcel writes them. A field added to only one
     * side, or placed differently, shifts every later value into the wrong field. This is the only
     * constructor declared, so the class has no public no-argument constructor.
     */
    protected ConstructionRecordDetailsBean(Parcel in) {
        pro_Code = in.readString();
        pro_Type = in.readString();
        pro_Name = in.readString();
        pro_ManagerName = in.readString();
        pro_PrincipalName = in.readString();
        StartTime = in.readString();
        RecordState = in.readString();
        Process_PName = in.readString();
        Process_CName = in.readString();
        ProcessRemark = in.readString();
        pro_WorkingHours = in.readString();
        WorkingHours = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pro_Code);
        dest.writeString(pro_Type);
        dest.writeString(pro_Name);
        dest.writeString(pro_ManagerName);
        dest.writeString(pro_PrincipalName);
        dest.writeString(StartTime);
        dest.writeString(RecordState);
        dest.writeString(Process_PName);
        dest.writeString(Process_CName);
        dest.writeString(ProcessRemark);
        dest.writeString(pro_WorkingHours);
        dest.writeString(WorkingHours);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }
}
