/*
 * Wraps a single score record in the state, error message, value and error code envelope, with the
 * details held in the inner Value. Value keeps int TS_ID, TS_Score, CorrectNum, ErrorNum and
 * TotalNum, plus strings for its code, the person code and name, ExamYM, ISRanking, state,
 * creation time, remark and an exam code. Setters store whatever they are given, and nothing
 * derives one count from another or bounds the score.
 */
package cn.com.cymevan.epumping.staff.examactivity.Class;

public class Exam_onlininfo {
    private int state;
    private String errMsg;
    /**
     * Null until set, so getValue may return null and callers must check before reading the score.
     */
    private Value value;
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

    public void setValue(Value value) {
        this.value = value;
    }
    public Value getValue() {
        return value;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }
    public String getErrCode() {
        return errCode;
    }

    /**
     * Non-static inner class, so an instance exists only through an enclosing Exam_onlininfo, for
     * example outer.new Value().
     */
    public class Value {
        private int TS_ID;
        private String TS_Code;
        private String psn_Code;
        private String psn_Name;
        /**
         * No range is enforced, so negative or very large scores are stored as given.
         */
        private int TS_Score;
        /**
         * The three counts are independent. Setting CorrectNum to 8 and ErrorNum to 2 does not
         * make TotalNum 10; it keeps whatever was last set, which is 0 by default.
         */
        private int CorrectNum;
        private int ErrorNum;
        private int TotalNum;
        /**
         * ExamYM and ISRanking are plain strings with no format or allowed values checked.
         */
        private String ExamYM;
        private String ISRanking;
        private String State;
        private String CreateTime;
        private String Remark;
        /**
         * Shares its name with the Exam_Code field of Exam_value and Exam_main_InfoClass.Value.
         */
        private String Exam_Code;
        public void setTS_ID(int TS_ID) {
            this.TS_ID = TS_ID;
        }
        public int getTS_ID() {
            return TS_ID;
        }
        public void setTS_Code(String TS_Code) {
            this.TS_Code = TS_Code;
        }
        public String getTS_Code() {
            return TS_Code;
        }
        public void setPsn_Code(String psn_Code) {
            this.psn_Code = psn_Code;
        }
        public String getPsn_Code() {
            return psn_Code;
        }
        public void setPsn_Name(String psn_Name) {
            this.psn_Name = psn_Name;
        }
        public String getPsn_Name() {
            return psn_Name;
        }
        public void setTS_Score(int TS_Score) {
            this.TS_Score = TS_Score;
        }
        public int getTS_Score() {
            return TS_Score;
        }
        public void setCorrectNum(int CorrectNum) {
            this.CorrectNum = CorrectNum;
        }
        public int getCorrectNum() {
            return CorrectNum;
        }
        public void setErrorNum(int ErrorNum) {
            this.ErrorNum = ErrorNum;
        }
        public int getErrorNum() {
            return ErrorNum;
        }
        public void setTotalNum(int TotalNum) {
            this.TotalNum = TotalNum;
        }
        public int getTotalNum() {
            return TotalNum;
        }
        public void setExamYM(String ExamYM) {
            this.ExamYM = ExamYM;
        }
        public String getExamYM() {
            return ExamYM;
        }
        public void setISRanking(String ISRanking) {
            this.ISRanking = ISRanking;
        }
        public String getISRanking() {
            return ISRanking;
        }
        public void setState(String State) {
            this.State = State;
        }
        public String getState() {
            return State;
        }
        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
        public String getCreateTime() {
            return CreateTime;
        }
        public void setRemark(String Remark) {
            this.Remark = Remark;
        }
        public String getRemark() {
            return Remark;
        }
        public void setExam_Code(String Exam_Code) {
            this.Exam_Code = Exam_Code;
        }
        public String getExam_Code() {
            return Exam_Code;
        }

        /**
         * Numbers print bare and strings in quotes. Because the outer Exam_onlininfo has no
         * toString of its own, this text appears only when Value is printed directly.
         */
        @Override
        public String toString() {
            return "Value{" +
                    "TS_ID=" + TS_ID +
                    ", TS_Code='" + TS_Code + '\'' +
                    ", psn_Code='" + psn_Code + '\'' +
                    ", psn_Name='" + psn_Name + '\'' +
                    ", TS_Score=" + TS_Score +
                    ", CorrectNum=" + CorrectNum +
                    ", ErrorNum=" + ErrorNum +
                    ", TotalNum=" + TotalNum +
                    ", ExamYM='" + ExamYM + '\'' +
                    ", ISRanking='" + ISRanking + '\'' +
                    ", State='" + State + '\'' +
                    ", CreateTime='" + CreateTime + '\'' +
                    ", Remark='" + Remark + '\'' +
                    ", Exam_Code='" + Exam_Code + '\'' +
                    '}';
        }
    }
}
