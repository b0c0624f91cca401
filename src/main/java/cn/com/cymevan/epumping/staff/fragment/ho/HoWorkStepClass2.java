/*
 * Holds one record of twenty-two text values tied to a dispatch code: a sponge bar number, two
 * bolt-hole tube size and count pairs, several material and equipment flags, temperatures,
 * humidity, epoxy and hardener codes, a ratio, a dosage and a pouring start time. Every value is a
 * String set through the single constructor and then read or replaced through per-field getters
 * and setters. Nothing is parsed, checked or derived, so whatever text a caller passes, including
 * null, is returned unchanged. There is no no-argument constructor, so any code that builds this
 * object must supply all twenty-two arguments in the constructor's own order.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

public class HoWorkStepClass2 {

    /**
     * Fields start with a capital letter, so the setters below can assign them without this.
     * because their lowercase parameters never shadow them; renaming a field to lowercase would
     * make those setters assign to their own parameter and leave the field untouched.
     */
    private String DispatchCode;
    private String SpongeBarNumber;
    /**
     * The second size and count pair, marked by the Two suffix, is stored independently of the
     * first, and nothing links a count to its size.
     */
    private String BoltHoleRaceTubeSize;
    private String BoltHoleRaceTubeNum;
    private String BoltHoleRaceTubeSizeTwo;
    private String BoltHoleRaceTubeNumTwo;
    /**
     * The IsUse and IsNeedWhether values are plain text rather than booleans, so the class limits
     * them to no fixed set of values.
     */
    private String IsUseAcetone;
    private String IsUseReleaseAgent;
    private String EquipmentIsNeedWhether;
    private String IsUseHighTemperatureGrease;
    private String EquipmentQuantity;
    /**
     * Temperatures, humidity, height, ratio and dosage are kept exactly as entered, with no unit,
     * numeric format or range enforced here.
     */
    private String SurfaceTemperature;
    private String EpoxyIsNeedWhether;
    private String EpoxyCode;
    private String HardenerCode;
    private String EpoxyTemperature;
    private String EquipmentEpoxyHeight;
    private String AmbientTemperature;
    private String EnvironmentHumidity;
    private String EpoxyHardenerRatio;
    private String EpoxyDosage;
    private String StartPouringTime;

    /**
     * The parameter order differs from the field order: IsUseHighTemperatureGrease,
     * EquipmentQuantity, SurfaceTemperature and EpoxyIsNeedWhether come before
     * EquipmentIsNeedWhether, even though that field is declared before them. Because every
     * parameter is a String, two swapped arguments still compile and each value is silently stored
     * in the other field, so callers must follow this parameter list rather than the field list.
     */
    public HoWorkStepClass2(String DispatchCode, String SpongeBarNumber,
                            String BoltHoleRaceTubeSize, String BoltHoleRaceTubeNum,
                            String BoltHoleRaceTubeSizeTwo,
                            String BoltHoleRaceTubeNumTwo,
                            String IsUseAcetone,
                            String IsUseReleaseAgent, String IsUseHighTemperatureGrease,
                            String EquipmentQuantity, String SurfaceTemperature, String EpoxyIsNeedWhether,
                            String EquipmentIsNeedWhether, String EpoxyCode, String HardenerCode, String EpoxyTemperature
            , String EquipmentEpoxyHeight, String AmbientTemperature, String EnvironmentHumidity, String EpoxyHardenerRatio
            , String EpoxyDosage, String StartPouringTime) {
        // Here the parameters share the fields' exact names, so this. is required; without it each
        // line would assign a parameter to itself and leave the field null.
        this.DispatchCode = DispatchCode;
        this.SpongeBarNumber = SpongeBarNumber;
        this.BoltHoleRaceTubeSize = BoltHoleRaceTubeSize;
        this.BoltHoleRaceTubeNum = BoltHoleRaceTubeNum;
        this.BoltHoleRaceTubeSizeTwo = BoltHoleRaceTubeSizeTwo;
        this.BoltHoleRaceTubeNumTwo = BoltHoleRaceTubeNumTwo;
        this.IsUseAcetone = IsUseAcetone;
        this.IsUseReleaseAgent = IsUseReleaseAgent;
        this.EquipmentIsNeedWhether = EquipmentIsNeedWhether;
        this.IsUseHighTemperatureGrease = IsUseHighTemperatureGrease;
        this.EquipmentQuantity = EquipmentQuantity;
        this.SurfaceTemperature = SurfaceTemperature;
        this.EpoxyIsNeedWhether = EpoxyIsNeedWhether;
        this.EpoxyCode = EpoxyCode;
        this.HardenerCode = HardenerCode;
        this.EpoxyTemperature = EpoxyTemperature;
        this.EquipmentEpoxyHeight = EquipmentEpoxyHeight;
        this.AmbientTemperature = AmbientTemperature;
        this.EnvironmentHumidity = EnvironmentHumidity;
        this.EpoxyHardenerRatio = EpoxyHardenerRatio;
        this.EpoxyDosage = EpoxyDosage;
        this.StartPouringTime = StartPouringTime;
    }

    public String getSpongeBarNumber() {
        return SpongeBarNumber;
    }

    /**
     * The pouring start time is text, so its format and how it orders against other times are left
     * entirely to the caller.
     */
    public String getStartPouringTime() {
        return StartPouringTime;
    }

    /**
     * Replaces the stored time with no check, so null or an empty string is kept as given.
     */
    public void setStartPouringTime(String startPouringTime) {
        StartPouringTime = startPouringTime;
    }

    public void setSpongeBarNumber(String spongeBarNumber) {
        SpongeBarNumber = spongeBarNumber;
    }

    public String getBoltHoleRaceTubeSize() {
        return BoltHoleRaceTubeSize;
    }

    public void setBoltHoleRaceTubeSize(String boltHoleRaceTubeSize) {
        BoltHoleRaceTubeSize = boltHoleRaceTubeSize;
    }

    public String getBoltHoleRaceTubeNum() {
        return BoltHoleRaceTubeNum;
    }

    public void setBoltHoleRaceTubeNum(String boltHoleRaceTubeNum) {
        BoltHoleRaceTubeNum = boltHoleRaceTubeNum;
    }

    public String getBoltHoleRaceTubeSizeTwo() {
        return BoltHoleRaceTubeSizeTwo;
    }

    public void setBoltHoleRaceTubeSizeTwo(String boltHoleRaceTubeSizeTwo) {
        BoltHoleRaceTubeSizeTwo = boltHoleRaceTubeSizeTwo;
    }

    public String getBoltHoleRaceTubeNumTwo() {
        return BoltHoleRaceTubeNumTwo;
    }

    public void setBoltHoleRaceTubeNumTwo(String boltHoleRaceTubeNumTwo) {
        BoltHoleRaceTubeNumTwo = boltHoleRaceTubeNumTwo;
    }

    public String getIsUseAcetone() {
        return IsUseAcetone;
    }

    public void setIsUseAcetone(String isUseAcetone) {
        IsUseAcetone = isUseAcetone;
    }

    public String getIsUseReleaseAgent() {
        return IsUseReleaseAgent;
    }

    public void setIsUseReleaseAgent(String isUseReleaseAgent) {
        IsUseReleaseAgent = isUseReleaseAgent;
    }

    public String getIsUseHighTemperatureGrease() {
        return IsUseHighTemperatureGrease;
    }

    public void setIsUseHighTemperatureGrease(String isUseHighTemperatureGrease) {
        IsUseHighTemperatureGrease = isUseHighTemperatureGrease;
    }

    /**
     * The equipment quantity is a String, so a non-numeric value is accepted and returned
     * unchanged.
     */
    public String getEquipmentQuantity() {
        return EquipmentQuantity;
    }

    public void setEquipmentQuantity(String equipmentQuantity) {
        EquipmentQuantity = equipmentQuantity;
    }

    public String getSurfaceTemperature() {
        return SurfaceTemperature;
    }

    public void setSurfaceTemperature(String surfaceTemperature) {
        SurfaceTemperature = surfaceTemperature;
    }

    public String getEpoxyIsNeedWhether() {
        return EpoxyIsNeedWhether;
    }

    public void setEpoxyIsNeedWhether(String epoxyIsNeedWhether) {
        EpoxyIsNeedWhether = epoxyIsNeedWhether;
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

    public String getEquipmentEpoxyHeight() {
        return EquipmentEpoxyHeight;
    }

    public void setEquipmentEpoxyHeight(String equipmentEpoxyHeight) {
        EquipmentEpoxyHeight = equipmentEpoxyHeight;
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

    /**
     * The ratio is kept as one string rather than two numbers, so nothing here splits it or
     * relates it to the dosage.
     */
    public String getEpoxyHardenerRatio() {
        return EpoxyHardenerRatio;
    }

    public void setEpoxyHardenerRatio(String epoxyHardenerRatio) {
        EpoxyHardenerRatio = epoxyHardenerRatio;
    }

    public String getEpoxyDosage() {
        return EpoxyDosage;
    }

    public void setEpoxyDosage(String epoxyDosage) {
        EpoxyDosage = epoxyDosage;
    }

    /**
     * The dispatch code can be replaced after construction; nothing here stops it from becoming
     * null or empty.
     */
    public String getDispatchCode() {
        return DispatchCode;
    }

    public void setDispatchCode(String dispatchCode) {
        DispatchCode = dispatchCode;
    }

    /**
     * This value comes from the thirteenth constructor argument, although it is declared as the
     * ninth field.
     */
    public String getEquipmentIsNeedWhether() {
        return EquipmentIsNeedWhether;
    }

    public void setEquipmentIsNeedWhether(String equipmentIsNeedWhether) {
        EquipmentIsNeedWhether = equipmentIsNeedWhether;
    }


}
