/*
 * Extends HttpResponse with value, a public list of InventoryBean entries that starts out null.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.InventoryBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class InventoryResponse extends HttpResponse {
    public List<InventoryBean> value;
}
