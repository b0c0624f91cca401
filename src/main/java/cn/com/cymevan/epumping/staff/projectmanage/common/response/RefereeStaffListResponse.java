package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefereeStaffListBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * Reply of GetCorrespondent: the customers referred by staff.
 */
public class RefereeStaffListResponse extends HttpResponse {

    /**
     * One entry per referred customer; null until the reply fills it.
     */
    public List<RefereeStaffListBean> value;
}
