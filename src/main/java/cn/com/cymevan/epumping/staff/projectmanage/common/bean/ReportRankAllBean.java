/*
 * Carries the same nine ranking fields as ReportGradeBean, but without Serializable or a toString
 * override.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

/*
 * 排名接口
 * */
public class ReportRankAllBean {

    public String psnCode;
    public String psnName;
    public String TEMPLATE_CODE;
    public String Month;
    public String SCORE;
    public String Ranking;
    public String Tied;
    public String TiedNum;
    public String pCount;

}
