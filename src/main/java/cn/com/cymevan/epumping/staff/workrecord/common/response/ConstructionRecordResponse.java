/*
 * Response type whose public value field carries a list of ConstructionRecordBean, in addition to
 * the members of HttpResponse.
 */
package cn.com.cymevan.epumping.staff.workrecord.common.response;

import cn.com.cymevan.epumping.staff.workrecord.common.bean.ConstructionRecordBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class ConstructionRecordResponse extends HttpResponse {
    public List<ConstructionRecordBean> value;

}
