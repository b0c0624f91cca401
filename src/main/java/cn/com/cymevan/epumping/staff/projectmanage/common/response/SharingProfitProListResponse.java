/*
 * Parsed reply type; the common reply fields come from HttpResponse.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.SharingProfitProListBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * Reply of the shared-profit list per project.
 */
public class SharingProfitProListResponse extends HttpResponse {

    /**
     * One bean per project; as a reference field it stays null until assigned.
     */
    public List<SharingProfitProListBean> value;
}
