/*
 * Holds one material stock line: supplies, picking, put-storage and surplus values, units, batch
 * and project codes, plus audit fields, all as unlinked Strings.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class SurPlusBean {

    public String MatId;
    public String Supplies;
    public String Picking;
    public String PutStorage;
    public String Surplus;
    public String CreateBy;
    public String CreateByCn;
    public String CreateTime;
    public String UpdateBy;
    public String UpdateTime;
    public String ProLine;
    public String Status;
    public String BatchNo;
    public String CorpId;
    public String Units;
    public String PrjInfoCode;


}
