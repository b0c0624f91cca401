/*
 * Response type whose public value field carries a single ConstructionRecordDetailsBean, in
 * addition to the members of HttpResponse.
 */
package cn.com.cymevan.epumping.staff.workrecord.common.response;

import cn.com.cymevan.epumping.staff.workrecord.common.bean.ConstructionRecordDetailsBean;

import com.selvenor.domain.response.HttpResponse;

public class ConstructionRecordDetailsResponse extends HttpResponse {
    public ConstructionRecordDetailsBean value;

}
