/*
 * Extends HttpResponse with a public value field holding a list of LoginRecordBean entries, null
 * until assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.LoginRecordBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class LoginRecordResponse extends HttpResponse {

    public List<LoginRecordBean> value;
}
