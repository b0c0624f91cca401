/*
 * Extends HttpResponse with a public value list of BatchNoBean entries, null until it is assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.BatchNoBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class BatchNoResponse extends HttpResponse {
    public List<BatchNoBean> value;
}
