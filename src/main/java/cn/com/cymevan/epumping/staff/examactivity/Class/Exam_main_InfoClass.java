/*
 * Wraps one exam record in the same state, error message, value and error code envelope used by
 * the other response holders. The inner Value keeps the exam's int id and seven strings: code,
 * start and end time, name, state, creation time and remark. Neither level overrides toString, so
 * logging either one prints Object's default class name and hash.
 */
package cn.com.cymevan.epumping.staff.examactivity.Class;

public class Exam_main_InfoClass {
    private int state;
    private String errMsg;
    /**
     * Null until set; getValue hands back this same reference, so edits to the returned Value show
     * up here.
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
     * Non-static inner class with the same eight fields as Exam_value but without Parcelable.
     * Moving data between the two means copying field by field, because neither type converts to
     * the other.
     */
    public class Value {
        /**
         * Primitive, so an unset id reads 0 rather than null.
         */
        private int Exam_ID;
        private String Exam_Code;
        private String StartTime;
        private String EndTime;
        private String ExamName;
        private String State;
        private String CreateTime;
        private String Remark;

        public void setExam_ID(int Exam_ID) {
            this.Exam_ID = Exam_ID;
        }
        public int getExam_ID() {
            return Exam_ID;
        }

        public void setExam_Code(String Exam_Code) {
            this.Exam_Code = Exam_Code;
        }
        public String getExam_Code() {
            return Exam_Code;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }
        public String getStartTime() {
            return StartTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }
        public String getEndTime() {
            return EndTime;
        }

        public void setExamName(String ExamName) {
            this.ExamName = ExamName;
        }
        public String getExamName() {
            return ExamName;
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


    }
}
