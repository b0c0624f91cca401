package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefPersonBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * Reply of the person list offered when choosing construction staff.
 */
public class RefPersonResponse extends HttpResponse {

    /**
     * One entry per person that can be chosen; null until filled.
     */
    public List<RefPersonBean> value;
}
