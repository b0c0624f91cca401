/*
 * Extends HttpResponse with a single ConstructiontProjectDetailsBean held in value, one object
 * rather than a list.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ConstructiontProjectDetailsBean;

import com.selvenor.domain.response.HttpResponse;

public class ConstructionProjectDetailsResponse extends HttpResponse {
    public ConstructiontProjectDetailsBean value;
}
