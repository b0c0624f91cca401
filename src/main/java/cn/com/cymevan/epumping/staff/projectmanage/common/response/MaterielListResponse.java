/*
 * Extends HttpResponse with value, a public list of MaterielBean entries that starts out null.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaterielBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class MaterielListResponse extends HttpResponse {
    public List<MaterielBean> value;
}
