/*
 * Public-field record of one material's stock on a project line. Inventory, Surplus, Picking and
 * PutStorage are int counts that default to 0, and every other field is a string.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class InventoryBean {
    public String MatRecId;
    public int Inventory ;
    public String Supplies;
    public String CreateTime;
    public String CreateBy;
    public String UpdateTime;
    public String UpdateBy;
    public String PrjInfoCode;
    public String ProLine;
    public String Units;
    public int Surplus;
    public String CorpId;
    //出库数量
    public int Picking;
    //入库数量
    public int PutStorage;
    public String SeqNo;
}
