/*
 * Models an envelope of an int state, an error message, an error code and one Value. Value holds a
 * single question's code, content, int answer, audit result and remark, remark, and person code
 * and name, plus a list of Lst_QuestionAnswer entries. Each level is a plain holder reached only
 * through getters and setters, and nothing here relates Question_Answer to any entry's
 * Answer_Code. Value and Lst_QuestionAnswer are non-static inner classes, so each instance is
 * bound to an enclosing instance of the level above.
 */
package cn.com.cymevan.epumping.staff.examactivity.Class;

import java.util.List;

public class Exam_QuesCalss {
    private int state;
    private String errMsg;
    /**
     * Null until set, so a caller of getValue must handle an absent question before reading its
     * fields.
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
     * Delegates the value part to Value.toString, which prints the answer list through each
     * entry's toString, so one call renders the whole tree; an unset value prints as value=null.
     */
    @Override
    public String toString() {
        return "Exam_QuesCalss{" +
                "state=" + state +
                ", errMsg='" + errMsg + '\'' +
                ", value=" + value +
                ", errCode='" + errCode + '\'' +
                '}';
    }

    /**
     * Non-static, so code outside this class creates one as outer.new Value(), and
     * Lst_QuestionAnswer needs a Value instance in the same way.
     */
    public class Value {
        private String Question_Code;
        private String Question_Content;
        /**
         * An int, so an unset answer reads 0.
         */
        private int Question_Answer;
        /**
         * Kept as a String here, whereas List_Questions in KnowCheckClass stores
         * Question_AuditResults as an int.
         */
        private String Question_AuditResults;
        private String Question_AuditRemark;
        private String Question_Remark;
        private String psn_Code;
        private String psn_Name;

        /**
         * Holds whatever list reference setLst_QuestionAnswer received; it is null until set and
         * may be empty.
         */
        private List<Lst_QuestionAnswer> lst_QuestionAnswer;
        /**
         * A distinct type from the same-named class nested in KnowCheckClass; here State is a
         * String there an int, so entries do not pass between the two without conversion.
         */
        public class Lst_QuestionAnswer {
            private int Answer_ID;
            private String Question_Code;
            private String Answer_Content;
            private int Answer_Code;
            private String State;
            private String CreateTime;
            private String Remark;

            public void setAnswer_ID(int Answer_ID) {
                this.Answer_ID = Answer_ID;
            }
            public int getAnswer_ID() {
                return Answer_ID;
            }

            public void setQuestion_Code(String Question_Code) {
                this.Question_Code = Question_Code;
            }
            public String getQuestion_Code() {
                return Question_Code;
            }

            public void setAnswer_Content(String Answer_Content) {
                this.Answer_Content = Answer_Content;
            }
            public String getAnswer_Content() {
                return Answer_Content;
            }

            public void setAnswer_Code(int Answer_Code) {
                this.Answer_Code = Answer_Code;
            }
            public int getAnswer_Code() {
                return Answer_Code;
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

            @Override
            public String toString() {
                return "Lst_QuestionAnswer{" +
                        "Answer_ID=" + Answer_ID +
                        ", Question_Code='" + Question_Code + '\'' +
                        ", Answer_Content='" + Answer_Content + '\'' +
                        ", Answer_Code=" + Answer_Code +
                        ", State='" + State + '\'' +
                        ", CreateTime='" + CreateTime + '\'' +
                        ", Remark='" + Remark + '\'' +
                        '}';
            }
        }

        public String getPsn_Code() {
            return psn_Code;
        }

        public void setPsn_Code(String psn_Code) {
            this.psn_Code = psn_Code;
        }

        public String getPsn_Name() {
            return psn_Name;
        }

        public void setPsn_Name(String psn_Name) {
            this.psn_Name = psn_Name;
        }

        public void setQuestion_Code(String Question_Code) {
            this.Question_Code = Question_Code;
        }
        public String getQuestion_Code() {
            return Question_Code;
        }

        public void setQuestion_Content(String Question_Content) {
            this.Question_Content = Question_Content;
        }
        public String getQuestion_Content() {
            return Question_Content;
        }

        public void setQuestion_Answer(int Question_Answer) {
            this.Question_Answer = Question_Answer;
        }
        public int getQuestion_Answer() {
            return Question_Answer;
        }

        public void setQuestion_AuditResults(String Question_AuditResults) {
            this.Question_AuditResults = Question_AuditResults;
        }
        public String getQuestion_AuditResults() {
            return Question_AuditResults;
        }

        public void setQuestion_AuditRemark(String Question_AuditRemark) {
            this.Question_AuditRemark = Question_AuditRemark;
        }
        public String getQuestion_AuditRemark() {
            return Question_AuditRemark;
        }

        public void setQuestion_Remark(String Question_Remark) {
            this.Question_Remark = Question_Remark;
        }
        public String getQuestion_Remark() {
            return Question_Remark;
        }

        public void setLst_QuestionAnswer(List<Lst_QuestionAnswer> lst_QuestionAnswer) {
            this.lst_QuestionAnswer = lst_QuestionAnswer;
        }
        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this Value.
         */
        public List<Lst_QuestionAnswer> getLst_QuestionAnswer() {
            return lst_QuestionAnswer;

        }

        /**
         * Prints the answer list before the person code and name, which differs from the order in
         * which those fields are declared.
         */
        @Override
        public String toString() {
            return "Value{" +
                    "Question_Code='" + Question_Code + '\'' +
                    ", Question_Content='" + Question_Content + '\'' +
                    ", Question_Answer=" + Question_Answer +
                    ", Question_AuditResults='" + Question_AuditResults + '\'' +
                    ", Question_AuditRemark='" + Question_AuditRemark + '\'' +
                    ", Question_Remark='" + Question_Remark + '\'' +
                    ", lst_QuestionAnswer=" + lst_QuestionAnswer +
                    ", psn_Code='" + psn_Code + '\'' +
                    ", psn_Name='" + psn_Name + '\'' +
                    '}';
        }
    }
}
