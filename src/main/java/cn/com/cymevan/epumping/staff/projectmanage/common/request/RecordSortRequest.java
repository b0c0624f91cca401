/*
 * Pairs an ID string with a SortNo string, both assigned by the one constructor taking them.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.request;

import java.io.Serializable;

public class RecordSortRequest implements Serializable{
    public String ID;
    public String SortNo;

    public RecordSortRequest(String ID,String SortNo) {
        this.ID = ID;
        this.SortNo = SortNo;
    }
}
