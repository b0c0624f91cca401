/*
 * HTTP response with an error code, message, state and one string value; it declares no accessors.
 */
package cn.com.cymevan.epumping.staff.Message;

import com.selvenor.domain.response.HttpResponse;

public class MessageResponse extends HttpResponse {

    private String errCode;
    private String errMsg;
    private int state;
    private String value;

}
