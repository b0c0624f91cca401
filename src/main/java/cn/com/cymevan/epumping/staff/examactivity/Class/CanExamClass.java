/*
 * Holds a flat four-field envelope: an int state, an error message, an int value and an error
 * code. Each field is set and read only through its setter and getter, with no checks. Unlike the
 * envelopes that nest a Value object, value here is a plain int that reads 0 until set.
 */
package cn.com.cymevan.epumping.staff.examactivity.Class;

public class CanExamClass {
    private int state;
    private String errMsg;
    private int value;
    private String errCode;
    public void setState(int state) {
        this.state = state;
    }
    public int getState() {
        return state;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
    public String getErrMsg() {
        return errMsg;
    }

    public void setValue(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }
    public String getErrCode() {
        return errCode;
    }

    /**
     * Unset strings print as the text null inside the quotes, so state 1, value 0 and errCode E1
     * with no message give CanExamClass{state=1, errMsg='null', value=0, errCode='E1'}.
     */
    @Override
    public String toString() {
        return "CanExamClass{" +
                "state=" + state +
                ", errMsg='" + errMsg + '\'' +
                ", value=" + value +
                ", errCode='" + errCode + '\'' +
                '}';
    }
}
