/*
 * Response type whose public value field carries a list of ProcessBasicInformationBean, in
 * addition to the members of HttpResponse.
 */
package cn.com.cymevan.epumping.staff.workrecord.common.response;

import cn.com.cymevan.epumping.staff.workrecord.common.bean.ProcessBasicInformationBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class ProcessBasicInformationResponse extends HttpResponse {
    public List<ProcessBasicInformationBean> value;
}
