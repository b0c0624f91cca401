package cn.com.cymevan.epumping.staff.mode;

/**
 * Content of a work-order QR code (Base64 JSON, parsed with fastjson): the person it was issued
 * to, the order and its state.
 */
public class QRCodeData {
    /**
     * Names match the keys of the decoded JSON, so fastjson fills them through the setters.
     */
    private String GPersonCode;
    private String OrderCode;
    /**
     * State is kept as text; compare it as a string, not a number.
     */
    private String State;

    public String getGPersonCode() {
        return GPersonCode;
    }

    public void setGPersonCode(String GPersonCode) {
        this.GPersonCode = GPersonCode;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String OrderCode) {
        this.OrderCode = OrderCode;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }
}
