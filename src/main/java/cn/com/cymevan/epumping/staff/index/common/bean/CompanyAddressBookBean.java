/*
 * Groups address-book entries under one company name in two AddressBookBean lists, and inherits
 * the HttpResponse base fields.
 */
package cn.com.cymevan.epumping.staff.index.common.bean;

import com.selvenor.domain.response.HttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 通讯录
 */

public class CompanyAddressBookBean extends HttpResponse implements Serializable{


    public String CompanyName;
    /**
     * Kept apart from value; nothing here links the two lists, and either may be null.
     */
    public List<AddressBookBean> RegCus;
    public List<AddressBookBean> value;

}
