package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.SurPlusBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * Reply of Records_SurplusList: today's material surplus list.
 */
public class SurplusResponse extends HttpResponse {

    /**
     * Same bean as SurplusDResponse, here one per material.
     */
    public List<SurPlusBean> value;
}
