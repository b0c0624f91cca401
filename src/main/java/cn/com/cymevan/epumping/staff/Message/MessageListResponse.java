/*
 * HTTP response whose value field carries the list of message beans.
 */
package cn.com.cymevan.epumping.staff.Message;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class MessageListResponse extends HttpResponse {

    public List<MessageBean> value;

}
