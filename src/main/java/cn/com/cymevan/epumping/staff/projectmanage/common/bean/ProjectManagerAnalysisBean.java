/*
 * Holds counts and contract or profit sums for new and delivered projects, per customer source and
 * per month, quarter and year, all as Strings.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class ProjectManagerAnalysisBean implements Serializable{

    public String pro_Customer; //依据来源
    public String Count_new_month;//月新增项目数
    public String Count_yjf_month;//月交付项目数
    public String Count_new_quarter;//季度新增项目数
    public String Count_yjf_quarter;//季度交付项目数
    public String Count_new_year;//年新增项目数
    public String Count_yjf_year;//年交付项目数
    /**
     * The sum fields differ only by their month, quarter or year suffix; the repeated trailing
     * comments do not tell these groups apart.
     */
    public String Count_new_contractsum_month;//新增合同总金额
    public String Count_yjf_contractsum_month;//交付合同总金额
    public String Count_yjf_GrossProfitsum_month;//交付毛利总金额
    public String Count_new_contractsum_quarter;//新增合同总金额
    public String Count_yjf_contractsum_quarter;//交付合同总金额
    public String Count_yjf_GrossProfitsum_quarter;//交付毛利总金额
    public String Count_new_contractsum__year;//新增合同总金额
    public String Count_yjf_contractsum_year;//交付合同总金额
    public String Count_yjf_GrossProfitsum_year;//交付毛利总金额



}
