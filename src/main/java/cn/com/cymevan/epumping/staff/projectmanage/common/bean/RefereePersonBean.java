/*
 * Holds the two counts named in the comment above, both as Strings.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

/**
 * 推荐赚钱 -已注册 -未注册
 */
public class RefereePersonBean {

    public String AcNumber;
    public String NoAcNumber;

}
