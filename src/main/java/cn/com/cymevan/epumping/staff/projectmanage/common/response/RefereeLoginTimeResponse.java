package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefereeLoginTimeBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * Reply of the referred users' login counts per day.
 */
public class RefereeLoginTimeResponse extends HttpResponse {

    /**
     * One entry per day counted; null until the reply fills it.
     */
    public List<RefereeLoginTimeBean> value;
}
