/*
 * Extends HttpResponse with a list of ProcessBean2 entries, the type InsertProcessResponse holds
 * as one object.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProcessBean2;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class GetProcessListResponse extends HttpResponse {
    public List<ProcessBean2> value;
}
