/*
 * Plain holder for a response made of an int state, an error message, an error code and a list of
 * Value records. Each accessor reads or writes its field directly, with no checks or copies, so
 * getValue hands back the same list it stores.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import java.util.List;

public class HostateClass {


    /**
     * This defaults to 0 when it is never set, and it is separate from the String errCode below.
     */
    private int state;
    private String errMsg;
    /**
     * This is null until it is set, so callers iterating over it must handle a missing list.
     */
    private List<Value> value;
    private String errCode;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public List<Value> getValue() {
        return value;
    }

    public void setValue(List<Value> value) {
        this.value = value;
    }
    /**
     * Value is a non-static inner class, so creating one in code needs an enclosing HostateClass
     * instance. It holds one record with ids, a date, status text, a person's name and code, a
     * creation time, an int State and an image source.
     */
    public class Value {
        private int ID;
        private int LogID;
        private String Date;
        private String Status;
        private String Reason;
        private String Remark;
        private String psnName;
        private String psnCode;
        private String CreateTime;
        /**
         * The int State is independent of the String Status above; each has its own accessor pair.
         */
        private int State;

        /**
         * All ten fields are listed in declaration order with strings in single quotes, and unset
         * strings print as 'null'. For example, ID 5 with only Status ok set gives Value{ID=5,
         * LogID=0, Date='null', Status='ok', ... , State=0, ImgSrc='null'}.
         */
        @Override
        public String toString() {
            return "Value{" +
                    "ID=" + ID +
                    ", LogID=" + LogID +
                    ", Date='" + Date + '\'' +
                    ", Status='" + Status + '\'' +
                    ", Reason='" + Reason + '\'' +
                    ", Remark='" + Remark + '\'' +
                    ", psnName='" + psnName + '\'' +
                    ", psnCode='" + psnCode + '\'' +
                    ", CreateTime='" + CreateTime + '\'' +
                    ", State=" + State +
                    ", ImgSrc='" + ImgSrc + '\'' +
                    '}';
        }

        /**
         * Although it is declared after toString, this field is still included in its output as
         * the last entry.
         */
        private String ImgSrc;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getLogID() {
            return LogID;
        }

        public void setLogID(int LogID) {
            this.LogID = LogID;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public String getStatus() {
            return Status;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public String getReason() {
            return Reason;
        }

        public void setReason(String Reason) {
            this.Reason = Reason;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getPsnName() {
            return psnName;
        }

        public void setPsnName(String psnName) {
            this.psnName = psnName;
        }

        public String getPsnCode() {
            return psnCode;
        }

        public void setPsnCode(String psnCode) {
            this.psnCode = psnCode;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getImgSrc() {
            return ImgSrc;
        }

        public void setImgSrc(String ImgSrc) {
            this.ImgSrc = ImgSrc;
        }
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }
}
