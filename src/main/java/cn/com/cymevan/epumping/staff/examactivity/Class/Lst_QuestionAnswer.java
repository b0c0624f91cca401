/*
 * One answer entry of a question: a numeric id, the owning question's code, the answer text, an
 * int answer code, a String state, a creation time and a remark. Each is stored and returned
 * unchanged through setter/getter pairs, and List_Questions holds a list of these.
 */
package cn.com.cymevan.epumping.staff.examactivity.Class;

import android.os.Parcel;
import android.os.Parcelable;

public class Lst_QuestionAnswer implements Parcelable {
    private int Answer_ID;
    /**
     * Repeats the owning question's code; nothing here ties it to the Question_Code of the
     * List_Questions that lists this entry.
     */
    private String Question_Code;
    private String Answer_Content;
    private int Answer_Code;
    /**
     * State is a String here, unlike the int state fields of the result holder classes.
     */
    private String State;
    /**
     * CreateTime is a raw String with no parsing or format check.
     */
    private String CreateTime;
    private String Remark;

    public void setAnswer_ID(int Answer_ID) {
        this.Answer_ID = Answer_ID;
    }

    public int getAnswer_ID() {
        return Answer_ID;
    }

    public void setQuestion_Code(String Question_Code) {
        this.Question_Code = Question_Code;
    }

    public String getQuestion_Code() {
        return Question_Code;
    }

    public void setAnswer_Content(String Answer_Content) {
        this.Answer_Content = Answer_Content;
    }

    public String getAnswer_Content() {
        return Answer_Content;
    }

    public void setAnswer_Code(int Answer_Code) {
        this.Answer_Code = Answer_Code;
    }

    public int getAnswer_Code() {
        return Answer_Code;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
