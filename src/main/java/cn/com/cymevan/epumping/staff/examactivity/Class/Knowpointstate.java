/*
 * Pairs an integer state, an error message and an error code with a list of Knowpoint records as
 * its value, each stored and returned unchanged through setter/getter pairs.
 */
package cn.com.cymevan.epumping.staff.examactivity.Class;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Knowpointstate implements Parcelable{
    private int state;
    private String errMsg;
    /**
     * Null until setValue runs, so a missing list and an empty list are two separate cases for
     * callers; getValue returns this same list, not a copy.
     */
    private List<Knowpoint> value;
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

    public void setValue(List<Knowpoint> value) {
        this.value = value;
    }

    public List<Knowpoint> getValue() {
        return value;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrCode() {
        return errCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
