package cn.com.cymevan.epumping.staff.examactivity.Class;

/**
 * The common reply {state, errMsg, value} read with Gson where value is a plain string (a time,
 * a code or a message). state 1 is success, 0 failure.
 */
public class GsonCase {
    private int state;
    private String errMsg;
    /**
     * Null when the reply has no value key, so check state first.
     */
    private String value;

    public int getState() {
        return state;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getValue() {
        return value;
    }
}
