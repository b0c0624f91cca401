/*
 * Models an envelope of an int state, an error message, an error code and a list of Value records,
 * nested three levels deep. Each Value carries a code, content, remarks, audit fields, a type
 * string and submitter details, plus a list of List_Questions. Each List_Questions carries
 * question fields plus a list of Lst_QuestionAnswer entries. Every level is a plain
 * getter-and-setter holder whose list getters return the stored references, and toString cascades
 * from the envelope through every list, so one call prints the whole tree. All nested types are
 * non-static inner classes, so each instance needs an enclosing instance of the level above.
 */
package cn.com.cymevan.epumping.staff.examactivity.Class;

import java.util.List;

public class KnowCheckClass {
    private int state;
    private String errMsg;

    /**
     * A list, unlike the single Value held by Exam_QuesCalss, so callers iterate it; it is null
     * until set and may be empty.
     */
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
     * Prints under the label KnowCheck rather than the class name, so a fresh instance gives
     * KnowCheck{state=0, errMsg='null', value=null, errCode='null'}.
     */
    @Override
    public String toString() {
        return "KnowCheck{" +
                "state=" + state +
                ", errMsg='" + errMsg + '\'' +
                ", value=" + value +
                ", errCode='" + errCode + '\'' +
                '}';
    }

    /**
     * Non-static inner class: outside KnowCheckClass an instance is made as outer.new Value().
     * List_Questions and Lst_QuestionAnswer repeat that rule one level down each.
     */
    public class Value {
        private String K_Code;
        private String Content;
        private String Remark;
        /**
         * An int here, unlike the String field of the same name in Exam_KnowsCalss, so an unset
         * value reads 0 and cannot be told apart from an explicit 0.
         */
        private int AuditResults;
        private String AuditRemark;
        /**
         * Stored as a string with no check on its content.
         */
        private String KnowledgePointType;
        /**
         * Each item nests its own answer list, giving the two-level tree below this record; null
         * until set.
         */
        private List<List_Questions> list_Questions;

        /**
         * Submitter and auditor details follow the question list in declaration order, and
         * toString keeps that order.
         */
        private String psn_Code;
        private String psn_Name;
        private String SubmissionTime;
        private String AuditCode;
        private String AuditName;
        private String AuditTime;

        public void setK_Code(String K_Code) {
            this.K_Code = K_Code;
        }
        public String getK_Code() {
            return K_Code;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }
        public String getContent() {
            return Content;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }
        public String getRemark() {
            return Remark;
        }

        public void setAuditResults(int AuditResults) {
            this.AuditResults = AuditResults;
        }
        public int getAuditResults() {
            return AuditResults;
        }

        public void setAuditRemark(String AuditRemark) {
            this.AuditRemark = AuditRemark;
        }
        public String getAuditRemark() {
            return AuditRemark;
        }

        public void setKnowledgePointType(String KnowledgePointType) {
            this.KnowledgePointType = KnowledgePointType;
        }
        public String getKnowledgePointType() {
            return KnowledgePointType;
        }

        public void setList_Questions(List<List_Questions> list_Questions) {
            this.list_Questions = list_Questions;
        }
        /**
         * Returns the stored list itself, so changes made through it alter this record directly.
         */
        public List<List_Questions> getList_Questions() {
            return list_Questions;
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

        public void setSubmissionTime(String SubmissionTime) {
            this.SubmissionTime = SubmissionTime;
        }
        public String getSubmissionTime() {
            return SubmissionTime;
        }

        public void setAuditCode(String AuditCode) {
            this.AuditCode = AuditCode;
        }
        public String getAuditCode() {
            return AuditCode;
        }

        public void setAuditName(String AuditName) {
            this.AuditName = AuditName;
        }
        public String getAuditName() {
            return AuditName;
        }

        public void setAuditTime(String AuditTime) {
            this.AuditTime = AuditTime;
        }
        public String getAuditTime() {
            return AuditTime;
        }

        /**
         * Shares question code, content and answer fields with Exam_QuesCalss.Value, but keeps
         * Question_AuditResults as an int and has no person code or name.
         */
        public class List_Questions {
            private String Question_Code;
            private String Question_Content;
            /**
             * Question_Answer and Question_AuditResults are ints that read 0 when unset, and
             * nothing here relates Question_Answer to any entry's Answer_Code.
             */
            private int Question_Answer;
            private int Question_AuditResults;
            private String Question_AuditRemark;
            private String Question_Remark;
            /**
             * Each entry also has its own Question_Code field, and nothing keeps that field equal
             * to this question's code.
             */
            private List<Lst_QuestionAnswer> lst_QuestionAnswer;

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

            public void setQuestion_AuditResults(int Question_AuditResults) {
                this.Question_AuditResults = Question_AuditResults;
            }
            public int getQuestion_AuditResults() {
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
             * Returns the stored reference, not a copy, so edits through it change this question.
             */
            public List<Lst_QuestionAnswer> getLst_QuestionAnswer() {
                return lst_QuestionAnswer;
            }

            /**
             * Renders lst_QuestionAnswer through the list's own toString, which for a standard
             * list calls each entry's toString, as in
             * lst_QuestionAnswer=[Lst_QuestionAnswer{Answer_ID=1, ...}]. An unset list prints
             * lst_QuestionAnswer=null.
             */
            @Override
            public String toString() {
                return "List_Questions{" +
                        "Question_Code='" + Question_Code + '\'' +
                        ", Question_Content='" + Question_Content + '\'' +
                        ", Question_Answer=" + Question_Answer +
                        ", Question_AuditResults=" + Question_AuditResults +
                        ", Question_AuditRemark='" + Question_AuditRemark + '\'' +
                        ", Question_Remark='" + Question_Remark + '\'' +
                        ", lst_QuestionAnswer=" + lst_QuestionAnswer +
                        '}';
            }

            /**
             * A distinct class from Exam_QuesCalss.Value.Lst_QuestionAnswer despite the matching
             * name and fields. Here State is an int rather than a String, so values do not
             * transfer between the two without conversion.
             */
            public class Lst_QuestionAnswer {
                private int Answer_ID;
                private String Question_Code;
                private String Answer_Content;
                private int Answer_Code;
                /**
                 * Int state, so an entry whose state was never set reads 0.
                 */
                private int State;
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

                public void setState(int State) {
                    this.State = State;
                }
                public int getState() {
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

                /**
                 * State prints bare as a number, unlike the quoted State in the Exam_QuesCalss
                 * entry type.
                 */
                @Override
                public String toString() {
                    return "Lst_QuestionAnswer{" +
                            "Answer_ID=" + Answer_ID +
                            ", Question_Code='" + Question_Code + '\'' +
                            ", Answer_Content='" + Answer_Content + '\'' +
                            ", Answer_Code=" + Answer_Code +
                            ", State=" + State +
                            ", CreateTime='" + CreateTime + '\'' +
                            ", Remark='" + Remark + '\'' +
                            '}';
                }
            }

        }

        /**
         * Prints fields in declaration order, rendering list_Questions through each
         * List_Questions.toString and so through every nested answer; an unset list prints as
         * null.
         */
        @Override
        public String toString() {
            return "Value{" +
                    "K_Code='" + K_Code + '\'' +
                    ", Content='" + Content + '\'' +
                    ", Remark='" + Remark + '\'' +
                    ", AuditResults=" + AuditResults +
                    ", AuditRemark='" + AuditRemark + '\'' +
                    ", KnowledgePointType='" + KnowledgePointType + '\'' +
                    ", list_Questions=" + list_Questions +
                    ", psn_Code='" + psn_Code + '\'' +
                    ", psn_Name='" + psn_Name + '\'' +
                    ", SubmissionTime='" + SubmissionTime + '\'' +
                    ", AuditCode='" + AuditCode + '\'' +
                    ", AuditName='" + AuditName + '\'' +
                    ", AuditTime='" + AuditTime + '\'' +
                    '}';
        }
    }
}
