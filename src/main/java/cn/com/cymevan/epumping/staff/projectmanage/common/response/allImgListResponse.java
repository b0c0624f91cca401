package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.allImgListBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * Reply of all pictures of a project.
 */
public class allImgListResponse extends HttpResponse {

    /**
     * One entry per picture; null until the reply fills it.
     */
    public List<allImgListBean> value;
}
