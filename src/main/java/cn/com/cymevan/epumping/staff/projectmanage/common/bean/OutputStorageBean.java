/*
 * Public-field record of one stock-out entry. It has the same field names as InputStorageBean, but
 * here Status is a string rather than an int.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class OutputStorageBean {

    public String CorpId;

    public String CreateBy;

    public String CreateByCn;

    public String CreateTime;

    public String MatId;

    public String Picking;

    public String PrjInfoCode;

    public String ProLine;

    public String PutStorage;

    public String Status;

    public String Supplies;

    public String Surplus;

    public String Units;

    public String UpdateBy;

    public String UpdateTime;

    public String BatchNo;
}
