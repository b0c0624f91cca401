package com.selvenor.domain.response;

/**
 * Reply whose value is plain text (a message, an id or "true"/"false").
 */
public class CommonResponse extends HttpResponse {
    /**
     * Plain text as sent; an id or "true"/"false" arrives here as a string.
     */
    public String value;
}
