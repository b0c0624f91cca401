/*
 * Extends HttpResponse with a public value field holding a list of AddOutputStorageBean entries,
 * null until assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.AddOutputStorageBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class AddOutputStorageResponse extends HttpResponse {
    public List<AddOutputStorageBean> value;
}
