/*
 * Extends HttpResponse with value, a list of BadReasonBean items; the field stays null until
 * something assigns it.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.BadReasonBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * 获取不合格原因对返回数据进行响应的类
 */

public class BadReasonResponse extends HttpResponse {
    public List<BadReasonBean> value;
}
