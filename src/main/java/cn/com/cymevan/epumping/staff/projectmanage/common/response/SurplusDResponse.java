package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.SurPlusBean;

import com.selvenor.domain.response.HttpResponse;

/**
 * Reply of Records_SurplusDetail: one material's surplus details.
 */
public class SurplusDResponse extends HttpResponse {

    /**
     * Same bean as SurplusResponse, but one material, not a list.
     */
    public SurPlusBean value;
}
