/*
 * Wraps the two parts of a construction response: the construction steps model and the hardness
 * report model. In the sample, the steps model is an empty object while the hardness report is
 * filled in, so callers cannot assume both parts carry data and should check each one. Neither
 * this class nor its two member types implements Serializable or Parcelable.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class HODataBean {

    /**
     * ConstructionStepsModel : {}
     * HardnessReportModel : {"ConstructionCode":"202005130425131322","PortSide":"0.4&1.3&1.4&0.4&0.5&0.9","PortSidePointName1":"0.4","STBSidePointName1":"2.4","PortSidePointOne":"0.4","STBSidePointOne":"2.4","PortSidePointName2":"1.3","STBSidePointName2":"2.3","PortSidePointTwo":"1.3","STBSidePointTwo":"2.3","PortSidePointName3":"1.4","STBSidePointName3":"2.4","PortSidePointThree":"1.4","STBSidePointThree":"2.4","PortSidePointName4":"0.4","STBSidePointName4":"2.3","PortSidePointFour":"0.4","STBSidePointFour":"2.3","PortSidePointName5":"0.5","STBSidePointName5":"2.3","PortSidePointFive":"0.5","STBSidePointFive":"2.3","PortSidePointName6":"0.9","STBSidePointName6":"2.3","PortSidePointSix":"0.9","STBSidePointSix":"2.3","PortSidePointName7":"0.4","STBSidePointName7":"0.4","PortSidePointServen":"0.4","STBSidePointServen":"0.4","Remark":"good","CreateTime":"2020-05-13","State":"0","Status":"0"}
     */

    public ConstructionStepsModelBean ConstructionStepsModel;
    public HardnessReportModelBean HardnessReportModel;

}
