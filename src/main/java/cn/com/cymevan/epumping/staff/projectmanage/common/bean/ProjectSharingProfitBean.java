/*
 * Bundles a project's profit record with its sharing entries and totals; it does not implement
 * Serializable.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.util.List;

public class ProjectSharingProfitBean {

    public ProfitDistributionStaffBean ProjectProfit;
    public List<SharingProfitBean> SharingProfit;
    public List<ProfitTotalBean> ProfitTotal;

}
