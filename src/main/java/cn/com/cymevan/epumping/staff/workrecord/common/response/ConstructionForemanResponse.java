/*
 * Response type whose public value field carries a list of ConstructionForemanBean on top of
 * whatever HttpResponse declares.
 */
package cn.com.cymevan.epumping.staff.workrecord.common.response;

import cn.com.cymevan.epumping.staff.workrecord.common.bean.ConstructionForemanBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class ConstructionForemanResponse extends HttpResponse {
    public List<ConstructionForemanBean> value;

}
