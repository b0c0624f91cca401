/*
 * Extends HttpResponse with one ProcessBean2 in value, the type GetProcessListResponse returns as
 * a list.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProcessBean2;

import com.selvenor.domain.response.HttpResponse;

public class InsertProcessResponse extends HttpResponse {

   public ProcessBean2 value;

}
