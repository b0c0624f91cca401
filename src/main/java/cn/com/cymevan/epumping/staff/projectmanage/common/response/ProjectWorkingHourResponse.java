package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import com.selvenor.domain.response.HttpResponse;

/**
 * Reply of getProjectWorkingHour: a project's total working hours; a missing value reads as 0.
 */
public class ProjectWorkingHourResponse extends HttpResponse {

    /**
     * A float, so hours can be fractional, for example 7.5.
     */
    public float value;
}
