package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.PsnWorkingHoursBean;

import com.selvenor.domain.response.HttpResponse;

/**
 * Reply of the personal working-hours query: one person's totals with the projects worked on.
 */
public class PsnWorkingHoursResponse extends HttpResponse {

    /**
     * One bean for the person; the worked projects sit inside it.
     */
    public PsnWorkingHoursBean value;
}
