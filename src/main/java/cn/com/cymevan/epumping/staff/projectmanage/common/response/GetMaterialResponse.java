/*
 * Extends HttpResponse with one GetMaterialBean in value, a single object rather than a list.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.GetMaterialBean;

import com.selvenor.domain.response.HttpResponse;

public class GetMaterialResponse extends HttpResponse {
    public GetMaterialBean value;
}
