/*
 * Holds one exam record as a top-level Parcelable type with the same eight fields as
 * Exam_main_InfoClass.Value. Those fields are an int id and seven strings for code, start and end
 * time, name, state, creation time and remark. Getters and setters store values unchecked; the
 * strings stay null and the id 0 until set.
 */
package cn.com.cymevan.epumping.staff.examactivity.Class;

import android.os.Parcel;
import android.os.Parcelable;

public class Exam_value implements Parcelable {
    private int Exam_ID;
    private String Exam_Code;
    private String StartTime;
    private String EndTime;
    private String ExamName;
    private String State;
    private String CreateTime;
    private String Remark;

    public void setExam_ID(int Exam_ID) {
        this.Exam_ID = Exam_ID;
    }
    public int getExam_ID() {
        return Exam_ID;
    }

    public void setExam_Code(String Exam_Code) {
        this.Exam_Code = Exam_Code;
    }
    public String getExam_Code() {
        return Exam_Code;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }
    public String getStartTime() {
        return StartTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }
    public String getEndTime() {
        return EndTime;
    }

    public void setExamName(String ExamName) {
        this.ExamName = ExamName;
    }
    public String getExamName() {
        return ExamName;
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
     * For a record with id 3 and only its name set to Final, the result begins
     * Exam_value{Exam_ID=3, Exam_Code='null', and shows ExamName='Final'. Every other unset string
     * appears as 'null'.
     */
    @Override
    public String toString() {
        return "Exam_value{" +
                "Exam_ID=" + Exam_ID +
                ", Exam_Code='" + Exam_Code + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", ExamName='" + ExamName + '\'' +
                ", State='" + State + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", Remark='" + Remark + '\'' +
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
