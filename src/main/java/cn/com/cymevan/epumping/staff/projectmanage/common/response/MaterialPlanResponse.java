/*
 * Extends HttpResponse with a public value field holding a list of MaterialPlanBean entries, null
 * until assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaterialPlanBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class MaterialPlanResponse extends HttpResponse {
    public List<MaterialPlanBean> value;
}
