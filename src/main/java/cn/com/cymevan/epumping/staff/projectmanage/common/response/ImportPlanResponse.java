/*
 * Extends HttpResponse with value, a public list of ImportPlanBean entries, null until assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ImportPlanBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class ImportPlanResponse extends HttpResponse {
    public List<ImportPlanBean> value;
}
