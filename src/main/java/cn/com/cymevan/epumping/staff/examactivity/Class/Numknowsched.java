/*
 * Result holder for the 按时间获得题库状态 lookup, laid out like LastTimeClass but with an int value
 * instead of a double; each field is stored and returned unchanged.
 */
package cn.com.cymevan.epumping.staff.examactivity.Class;

/**
 * 按时间获得题库状态
 */
public class Numknowsched {

    private int state;
    private String errMsg;
    /**
     * An int, so value reads 0 until setValue runs, and a real 0 looks the same as unset.
     */
    private int value;
    private String errCode;

    public void setState(int state) {
        this.state = state;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setValue(int value) {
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

    public int getValue() {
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
