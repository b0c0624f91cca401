package cn.com.cymevan.epumping.staff.mode;

/**
 * One step of a repair order's schedule (MyProject/getProSchedule, parsed with fastjson).
 */
public class Timeline {
    /**
     * One named step and its time, kept as the reply's text; Time is not parsed here.
     */
    private String Name;
    private String Time;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }
}
