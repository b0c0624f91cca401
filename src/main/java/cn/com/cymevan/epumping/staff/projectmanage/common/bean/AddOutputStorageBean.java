/*
 * Holds one record as public string fields; toString prints only RecId, PrjInfoCode and BatchNo.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class AddOutputStorageBean {
    public String RecId, PrjInfoCode, BatchNo, Scftion, Supplies, MatId1, MatId2, ProLine, BarNumber;

    public String Status, CreateBy, CreateTime, UpdateBy, UpdateTime;

    @Override
    public String toString() {
        // A null field prints as quoted text, for example RecId:"null".
        return "{RecId:\"" + RecId + "\", PrjInfoCode:\"" + PrjInfoCode + "\", BatchNo:\"" + BatchNo + "\"}";
    }
}
