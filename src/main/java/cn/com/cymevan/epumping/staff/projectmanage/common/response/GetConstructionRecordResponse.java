/*
 * Extends HttpResponse with a public value field holding a list of GetConstructionRecordBean
 * entries, which is null until assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.GetConstructionRecordBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class GetConstructionRecordResponse extends HttpResponse {
    public List<GetConstructionRecordBean> value;
}
