/*
 * Project board summary: construction, delay and delivery counts, today's total hours and on-duty
 * headcount, plus today's per-person and per-project hour lists, whose element types sort by
 * today's hours, largest first.
 */
package com.xm.epumping.module.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectBoardBean implements Serializable {
    public Integer UnderConstructionNum;//施工中
    public Integer DeferredDelivery;//已延期
    public Integer DeliveredDeliveryMonth;//已交付月
    public Integer DeliveredDeliveryYear;//已交付年
    public Float AllProWorkingHoursTotalToday;//全部项目当日总工时
    public Integer OnDutyToday; //当日在岗人数
    public List<WorkingHoursPsnBean> WorkingHoursPsnToday;//当日各项目人员工时
    public List<WorkingHoursProjectBean> WorkingHoursProjectToday; //当日各项目工时
}
