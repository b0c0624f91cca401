/*
 * Links one stored file path to a report ID and a project ID.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class ReportDetails_reportFile  implements Serializable{

    public String REPORT_ID;//报表id
    public String XMID;//项目ID
    public String FILEPATH;// 文件名


}
