/*
 * Extends HttpResponse with a single ProgList object in value, not a Java List of beans.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProgList;

import com.selvenor.domain.response.HttpResponse;

public class OverhaulProcedureMaterialInfoResponse extends HttpResponse {
    public ProgList value;
}
