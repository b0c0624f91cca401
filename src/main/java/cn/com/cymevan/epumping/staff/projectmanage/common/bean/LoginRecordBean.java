/*
 * Serializable holder for a first-login time and a login count, both kept as strings.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class LoginRecordBean implements Serializable {
    /**
     * 首次登陆时间
     */
    public String firsttime;
    /**
     * 登陆次数
     */
    public String accesstimes;
}
