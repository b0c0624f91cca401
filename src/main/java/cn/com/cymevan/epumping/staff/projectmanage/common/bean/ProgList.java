/*
 * Groups one ProgProcedure with the list of ProgMaterial records that belong to it, as a
 * serializable pair.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;
import java.util.List;

public  class ProgList implements Serializable{
   public  ProgProcedure detail;
   public  List<ProgMaterial> recList;
}
