/*
 * Holds one knowledge point (知识点) record: its code, text, remark, audit outcome and auditor
 * details, type, submitter and submission time, plus the List_Questions attached to it. Every
 * field is private and is reached only through a setter/getter pair that stores or returns the
 * value unchanged, with no validation or conversion. Knowpointstate carries a list of these
 * objects as its value, so a Knowpoint usually sits inside that holder.
 */
package cn.com.cymevan.epumping.staff.examactivity.Class;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 知识点实体类
 */
public class Knowpoint implements Parcelable {
    private String K_Code;
    private String Content;
    private String Remark;
    /**
     * AuditResults and AuditRemark are ints, so they read 0 until set, while every String field
     * here starts as null; a caller cannot tell an unset int from a real 0.
     */
    private int AuditResults;
    private int AuditRemark;
    private String AuditCode;
    private String AuditName;
    /**
     * AuditTime and SubmissionTime are raw Strings; nothing here parses or checks their format.
     */
    private String AuditTime;
    private String KnowledgePointType;
    /**
     * Questions under this knowledge point; null until setList_Questions runs, so callers must
     * check before iterating.
     */
    private List<List_Questions> list_Questions;
    private String psn_Code;
    private String psn_Name;
    private String SubmissionTime;

    public void setK_Code(String K_Code) {
        this.K_Code = K_Code;
    }

    public String getK_Code() {
        return K_Code;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getContent() {
        return Content;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getRemark() {
        return Remark;
    }

    public void setAuditResults(int AuditResults) {
        this.AuditResults = AuditResults;
    }

    public int getAuditResults() {
        return AuditResults;
    }

    public void setAuditRemark(int AuditRemark) {
        this.AuditRemark = AuditRemark;
    }

    public int getAuditRemark() {
        return AuditRemark;
    }

    public void setKnowledgePointType(String KnowledgePointType) {
        this.KnowledgePointType = KnowledgePointType;
    }

    public String getKnowledgePointType() {
        return KnowledgePointType;
    }

    public void setList_Questions(List<List_Questions> list_Questions) {
        this.list_Questions = list_Questions;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing through it changes this
     * Knowpoint.
     */
    public List<List_Questions> getList_Questions() {
        return list_Questions;
    }

    public void setPsn_Code(String psn_Code) {
        this.psn_Code = psn_Code;
    }

    public String getPsn_Code() {
        return psn_Code;
    }

    public void setPsn_Name(String psn_Name) {
        this.psn_Name = psn_Name;
    }

    public String getPsn_Name() {
        return psn_Name;
    }

    public void setSubmissionTime(String SubmissionTime) {
        this.SubmissionTime = SubmissionTime;
    }

    public String getSubmissionTime() {
        return SubmissionTime;
    }

    public void setAuditCode(String AuditCode) {
        this.AuditCode = AuditCode;
    }

    public String getAuditCode() {
        return AuditCode;
    }

    public void setAuditName(String AuditName) {
        this.AuditName = AuditName;
    }

    public String getAuditName() {
        return AuditName;
    }

    public void setAuditTime(String AuditTime) {
        this.AuditTime = AuditTime;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    /**
     * describeContents returns 0, which tells the Parcelable machinery that no file descriptors or
     * other special objects are flagged.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
