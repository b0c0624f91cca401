package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.TempPsnBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * Reply of getXM_PR_TEMPLATE_APPLY_EMPS: the people a report template applies to.
 */
public class TempPsnResponse extends HttpResponse {

    /**
     * One entry per person the template covers; null until filled.
     */
    public List<TempPsnBean> value;
}
