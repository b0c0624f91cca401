/*
 * Extends HttpResponse with value, a public list of BillingBean entries that starts out null.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.BillingBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class BillingResponse extends HttpResponse {
    public List<BillingBean> value;
}
