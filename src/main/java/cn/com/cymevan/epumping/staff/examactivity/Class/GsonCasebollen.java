package cn.com.cymevan.epumping.staff.examactivity.Class;

/**
 * The common reply {state, errMsg, value} read with Gson where value is a boolean.
 */
public class GsonCasebollen {
    /**
     * False when the key is missing, the same as a false reply.
     */
    private boolean value;

    public boolean getValue() {
        return value;
    }
}
