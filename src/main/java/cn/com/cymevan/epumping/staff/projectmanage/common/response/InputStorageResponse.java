/*
 * Extends HttpResponse with a public value field holding a list of InputStorageBean entries, null
 * until assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.InputStorageBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class InputStorageResponse extends HttpResponse{
    public List<InputStorageBean> value;
}
