/*
 * Extends HttpResponse with value, a public list of DeviceInfoBean entries, null until assigned.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.DeviceInfoBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class DeviceInfoResponse extends HttpResponse{
    public List<DeviceInfoBean> value;
}
