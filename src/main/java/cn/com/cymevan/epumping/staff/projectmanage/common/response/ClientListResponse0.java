/*
 * Wraps a ClientListResponse inside value, nesting one HttpResponse within another.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import com.selvenor.domain.response.HttpResponse;

public class ClientListResponse0 extends HttpResponse{
    public ClientListResponse value;
}
