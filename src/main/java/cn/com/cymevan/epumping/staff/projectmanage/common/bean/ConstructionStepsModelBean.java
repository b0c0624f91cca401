/*
 * Holds one construction-steps record as public fields with no behavior of its own. Every value is
 * a String, including counts, temperatures, ratios, times and yes/no flags, so callers parse them
 * and must cope with null or blank text. The class implements neither Serializable nor Parcelable.
 */
package cn.com.cymevan.epumping.staff.projectmanage.common.bean;

public class ConstructionStepsModelBean {
    public String ConstructionCode;
    public String DispatchCode;
    public String EpoxyCode;
    public String HardenerCode;
    public String ConstructionEquipmentType;
    public String AmbientTemperature;
    public String SurfaceTemperature;
    public String EnvironmentHumidity;
    /**
     * Bolt-hole counts and sizes sit in three numbered slots (no suffix, Two, Three) as separate
     * fields rather than a list, so code handling them addresses each slot by name.
     */
    public String BoltHoleRaceTubeNum;
    public String BoltHoleRaceTubeNumTwo;
    public String BoltHoleRaceTubeNumThree;

    public String BoltHoleRaceTubeSize;
    public String BoltHoleRaceTubeSizeTwo;
    public String BoltHoleRaceTubeSizeThree;

    /**
     * The Is... flags are Strings, not booleans, so their encoding depends on whatever the data
     * source puts in them.
     */
    public String IsUseAcetone;
    public String IsCleaning;
    public String SpongeBarNumber;
    public String IsAvoidSharpAngle;
    public String EpoxyDosage;
    public String EpoxyTemperature;
    public String EpoxyHardenerRatio;
    public String EpoxyIsNeedWhether;
    public String EquipmentQuantity;
    public String EpoxyWarmingWithTime;
    public String EquipmentEpoxyHeight;
    public String EquipmentEpoxyNum;
    public String EquipmentIsNeedWhether;
    public String EquipmentWarmingWithTime;
    public String EquipmentBaffle;
    public String IodineTungstenLampNum;
    public String IsUseReleaseAgent;
    public String StartStirTime;
    public String StartPouringTime;
    public String PouringFinishTime;
    public String IsUseHighTemperatureGrease;
    public String Remark;
    public String CreateTime;
    public String State;
    public String ArrivalAtShipyardTime;
    public String ShipNumber;
    public String ShipyardSign;
    public String ShipownersSign;
}
