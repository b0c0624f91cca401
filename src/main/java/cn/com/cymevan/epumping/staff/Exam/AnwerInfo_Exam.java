package cn.com.cymevan.epumping.staff.Exam;

/**
 * Reply of Device.asmx/getTestExam, read with Gson: the exam drawn from a question bank.
 */
public class AnwerInfo_Exam {
    private Value value;

    public Value getValue() {
        return value;
    }

    public static class Value {
        /**
         * Named as the JSON key Exam_ID; Gson leaves it 0 when the key is absent.
         */
        private int Exam_ID;

        public int getExam_ID() {
            return Exam_ID;
        }
    }
}
