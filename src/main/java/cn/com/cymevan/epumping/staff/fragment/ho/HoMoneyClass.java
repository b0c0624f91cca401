/*
 * Holds one cost record for a work order: login token, dispatch code, creation time, cost type,
 * total amount, details, payer and base64 audio data, all as Strings. The only constructor takes
 * all eight values, so there is no no-argument constructor. Every value, including the total
 * amount, is stored exactly as given, with no parsing or checks.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

public class HoMoneyClass {
   private String token;//登录令牌
    private String str_DisPatchCode;//工单代号
    private String str_DateTime;//费用创建时间
    private String str_CostsType;//费用类型
    private String str_TotalAmount;//费用总金额
    private String str_CostsDetails;//费用明细
   private String str_Payer;//支付人
   private String jsonData;//转为base64的音频数据

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getStr_DisPatchCode() {
        return str_DisPatchCode;
    }

    public void setStr_DisPatchCode(String str_DisPatchCode) {
        this.str_DisPatchCode = str_DisPatchCode;
    }

    public String getStr_DateTime() {
        return str_DateTime;
    }

    public void setStr_DateTime(String str_DateTime) {
        this.str_DateTime = str_DateTime;
    }

    public String getStr_CostsType() {
        return str_CostsType;
    }

    public void setStr_CostsType(String str_CostsType) {
        this.str_CostsType = str_CostsType;
    }

    public String getStr_TotalAmount() {
        return str_TotalAmount;
    }

    public void setStr_TotalAmount(String str_TotalAmount) {
        this.str_TotalAmount = str_TotalAmount;
    }

    public String getStr_CostsDetails() {
        return str_CostsDetails;
    }

    public void setStr_CostsDetails(String str_CostsDetails) {
        this.str_CostsDetails = str_CostsDetails;
    }

    public String getStr_Payer() {
        return str_Payer;
    }

    public void setStr_Payer(String str_Payer) {
        this.str_Payer = str_Payer;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Arguments follow the field order. Because all eight are Strings, swapping two of them, such
     * as the cost type and the payer, still compiles, and the mistake only shows in the stored
     * data.
     */
    public HoMoneyClass(String token, String str_DisPatchCode, String str_DateTime, String str_CostsType, String str_TotalAmount, String str_CostsDetails, String str_Payer, String jsonData) {
        this.token = token;
        this.str_DisPatchCode = str_DisPatchCode;
        this.str_DateTime = str_DateTime;
        this.str_CostsType = str_CostsType;
        this.str_TotalAmount = str_TotalAmount;
        this.str_CostsDetails = str_CostsDetails;
        this.str_Payer = str_Payer;
        this.jsonData = jsonData;
    }
}
