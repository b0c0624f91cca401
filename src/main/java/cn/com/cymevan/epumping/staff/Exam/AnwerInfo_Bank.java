package cn.com.cymevan.epumping.staff.Exam;

import java.util.List;

/**
 * Reply of Device.asmx/GetBank, read with Gson: the question banks, of which the caller uses
 * the first one's id.
 */
public class AnwerInfo_Bank {
    private int state;
    private List<Value> value;

    public int getState() {
        return state;
    }

    public List<Value> getValue() {
        return value;
    }

    public static class Value {
        /**
         * Named as the JSON key, because Gson binds by field name; renaming it leaves the id at 0.
         */
        private int Bank_ID;

        public int getBank_ID() {
            return Bank_ID;
        }
    }
}
