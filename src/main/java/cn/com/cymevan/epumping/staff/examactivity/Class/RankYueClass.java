/*
 * Result holder for a ranking lookup shaped like RankClass: an integer state, an error message and
 * code, and a Value with head counts, four grids of Five rows and the current person's totals and
 * rank. Unlike RankClass, the personal score and counts are ints, and each Five row holds summed
 * totals with ExamYM instead of the row ids, error count and state that TopFive carries. Five is
 * an inner class of Value, itself an inner class of RankYueClass. All three levels override
 * toString, so a single call on the outer object prints the whole tree.
 */
package cn.com.cymevan.epumping.staff.examactivity.Class;

import java.util.List;

public class RankYueClass {
    private int state;
    private String errMsg;
    /**
     * Null until setValue runs; toString then prints value=null instead of failing.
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
     * Non-static inner class, so each Value holds a reference to the RankYueClass instance used to
     * create it, e.g. rank.new Value().
     */
    public class Value{
        private int PersonNum;
        /**
         * Each grid is a list of inner lists of Five; both levels may be null or empty, so index
         * access such as getTopFive().get(0).get(0) needs a size check at each level.
         */
        private List<List<Five>> TopFive;
        private List<List<Five>> AfterFive;
        private List<List<Five>> OrdinaryTopFive;
        private List<List<Five>> OrdinaryAfterFive;
        private boolean PersonalIsRanking;
        /**
         * Personal totals are ints defaulting to 0, so an unset total reads the same as a real 0;
         * RankClass keeps the same three as Strings.
         */
        private int PersonalScoreCount;
        private int PersonalCorrectNumCount;  // 正确个数
        private int PersonalTotalNumCount;   // 总个数
        /**
         * PersonalRanking is an int, whereas each Five row keeps Ranking as a String.
         */
        private int PersonalRanking;
        private int OrdinaryPersonNum;

        public int getPersonNum() {
            return PersonNum;
        }

        public void setPersonNum(int personNum) {
            PersonNum = personNum;
        }

        public int getOrdinaryPersonNum() {
            return OrdinaryPersonNum;
        }

        public void setOrdinaryPersonNum(int ordinaryPersonNum) {
            OrdinaryPersonNum = ordinaryPersonNum;
        }

        /**
         * Returns the stored grid itself, not a copy, so edits through it change this Value.
         */
        public List<List<Five>> getTopFive() {
            return TopFive;
        }

        public void setTopFive(List<List<Five>> topFive) {
            TopFive = topFive;
        }

        public List<List<Five>> getAfterFive() {
            return AfterFive;
        }

        public void setAfterFive(List<List<Five>> afterFive) {
            AfterFive = afterFive;
        }

        public List<List<Five>> getOrdinaryTopFive() {
            return OrdinaryTopFive;
        }

        public void setOrdinaryTopFive(List<List<Five>> ordinaryTopFive) {
            OrdinaryTopFive = ordinaryTopFive;
        }

        public List<List<Five>> getOrdinaryAfterFive() {
            return OrdinaryAfterFive;
        }

        public void setOrdinaryAfterFive(List<List<Five>> ordinaryAfterFive) {
            OrdinaryAfterFive = ordinaryAfterFive;
        }

        public boolean isPersonalIsRanking() {
            return PersonalIsRanking;
        }

        public void setPersonalIsRanking(boolean personalIsRanking) {
            PersonalIsRanking = personalIsRanking;
        }

        public int getPersonalScoreCount() {
            return PersonalScoreCount;
        }

        public void setPersonalScoreCount(int personalScoreCount) {
            PersonalScoreCount = personalScoreCount;
        }

        public int getPersonalCorrectNumCount() {
            return PersonalCorrectNumCount;
        }

        public void setPersonalCorrectNumCount(int personalCorrectNumCount) {
            PersonalCorrectNumCount = personalCorrectNumCount;
        }

        public int getPersonalTotalNumCount() {
            return PersonalTotalNumCount;
        }

        public void setPersonalTotalNumCount(int personalTotalNumCount) {
            PersonalTotalNumCount = personalTotalNumCount;
        }

        public int getPersonalRanking() {
            return PersonalRanking;
        }

        public void setPersonalRanking(int personalRanking) {
            PersonalRanking = personalRanking;
        }

        /**
         * Row type for all four grids; as an inner class of Value it is created from a Value
         * instance, e.g. value.new Five().
         */
        public class Five{
            private String psn_Code;
            private String psn_Name;
            private String ExamYM;
            /**
             * Summed ints per person; e.g. CorrectNumCount 8 and TotalNumCount 10 are kept as two
             * numbers, and no ratio or percentage is stored.
             */
            private int TS_ScoreCount;
            private int CorrectNumCount;
            private int TotalNumCount;
            /**
             * Ranking is a String, so ordering rows by it compares text, e.g. "10" sorts before
             * "9".
             */
            private String Ranking;             //排名


            public String getRanking() {
                return Ranking;
            }

            public void setRanking(String ranking) {
                Ranking = ranking;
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

            public void setExamYM(String examYM) {
                ExamYM = examYM;
            }

            public String getExamYM() {
                return ExamYM;
            }

            public void setTS_ScoreCount(int TS_ScoreCount) {
                this.TS_ScoreCount = TS_ScoreCount;
            }

            public int getTS_ScoreCount() {
                return TS_ScoreCount;
            }

            public void setCorrectNumCount(int CorrectNumCount) {
                this.CorrectNumCount = CorrectNumCount;
            }

            public int getCorrectNumCount() {
                return CorrectNumCount;
            }

            public void setTotalNumCount(int TotalNumCount) {
                this.TotalNumCount = TotalNumCount;
            }

            public int getTotalNumCount() {
                return TotalNumCount;
            }

            @Override
            public String toString() {
                return "TopFive{" +
                        "psn_Code='" + psn_Code + '\'' +
                        ", psn_Name='" + psn_Name + '\'' +
                        ", ExamYM='" + ExamYM + '\'' +
                        ", TS_ScoreCount=" + TS_ScoreCount +
                        ", CorrectNumCount=" + CorrectNumCount +
                        ", TotalNumCount=" + TotalNumCount +
                        '}';
            }
        }

        @Override
        public String toString() {
            // Grids print through the lists' own toString, which for standard lists gives
            // bracketed, comma-separated items, each Five rendered by its toString, e.g.
            // [[TopFive{...}]]; a null grid prints as null.
            return "Value{" +
                    "TopFive=" + TopFive +
                    ", AfterFive=" + AfterFive +
                    ", OrdinaryTopFive=" + OrdinaryTopFive +
                    ", OrdinaryAfterFive=" + OrdinaryAfterFive +
                    ", PersonalIsRanking=" + PersonalIsRanking +
                    ", PersonalScoreCount=" + PersonalScoreCount +
                    ", PersonalCorrectNumCount=" + PersonalCorrectNumCount +
                    ", PersonalTotalNumCount=" + PersonalTotalNumCount +
                    ", PersonalRanking=" + PersonalRanking +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Delegates to Value.toString, so one call renders the whole tree down to each Five row; a
        // null value prints as null.
        return "RankYueClass{" +
                "state=" + state +
                ", errMsg='" + errMsg + '\'' +
                ", value=" + value +
                ", errCode='" + errCode + '\'' +
                '}';
    }
}
