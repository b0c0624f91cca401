/*
 * Serializable holder of one person's grade entry, with score, ranking and tie data all kept as
 * Strings; its only behaviour is a toString for debugging.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class ReportGradeBean implements Serializable {

    public String psnCode;
    public String psnName;
    public String TEMPLATE_CODE;
    public String Month;
    public String SCORE;
    public String Ranking;
    public String Tied;
    public String TiedNum;
    public String pCount;

    /**
     * Joins every field in declaration order, each value in single quotes; a null field prints as
     * 'null', which looks the same as the text "null".
     */
    @Override
    public String toString() {
        return "ReportGradeBean{" +
                "psnCode='" + psnCode + '\'' +
                ", psnName='" + psnName + '\'' +
                ", TEMPLATE_CODE='" + TEMPLATE_CODE + '\'' +
                ", Month='" + Month + '\'' +
                ", SCORE='" + SCORE + '\'' +
                ", Ranking='" + Ranking + '\'' +
                ", Tied='" + Tied + '\'' +
                ", TiedNum='" + TiedNum + '\'' +
                ", pCount='" + pCount + '\'' +
                '}';
    }
}
