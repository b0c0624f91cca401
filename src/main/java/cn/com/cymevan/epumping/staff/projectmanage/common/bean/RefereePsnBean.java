package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

/**
 *    UserName     varchar(20)  not null,
 *    CompanyName  varchar(50)  not null,
 *    regTime      varchar(10)  not null,
 *    inviterUserId    varchar(36)  not null,
 */

public class RefereePsnBean {

    /**
     * UserName
     * CompanyName
     * regTime
     * inviterUserId
     * regMonth
     */

    public String UserName;
    /**
     * regMonth sits beside regTime. The two are set independently and are not derived from each
     * other here.
     */
    public String CompanyName;
    public String regMonth;
    public String regTime;
    public String inviterUserId;


    @Override
    public String toString() {
        return "RefereePsnBean{" +
                "UserName='" + UserName + '\'' +
                ", CompanyName='" + CompanyName + '\'' +
                ", regMonth='" + regMonth + '\'' +
                ", regTime='" + regTime + '\'' +
                ", inviterUserId='" + inviterUserId + '\'' +
                '}';
    }
}
