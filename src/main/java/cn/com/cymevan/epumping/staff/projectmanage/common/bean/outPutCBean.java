/*
 * Holds one output record for a project code: two material IDs, supplies, product line, status,
 * record and batch IDs, and audit fields, all as Strings.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class outPutCBean {

    public String PrjInfoCode;
    public String MatId1;
    public String MatId2;
    public String Supplies;
    public String CreateBy;
    public String CreateTime;
    public String UpdateBy;
    public String UpdateTime;
    public String ProLine;
    public String Status;
    public String RecId;
    public String BatchNo;
}
