/*
 * Extends HttpResponse with a list of AddressBookBean entries, a bean type imported from the index
 * package.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.response;

import cn.com.cymevan.epumping.staff.index.common.bean.AddressBookBean;

import com.selvenor.domain.response.HttpResponse;

import java.util.List;

public class CustomDetailsResponse extends HttpResponse {
    public List<AddressBookBean> value;
}
