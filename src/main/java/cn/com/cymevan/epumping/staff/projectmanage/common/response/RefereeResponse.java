package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefereePsnBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * Reply of the people a referee has referred (for one month).
 */
public class RefereeResponse extends HttpResponse {

    /**
     * One entry per referred person; null until the reply fills it.
     */
    public List<RefereePsnBean> value;
}
