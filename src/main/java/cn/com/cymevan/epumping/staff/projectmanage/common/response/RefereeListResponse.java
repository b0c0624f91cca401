package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefereeListBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * Reply of the referee ranking lists (week or month).
 */
public class RefereeListResponse extends HttpResponse {

    /**
     * One entry per ranked referee; null until the reply fills it.
     */
    public List<RefereeListBean> value;
}
