/*
 * Staff profit summary holding punch time, calibration work, actual and differential hours with
 * their unit prices and wages, a total, and this month's project profit, sales expense and sent
 * profit. All values are public strings. None of them is computed here; the class stores whatever
 * values are assigned to its public fields.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class ProfitDistributionStaffBean {

    /**
     * PunchTime :
     * CalibrationWork :
     * ActualWorkingHours :
     * ActualWorkingUnitPrice :
     * ActualWorkingHourWage :
     * CompletePlannedWorkHours :
     * DifferentialWorkingHours :
     * DifferentialWorkingUnitPrice :
     * DifferentialWages :
     * Total :
     * ProjectProfitShouldSentThisMonth :
     * SalesExpense :
     * AdditionalSalesExpense :
     * ActuallySentProfits :
     * MyProjectProfitList : []
     */

    public String PunchTime;
    public String CalibrationWork;
    public String ActualWorkingHours;
    public String ActualWorkingUnitPrice;
    public String ActualWorkingHourWage;
    public String CompletePlannedWorkHours;
    public String DifferentialWorkingHours;
    public String DifferentialWorkingUnitPrice;
    public String DifferentialWages;
    /**
     * Total is stored exactly as assigned. This class does not add up the wage fields, so it can
     * differ from their sum.
     */
    public String Total;
    public String ProjectProfitShouldSentThisMonth;
    public String SalesExpense;
    public String AdditionalSalesExpense;
    public String ActuallySentProfits;
    /**
     * Prints the fourteen declared fields in declaration order, each quoted, with null shown as
     * 'null'.
     */
    @Override
    public String toString() {
        return "ProfitDistributionStaffBean{" +
                "PunchTime='" + PunchTime + '\'' +
                ", CalibrationWork='" + CalibrationWork + '\'' +
                ", ActualWorkingHours='" + ActualWorkingHours + '\'' +
                ", ActualWorkingUnitPrice='" + ActualWorkingUnitPrice + '\'' +
                ", ActualWorkingHourWage='" + ActualWorkingHourWage + '\'' +
                ", CompletePlannedWorkHours='" + CompletePlannedWorkHours + '\'' +
                ", DifferentialWorkingHours='" + DifferentialWorkingHours + '\'' +
                ", DifferentialWorkingUnitPrice='" + DifferentialWorkingUnitPrice + '\'' +
                ", DifferentialWages='" + DifferentialWages + '\'' +
                ", Total='" + Total + '\'' +
                ", ProjectProfitShouldSentThisMonth='" + ProjectProfitShouldSentThisMonth + '\'' +
                ", SalesExpense='" + SalesExpense + '\'' +
                ", AdditionalSalesExpense='" + AdditionalSalesExpense + '\'' +
                ", ActuallySentProfits='" + ActuallySentProfits + '\'' +
                ", MyProjectProfitList=" +
                '}';
    }

}
