/*
 * Parsed reply type; the common reply fields come from HttpResponse.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.TimeErrorListBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * Reply of getAbnormalRecordList: the abnormal working-hours records.
 */
public class TimeErrorListResponse extends HttpResponse {

    /**
     * One bean per abnormal record; as a reference field it stays null until assigned.
     */
    public List<TimeErrorListBean> value;
}
