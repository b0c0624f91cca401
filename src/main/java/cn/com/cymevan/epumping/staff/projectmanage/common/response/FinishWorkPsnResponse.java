/*
 * Extends HttpResponse with a public value field holding a list of FinishWorkPsnBean entries, null
 * until assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.FinishWorkPsnBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class FinishWorkPsnResponse extends HttpResponse {
    public List<FinishWorkPsnBean> value;

}
