/*
 * Holds one record of construction information for a work order in eighteen String fields. They
 * cover ship number, equipment type and quantity, surface, epoxy and ambient temperatures,
 * humidity, epoxy and hardener codes, preheating flags and times, cylinder height and count,
 * baffle, state and dispatch code. The only constructor sets every field, the getters and setters
 * read and write them one at a time, and toString prints them all. Temperatures, counts and yes/no
 * flags are kept as text, and this class does no parsing or checking.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

//  ho施工信息
public class HoWorkStepClass1 {
    private String State;//乘员状态
    private String DispatchCode;
    private String ShipNumber;//船号
    private String ConstructionEquipmentType;//施工设备类型
    private String SurfaceTemperature;//表面温度
    private String EpoxyCode;//树脂代号
    private String HardenerCode;//固化剂代号
    private String EpoxyTemperature;//温度
    /**
     * These flags are Strings, not booleans, so any text is accepted and nothing here converts it.
     */
    private String EquipmentIsNeedWhether;//设备是否需要预热
    private String EpoxyIsNeedWhether;//树脂是否需要预热
    private String EquipmentWarmingWithTime;//设备预热时间
    private String EpoxyWarmingWithTime;//树脂预热时间
    private String EquipmentEpoxyHeight;//候树脂缸高度
    private String EquipmentEpoxyNum;//候树脂缸数量
    private String EquipmentBaffle;//挡板

    /**
     * These three fields come last in the declarations, but the constructor fills them from
     * parameters 15 to 17.
     */
    private String AmbientTemperature;//环境温度
    private String EnvironmentHumidity;//环境湿度
    private String EquipmentQuantity;//设备数量

    public String getEquipmentQuantity() {
        return EquipmentQuantity;
    }

    /**
     * Each setter replaces its field directly, with no null or format check.
     */
    public void setEquipmentQuantity(String equipmentQuantity) {
        EquipmentQuantity = equipmentQuantity;
    }

    public String getAmbientTemperature() {
        return AmbientTemperature;
    }

    public void setAmbientTemperature(String ambientTemperature) {
        AmbientTemperature = ambientTemperature;
    }

    public String getEnvironmentHumidity() {
        return EnvironmentHumidity;
    }

    public void setEnvironmentHumidity(String environmentHumidity) {
        EnvironmentHumidity = environmentHumidity;
    }

    public String getDispatchCode() {
        return DispatchCode;
    }

    public void setDispatchCode(String dispatchCode) {
        DispatchCode = dispatchCode;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getShipNumber() {
        return ShipNumber;
    }

    public void setShipNumber(String shipNumber) {
        ShipNumber = shipNumber;
    }

    public String getConstructionEquipmentType() {
        return ConstructionEquipmentType;
    }

    public void setConstructionEquipmentType(String constructionEquipmentType) {
        ConstructionEquipmentType = constructionEquipmentType;
    }

    public String getSurfaceTemperature() {
        return SurfaceTemperature;
    }

    public void setSurfaceTemperature(String surfaceTemperature) {
        SurfaceTemperature = surfaceTemperature;
    }

    public String getEpoxyCode() {
        return EpoxyCode;
    }

    public void setEpoxyCode(String epoxyCode) {
        EpoxyCode = epoxyCode;
    }

    public String getHardenerCode() {
        return HardenerCode;
    }

    public void setHardenerCode(String hardenerCode) {
        HardenerCode = hardenerCode;
    }

    public String getEpoxyTemperature() {
        return EpoxyTemperature;
    }

    public void setEpoxyTemperature(String epoxyTemperature) {
        EpoxyTemperature = epoxyTemperature;
    }

    public String getEquipmentIsNeedWhether() {
        return EquipmentIsNeedWhether;
    }

    public void setEquipmentIsNeedWhether(String equipmentIsNeedWhether) {
        EquipmentIsNeedWhether = equipmentIsNeedWhether;
    }

    public String getEpoxyIsNeedWhether() {
        return EpoxyIsNeedWhether;
    }

    public void setEpoxyIsNeedWhether(String epoxyIsNeedWhether) {
        EpoxyIsNeedWhether = epoxyIsNeedWhether;
    }

    public String getEquipmentWarmingWithTime() {
        return EquipmentWarmingWithTime;
    }

    public void setEquipmentWarmingWithTime(String equipmentWarmingWithTime) {
        EquipmentWarmingWithTime = equipmentWarmingWithTime;
    }

    public String getEpoxyWarmingWithTime() {
        return EpoxyWarmingWithTime;
    }

    public void setEpoxyWarmingWithTime(String epoxyWarmingWithTime) {
        EpoxyWarmingWithTime = epoxyWarmingWithTime;
    }

    public String getEquipmentEpoxyHeight() {
        return EquipmentEpoxyHeight;
    }

    public void setEquipmentEpoxyHeight(String equipmentEpoxyHeight) {
        EquipmentEpoxyHeight = equipmentEpoxyHeight;
    }

    public String getEquipmentEpoxyNum() {
        return EquipmentEpoxyNum;
    }

    public void setEquipmentEpoxyNum(String equipmentEpoxyNum) {
        EquipmentEpoxyNum = equipmentEpoxyNum;
    }

    public String getEquipmentBaffle() {
        return EquipmentBaffle;
    }

    public void setEquipmentBaffle(String equipmentBaffle) {
        EquipmentBaffle = equipmentBaffle;
    }

    /**
     * Prints every field, but in an order that matches neither the declarations nor the
     * constructor: DispatchCode appears after EquipmentBaffle. Values are wrapped in single quotes
     * without escaping, so a null field prints as 'null' and looks the same as the text "null".
     */
    @Override
    public String toString() {
        return "HoWorkStepClass1{" +
                "State='" + State + '\'' +
                ", ShipNumber='" + ShipNumber + '\'' +
                ", ConstructionEquipmentType='" + ConstructionEquipmentType + '\'' +
                ", SurfaceTemperature='" + SurfaceTemperature + '\'' +
                ", EpoxyCode='" + EpoxyCode + '\'' +
                ", HardenerCode='" + HardenerCode + '\'' +
                ", EpoxyTemperature='" + EpoxyTemperature + '\'' +
                ", EquipmentIsNeedWhether='" + EquipmentIsNeedWhether + '\'' +
                ", EpoxyIsNeedWhether='" + EpoxyIsNeedWhether + '\'' +
                ", EquipmentWarmingWithTime='" + EquipmentWarmingWithTime + '\'' +
                ", EpoxyWarmingWithTime='" + EpoxyWarmingWithTime + '\'' +
                ", EquipmentEpoxyHeight='" + EquipmentEpoxyHeight + '\'' +
                ", EquipmentEpoxyNum='" + EquipmentEpoxyNum + '\'' +
                ", EquipmentBaffle='" + EquipmentBaffle + '\'' +
                ", DispatchCode='" + DispatchCode + '\'' +
                ", AmbientTemperature='" + AmbientTemperature + '\'' +
                ", EnvironmentHumidity='" + EnvironmentHumidity + '\'' +
                ", EquipmentQuantity='" + EquipmentQuantity + '\'' +
                '}';
    }

    /**
     * Parameter order differs from field order. dispatchCode is the 14th argument, after
     * equipmentEpoxyNum, followed by ambientTemperature, environmentHumidity, equipmentQuantity
     * and, 18th and last, equipmentBaffle. Because all eighteen are Strings, a caller who passes
     * values in declaration order still compiles, but the dispatch code lands in ShipNumber and
     * every later value shifts. Declaring this constructor also removes the implicit no-argument
     * one.
     */
    public HoWorkStepClass1(String state, String shipNumber, String constructionEquipmentType, String surfaceTemperature, String epoxyCode, String hardenerCode, String epoxyTemperature, String equipmentIsNeedWhether, String epoxyIsNeedWhether, String equipmentWarmingWithTime, String
            epoxyWarmingWithTime, String equipmentEpoxyHeight, String equipmentEpoxyNum, String dispatchCode, String ambientTemperature, String environmentHumidity, String equipmentQuantity, String
                                    equipmentBaffle) {
        // Each assignment works without this. only because the field names are capitalised and the
        // parameters are not. A line such as state = state would assign the parameter to itself
        // and leave the field null.
        State = state;
        DispatchCode = dispatchCode;
        ShipNumber = shipNumber;
        ConstructionEquipmentType = constructionEquipmentType;
        SurfaceTemperature = surfaceTemperature;
        EpoxyCode = epoxyCode;
        HardenerCode = hardenerCode;
        EpoxyTemperature = epoxyTemperature;
        EquipmentIsNeedWhether = equipmentIsNeedWhether;
        EpoxyIsNeedWhether = epoxyIsNeedWhether;
        EquipmentWarmingWithTime = equipmentWarmingWithTime;
        EpoxyWarmingWithTime = epoxyWarmingWithTime;
        EquipmentEpoxyHeight = equipmentEpoxyHeight;
        EquipmentEpoxyNum = equipmentEpoxyNum;
        EquipmentBaffle = equipmentBaffle;
        EquipmentQuantity = equipmentQuantity;
        AmbientTemperature = ambientTemperature;
        EnvironmentHumidity = environmentHumidity;
    }
}
