/*
 * Extends HttpResponse with a public value field holding a list of BusinessTypeBean entries, null
 * until assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.BusinessTypeBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class BusinessTypeResponse extends HttpResponse {

    public List<BusinessTypeBean> value;
}
