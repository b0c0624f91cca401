package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.SchemeContactsBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * Reply of the customer contacts a scheme can be sent to.
 */
public class SchemeContactsResponse extends HttpResponse {

    /**
     * One entry per contact; null until the reply fills it.
     */
    public List<SchemeContactsBean> value;
}
