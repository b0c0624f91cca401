/*
 * Standalone response with its own error code, message, int state and PicNum value; it does not
 * extend HttpResponse.
 */
package cn.com.cymevan.epumping.staff.index.common.response;

public class HttpPicNumResponse {

    public String errCode;
    public String errMsg;
    public int state;
    public PicNum value;
}
