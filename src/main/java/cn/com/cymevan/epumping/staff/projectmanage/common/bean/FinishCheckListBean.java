/*
 * Holds one inspection line of a finish check as public fields, matching the keys of the sample in
 * the class comment, and prints them all in toString.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class FinishCheckListBean implements Serializable {
    /**
     * RCDLINE_ID : 0
     * RCD_ID : 355218
     * ITEM_TYPECODE : 表面处理
     * ITEM_TYPENAME : 表面处理
     * ITEM_CODE : B1
     * ITEM_NANE : 抛丸处理
     * ITEM_STD : SA2.5级^24h内
     * ITEM_DATESIGN : true
     * INSP_RESULT : true
     * INSP_BY : 张三
     * INSP_DATE : 2020-07-10T11:02:37
     * PHOTO_PATH :
     */

    public int RCDLINE_ID;
    public int RCD_ID;
    public String ITEM_TYPECODE;
    public String ITEM_TYPENAME;
    public String ITEM_CODE;
    public String ITEM_NANE;
    public String ITEM_STD;
    /**
     * ITEM_DATESIGN and INSP_RESULT are text, not booleans; in the sample they hold the string
     * true, so compare them as strings or parse them.
     */
    public String ITEM_DATESIGN;
    public String INSP_RESULT;
    public String INSP_BY;
    /**
     * A date-time kept as text in the sample's form, with a T between date and time and no zone.
     */
    public String INSP_DATE;
    /**
     * Empty in the sample, so code using it must handle an empty string as well as null.
     */
    public String PHOTO_PATH;

    @Override
    public String toString() {
        // Prints all twelve fields: the two int ids bare and the rest inside single quotes.
        return "FinishCheckListBean{" +
                "RCDLINE_ID=" + RCDLINE_ID +
                ", RCD_ID=" + RCD_ID +
                ", ITEM_TYPECODE='" + ITEM_TYPECODE + '\'' +
                ", ITEM_TYPENAME='" + ITEM_TYPENAME + '\'' +
                ", ITEM_CODE='" + ITEM_CODE + '\'' +
                ", ITEM_NANE='" + ITEM_NANE + '\'' +
                ", ITEM_STD='" + ITEM_STD + '\'' +
                ", ITEM_DATESIGN='" + ITEM_DATESIGN + '\'' +
                ", INSP_RESULT='" + INSP_RESULT + '\'' +
                ", INSP_BY='" + INSP_BY + '\'' +
                ", INSP_DATE='" + INSP_DATE + '\'' +
                ", PHOTO_PATH='" + PHOTO_PATH + '\'' +
                '}';
    }
}
