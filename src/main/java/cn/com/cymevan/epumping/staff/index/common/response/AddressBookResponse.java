/*
 * Response whose value is a list of CompanyAddressBookBean, one per company; each element also
 * extends HttpResponse itself.
 */
package cn.com.cymevan.epumping.staff.index.common.response;

import cn.com.cymevan.epumping.staff.index.common.bean.CompanyAddressBookBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class AddressBookResponse extends HttpResponse{


    public List<CompanyAddressBookBean> value;
}
