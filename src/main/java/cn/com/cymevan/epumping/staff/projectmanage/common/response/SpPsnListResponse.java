package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.SpPsnListBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * Reply of the people sharing in a project's profit.
 */
public class SpPsnListResponse extends HttpResponse {

    /**
     * One entry per person sharing; null until filled.
     */
    public List<SpPsnListBean> value;
}
