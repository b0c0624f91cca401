/*
 * Holds one project's code, name, manager and Float hour totals, with a toString for logging.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class PsnWorkingHourBean {

    /**
     * pro_Code : 项目编号
     * pro_Name : 项目名称
     * ProWorkingHoursTotal : 项目累计用工时
     * ProWorkingHoursToday ： 项目今日用工时
     * pro_ManagerName：项目经理名称
     * pro_ManagerCode： 项目经理编号
     */

    public String pro_Code;
    public String pro_Name;

    public String pro_ManagerCode;
    public String pro_ManagerName;


    /**
     * Boxed Float, so null means no value was set; unboxing it in arithmetic throws
     * NullPointerException.
     */
    public Float ProWorkingHoursTotal;//项目累计工时
    public Float ProWorkingHoursToday;//项目今日工时


    /**
     * Prints the fields in a different order from their declaration, and Float hours that were
     * never set print as null.
     */
    @Override
    public String toString() {
        return "PsnWorkingHoursBean{" +
                "pro_Code='" + pro_Code + '\'' +
                ", pro_Name='" + pro_Name + '\'' +
                ", ProWorkingHoursTotal=" + ProWorkingHoursTotal +
                ", ProWorkingHoursToday=" + ProWorkingHoursToday +
                ", pro_ManagerName='" + pro_ManagerName + '\'' +
                ", pro_ManagerCode='" + pro_ManagerCode + '\'' +
                '}';
    }
}
