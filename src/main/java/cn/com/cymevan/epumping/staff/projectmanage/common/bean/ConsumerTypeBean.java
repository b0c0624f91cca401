/*
 * Serializable holder for a consumer type and its three share ratios (production, sales, company),
 * each stored as text rather than as a number.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class ConsumerTypeBean implements Serializable {
    public String ID;
    public String Name;
    public String Code;
    public String ProductionShare;//生产提成比例
    public String SalesShare;//销售提成比例
    public String CompanyShare;//公司留存比例
}
