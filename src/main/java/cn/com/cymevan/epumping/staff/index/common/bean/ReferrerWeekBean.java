/*
 * Holds a login ranking and a login count as Strings, and is carried as the value of
 * ReferrerWeekResponse.
 */
package cn.com.cymevan.epumping.staff.index.common.bean;

import java.io.Serializable;

public class ReferrerWeekBean implements Serializable {
    public String LoginRanking;
    public String LoginNum;
}
