/*
 * Parsed reply type; the common reply fields come from HttpResponse.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.TimeCheckHistoryListBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * Reply of getCalibrationRecord: the working-hours check history.
 */
public class TimeCheckHistoryListResponse extends HttpResponse {

    /**
     * One bean per check record; as a reference field it stays null until assigned.
     */
    public List<TimeCheckHistoryListBean> value;
}
