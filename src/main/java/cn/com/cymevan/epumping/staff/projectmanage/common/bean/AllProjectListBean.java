/*
 * Serializable row of nine public string fields, so instances can go through Java serialization.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class AllProjectListBean implements Serializable {
    public String Status, ExpectedDeliveryDate, pro_TypeName, pro_Code, pro_Type, pro_Status, pro_ManagerName,
            pro_Name, pro_ManagerCode;

}
