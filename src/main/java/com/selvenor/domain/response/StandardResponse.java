package com.selvenor.domain.response;

/**
 * Reply whose value is a yes/no result.
 */
public class StandardResponse extends HttpResponse {
    /**
     * A primitive, so it can never be null.
     */
    public boolean value;
}
