/*
 * Holds two independent boolean flags, show and authorization, which callers set through the
 * constructor or the setters and read back; no logic links the two values.
 */
package cn.com.cymevan.epumping.staff.mode;

/**
 * 授权状态筛选类
 */
public class Authorization {
    private boolean show;
    private boolean authorization;

    public Authorization(boolean show, boolean authorization) {
        this.show = show;
        this.authorization = authorization;
    }

    /**
     * Leaves both flags false, the Java default for boolean fields.
     */
    public Authorization() {
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isAuthorization() {
        return authorization;
    }

    public void setAuthorization(boolean authorization) {
        this.authorization = authorization;
    }
}
