package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefereePsnRankBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * Reply of the referred people ranked for a referee.
 */
public class RefereeRankResponse extends HttpResponse {

    /**
     * One entry per referred person ranked; null until filled.
     */
    public List<RefereePsnRankBean> value;
}
