package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefereePersonBean;

import com.selvenor.domain.response.HttpResponse;

/**
 * Reply of a referee's counts of approved and unapproved referred people.
 */
public class RefereePsnResponse extends HttpResponse {

    /**
     * One bean holding both counts, not a list.
     */
    public RefereePersonBean value;
}
