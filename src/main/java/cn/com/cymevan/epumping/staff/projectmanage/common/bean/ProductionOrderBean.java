/*
 * Serializable production order that links a project code and production plan to planned and
 * actual yield, material weight, steel coil thickness, width and length, an extra material and an
 * expected date. All values are public strings, so any numeric use needs parsing first.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class ProductionOrderBean implements Serializable {

        public String CreateTime;

        public String CreateBy;

        public String UpdateBy;

        public String UpdateTime;

        public String PrjInfoCode;

        public String PlanYield;

        public String MatWeight;

        public String SteelCoilNess;

        public String SteelCoilWidth;

        public String SteelCoilLength;

        public String EctMaterials;

        public String EctMaterialId;

        public String ProPlanId;

        public String Status;

        public String ProOrderCode;

        public String ExpectedDate;

        public String PracticalYield;
}
