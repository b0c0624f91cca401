/*
 * Response type whose public value field carries a single ProjectInformationBean, in addition to
 * the members of HttpResponse.
 */
package cn.com.cymevan.epumping.staff.workrecord.common.response;

import cn.com.cymevan.epumping.staff.workrecord.common.bean.ProjectInformationBean;

import com.selvenor.domain.response.HttpResponse;

public class ProjectInformationResponse extends HttpResponse {
    public ProjectInformationBean value;
}
