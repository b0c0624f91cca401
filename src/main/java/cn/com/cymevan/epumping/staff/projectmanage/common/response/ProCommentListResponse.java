/*
 * Extends HttpResponse with value, a public list of ProCommentBean entries, null until something
 * assigns it.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProCommentBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class ProCommentListResponse extends HttpResponse {
    public List<ProCommentBean> value;
}
