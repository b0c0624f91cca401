/*
 * One project in the all-projects list, holding code, name, type code and type name, manager,
 * expected delivery date, and two integer statuses. pro_Status holds the live state, while Status
 * holds the pending-start state used during project setup. Dates stay unparsed strings.
 */
package com.xm.epumping.module.bean;

import java.io.Serializable;

public class ProjectInfo implements Serializable{
    public String pro_Code;
    public Integer pro_Status; // 项目实时状态
    public String pro_Name;
    public String pro_Type; //项目类型
    public String pro_TypeName; //项目类型名称
    public Integer Status; // 待开工（立项中会有这个状态）
    public String pro_ManagerName;
    public String pro_ManagerCode;
    public String ExpectedDeliveryDate;

    @Override
    public String toString() {
        // Lists every field for logs.
        return "ProjectInfo{" +
                "pro_Code='" + pro_Code + '\'' +
                ", pro_Status=" + pro_Status +
                ", pro_Name='" + pro_Name + '\'' +
                ", pro_Type='" + pro_Type + '\'' +
                ", pro_TypeName='" + pro_TypeName + '\'' +
                ", Status=" + Status +
                ", pro_ManagerName='" + pro_ManagerName + '\'' +
                ", pro_ManagerCode='" + pro_ManagerCode + '\'' +
                ", ExpectedDeliveryDate='" + ExpectedDeliveryDate + '\'' +
                '}';
    }
}
