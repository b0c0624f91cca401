/*
 * Wraps a response about a document record: a status code, a message, an error code and a nested
 * Value. Value holds a dispatch code, the sources of a PDF file and of an image file, a remark, a
 * state and a creation time, all as Strings except the int ID. Every field is private and reached
 * only through plain getters and setters that do no checks, so any object field can be null.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

public class AllhoPDFClass {
    private int state;
    private String  errMsg;
    private Value value;
    private String errCode;
    public void setState(int state){
         this.state=state;
     }
     public int getState(){
         return this.state;
     }
    public void setErrMsg(String errMsg){
         this.errMsg=errMsg;
     }
     public String getErrMsg(){
         return this.errMsg;
     }
    public void setValue(Value value){
         this.value=value;
     }
     public Value getValue(){
         return this.value;
     }
    public void setErrCode(String errCode){
         this.errCode=errCode;
     }
     public String getErrCode(){
         return this.errCode;
     }
    /**
     * Value is an inner class, not a static one. Each Value belongs to an enclosing AllhoPDFClass
     * instance, and creating one needs an existing outer object, as in outer.new Value().
     */
    public class Value {
        private int ID;
        private String DispatchCode;
        private String  PDFFileSrc;
        private String IMGFileSrc;
        private String Remark;
        private String State;
        private String CreateTime;
        public void setID(int ID){
            this.ID=ID;
        }
        public int getID(){
            return this.ID;
        }
        public void setDispatchCode(String DispatchCode){
            this.DispatchCode=DispatchCode;
        }
        public String getDispatchCode(){
            return this.DispatchCode;
        }
        public void setPDFFileSrc(String PDFFileSrc){
            this.PDFFileSrc=PDFFileSrc;
        }
        public String getPDFFileSrc(){
            return this.PDFFileSrc;
        }
        public void setIMGFileSrc(String IMGFileSrc){
            this.IMGFileSrc=IMGFileSrc;
        }
        public String getIMGFileSrc(){
            return this.IMGFileSrc;
        }
        public void setRemark(String Remark){
            this.Remark=Remark;
        }
        public String getRemark(){
            return this.Remark;
        }
        public void setState(String State){
            this.State=State;
        }
        public String getState(){
            return this.State;
        }
        public void setCreateTime(String CreateTime){
            this.CreateTime=CreateTime;
        }
        public String getCreateTime(){
            return this.CreateTime;
        }
    }
}
