/*
 * Describes one project type as public String fields: code, name, remark, state and creation time.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class ProjectTypeListBean implements Serializable {

      public String CreateTime;
      public String ID;
      public String TypeCode;
      public String TypeName;
      public String Remark;
      public String State;
}
