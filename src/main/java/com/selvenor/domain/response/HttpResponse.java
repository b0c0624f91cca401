package com.selvenor.domain.response;

/**
 * The envelope every AppApi reply comes in: {state, errMsg, errCode, value}. state 1 means success;
 * any other state is a failure whose reason is in errMsg. Subclasses add the typed value.
 */
public class HttpResponse {
    /**
     * Only 1 is success; 0 and negatives are failures too.
     */
    public int state;
    public String errMsg;
    public String errCode;
}
