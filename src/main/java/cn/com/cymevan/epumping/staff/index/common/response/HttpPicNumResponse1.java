/*
 * Carries the same PicNum value as HttpPicNumResponse but takes its status fields from
 * HttpResponse.
 */
package cn.com.cymevan.epumping.staff.index.common.response;

import com.selvenor.domain.response.HttpResponse;

public class HttpPicNumResponse1 extends HttpResponse {

    public PicNum value;
}
