package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class ReportDetails_RBean implements Serializable {

    /**
     * *XMID String 	项目ID
     psnCode String 	人员code
     psnName String 	人员name
     REPORT_DATE String 	填写日期
     REPORT_TYPE String 	报表类型1: day   2: week  3:month
     REPORT_TITLE String 	标题展示
     TEMPLATE_CODE String 	文件地址
     FINISHED_DESC String 	本期主要完成工作和核心指标完成情况
     PLAN_DESC String 	下期主要工作计划
     COORD_DESC String 	需协调事宜及建议
     REMARK String 	备注
     *RECEIVES String 	收件人
     *COPYS String 	抄送人员
     *RECEIVES_CN String 	收件人中文
     *COPYS_CN String 	抄送人员中文
     *STATUS String 	状态
     *CREATETIME String 	        	日期  格式yyyy-MM-dd  （必传）
     */

    public String XMID;
    public String psnCode;
    public String psnName;
    public String REPORT_DATE;
    /**
     * REPORT_TYPE is the text "1", "2" or "3", standing for day, week and month.
     */
    public String REPORT_TYPE;
    public String REPORT_TITLE;
    public String TEMPLATE_CODE;
    public String FINISHED_DESC;
    public String PLAN_DESC;
    public String COORD_DESC;
    public String REMARK;
    public String RECEIVES;
    public String COPYS;
    public String RECEIVES_CN;
    public String COPYS_CN;
    public String STATUS;
    /**
     * CREATETIME is expected in yyyy-MM-dd format.
     */
    public String CREATETIME;


    /**
     * The Chinese receiver and copy names are not printed.
     */
    @Override
    public String toString() {
        return "ReportDetails_RBean{" +
                "XMID='" + XMID + '\'' +
                ", psnCode='" + psnCode + '\'' +
                ", psnName='" + psnName + '\'' +
                ", REPORT_DATE='" + REPORT_DATE + '\'' +
                ", REPORT_TYPE='" + REPORT_TYPE + '\'' +
                ", REPORT_TITLE='" + REPORT_TITLE + '\'' +
                ", TEMPLATE_CODE='" + TEMPLATE_CODE + '\'' +
                ", FINISHED_DESC='" + FINISHED_DESC + '\'' +
                ", PLAN_DESC='" + PLAN_DESC + '\'' +
                ", COORD_DESC='" + COORD_DESC + '\'' +
                ", REMARK='" + REMARK + '\'' +
                ", RECEIVES='" + RECEIVES + '\'' +
                ", COPYS='" + COPYS + '\'' +
                ", STATUS='" + STATUS + '\'' +
                ", CREATETIME='" + CREATETIME + '\'' +
                '}';
    }
}
