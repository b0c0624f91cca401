/*
 * One question under a Knowpoint: its code, text, answer number, audit result, audit remark and
 * remark, and the Lst_QuestionAnswer entries that belong to it. Fields are private and moved only
 * through setter/getter pairs that copy references and primitives without checks. Knowpoint holds
 * a list of these, and each one holds a list of answers, giving a three-level tree.
 */
package cn.com.cymevan.epumping.staff.examactivity.Class;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class List_Questions implements Parcelable {
    private String Question_Code;
    private String Question_Content;
    /**
     * Question_Answer and Question_AuditResults are ints and read 0 until set, so 0 cannot be told
     * apart from never set.
     */
    private int Question_Answer;
    private int Question_AuditResults;
    /**
     * Question_AuditRemark is a String here, while Knowpoint keeps its AuditRemark as an int.
     */
    private String Question_AuditRemark;
    private String Question_Remark;
    /**
     * Answer entries; null until set, and getLst_QuestionAnswer hands back this same list, so
     * edits through it change the question.
     */
    private List<Lst_QuestionAnswer> lst_QuestionAnswer;

    public void setQuestion_Code(String Question_Code) {
        this.Question_Code = Question_Code;
    }

    public String getQuestion_Code() {
        return Question_Code;
    }

    public void setQuestion_Content(String Question_Content) {
        this.Question_Content = Question_Content;
    }

    public String getQuestion_Content() {
        return Question_Content;
    }

    public void setQuestion_Answer(int Question_Answer) {
        this.Question_Answer = Question_Answer;
    }

    public int getQuestion_Answer() {
        return Question_Answer;
    }

    public void setQuestion_AuditResults(int Question_AuditResults) {
        this.Question_AuditResults = Question_AuditResults;
    }

    public int getQuestion_AuditResults() {
        return Question_AuditResults;
    }

    public void setQuestion_AuditRemark(String Question_AuditRemark) {
        this.Question_AuditRemark = Question_AuditRemark;
    }

    public String getQuestion_AuditRemark() {
        return Question_AuditRemark;
    }

    public void setQuestion_Remark(String Question_Remark) {
        this.Question_Remark = Question_Remark;
    }

    public String getQuestion_Remark() {
        return Question_Remark;
    }

    public void setLst_QuestionAnswer(List<Lst_QuestionAnswer> lst_QuestionAnswer) {
        this.lst_QuestionAnswer = lst_QuestionAnswer;
    }

    public List<Lst_QuestionAnswer> getLst_QuestionAnswer() {
        return lst_QuestionAnswer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
