/*
 * Models a status response made of an int state, an error code and message, and a list of Value
 * rows, each holding one process step. Fields are private and are reached only through the paired
 * setters and getters. The outer toString prints the list through List.toString, which in turn
 * calls each Value's own toString.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.util.List;

/**
 * 流程状态 Bean
 */

public class ProstateClass {

    /**
     * Primitive int, so a state that was never set reads 0.
     */
    private int state;
    private String errMsg;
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

    /**
     * A null value list prints as the text null.
     */
    @Override
    public String toString() {
        return "ProstateClass{" +
                "state=" + state +
                ", errMsg='" + errMsg + '\'' +
                ", value=" + value +
                ", errCode='" + errCode + '\'' +
                '}';
    }

    /**
     * Non-static inner class: each Value is tied to an enclosing ProstateClass instance, so code
     * outside the class must create one with outer.new Value().
     */
    public class Value {

        /**
         * Primitive int, so an ID that was never set reads 0.
         */
        private int ID;
        private String EPCODE;
        private String PROC_NO;
        private String PROC_BY;
        private String PROC_DESC;
        private String PROC_OTHERS;
        private String PROC_TIME;

        public void setID(int ID) {
            this.ID = ID;
        }
        public int getID() {
            return ID;
        }

        public void setEPCODE(String EPCODE) {
            this.EPCODE = EPCODE;
        }
        public String getEPCODE() {
            return EPCODE;
        }

        public void setPROC_NO(String PROC_NO) {
            this.PROC_NO = PROC_NO;
        }
        public String getPROC_NO() {
            return PROC_NO;
        }

        public void setPROC_BY(String PROC_BY) {
            this.PROC_BY = PROC_BY;
        }
        public String getPROC_BY() {
            return PROC_BY;
        }

        public void setPROC_DESC(String PROC_DESC) {
            this.PROC_DESC = PROC_DESC;
        }
        public String getPROC_DESC() {
            return PROC_DESC;
        }

        public void setPROC_OTHERS(String PROC_OTHERS) {
            this.PROC_OTHERS = PROC_OTHERS;
        }
        public String getPROC_OTHERS() {
            return PROC_OTHERS;
        }

        public void setPROC_TIME(String PROC_TIME) {
            this.PROC_TIME = PROC_TIME;
        }
        public String getPROC_TIME() {
            return PROC_TIME;
        }

        /**
         * Prints every field; PROC_TIME is the only String printed without quotes around it.
         */
        @Override
        public String toString() {
            return "Value{" +
                    "ID=" + ID +
                    ", EPCODE='" + EPCODE + '\'' +
                    ", PROC_NO='" + PROC_NO + '\'' +
                    ", PROC_BY='" + PROC_BY + '\'' +
                    ", PROC_DESC='" + PROC_DESC + '\'' +
                    ", PROC_OTHERS='" + PROC_OTHERS + '\'' +
                    ", PROC_TIME=" + PROC_TIME +
                    '}';
        }
    }
}
