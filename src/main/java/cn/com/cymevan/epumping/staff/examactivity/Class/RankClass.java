/*
 * Result holder for a ranking lookup: an integer state, an error message and code, and a Value
 * with the ranking data. Value carries two head counts, four grids of TopFive rows typed as lists
 * of lists, and the current person's own score, counts, rank and identity. TopFive is an inner
 * class of Value, which is itself an inner class of RankClass, so a TopFive is bound to a Value
 * and that Value to a RankClass. Every member is reached through setter/getter pairs that store
 * and return references unchanged, and only the outer class overrides toString.
 */
package cn.com.cymevan.epumping.staff.examactivity.Class;

import java.util.List;

public class RankClass {
    private int state;
    private String errMsg;
    /**
     * Null until setValue runs; callers reading getValue must check it before touching any ranking
     * data.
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
     * Non-static inner class: each Value keeps a reference to the RankClass used to create it,
     * e.g. rank.new Value().
     */
    public class Value{
        /**
         * PersonNum and OrdinaryPersonNum are two separate ints, both 0 when never set.
         */
        private int PersonNum;
        /**
         * Each of the four grids is a list of inner lists of TopFive rows, so callers walk two
         * levels; either level may be null or empty, e.g. getTopFive().get(0).get(0) throws if the
         * outer or the first inner list is empty.
         */
        private List<List<TopFive>> TopFive;
        private List<List<TopFive>> AfterFive;
        private List<List<TopFive>> OrdinaryTopFive;
        private List<List<TopFive>> OrdinaryAfterFive;
        /**
         * The boolean getter takes the is prefix, so it is isPersonalIsRanking, not
         * getPersonalIsRanking.
         */
        private boolean PersonalIsRanking;
        /**
         * PersonalScoreCount and the two count fields are Strings here, so arithmetic needs
         * parsing first, e.g. Integer.parseInt on "8"; RankYueClass keeps the same three as ints.
         */
        private String PersonalScoreCount;
        private String PersonalCorrectNumCount;  // 正确个数
        private String PersonalTotalNumCount;   // 总个数
        /**
         * PersonalRanking is an int, while each TopFive row carries its Ranking as a String.
         */
        private int PersonalRanking;
        private int OrdinaryPersonNum;
        /**
         * psn_Identity is a String here, whereas PersonType.Value stores psn_Identity as an int.
         */
        private String psn_Identity;

        public String getPsn_Identity() {
            return psn_Identity;
        }

        public void setPsn_Identity(String psn_Identity) {
            this.psn_Identity = psn_Identity;
        }

        public int getOrdinaryPersonNum() {
            return OrdinaryPersonNum;
        }

        public void setOrdinaryPersonNum(int ordinaryPersonNum) {
            OrdinaryPersonNum = ordinaryPersonNum;
        }

        public int getPersonNum() {
            return PersonNum;
        }

        public void setPersonNum(int personNum) {
            PersonNum = personNum;
        }

        /**
         * Returns the stored grid itself, not a copy, so changes made through it alter this Value.
         */
        public List<List<TopFive>> getTopFive() {
            return TopFive;
        }

        public List<List<TopFive>> getAfterFive() {
            return AfterFive;
        }

        public List<List<TopFive>> getOrdinaryTopFive() {
            return OrdinaryTopFive;
        }

        public List<List<TopFive>> getOrdinaryAfterFive() {
            return OrdinaryAfterFive;
        }

        public boolean isPersonalIsRanking() {
            return PersonalIsRanking;
        }

        public String getPersonalScoreCount() {
            return PersonalScoreCount;
        }

        public String getPersonalCorrectNumCount() {
            return PersonalCorrectNumCount;
        }

        public String getPersonalTotalNumCount() {
            return PersonalTotalNumCount;
        }

        public int getPersonalRanking() {
            return PersonalRanking;
        }

        public void setTopFive(List<List<TopFive>> topFive) {
            TopFive = topFive;
        }

        public void setAfterFive(List<List<TopFive>> afterFive) {
            AfterFive = afterFive;
        }

        public void setOrdinaryTopFive(List<List<TopFive>> ordinaryTopFive) {
            OrdinaryTopFive = ordinaryTopFive;
        }

        public void setOrdinaryAfterFive(List<List<TopFive>> ordinaryAfterFive) {
            OrdinaryAfterFive = ordinaryAfterFive;
        }

        public void setPersonalIsRanking(boolean personalIsRanking) {
            PersonalIsRanking = personalIsRanking;
        }

        public void setPersonalScoreCount(String personalScoreCount) {
            PersonalScoreCount = personalScoreCount;
        }

        public void setPersonalCorrectNumCount(String personalCorrectNumCount) {
            PersonalCorrectNumCount = personalCorrectNumCount;
        }

        public void setPersonalTotalNumCount(String personalTotalNumCount) {
            PersonalTotalNumCount = personalTotalNumCount;
        }

        public void setPersonalRanking(int personalRanking) {
            PersonalRanking = personalRanking;
        }

        /**
         * Row type shared by all four grids; as an inner class of Value it is created from a Value
         * instance, e.g. value.new TopFive().
         */
        public class TopFive{
            private int TS_ID;
            private String TS_Code;
            private String psn_Code;
            private String psn_Name;
            /**
             * TS_Score, CorrectNum, ErrorNum and TotalNum are independent ints defaulting to 0;
             * any sum relation among the counts comes only from whoever fills them.
             */
            private int TS_Score;
            private int CorrectNum;
            private int ErrorNum;
            private int TotalNum;
            private String ExamYM;
            /**
             * ISRanking is a per-row String, distinct from the boolean PersonalIsRanking on Value.
             */
            private String ISRanking;
            private String State;
            private String CreateTime;
            private String Remark;
            private String Exam_Code;
            /**
             * Ranking is a String, so sorting rows by it compares text, e.g. "10" sorts before
             * "9".
             */
            private String Ranking;               // 排名

            public String getRanking() {
                return Ranking;
            }

            public void setRanking(String ranking) {
                Ranking = ranking;
            }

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
        }
    }

    /**
     * value is appended through its own toString; Value here does not override it, so it prints in
     * Object's class-name@hash form, and a null value prints as null.
     */
    @Override
    public String toString() {
        return "RankClass{" +
                "state=" + state +
                ", errMsg='" + errMsg + '\'' +
                ", value=" + value +
                ", errCode='" + errCode + '\'' +
                '}';
    }
}
