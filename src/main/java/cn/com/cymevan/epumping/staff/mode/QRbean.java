package cn.com.cymevan.epumping.staff.mode;

/**
 * Reply of getDeviceByQRCode, parsed with Gson: the device a scanned QR code is bound to.
 */
public class QRbean {
    private int state;
    private String errMsg;
    private Value value;

    public int getState() {
        return state;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * The reply may carry no value, so this can return null; read state first.
     */
    public Value getValue() {
        return value;
    }

    public static class Value {
        private String EPDeviceNumber;

        public String getEPDeviceNumber() {
            return EPDeviceNumber;
        }
    }
}
