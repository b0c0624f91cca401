/*
 * Collects dashboard totals and today's per-project and per-person hour lists into one
 * serializable object whose fields are read directly.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectBoardBean implements  Serializable{
   /**
    * Boxed Integer and Float fields stay null when unset, and unboxing a null in arithmetic throws
    * NullPointerException.
    */
   public Integer UnderConstructionNum; //在建项目
   public Integer DeliveredDeliveryMonth; //本月交付项目

    public Integer OnDutyToday;              //今日在岗人数
    public Float AllProWorkingHoursTotalToday;//所有项目今日用工时
    public List<WorkingHoursProjectBean> WorkingHoursProjectToday;//项目今日用工时
    public List<WorkingHoursPsnBean> WorkingHoursPsnToday; //员工今日用工时

   public Integer DeliveredDeliveryYear; //本年交付项目
   public Integer DeferredDelivery;    //质保金延期交付


}
