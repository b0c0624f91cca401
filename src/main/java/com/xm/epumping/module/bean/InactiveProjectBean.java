/*
 * Delayed project entry, as listed in NewProjectBoardBean.DelayProList, with a Float delay and the
 * manager's name.
 */
package com.xm.epumping.module.bean;

import java.io.Serializable;

public class InactiveProjectBean implements Serializable{
    public String DispatchCode;//调度单号
    public String EpCode;//设备型号
    public String RequiredStartDate;//要求开工日期
    public String DateOfDelivery;//交付日期
    public Float DelayDay;//延期天数
    public String pro_ManagerName;
}
