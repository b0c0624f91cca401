/*
 * Holds four ranking values as Strings with no parsing, so callers convert them before any numeric
 * use.
 */
package cn.com.cymevan.epumping.staff.index.common.bean;

import java.io.Serializable;

public class HomeReferrerBean implements Serializable {
    public String allRank;
    public String mRank;
    public String mRankNum;
    public String mRankParataxis;
}
