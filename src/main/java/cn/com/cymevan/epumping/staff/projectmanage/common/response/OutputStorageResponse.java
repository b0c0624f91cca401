/*
 * Extends HttpResponse with a public value field holding a list of OutputStorageBean entries, null
 * until assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.OutputStorageBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class OutputStorageResponse extends HttpResponse {
    public List<OutputStorageBean> value;
}
