/*
 * Extends HttpResponse with value, a public list of CompanyTypeBean entries that stays null until
 * assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.CompanyTypeBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class CompanyTypeResponse extends HttpResponse {

    public List<CompanyTypeBean> value;
}
