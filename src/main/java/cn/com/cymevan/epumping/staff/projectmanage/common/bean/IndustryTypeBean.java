/*
 * Models a service response that lists industry types: an int state, an error code and message,
 * and a list of Value entries with one industry type each. Field names mirror the keys of the
 * sample response in the class comment. In the sample, state is 1 and errMsg reads no data, yet
 * value still holds an entry, so the message alone does not show whether the list is empty. Value
 * is a non-static inner class with private fields, getters, setters and its own toString.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.util.List;

public class IndustryTypeBean {

    /**
     * state : 1
     * errMsg : no data
     * value : [{"ID":398,"TYPE_CODE":"001","VALUE_CODE":"0001","VALUE_NAME":"电力行业","VALUE_NAME_EN":"111","SEQ_NO":2,"PVALUE_CODE":"","STATUS":1,"CREATE_BY":"","CREATE_TIME":""}]
     * errCode : 200
     */

    private int state;
    private String errMsg;
    private String errCode;
    /**
     * Null until set; check for null and for an empty list before reading entries.
     */
    private List<Value> value;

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

    /**
     * A non-static inner class, so each instance is tied to an enclosing IndustryTypeBean, and
     * code that builds one directly writes outer.new Value(). Unlike the outer class, it overrides
     * toString.
     */
    public class Value {

        /**
         * ID : 398
         * TYPE_CODE : 001
         * VALUE_CODE : 0001
         * VALUE_NAME : 电力行业
         * VALUE_NAME_EN : 111
         * SEQ_NO : 2
         * PVALUE_CODE :
         * STATUS : 1
         * CREATE_BY :
         * CREATE_TIME :
         */

        private int ID;
        private String TYPE_CODE;
        private String VALUE_CODE;
        private String VALUE_NAME;
        private String VALUE_NAME_EN;
        /**
         * SEQ_NO and STATUS are ints, as in the sample, so when left unset they read 0, the same
         * as a real 0.
         */
        private int SEQ_NO;
        /**
         * Empty in the sample; as a String it can be empty or null, so callers check both.
         */
        private String PVALUE_CODE;
        private int STATUS;
        private String CREATE_BY;
        private String CREATE_TIME;

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getID() {
            return ID;
        }

        public void setTYPE_CODE(String TYPE_CODE) {
            this.TYPE_CODE = TYPE_CODE;
        }

        public String getTYPE_CODE() {
            return TYPE_CODE;
        }

        public void setVALUE_CODE(String VALUE_CODE) {
            this.VALUE_CODE = VALUE_CODE;
        }

        public String getVALUE_CODE() {
            return VALUE_CODE;
        }

        public void setVALUE_NAME(String VALUE_NAME) {
            this.VALUE_NAME = VALUE_NAME;
        }

        public String getVALUE_NAME() {
            return VALUE_NAME;
        }

        public void setVALUE_NAME_EN(String VALUE_NAME_EN) {
            this.VALUE_NAME_EN = VALUE_NAME_EN;
        }

        public String getVALUE_NAME_EN() {
            return VALUE_NAME_EN;
        }

        public void setSEQ_NO(int SEQ_NO) {
            this.SEQ_NO = SEQ_NO;
        }

        public int getSEQ_NO() {
            return SEQ_NO;
        }

        public void setPVALUE_CODE(String PVALUE_CODE) {
            this.PVALUE_CODE = PVALUE_CODE;
        }

        public String getPVALUE_CODE() {
            return PVALUE_CODE;
        }

        public void setSTATUS(int STATUS) {
            this.STATUS = STATUS;
        }

        public int getSTATUS() {
            return STATUS;
        }

        public void setCREATE_BY(String CREATE_BY) {
            this.CREATE_BY = CREATE_BY;
        }

        public String getCREATE_BY() {
            return CREATE_BY;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        @Override
        public String toString() {
            // Prints all ten fields in declaration order, ints bare and Strings in single quotes;
            // for the sample entry, ID shows as ID=398 and SEQ_NO as SEQ_NO=2.
            return "Value{" +
                    "ID=" + ID +
                    ", TYPE_CODE='" + TYPE_CODE + '\'' +
                    ", VALUE_CODE='" + VALUE_CODE + '\'' +
                    ", VALUE_NAME='" + VALUE_NAME + '\'' +
                    ", VALUE_NAME_EN='" + VALUE_NAME_EN + '\'' +
                    ", SEQ_NO=" + SEQ_NO +
                    ", PVALUE_CODE='" + PVALUE_CODE + '\'' +
                    ", STATUS=" + STATUS +
                    ", CREATE_BY='" + CREATE_BY + '\'' +
                    ", CREATE_TIME='" + CREATE_TIME + '\'' +
                    '}';
        }
    }


}
