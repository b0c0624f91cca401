/*
 * Holds eight text values for one dispatch code: a state, the epoxy-hardener ratio, the stir
 * start, pouring start and pouring finish times, a lamp count and an epoxy dosage. The only
 * constructor takes all eight values, and each field then has a plain getter and setter with no
 * parsing or checks.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

public class HoWorkStepClass3 {

    /**
     * Capitalized field names let the setters assign without this., because their lowercase
     * parameters do not shadow the fields.
     */
    private String State;
    private String DispatchCode;
    private String EpoxyHardenerRatio;
    private String StartStirTime;
    private String StartPouringTime;
    private String PouringFinishTime;
    private String IodineTungstenLampNum;
    private String EpoxyDosage;

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getDispatchCode() {
        return DispatchCode;
    }

    public void setDispatchCode(String dispatchCode) {
        DispatchCode = dispatchCode;
    }

    public String getEpoxyHardenerRatio() {
        return EpoxyHardenerRatio;
    }

    public void setEpoxyHardenerRatio(String epoxyHardenerRatio) {
        EpoxyHardenerRatio = epoxyHardenerRatio;
    }

    public String getStartStirTime() {
        return StartStirTime;
    }

    public void setStartStirTime(String startStirTime) {
        StartStirTime = startStirTime;
    }

    public String getStartPouringTime() {
        return StartPouringTime;
    }

    public void setStartPouringTime(String startPouringTime) {
        StartPouringTime = startPouringTime;
    }

    public String getPouringFinishTime() {
        return PouringFinishTime;
    }

    public void setPouringFinishTime(String pouringFinishTime) {
        PouringFinishTime = pouringFinishTime;
    }

    /**
     * The lamp count is stored as text, so no numeric check happens here.
     */
    public String getIodineTungstenLampNum() {
        return IodineTungstenLampNum;
    }

    public void setIodineTungstenLampNum(String iodineTungstenLampNum) {
        IodineTungstenLampNum = iodineTungstenLampNum;
    }

    public String getEpoxyDosage() {
        return EpoxyDosage;
    }

    public void setEpoxyDosage(String epoxyDosage) {
        EpoxyDosage = epoxyDosage;
    }

    /**
     * DispatchCode is the seventh parameter rather than the second, as in the field list, and
     * EpoxyHardenerRatio is second. Since every parameter is a String, a call written in field
     * order still compiles but stores the values in the wrong fields.
     */
    public HoWorkStepClass3(String State, String EpoxyHardenerRatio , String StartStirTime,
                            String StartPouringTime, String PouringFinishTime,
                                String IodineTungstenLampNum, String DispatchCode, String EpoxyDosage){
        this.State = State;
        this.DispatchCode = DispatchCode;
        this.EpoxyHardenerRatio = EpoxyHardenerRatio;
        this.StartStirTime = StartStirTime;
        this.StartPouringTime = StartPouringTime;
        this.PouringFinishTime = PouringFinishTime;
        this.IodineTungstenLampNum = IodineTungstenLampNum;
        this.EpoxyDosage = EpoxyDosage;
    }


}
