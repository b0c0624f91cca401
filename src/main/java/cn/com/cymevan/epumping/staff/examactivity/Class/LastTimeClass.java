/*
 * Result holder for the 上次提交/上次未提交 figure: an integer state, an error message and code, and a
 * double value, each moved through plain setter/getter pairs.
 */
package cn.com.cymevan.epumping.staff.examactivity.Class;

/**
 * 上次提交/上次未提交
 */
public class LastTimeClass {
    /**
     * state reads 0 until set; errCode is a separate String, so a code and the state can disagree.
     */
    private int state;
    private String errMsg;
    /**
     * A double, so value reads 0.0 until set and prints with a decimal point in toString, e.g. a
     * value of 3 shows as value=3.0.
     */
    private double value;
    private String errCode;

    public void setState(int state) {
        this.state = state;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public int getState() {
        return state;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public double getValue() {
        return value;
    }

    public String getErrCode() {
        return errCode;
    }

    @Override
    public String toString() {
        return "LastTimeClass{" +
                "state=" + state +
                ", errMsg='" + errMsg + '\'' +
                ", value=" + value +
                ", errCode='" + errCode + '\'' +
                '}';
    }
}
