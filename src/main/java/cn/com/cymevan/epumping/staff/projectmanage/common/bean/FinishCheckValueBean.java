/*
 * Pairs one check record with its inspection lines, following the Record and Line keys of the
 * sample response in the class comment. The Record type itself is defined elsewhere; this class
 * only holds a reference to it.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;
import java.util.List;

public class FinishCheckValueBean implements Serializable {
    /**
     * Line : [{"RCDLINE_ID":0,"RCD_ID":355218,"ITEM_TYPECODE":"表面处理","ITEM_TYPENAME":"表面处理","ITEM_CODE":"B1","ITEM_NANE":"抛丸处理","ITEM_STD":"SA2.5级^24h内","ITEM_DATESIGN":"true","INSP_RESULT":"true","INSP_BY":"张三","INSP_DATE":"2020-07-10T11:02:37","PHOTO_PATH":""},{"RCDLINE_ID":0,"RCD_ID":355218,"ITEM_TYPECODE":"环氧粉末爆破检","ITEM_TYPENAME":"H-每10罐抽检一次","ITEM_CODE":"H1","ITEM_NANE":"裸钢板10分钟反应时间","ITEM_STD":"300º～350º","ITEM_DATESIGN":"true","INSP_RESULT":"true","INSP_BY":"张三","INSP_DATE":"2020-07-10T11:02:43","PHOTO_PATH":""}]
     * Record : {"RCD_ID":355218,"RCD_CONTRACTID":"MP200639151757","RCD_PRJID":"","RCD_CUSTOMNAME":"","RCD_CUSTOMID":"CT2011021717","RCD_OPERCODE":"P34542","RCD_OPERNAME":"张三","RCD_CONEPCODE":"MP200435175826-4","RCD_EPCSPEC":"IPN-760- L13000","RCD_MCHCODE":"","RCD_ANTISOL":"","RCD_IODINE":"","RCD_PRICE":"","RCD_NUM":"","RCD_TOTAL":"","RCD_PRINTTIME":"","RCD_PRINTBY":"","RCD_AUDITTIME":"","RCD_AUDITNAME":"","RCD_STATUS":"","RCD_CREATEBY":"","RCD_CREATETIME":"","RCD_UPDATEBY":"","RCD_UPDATETIME":"2020-07-10T11:02:48","RCD_STARTTIME":"","RCD_SCROLLNUM":"","RCD_WEIGHT":"","RCD_CLEAR":"","RCD_NOSHAPE":"","RCD_CORRUGATE":"","RCD_OXIDE":"","Progressrate":""}
     */

    public RecordBean Record;
    /**
     * In the sample, every line carries the same RCD_ID as the Record, which ties the lines to
     * their record. RCDLINE_ID is 0 in both sample lines, so it cannot tell them apart. The list
     * is null until assigned.
     */
    public List<FinishCheckListBean> Line;
}
