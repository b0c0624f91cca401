/*
 * Extends HttpResponse with a value field that holds the hardness report.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import com.selvenor.domain.response.HttpResponse;

public class HardnessReportResponse extends HttpResponse {
    public HardnessReportBean value;
}
