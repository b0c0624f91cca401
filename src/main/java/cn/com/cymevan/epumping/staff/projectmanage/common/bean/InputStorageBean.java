/*
 * Public-field record of one stock-in entry. Quantities, ids and timestamps are held as text, and
 * only Status is an int, which stays 0 until it is set.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class InputStorageBean {
    public String CorpId;

    public String CreateBy;

    public String CreateByCn;

    public String CreateTime;

    public String MatId;

    public String Picking;

    public String PrjInfoCode;

    public String ProLine;

    public String PutStorage;

    public int Status;

    public String Supplies;

    public String Surplus;

    public String Units;

    public String UpdateBy;

    public String UpdateTime;

    public String BatchNo;
}
