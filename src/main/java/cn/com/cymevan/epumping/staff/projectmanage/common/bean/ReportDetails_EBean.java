/*
 * Holds one comment or reply on a report, including the commenter's avatar URL.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class ReportDetails_EBean implements Serializable{

    public String REPORT_ID;
    public String psnCode;
    public String psnName;
    public String EVAL_SCORE; //评论回复标志
    public String EVAL_DESC; //评论内容
    public String CREATE_TIME;
    public String STATUS;
    public String REPLY_CONTENT;            //回复内容
    public String XMID;                  //项目ID

    public String HeadUrl;


    /**
     * The only constructor sets just the project ID, report ID and reply text; every other field
     * stays null until assigned, and no no-argument constructor exists.
     */
    public ReportDetails_EBean(String XMID, String report_ID, String replyContent) {
        this.XMID = XMID;
        this.REPORT_ID = report_ID;
        this.REPLY_CONTENT = replyContent;
    }

    /**
     * Leaves REPLY_CONTENT, XMID and HeadUrl out of its output.
     */
    @Override
    public String toString() {
        return "ReportDetails_EBean{" +
                "REPORT_ID='" + REPORT_ID + '\'' +
                ", psnCode='" + psnCode + '\'' +
                ", psnName='" + psnName + '\'' +
                ", EVAL_SCORE='" + EVAL_SCORE + '\'' +
                ", EVAL_DESC='" + EVAL_DESC + '\'' +
                ", CREATE_TIME='" + CREATE_TIME + '\'' +
                ", STATUS='" + STATUS + '\'' +
                '}';
    }
}
