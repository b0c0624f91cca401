/*
 * Models a calendar report response. A state code, an error message and an error code wrap a
 * Value, which names a person and carries a list of Data entries; each entry holds a time, an
 * existence flag and a score string. The classes only store what their setters receive and compute
 * nothing.
 */
package cn.com.cymevan.epumping.staff.mode;

import java.util.List;

/**
 * 日历上报实体类
 *
 */
public class CalendarReportCalss {

    private int state;
    private Value value;
    private String errMsg;
    private String errCode;

    public void setState(int state) {
        this.state = state;
    }

    public void setValue(Value value) {
        this.value = value;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public int getState() {
        return state;
    }

    public Value getValue() {
        return value;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing CalendarReportCalss and
     * must be created through one, as in report.new Data().
     */
    public class Data {

        private String time;
        private int IsExist;
        private String Score;

        public void setTime(String time) {
            this.time = time;
        }

        public void setIsExist(int IsExist) {
            this.IsExist = IsExist;
        }

        public void setScore(String Score) {
            this.Score = Score;
        }

        public String getTime() {
            return time;
        }

        public int getIsExist() {
            return IsExist;
        }

        public String getScore() {
            return Score;
        }
    }

    public class Value {

        private String psnCode;
        private String psnName;
        /**
         * The field shares the name Data with the inner class; inside the type argument the name
         * still resolves to the class, while in expressions inside Value it means this field.
         */
        private List<Data> Data;

        public void setPsnCode(String psnCode) {
            this.psnCode = psnCode;
        }

        public void setPsnName(String psnName) {
            this.psnName = psnName;
        }

        public void setData(List<Data> Data) {
            this.Data = Data;
        }

        public String getPsnCode() {
            return psnCode;
        }

        public String getPsnName() {
            return psnName;
        }

        public List<Data> getData() {
            return Data;
        }
    }

}
