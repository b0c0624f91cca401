/*
 * Result holder for a person's status (人员状态): an integer state, an error message and code, and a
 * Value describing one person. Value is a non-static inner class, so each Value is tied to an
 * enclosing PersonType instance and cannot be built without one. Both levels expose plain
 * setter/getter pairs and a toString that concatenates every field, and the outer toString embeds
 * Value's own text.
 */
package cn.com.cymevan.epumping.staff.examactivity.Class;

/**
 * 人员状态
 */
public class PersonType {

    private int state;
    private String errMsg;
    /**
     * Null until setValue runs; toString then prints value=null rather than failing, since string
     * concatenation turns a null reference into the text null.
     */
    private Value value;
    private String errCode;

    public void setState(int state) {
        this.state = state;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setValue(Value value) {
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

    public Value getValue() {
        return value;
    }

    public String getErrCode() {
        return errCode;
    }

    @Override
    public String toString() {
        return "JsonRootBean{" +
                "state=" + state +
                ", errMsg='" + errMsg + '\'' +
                ", value=" + value +
                ", errCode='" + errCode + '\'' +
                '}';
    }

    /**
     * Non-static, so code that creates one directly must go through an outer object, e.g. new
     * PersonType().new Value(), and the new Value keeps a hidden reference to it.
     */
    public class Value {

        private int C_ID;
        private String psn_Code;
        private String psn_Name;
        /**
         * psn_Identity and psn_Status are ints that default to 0, while State below is a separate
         * String, so status is held in two fields of different types.
         */
        private int psn_Identity;
        private int psn_Status;
        private String State;
        private String CreateTime;
        private String Remark;

        public void setC_ID(int C_ID) {
            this.C_ID = C_ID;
        }

        public void setPsn_Code(String psn_Code) {
            this.psn_Code = psn_Code;
        }

        public void setPsn_Name(String psn_Name) {
            this.psn_Name = psn_Name;
        }

        public void setPsn_Identity(int psn_Identity) {
            this.psn_Identity = psn_Identity;
        }

        public void setPsn_Status(int psn_Status) {
            this.psn_Status = psn_Status;
        }

        public void setState(String State) {
            this.State = State;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public int getC_ID() {
            return C_ID;
        }

        public String getPsn_Code() {
            return psn_Code;
        }

        public String getPsn_Name() {
            return psn_Name;
        }

        public int getPsn_Identity() {
            return psn_Identity;
        }

        public int getPsn_Status() {
            return psn_Status;
        }

        public String getState() {
            return State;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getRemark() {
            return Remark;
        }

        @Override
        public String toString() {
            // Strings are wrapped in single quotes and numbers left bare, e.g. C_ID=7,
            // psn_Name='x'; a null String prints as 'null' inside the quotes.
            return "Value{" +
                    "C_ID=" + C_ID +
                    ", psn_Code='" + psn_Code + '\'' +
                    ", psn_Name='" + psn_Name + '\'' +
                    ", psn_Identity=" + psn_Identity +
                    ", psn_Status=" + psn_Status +
                    ", State='" + State + '\'' +
                    ", CreateTime='" + CreateTime + '\'' +
                    ", Remark='" + Remark + '\'' +
                    '}';
        }
    }
}
