package cn.com.cymevan.epumping.staff.examactivity.Class;

/**
 * The state part of the getKnowledgePoint1 reply, read with Gson; the point list itself is cut
 * out of the raw text by the caller.
 */
public class ExamknowsState {
    /**
     * Gson leaves state 0 when the key is absent; only state and errMsg are bound.
     */
    private int state;
    private String errMsg;

    public int getState() {
        return state;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
