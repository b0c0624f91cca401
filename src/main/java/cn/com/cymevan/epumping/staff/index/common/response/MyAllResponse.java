/*
 * Response whose value holds one MyAllBean with its two image counts; value starts as null.
 */
package cn.com.cymevan.epumping.staff.index.common.response;

import cn.com.cymevan.epumping.staff.index.common.bean.MyAllBean;

import com.selvenor.domain.response.HttpResponse;

public class MyAllResponse extends HttpResponse {

    public MyAllBean value;
}
