/*
 * Serializable pair of a user id and user name, filled by the constructor in argument order and
 * exposed as public fields.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class SendSchemeBean implements Serializable {

    public String UserId;
    public String UserName;

    public SendSchemeBean(String userId, String userName) {
        UserId = userId;
        UserName = userName;
    }
}
