package cn.com.cymevan.epumping.staff.mode;

import java.util.List;

/**
 * Reply of BalanceMachineApi.asmx/getBalanceMachineImg, parsed with Gson: the list of balance
 * machine drawings a test report can be laid on.
 */
public class TestRpPicCalss {
    /**
     * Gson fills fields by their names, so value and the fields of Value must keep the reply's key
     * names; no setters are needed.
     */
    private List<Value> value;

    public List<Value> getValue() {
        return value;
    }

    public static class Value {
        private int ID;
        private String ImgSrc;// 图纸路径，接在 Resource/BalanceMachineImg/ 之后
        private String Remark;// 图纸名称

        public int getID() {
            return ID;
        }

        public String getImgSrc() {
            return ImgSrc;
        }

        public String getRemark() {
            return Remark;
        }
    }
}
