/*
 * Holds one row of the invitation ranking as six public Strings with no defaults.
 */
package cn.com.cymevan.epumping.staff.index.common.bean;

import java.io.Serializable;

/**
 * 邀请排行榜
 */
public class ReferrerBean implements Serializable {

    public String inviterName;
    public String inviterNum;
    public String loginNum;
    public String Ranking;
    public String Ranking1;
    /**
     * This is a separate field from loginNum because Java names are case-sensitive, so the two
     * hold independent values.
     */
    public String LoginNum;

    @Override
    public String toString() {
        // Prints all six fields, and null ones appear as the text null.
        return "ReferrerBean{" +
                "inviterName='" + inviterName + '\'' +
                ", inviterNum='" + inviterNum + '\'' +
                ", loginNum='" + loginNum + '\'' +
                ", Ranking='" + Ranking + '\'' +
                ", Ranking1='" + Ranking1 + '\'' +
                ", LoginNum='" + LoginNum + '\'' +
                '}';
    }
}
