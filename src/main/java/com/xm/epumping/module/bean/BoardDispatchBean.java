/*
 * Plain holder for one dispatch order on the board, with every value including DelayDay kept as a
 * string. Unlike its sibling beans it is not Serializable, so it cannot go into a Bundle as is.
 */
package com.xm.epumping.module.bean;

public class BoardDispatchBean {

    public String DispatchCode; //调度单号
    public String EpCode;//设备型号
    public String RequiredStartDate;//要求开工日期
    public String DateOfDelivery;//交付日期
    public String DelayDay;//延期天数
    @Override
    public String toString() {
        return "BoardDispatchBean{" +
                "DispatchCode='" + DispatchCode + '\'' +
                ", EpCode='" + EpCode + '\'' +
                ", RequiredStartDate='" + RequiredStartDate + '\'' +
                ", DateOfDelivery='" + DateOfDelivery + '\'' +
                ", DelayDay='" + DelayDay + '\'' +
                '}';
    }
}
