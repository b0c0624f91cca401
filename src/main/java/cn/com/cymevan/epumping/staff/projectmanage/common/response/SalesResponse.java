package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.SalesBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * Reply of a project's sales (business) entries.
 */
public class SalesResponse extends HttpResponse {

    /**
     * One entry per sales record; null until filled.
     */
    public List<SalesBean> value;
}
