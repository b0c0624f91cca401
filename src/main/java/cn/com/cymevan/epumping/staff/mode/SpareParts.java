package cn.com.cymevan.epumping.staff.mode;

/**
 * One replaced or repaired spare part of a repair order (parsed with fastjson).
 */
public class SpareParts {
    /**
     * The reply's Name, Count and State are filled through these setters; Count stays 0 when the
     * reply has no count.
     */
    private String Name;
    private int Count;
    private String State;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }
}
