/*
 * Bundles one report with its evaluations, detail rows, attached files and customers, plus three
 * display settings.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;
import java.util.List;

public class ReportDetailsBean implements Serializable {

    public ReportDetails_RBean report;
    public List<ReportDetails_EBean> reportEval;
    public List<TodayWorkBean> reportDetails;
    public List<ReportDetails_reportFile> reportFile;
    public List<CustomerBean> customer;
    /**
     * CopyComment and IsComment are text flags, so compare their strings rather than parsing them
     * as booleans.
     */
    public String CopyComment;      //true为开启，false为关闭
    public String IsComment;        //Y为可以添加评论 N为不可以添加评论
    public String HeadUrl;          //转发人员头像

}
