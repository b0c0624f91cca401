/*
 * Extends HttpResponse with a public value field holding a list of ConsumerTypeBean entries, null
 * until assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ConsumerTypeBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class ConsumerTypeResponse extends HttpResponse{
    public List<ConsumerTypeBean> value;
}
