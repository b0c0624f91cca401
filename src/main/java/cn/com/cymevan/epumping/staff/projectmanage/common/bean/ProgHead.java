/*
 * Serializable progress header that ties a progress code to a project code and construction date.
 * It also has two workload fields that the sample shows empty, so readers must accept empty
 * strings there.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.io.Serializable;

public class ProgHead implements Serializable
{


    /**
     * ID : 1d08e057-35ec-4944-abcc-aeebf067c9dd
     * ProgressCode : NHXM2016-11110001
     * proCode : 161108-0003
     * ConstructionDate : 2016-11-10
     * Workload1 :
     * Workload2 :
     * CreateTime : 2016-11-10
     */

    public String ID;
    public String ProgressCode;
    public String proCode;
    public String ConstructionDate;
    public String Workload1;
    public String Workload2;
    public String CreateTime;
}
