/*
 * Describes one person with account flags, login names, referrer details and a selection flag for
 * a list screen.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class RefPersonBean implements Serializable {

    public String PersonId;
    public String cPsn_Num;
    public String cPsn_Name;
    /**
     * Held as the text 0 or 1, so compare it with equals rather than treating it as a boolean.
     */
    public String bHaveAccount;// 是不是这个公司的，0 不是 1 是
    public String bPersonAppUser;// 是否在总公司账号，0 不是 、 1 是
    public String loginName;// 在总公司的用户名
    public String AreaCode;// app用户对应的人力资源编号，是总公司员工传总公司  非总公司传送工登陆人员对应的CODE
    public String Login2Name;// app对应的工作流登陆名称
    public String LoginPwd;// app对应的工作流登陆名称密码
    public String cRCode;
    public String cPsnMobilePhone;
    public String tpName;// 推荐人姓名
    public String tpCode;// 推荐人人力资源编号
    /**
     * Primitive boolean, so a new object starts unselected (false).
     */
    public boolean isChoose; //是否勾选 true 为勾选状态

    /**
     * Prints every field except cPsnMobilePhone, in a different order from their declaration.
     */
    @Override
    public String toString() {
        return "RefPersonBean{" +
                "PersonId='" + PersonId + '\'' +
                ", cPsn_Num='" + cPsn_Num + '\'' +
                ", cPsn_Name='" + cPsn_Name + '\'' +
                ", bHaveAccount='" + bHaveAccount + '\'' +
                ", loginName='" + loginName + '\'' +
                ", AreaCode='" + AreaCode + '\'' +
                ", bPersonAppUser='" + bPersonAppUser + '\'' +
                ", Login2Name='" + Login2Name + '\'' +
                ", LoginPwd='" + LoginPwd + '\'' +
                ", tpCode='" + tpCode + '\'' +
                ", tpName='" + tpName + '\'' +
                ", cRCode='" + cRCode + '\'' +
                ", isChoose=" + isChoose +
                '}';
    }
}
