/*
 * Extends HttpResponse with flat string fields plus cusList rather than a value field;
 * ClientListResponse0 holds one instance as its value.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ClientListBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

/**
 * 客户工单
 */

public class ClientListResponse extends HttpResponse {
    public String REPORT_ID;
    public String XMID;
    public String CommunicationType;
    public String CommunicationTypeName;
    public String createtime;
    public String cus_Phone;
    public String pro_Code;
    public String pro_Name;
    public String CONTENT;
    /**
     * Holds the nested ClientListBean entries for this record; null until assigned.
     */
    public List<ClientListBean> cusList;
}
