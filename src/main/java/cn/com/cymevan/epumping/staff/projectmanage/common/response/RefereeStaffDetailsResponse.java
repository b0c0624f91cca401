/*
 * Parsed reply type; the common reply fields come from HttpResponse.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefereeStaffDetailsBean;

import com.selvenor.domain.response.HttpResponse;

/**
 * Reply of GetCorrespondentInfo: one referred customer's details.
 */
public class RefereeStaffDetailsResponse extends HttpResponse {

    /**
     * A single bean rather than a list; it stays null until assigned.
     */
    public RefereeStaffDetailsBean value;
}
