/*
 * Wraps a result as a success flag, an error message and a payload string; it stores only what its
 * setters receive.
 */
package cn.com.cymevan.epumping.staff.mode;

/**
 * Data封装
 *
 */
public class Data {

    private boolean Success;
    private String ErrMsg;
    /**
     * The payload is kept as a raw String, and this class does not decode it.
     */
    private String Data;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }
}
