/*
 * Holds one address-book entry as fourteen public String fields with no defaults or checks, so any
 * field may be null. It is the element type of both lists in CompanyAddressBookBean.
 */
package cn.com.cymevan.epumping.staff.index.common.bean;

import java.io.Serializable;

public class AddressBookBean implements Serializable{

    public String XMID;
    public String UserName;
    public String Phone;
    public String isReg;
    public String CompanyName;
    public String Department;
    public String Gender;
    public String JobTitle;
    public String psnCode;
    public String psnName;
    public String inviterName;
    public String createtime;
    public String loginNum;
    public String lName;

    @Override
    public String toString() {
        // Only the first ten fields are printed: inviterName, createtime, loginNum and lName are
        // left out, and null fields appear as the text null inside the quotes.
        return "AddressBookBean{" +
                "XMID='" + XMID + '\'' +
                ", UserName='" + UserName + '\'' +
                ", Phone='" + Phone + '\'' +
                ", isReg='" + isReg + '\'' +
                ", CompanyName='" + CompanyName + '\'' +
                ", Department='" + Department + '\'' +
                ", Gender='" + Gender + '\'' +
                ", JobTitle='" + JobTitle + '\'' +
                ", psnCode='" + psnCode + '\'' +
                ", psnName='" + psnName + '\'' +
                '}';
    }

}
