/*
 * Extends HttpResponse with value, a public list of FollowerBean entries that starts out null.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.FollowerBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class FollowerResponse extends HttpResponse{
    public List<FollowerBean> value;
}
