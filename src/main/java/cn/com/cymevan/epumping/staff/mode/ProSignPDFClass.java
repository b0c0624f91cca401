/*
 * Holds a result made of an int state, an error code and message, and a nested Value carrying a
 * report string and a Boolean Type. It only stores and returns these fields.
 */
package cn.com.cymevan.epumping.staff.mode;

/**
 * Main_JW签名PDF
 */
public class ProSignPDFClass {
    private int state;//状态
    private Value value;
    private String errCode;//错误代码
    private String errMsg;//错误信息

    public void setState(int state){
        this.state = state;
    }
    public int getState(){
        return this.state;
    }
    public void setErrMsg(String errMsg){
        this.errMsg = errMsg;
    }
    public String getErrMsg(){
        return this.errMsg;
    }
    public void setValue(Value value){
        this.value = value;
    }
    public Value getValue(){
        return this.value;
    }
    public void setErrCode(String errCode){
        this.errCode = errCode;
    }
    public String getErrCode(){
        return this.errCode;
    }

    /**
     * An inner, non-static class, so each instance needs an enclosing ProSignPDFClass and is
     * created as outer.new Value(). Type is a boxed Boolean and can be null.
     */
    public class Value {
        private String Report;
        private Boolean Type;
        public void setReport(String Report){
            this.Report = Report;
        }
        public String getReport(){
            return this.Report;
        }
        public void setType(Boolean Type){
            this.Type = Type;
        }
        public Boolean getType(){
            return this.Type;
        }
    }
}
