/*
 * Plain holder that Gson fills from the getFile reply: a status (state, errMsg, errCode) and a
 * value list of file records. Each Value carries an ID, Title, FileUrl, Remark and CreaTime, read
 * through getters by MyBooklistAdapter and MyWorldsFragment. There are no field annotations, so
 * the Java field names must match the JSON keys exactly, including case.
 */
package cn.com.cymevan.epumping.staff.world;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class World {

    private int state;
    private String errMsg;

    /**
     * Stays null when the reply has no "value" key, and callers read it without checking.
     */
    private List<Value> value;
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

    public void setValue(List<Value> value) {
        this.value = value;
    }

    public List<Value> getValue() {
        return value;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrCode() {
        return errCode;
    }

    public class Value implements Parcelable {
        private int ID;
        private String Title;
        /**
         * A relative path: MyWorldsFragment joins it to Constants.FileBaseUrl, and the adapter
         * shows the text between its first "/" and first ".pdf".
         */
        private String FileUrl;
        private String Remark;
        /**
         * Kept as the server's text; the adapter shows only the part from its first "2" up to its
         * first "T".
         */
        private String CreaTime;

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getTitle() {
            return Title;
        }

        public void setFileUrl(String FileUrl) {
            this.FileUrl = FileUrl;
        }

        public String getFileUrl() {
            return FileUrl;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getRemark() {
            return Remark;
        }

        public void setCreaTime(String CreaTime) {
            this.CreaTime = CreaTime;
        }

        public String getCreaTime() {
            return CreaTime;
        }


        /**
         * Returning 0 declares that the parcel contents hold no special objects such as file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }
}
