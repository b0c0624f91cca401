/*
 * Extends HttpResponse with value, a public list of ProductionOrderBean entries, null until
 * something assigns it.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProductionOrderBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class ProductionOrderResponse extends HttpResponse {
    public List<ProductionOrderBean> value;
}
