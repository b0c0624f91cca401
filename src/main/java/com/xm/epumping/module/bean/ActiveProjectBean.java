/*
 * Holds one active project's board figures: codes, names, manager and production principal, dates,
 * worker list and image id. The hour totals are nullable Floats, while DifferentialWorkingHours
 * and all dates stay as unparsed strings. Being Serializable lets lists of it travel in a Bundle.
 */
package com.xm.epumping.module.bean;

import java.io.Serializable;

public class ActiveProjectBean implements Serializable{
    public String pro_Code;//项目编号
    public Float ProWorkingHoursTotal;//项目累计工时
    public Float ProWorkingHoursToday;//项目当日工时
    public Float ProWorkingHoursPlan;//计划工时
    public String pro_ManagerName;//项目经理
    public String pro_PrincipalName;//生产负责人
    public String Workers;//参与人员
    public String ExpectedDeliveryDate;//预计交付日期
    public String pro_Name;//项目名称
    public String DifferentialWorkingHours;//差异工时
    public String pro_ManagerCode;//项目经理编号
    public String StartTime;//开工日期
    public String pro_Img;//设备图片ID

    @Override
    public String toString() {
        // Dumps every field for logs, quoting strings but not numbers; the pro_Img field appears
        // under the label pro_img, so log searches need that spelling.
        return "ActiveProjectBean{" +
                "pro_Code='" + pro_Code + '\'' +
                ", ProWorkingHoursTotal=" + ProWorkingHoursTotal +
                ", ProWorkingHoursToday=" + ProWorkingHoursToday +
                ", ProWorkingHoursPlan=" + ProWorkingHoursPlan +
                ", pro_ManagerName='" + pro_ManagerName + '\'' +
                ", pro_PrincipalName='" + pro_PrincipalName + '\'' +
                ", Workers='" + Workers + '\'' +
                ", ExpectedDeliveryDate='" + ExpectedDeliveryDate + '\'' +
                ", pro_Name='" + pro_Name + '\'' +
                ", DifferentialWorkingHours='" + DifferentialWorkingHours + '\'' +
                ", pro_ManagerCode='" + pro_ManagerCode + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", pro_img='" + pro_Img + '\'' +
                '}';
    }
}
