/*
 * Extends HttpResponse with value, a public list of CustomerBean entries that starts out null.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.CustomerBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class CustomerResponse extends HttpResponse {

    public List<CustomerBean> value;
}
