/*
 * Extends HttpResponse with a public value field holding a list of ProcessListBean entries, null
 * until assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProcessListBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class ProcessListResponse extends HttpResponse {
    public List<ProcessListBean> value;
}
