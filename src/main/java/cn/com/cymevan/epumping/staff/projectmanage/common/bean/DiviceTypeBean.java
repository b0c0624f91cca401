/*
 * Models a whole service response for device types: a numeric state, an error code and message,
 * and a list of Value entries with one device type each. Field names match the keys of the sample
 * response in the class comment; state is read as an int and errCode as a String. The class is not
 * Serializable. Value is a non-static inner class, so each Value belongs to an enclosing
 * DiviceTypeBean instance.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

import java.util.List;

public class DiviceTypeBean {

    /**
     * state : 1
     * errMsg : ok
     * value : [{"ID":0,"DeviceTypeCode":"SB002","DeviceTypeName":"二次强化设备","CreateTime":"2020-04-23","State":"1","Remark":"强化管的技术"},{"ID":1,"DeviceTypeCode":"SB004","DeviceTypeName":"耐磨管","CreateTime":"2020-04-23","State":"1","Remark":"耐磨修复"}]
     * errCode : 200
     */

    private int state;
    private String errMsg;
    private String errCode;
    /**
     * Null until set, so callers check for null and for an empty list before iterating.
     */
    private List<Value> value;

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setValue(List<Value> value) {
        this.value = value;
    }

    public List<Value> getValue() {
        return value;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrCode() {
        return errCode;
    }

    @Override
    public String toString() {
        // Prints the four response fields. value goes through List.toString, and since Value has
        // no toString of its own, each entry shows as its class name and hash code.
        return "ProstateClass{" +
                "state=" + state +
                ", errMsg='" + errMsg + '\'' +
                ", value=" + value +
                ", errCode='" + errCode + '\'' +
                '}';
    }

    /**
     * A non-static inner class: creating one directly needs an outer instance, as in outer.new
     * Value(), and each Value keeps a reference to that instance.
     */
    public class Value {

        /**
         * ID : 0
         * DeviceTypeCode : SB002
         * DeviceTypeName : 二次强化设备
         * CreateTime : 2020-04-23
         * State : 1
         * Remark : 强化管的技术
         */

        private int ID;
        private String DeviceTypeCode;
        private String DeviceTypeName;
        private String CreateTime;
        /**
         * ID is an int while State is a String, as in the sample, where State arrives quoted and
         * ID does not.
         */
        private String State;
        private String Remark;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getDeviceTypeCode() {
            return DeviceTypeCode;
        }

        public void setDeviceTypeCode(String deviceTypeCode) {
            DeviceTypeCode = deviceTypeCode;
        }

        public String getDeviceTypeName() {
            return DeviceTypeName;
        }

        public void setDeviceTypeName(String deviceTypeName) {
            DeviceTypeName = deviceTypeName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }
    }
}
