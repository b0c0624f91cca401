/*
 * Pairs attendance and hour totals, both kept as text, with the list of PsnlistBean rows.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectBoard_PersonBean  implements Serializable {

  public String AttendanceNum;
  public String WorkingHoursNum;
  public List<PsnlistBean> psnlist;
}
