/*
 * One person's hours entry for a work order, all as Strings.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class StaffWorkingHoursBean {

    public String actualWorkingHours;
    public String psnNum;
    public String psnName;
    public String state;
    public String workOrdId;
    public String differWorkHours;

    /**
     * Same effect as assigning the public field directly.
     */
    public void setDifferWorkHours(String differWorkHours) {
        this.differWorkHours = differWorkHours;
    }

}
