/*
 * Extends HttpResponse with a public value field holding a list of CoatingInfoBean entries, null
 * until assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.CoatingInfoBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class CoatingInfoResponse extends HttpResponse {

    public List<CoatingInfoBean> value;
}
