/*
 * Holds one team member as seven strings: code, name, phone, state text and three time values,
 * each with a getter and setter and no logic. Instances are filled from parsed data through the
 * setters.
 */
package cn.com.cymevan.epumping.staff.mode;

/**
 * One member of a work order's process team (MyProject/getProPersonList, parsed with fastjson).
 */
public class Properson {
    private String PerCode;
    private String PerName;
    private String PerPhone;
    private String StateCN;
    /**
     * ThisTime, ConsumeTime and TotalOverTime are kept as the text received, so a caller must
     * parse them before doing any arithmetic with them.
     */
    private String ThisTime;
    private String ConsumeTime;
    private String TotalOverTime;

    public String getPerCode() {
        return PerCode;
    }

    /**
     * The setter parameters share the field names, so the assignment needs this. to reach the
     * field.
     */
    public void setPerCode(String PerCode) {
        this.PerCode = PerCode;
    }

    public String getPerName() {
        return PerName;
    }

    public void setPerName(String PerName) {
        this.PerName = PerName;
    }

    public String getPerPhone() {
        return PerPhone;
    }

    public void setPerPhone(String PerPhone) {
        this.PerPhone = PerPhone;
    }

    public String getStateCN() {
        return StateCN;
    }

    public void setStateCN(String StateCN) {
        this.StateCN = StateCN;
    }

    public String getThisTime() {
        return ThisTime;
    }

    public void setThisTime(String ThisTime) {
        this.ThisTime = ThisTime;
    }

    public String getConsumeTime() {
        return ConsumeTime;
    }

    public void setConsumeTime(String ConsumeTime) {
        this.ConsumeTime = ConsumeTime;
    }

    public String getTotalOverTime() {
        return TotalOverTime;
    }

    public void setTotalOverTime(String TotalOverTime) {
        this.TotalOverTime = TotalOverTime;
    }
}
