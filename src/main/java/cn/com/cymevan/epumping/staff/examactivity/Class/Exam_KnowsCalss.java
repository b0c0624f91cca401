/*
 * Carries one flat record of sixteen fields through plain getters and setters: an int id and
 * fifteen strings for a code, content, a person code and name, submission, audit and creation
 * times, audit results and remark, a state, a remark, and question and answer texts. Nothing
 * validates the fields or links them to each other, and every string stays null until set. The
 * class implements Parcelable, so it can be handed to Android APIs typed to take a Parcelable.
 */
package cn.com.cymevan.epumping.staff.examactivity.Class;

import android.os.Parcel;
import android.os.Parcelable;

public class Exam_KnowsCalss implements Parcelable {
    /**
     * Primitive id, so a record whose id was never set reads 0, which cannot be told apart from an
     * explicit 0.
     */
    private int K_ID;
    private String K_Code;
    private String Content;
    private String psn_Code;
    private String psn_Name;
    private String SubmissionTime;
    private String AuditCode;
    private String AuditName;
    private String AuditTime;
    /**
     * AuditResults is a String here, while the record nested in KnowCheckClass keeps a field of
     * the same name as an int, so values need converting when moved between them.
     */
    private String AuditResults;
    private String AuditRemark;
    private String State;
    private String CreateTime;
    private String Remark;
    private String Question_Content;

    private String Answer_Content;

    public String getQuestion_Content() {
        return Question_Content;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, and that
     * difference is what lets the bare assignment reach the field. Renaming the parameter to
     * Question_Content would turn this into a self-assignment and leave the field null.
     */
    public void setQuestion_Content(String question_Content) {
        Question_Content = question_Content;
    }

    public String getAnswer_Content() {
        return Answer_Content;
    }

    /**
     * Same case-only distinction as setQuestion_Content: the lowercase parameter feeds the
     * capitalised field.
     */
    public void setAnswer_Content(String answer_Content) {
        Answer_Content = answer_Content;

    }

    public void setK_ID(int k_ID) {
        this.K_ID = k_ID;
    }
    public int getK_ID() {
        return K_ID;
    }

    public void setK_Code(String k_Code) {
        this.K_Code = k_Code;
    }
    public String getK_Code() {
        return K_Code;
    }

    public void setContent(String content) {
        this.Content = content;
    }
    public String getContent() {
        return Content;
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

    public void setAuditResults(String AuditResults) {
        this.AuditResults = AuditResults;
    }
    public String getAuditResults() {
        return AuditResults;
    }

    public void setAuditRemark(String AuditRemark) {
        this.AuditRemark = AuditRemark;
    }
    public String getAuditRemark() {
        return AuditRemark;
    }

    public void setState(String State) {
        this.State = State;
    }
    public String getState() {
        return State;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
    public String getCreateTime() {
        return CreateTime;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }
    public String getRemark() {
        return Remark;
    }

    /**
     * Lists all sixteen fields in declaration order, with numbers bare and strings in single
     * quotes, so an unset string shows as 'null'.
     */
    @Override
    public String toString() {
        return "Exam_KnowsCalss{" +
                "K_ID=" + K_ID +
                ", K_Code='" + K_Code + '\'' +
                ", Content='" + Content + '\'' +
                ", psn_Code='" + psn_Code + '\'' +
                ", psn_Name='" + psn_Name + '\'' +
                ", SubmissionTime='" + SubmissionTime + '\'' +
                ", AuditCode='" + AuditCode + '\'' +
                ", AuditName='" + AuditName + '\'' +
                ", AuditTime='" + AuditTime + '\'' +
                ", AuditResults='" + AuditResults + '\'' +
                ", AuditRemark='" + AuditRemark + '\'' +
                ", State='" + State + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Remark='" + Remark + '\'' +
                ", Question_Content='" + Question_Content + '\'' +
                ", Answer_Content='" + Answer_Content + '\'' +
                '}';
    }

    /**
     * Returning 0 reports that the parcelled contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
