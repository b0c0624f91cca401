/*
 * Wraps one monthly ReferrerBean with three total counts kept as Strings, and is the value carried
 * by ReferrerResponse.
 */
package cn.com.cymevan.epumping.staff.index.common.bean;

import java.io.Serializable;

public class ReferrerBean0 implements Serializable {

    public ReferrerBean Ranking_Month;
    public String inviterNum_psn;
    public String inviterNumAll;

    public String LoginNumAll;
}
