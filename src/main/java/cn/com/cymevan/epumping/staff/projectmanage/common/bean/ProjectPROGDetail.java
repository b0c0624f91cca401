/*
 * Joins a ProgHead with its ProgList entries, each pairing a procedure with its materials.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;
import java.util.List;

public  class ProjectPROGDetail implements Serializable{
    public ProgHead Prog_head;
    public List<ProgList> detailList;
}
