/*
 * Holds one dispatch order's details as 80 flat fields and flattens them into an Android Parcel so
 * the object can be passed between components. Three of the fields are ints (ID,
 * EpoxyIssuedQuantity, State) and the other 77 are Strings. An instance is built empty, from 80
 * positional arguments, by copying from an EChockingDispatchDetailsBean through its getters, or by
 * CREATOR reading a Parcel back. writeToParcel and the Parcel constructor share one fixed sequence
 * of values with no names or tags, so both must list the same fields in the same order and use the
 * same int or String call for each. That sequence groups fields differently from the declarations
 * and from the positional constructor, so neither of those orders is a guide to it.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.cymevan.epumping.staff.projectmanage.common.bean.EChockingDispatchDetailsBean;

/**
 * Meets the Parcelable contract through three parts that must stay in step: describeContents,
 * writeToParcel, and the public static CREATOR field, which Android looks up by that exact name to
 * rebuild instances. Adding a field to the Parcel means adding a write in writeToParcel and a read
 * in the Parcel constructor at the same place in the sequence.
 */
public class MyHolistClass  implements Parcelable {
    /**
     * This is the first value in the Parcel, position 0, written with writeInt and read with
     * readInt; Parcel positions in these comments count from 0 in write order. It stays 0 when the
     * no-argument constructor is used and nothing calls setID.
     */
    private int ID;                                     // 订单号ID
    private String DispatchCode;                        // 派工单编号
    /**
     * This is the third argument of the positional constructor, but in the Parcel it sits at
     * position 61, right after ConstructionApprenticeCode5, and toString does not print it.
     */
    private String Principal;
    private String DelegateCompany;		                // 委托单位
    private String DelegateCode;	                    // 委托编码
    private String RequiredStartDate;               	// 要求预计开始时间
    private String ShipyardName;                        // 船厂名称
    private String ShipName;                            // 船名
    private String ClassificationSociety;               // 船级社
    private String ClassificationSociety2;              // 复审船级社
    private String DrawingReviewRecords;	            // 图纸审核记录
    private String DrawingLeader;       	            // 负责图纸的负责人
    private String ProcessCode;		                    // 工艺编号
    private String EpoxyBrand;         	                // 需要的Epoxy品牌
    private String MSDS;        	                    // MSDS资料
    private String EpoxySalesMan;        	            // Epoxy销售员
    /**
     * One of only three int fields. It is Parcel position 15 and must be written and read with the
     * int calls; in the positional constructor it is argument 17. Nothing limits its range, so a
     * negative count is stored as given.
     */
    private int EpoxyIssuedQuantity;                    // 发出物料量
    private String EpoxyTechnicalAgreement;	            // 有无Epoxy技术协议
    private String ShipyardContacts;    	            // 船厂现场工作负责人
    private String ShipyardAiteContact;    	            // 船厂现场物料联系人
    private String ConstructionWorkers;    	            // 施工人员
    private String EpCode;    	                        // EP编号
    private String RequiredCompletionDate;    	        // 要求完工时间
    private String ConstructionShipyardAddress;    	    // 施工船厂地址
    private String ShipNumber;    	                    // 船舶编号
    private String ConstructionEquipmentType;    	    // 施工设备型号
    private String EquipmentDrawings;    	            // 有无设备图
    private String DrawerLeaderTel;    	                // 出图负责人电话
    private String ConstructionName;    	            // 施工名称
    private String COA;       	                        // 质量证书COA
    private String TDS;    	                            // 型式认定TDS
    private String EpoxySalesManTel;    	            // Epoxy销售员电话
    private String EpoxyResinMargin;    	            // Epoxy树脂欠料
    private String ShipyardContactTel;    	            // 船厂现场工作负责人电话
    private String OnSiteContactTel;    	            // 现场物料联系人电话
    private String ConstructionWorkersTel;    	        // 施工人员电话
    private String CreateTime;    	                    // 单据日期
    /**
     * The third int field, at Parcel position 36 and argument 38 of the positional constructor. No
     * constants or checks are defined for it, so any int is kept; a default-built object holds 0.
     */
    private int State;    	                            // 处理状态
    private String Remark;    	                        // 备注
    /**
     * Placed differently in each ordering: it follows Remark in the Parcel at position 38, is
     * argument 67 of the positional constructor, and is printed between State and Remark by
     * toString.
     */
    private String DeviceRetirementReview;

    /**
     * These five fields, from ShipOwnerContact to ConstructionApprenticePhone1, are arguments 40
     * to 44 of the positional constructor and are written to the Parcel at positions 62 to 66,
     * just after Principal.
     */
    private String ShipOwnerContact ;	                //船东支持资料:联系人
    private String ShipOwnerContactPhone ;        	    //船东支持资料:联系方式
    private String ShipyardCode ;               	    //船厂编号
    /**
     * Apprentice slot 1 is split up: its name and phone travel in the Parcel at positions 65 and
     * 66, while its code sits at 56 with codes 2 to 5. Slots 2 to 5 keep name and phone side by
     * side at positions 48 to 55.
     */
    private String ConstructionApprenticeName1 ; 	    //施工Apprentice Name
    private String ConstructionApprenticePhone1;	    //施工Apprentice手机号

    /**
     * In the Parcel the second and third shipyard contacts and their phones follow
     * DeviceRetirementReview at positions 39 to 42. In the positional constructor they are
     * arguments 47 to 50, right after the ship inspection contact.
     */
    private String ShipyardContacts2;    	            // 船厂现场工作负责人2
    private String ShipyardContactTel2;    	            // 船厂现场工作负责人电话2
    private String ShipyardContacts3;    	            // 船厂现场工作负责人3
    private String ShipyardContactTel3;    	            // 船厂现场工作负责人电话3
    /**
     * In the Parcel this value is at position 45, between ShipInspectionContactTel and the foreman
     * fields, and in the positional constructor it is argument 51. It is a separate field from
     * ConstructionWorkerCode1 to ConstructionWorkerCode4, and setting one does not touch the
     * others.
     */
    private String ConstructionWorkerCode;              //施工人员编码（Worker Code）
    private String ConstructionForemanName;             //施工Foreman Name
    private String ConstructionForemanPhone;            //施工Foreman手机号
    private String ConstructionApprenticeName2;         //施工Apprentice Name2
    private String ConstructionApprenticePhone2;        //施工Apprentice手机号2
    private String ConstructionApprenticeName3;         //施工Apprentice Name3
    private String ConstructionApprenticePhone3;        //施工Apprentice手机号3
    private String ConstructionApprenticeName4;         //施工Apprentice Name4
    private String ConstructionApprenticePhone4;        //施工Apprentice手机号4
    private String ConstructionApprenticeName5;         //施工Apprentice Name5
    private String ConstructionApprenticePhone5;        //施工Apprentice手机号5
    /**
     * The five apprentice codes are arguments 62 to 66 of the positional constructor and fill
     * Parcel positions 56 to 60 as one block.
     */
    private String ConstructionApprenticeCode1;         //施工Apprentice Code1
    private String ConstructionApprenticeCode2;         //施工Apprentice Code2
    private String ConstructionApprenticeCode3;         //施工Apprentice Code3
    private String ConstructionApprenticeCode4;         //施工Apprentice Code4
    private String ConstructionApprenticeCode5;         //施工Apprentice Code5
    /**
     * Written to the Parcel at positions 43 and 44, before ConstructionWorkerCode. In the
     * positional constructor they come right after apprentice phone 1, as arguments 45 and 46.
     */
    private String ShipInspectionContact     ;	        //验船联系人
    private String ShipInspectionContactTel  ;	        //验船联系电话

    /**
     * Kept as a String with no parsing, like RequiredStartDate, RequiredCompletionDate and
     * CreateTime. It is the 80th and last argument of the positional constructor but sits at
     * Parcel position 67, ahead of the numbered worker fields, and toString does not print it.
     */
    private String FinishDate  ;	                    //完成时间

    /**
     * Four numbered worker slots, each a name, phone and code triple. They are arguments 68 to 79
     * of the positional constructor and the last twelve Parcel values, positions 68 to 79, in the
     * same triple order both times; toString does not print them.
     */
    private String ConstructionWorkers1 ;    	        // 施工人员1
    private String ConstructionWorkersTel1 ;    	    // 施工人员电话1
    private String ConstructionWorkerCode1 ;            //施工人员编码（Worker Code）1
    private String ConstructionWorkers2 ;    	        // 施工人员2
    private String ConstructionWorkersTel2 ;    	    // 施工人员电话2
    private String ConstructionWorkerCode2 ;            //施工人员编码（Worker Code）2
    private String ConstructionWorkers3 ;    	        // 施工人员3
    private String ConstructionWorkersTel3 ;    	    // 施工人员电话3
    private String ConstructionWorkerCode3 ;            //施工人员编码（Worker Code）3
    private String ConstructionWorkers4 ;    	        // 施工人员4
    private String ConstructionWorkersTel4 ;    	    // 施工人员电话4
    private String ConstructionWorkerCode4 ;            //施工人员编码（Worker Code）4

    /**
     * Leaves every String field null and the three int fields at 0. Written to a Parcel as is, it
     * produces 77 null strings and three zeros. The Parcel constructor reads back the same nulls
     * and zeros, because writeString accepts null and readString returns it.
     */
    public MyHolistClass() {
    }

    /**
     * Takes all 80 values by position, counting arguments from 1. Only arguments 1, 17 and 38 are
     * ints (ID, EpoxyIssuedQuantity, State) and the other 77 are Strings, so swapping two String
     * arguments still compiles and stores each value in the wrong field. The argument order
     * matches neither the field declarations nor the Parcel order; for example, Principal is
     * argument 3 here but Parcel position 61.
     */
    public MyHolistClass(int ID, String DispatchCode, String Principal,String DelegateCompany,
                         String DelegateCode,String RequiredStartDate,String ShipyardName,
                         String ShipName,String ClassificationSociety,String ClassificationSociety2,
                         String DrawingReviewRecords,String DrawingLeader,String ProcessCode,
                         String EpoxyBrand,String MSDS,String EpoxySalesMan,int EpoxyIssuedQuantity,
                         String EpoxyTechnicalAgreement,String ShipyardContacts,String ShipyardAiteContact,
                         String ConstructionWorkers,String EpCode,String RequiredCompletionDate,
                         String ConstructionShipyardAddress,String ShipNumber,String ConstructionEquipmentType,
                         String EquipmentDrawings,String DrawerLeaderTel,String ConstructionName,
                         String COA,String TDS,String EpoxySalesManTel,String EpoxyResinMargin,
                         String ShipyardContactTel,String OnSiteContactTel,String ConstructionWorkersTel,
                         String CreateTime,int State,String Remark,
                         String ShipOwnerContact,String ShipOwnerContactPhone,String ShipyardCode,
                         String ConstructionApprenticeName1,String ConstructionApprenticePhone1,
						 String ShipInspectionContact,String ShipInspectionContactTel,
                         String ShipyardContacts2,String ShipyardContactTel2,String ShipyardContacts3,
                         String ShipyardContactTel3,String ConstructionWorkerCode,String ConstructionForemanName,
                         String ConstructionForemanPhone,String ConstructionApprenticeName2,String ConstructionApprenticePhone2,
                         String ConstructionApprenticeName3,String ConstructionApprenticePhone3,String ConstructionApprenticeName4,
                         String ConstructionApprenticePhone4, String ConstructionApprenticeName5,String ConstructionApprenticePhone5,
                         String ConstructionApprenticeCode1,String ConstructionApprenticeCode2,String ConstructionApprenticeCode3,
                         String ConstructionApprenticeCode4,String ConstructionApprenticeCode5,String  DeviceRetirementReview,
                         String ConstructionWorkers1,String ConstructionWorkersTel1,String ConstructionWorkerCode1,
                         String ConstructionWorkers2,String ConstructionWorkersTel2,String ConstructionWorkerCode2,
                         String ConstructionWorkers3,String ConstructionWorkersTel3,String ConstructionWorkerCode3,
                         String ConstructionWorkers4,String ConstructionWorkersTel4,String ConstructionWorkerCode4,
                         String FinishDate)
    {
        // Each parameter has the exact name of its field, so the this. prefix is what makes the
        // left side refer to the field. Without it, the statement would assign the parameter to
        // itself and the field would keep its default.
        this.ID = ID;
        this.DispatchCode = DispatchCode;
        this.Principal = Principal;
        this.DelegateCompany = DelegateCompany;
        this.DelegateCode = DelegateCode;
        this.RequiredStartDate = RequiredStartDate;
        this.ShipyardName = ShipyardName;
        this.ShipName = ShipName;
        this.ClassificationSociety = ClassificationSociety;
        this.ClassificationSociety2 = ClassificationSociety2;
        this.DrawingReviewRecords = DrawingReviewRecords;
        this.DrawingLeader = DrawingLeader;
        this.ProcessCode = ProcessCode;
        this.EpoxyBrand = EpoxyBrand;
        this.MSDS = MSDS;
        this.EpoxySalesMan = EpoxySalesMan;
        // Argument 17 is one of the three int parameters, so the compiler rejects a String passed
        // here, unlike at the String positions around it.
        this.EpoxyIssuedQuantity = EpoxyIssuedQuantity;
        this.EpoxyTechnicalAgreement = EpoxyTechnicalAgreement;
        this.ShipyardContacts = ShipyardContacts;
        this.ShipyardAiteContact = ShipyardAiteContact;
        this.ConstructionWorkers = ConstructionWorkers;
        this.EpCode = EpCode;
        this.RequiredCompletionDate = RequiredCompletionDate;
        this.ConstructionShipyardAddress = ConstructionShipyardAddress;
        this.ShipNumber = ShipNumber;
        this.ConstructionEquipmentType = ConstructionEquipmentType;
        this.EquipmentDrawings = EquipmentDrawings;
        this.DrawerLeaderTel = DrawerLeaderTel;
        this.ConstructionName = ConstructionName;
        this.COA = COA;
        this.TDS = TDS;
        this.EpoxySalesManTel = EpoxySalesManTel;
        this.EpoxyResinMargin = EpoxyResinMargin;
        this.ShipyardContactTel = ShipyardContactTel;
        this.OnSiteContactTel = OnSiteContactTel;
        this.ConstructionWorkersTel = ConstructionWorkersTel;
        this.CreateTime = CreateTime;
        // State is argument 38, the last int parameter; every argument after it is a String.
        this.State = State;
        this.Remark = Remark;
        // Arguments 40 to 44 are the ship owner contact, its phone, the shipyard code, and
        // apprentice name 1 and phone 1. They are assigned here, although the fields are declared
        // in a separate block after DeviceRetirementReview.
        this.ShipOwnerContact = ShipOwnerContact;
        this.ShipOwnerContactPhone = ShipOwnerContactPhone;
        this.ShipyardCode = ShipyardCode;
        this.ConstructionApprenticeName1 = ConstructionApprenticeName1;
        this.ConstructionApprenticePhone1 = ConstructionApprenticePhone1;
		// Arguments 45 and 46. The ship inspection fields are declared later, after the apprentice
		// codes, so the argument list and the declarations disagree here too.
		this.ShipInspectionContact = ShipInspectionContact;
        this.ShipInspectionContactTel = ShipInspectionContactTel;
        // Arguments 47 to 61 cover, in order, the extra shipyard contacts, the unnumbered worker
        // code, the foreman, and apprentice slots 2 to 5.
        this.ShipyardContacts2 = ShipyardContacts2;
        this.ShipyardContactTel2 = ShipyardContactTel2;
        this.ShipyardContacts3 = ShipyardContacts3;
        this.ShipyardContactTel3 = ShipyardContactTel3;
        this.ConstructionWorkerCode = ConstructionWorkerCode;
        this.ConstructionForemanName = ConstructionForemanName;
        this.ConstructionForemanPhone = ConstructionForemanPhone;
        this.ConstructionApprenticeName2 = ConstructionApprenticeName2;
        this.ConstructionApprenticePhone2 = ConstructionApprenticePhone2;
        this.ConstructionApprenticeName3 = ConstructionApprenticeName3;
        this.ConstructionApprenticePhone3 = ConstructionApprenticePhone3;
        this.ConstructionApprenticeName4 = ConstructionApprenticeName4;
        this.ConstructionApprenticePhone4 = ConstructionApprenticePhone4;
        this.ConstructionApprenticeName5 = ConstructionApprenticeName5;
        this.ConstructionApprenticePhone5 = ConstructionApprenticePhone5;
        // Apprentice codes 1 to 5 are arguments 62 to 66. Code 1 comes here rather than next to
        // apprentice name 1 and phone 1, which are arguments 43 and 44.
        this.ConstructionApprenticeCode1 = ConstructionApprenticeCode1;
        this.ConstructionApprenticeCode2 = ConstructionApprenticeCode2;
        this.ConstructionApprenticeCode3 = ConstructionApprenticeCode3;
        this.ConstructionApprenticeCode4 = ConstructionApprenticeCode4;
        this.ConstructionApprenticeCode5 = ConstructionApprenticeCode5;
        // DeviceRetirementReview is argument 67, after the apprentice codes, although it is
        // declared among the first fields and is Parcel position 38.
        this.DeviceRetirementReview = DeviceRetirementReview;

        // Arguments 68 to 79 fill the four numbered worker slots as name, phone, code triples, the
        // same triple order writeToParcel uses.
        this.ConstructionWorkers1 = ConstructionWorkers1;
        this.ConstructionWorkersTel1 = ConstructionWorkersTel1;
        this.ConstructionWorkerCode1 = ConstructionWorkerCode1;
        this.ConstructionWorkers2 = ConstructionWorkers2;
        this.ConstructionWorkersTel2 = ConstructionWorkersTel2;
        this.ConstructionWorkerCode2 = ConstructionWorkerCode2;
        this.ConstructionWorkers3 = ConstructionWorkers3;
        this.ConstructionWorkersTel3 = ConstructionWorkersTel3;
        this.ConstructionWorkerCode3 = ConstructionWorkerCode3;
        this.ConstructionWorkers4 = ConstructionWorkers4;
        this.ConstructionWorkersTel4 = ConstructionWorkersTel4;
        this.ConstructionWorkerCode4 = ConstructionWorkerCode4;

        // FinishDate is the 80th and last argument, whereas it is declared, and written to the
        // Parcel, ahead of the numbered worker fields.
        this.FinishDate = FinishDate;

    }

    // 从派工单详情Bean复制字段
    public MyHolistClass(EChockingDispatchDetailsBean EChockingDispatchDetails) {
        // The bean parameter must not be null, because the first getter call would throw
        // NullPointerException before any field is set. Each following line reads one getter and
        // stores its result in the field of the same name.
        this.ID = EChockingDispatchDetails.getID();
        this.DispatchCode = EChockingDispatchDetails.getDispatchCode();
        this.Principal = EChockingDispatchDetails.getPrincipal();
        this.DelegateCode = EChockingDispatchDetails.getDelegateCode();
        this.RequiredStartDate = EChockingDispatchDetails.getRequiredStartDate();
        this.ShipyardName = EChockingDispatchDetails.getShipyardName();
        this.ShipName = EChockingDispatchDetails.getShipName();
        this.ClassificationSociety = EChockingDispatchDetails.getClassificationSociety();
        this.ClassificationSociety2 = EChockingDispatchDetails.getClassificationSociety2();
        this.DrawingReviewRecords = EChockingDispatchDetails.getDrawingReviewRecords();
        this.DrawingLeader = EChockingDispatchDetails.getDrawingLeader();
        this.ProcessCode = EChockingDispatchDetails.getProcessCode();
        this.EpoxyBrand = EChockingDispatchDetails.getEpoxyBrand();
        this.MSDS = EChockingDispatchDetails.getMSDS();
        this.EpoxySalesMan = EChockingDispatchDetails.getEpoxySalesMan();
        // This is one of the three int fields. The copy does not check the value, so a zero or
        // negative quantity from the bean is kept.
        this.EpoxyIssuedQuantity = EChockingDispatchDetails.getEpoxyIssuedQuantity();
        this.EpoxyTechnicalAgreement = EChockingDispatchDetails.getEpoxyTechnicalAgreement();
        this.ShipyardContacts = EChockingDispatchDetails.getShipyardContacts();
        this.ShipyardAiteContact = EChockingDispatchDetails.getShipyardAiteContact();
        this.ConstructionWorkers = EChockingDispatchDetails.getConstructionWorkers();
        this.EpCode = EChockingDispatchDetails.getEpCode();
        this.RequiredCompletionDate = EChockingDispatchDetails.getRequiredCompletionDate();
        this.ConstructionShipyardAddress = EChockingDispatchDetails.getConstructionShipyardAddress();
        this.ShipNumber = EChockingDispatchDetails.getShipNumber();
        this.ConstructionEquipmentType = EChockingDispatchDetails.getConstructionEquipmentType();
        this.EquipmentDrawings = EChockingDispatchDetails.getEquipmentDrawings();
        this.DrawerLeaderTel = EChockingDispatchDetails.getDrawerLeaderTel();
        this.ConstructionName = EChockingDispatchDetails.getConstructionName();
        this.COA = EChockingDispatchDetails.getCOA();
        this.TDS = EChockingDispatchDetails.getTDS();
        this.EpoxySalesManTel = EChockingDispatchDetails.getEpoxySalesManTel();
        this.EpoxyResinMargin = EChockingDispatchDetails.getEpoxyResinMargin();
        this.ShipyardContactTel = EChockingDispatchDetails.getShipyardContactTel();
        this.OnSiteContactTel = EChockingDispatchDetails.getOnSiteContactTel();
        this.ConstructionWorkersTel = EChockingDispatchDetails.getConstructionWorkersTel();
        this.CreateTime = EChockingDispatchDetails.getCreateTime();
        // State is copied unchanged; no mapping of the bean's value happens here.
        this.State = EChockingDispatchDetails.getState();
        this.Remark = EChockingDispatchDetails.getRemark();

        // ShipOwnerContact, ShipOwnerContactPhone, ShipyardCode and the first apprentice's name
        // and phone are copied here. writeToParcel writes them after the apprentice codes.
        this.ShipOwnerContact = EChockingDispatchDetails.getShipOwnerContact();
        this.ShipOwnerContactPhone = EChockingDispatchDetails.getShipOwnerContactPhone();
        this.ShipyardCode = EChockingDispatchDetails.getShipyardCode();
        this.ConstructionApprenticeName1 = EChockingDispatchDetails.getConstructionApprenticeName1();
        this.ConstructionApprenticePhone1 = EChockingDispatchDetails.getConstructionApprenticePhone1();
		// The ship inspection contact and phone are copied right after apprentice phone 1, the
		// same relative place they hold in the positional constructor.
		this.ShipInspectionContact = EChockingDispatchDetails.getShipInspectionContact();
        this.ShipInspectionContactTel = EChockingDispatchDetails.getShipInspectionContactTel();

        // The extra shipyard contacts, the unnumbered worker code, the foreman and apprentice
        // slots 2 to 5 follow in the same order as arguments 47 to 61 of the positional
        // constructor.
        this.ShipyardContacts2 = EChockingDispatchDetails.getShipyardContacts2();
        this.ShipyardContactTel2 = EChockingDispatchDetails.getShipyardContactTel2();
        this.ShipyardContacts3 = EChockingDispatchDetails.getShipyardContacts3();
        this.ShipyardContactTel3 = EChockingDispatchDetails.getShipyardContactTel3();
        this.ConstructionWorkerCode = EChockingDispatchDetails.getConstructionWorkerCode();
        this.ConstructionForemanName = EChockingDispatchDetails.getConstructionForemanName();
        this.ConstructionForemanPhone = EChockingDispatchDetails.getConstructionForemanPhone();
        this.ConstructionApprenticeName2 = EChockingDispatchDetails.getConstructionApprenticeName2();
        this.ConstructionApprenticePhone2 = EChockingDispatchDetails.getConstructionApprenticePhone2();
        this.ConstructionApprenticeName3 = EChockingDispatchDetails.getConstructionApprenticeName3();
        this.ConstructionApprenticePhone3 = EChockingDispatchDetails.getConstructionApprenticePhone3();
        this.ConstructionApprenticeName4 = EChockingDispatchDetails.getConstructionApprenticeName4();
        this.ConstructionApprenticePhone4 = EChockingDispatchDetails.getConstructionApprenticePhone4();
        this.ConstructionApprenticeName5 = EChockingDispatchDetails.getConstructionApprenticeName5();
        this.ConstructionApprenticePhone5 = EChockingDispatchDetails.getConstructionApprenticePhone5();
        // Apprentice codes 1 to 5 are copied as a block, matching how writeToParcel emits them
        // together at Parcel positions 56 to 60.
        this.ConstructionApprenticeCode1 = EChockingDispatchDetails.getConstructionApprenticeCode1();
        this.ConstructionApprenticeCode2 = EChockingDispatchDetails.getConstructionApprenticeCode2();
        this.ConstructionApprenticeCode3 = EChockingDispatchDetails.getConstructionApprenticeCode3();
        this.ConstructionApprenticeCode4 = EChockingDispatchDetails.getConstructionApprenticeCode4();
        this.ConstructionApprenticeCode5 = EChockingDispatchDetails.getConstructionApprenticeCode5();

        // DeviceRetirementReview is copied after the apprentice codes here, while writeToParcel
        // writes it right after Remark.
        this.DeviceRetirementReview = EChockingDispatchDetails.getDeviceRetirementReview();

        // The four numbered worker slots are copied as name, phone, code triples, matching the
        // order at the end of writeToParcel.
        this.ConstructionWorkers1 = EChockingDispatchDetails.getConstructionWorkers1();
        this.ConstructionWorkersTel1 = EChockingDispatchDetails.getConstructionWorkersTel1();
        this.ConstructionWorkerCode1 = EChockingDispatchDetails.getConstructionWorkerCode1();
        this.ConstructionWorkers2 = EChockingDispatchDetails.getConstructionWorkers2();
        this.ConstructionWorkersTel2 = EChockingDispatchDetails.getConstructionWorkersTel2();
        this.ConstructionWorkerCode2 = EChockingDispatchDetails.getConstructionWorkerCode2();
        this.ConstructionWorkers3 = EChockingDispatchDetails.getConstructionWorkers3();
        this.ConstructionWorkersTel3 = EChockingDispatchDetails.getConstructionWorkersTel3();
        this.ConstructionWorkerCode3 = EChockingDispatchDetails.getConstructionWorkerCode3();
        this.ConstructionWorkers4 = EChockingDispatchDetails.getConstructionWorkers4();
        this.ConstructionWorkersTel4 = EChockingDispatchDetails.getConstructionWorkersTel4();
        this.ConstructionWorkerCode4 = EChockingDispatchDetails.getConstructionWorkerCode4();
        // FinishDate is set here and is written near the end of writeToParcel.
        this.FinishDate = EChockingDispatchDetails.getFinishDate();
    }

    // 从Parcel读取字段，顺序与writeToParcel一致
    protected MyHolistClass(Parcel in) {
        // Reads the 80 values in sequence: readInt at positions 0, 15 and 36 and readString
        // everywhere else. Swapping a readInt for a readString, or dropping or adding one read,
        // shifts every later value and gives wrong data for all fields after that point.
        ID = in.readInt();
        DispatchCode = in.readString();
        DelegateCompany = in.readString();
        DelegateCode = in.readString();
        RequiredStartDate = in.readString();
        ShipyardName = in.readString();
        ShipName = in.readString();
        ClassificationSociety = in.readString();
        ClassificationSociety2 = in.readString();
        DrawingReviewRecords = in.readString();
        DrawingLeader = in.readString();
        ProcessCode = in.readString();
        EpoxyBrand = in.readString();
        MSDS = in.readString();
        EpoxySalesMan = in.readString();
        // Position 15 matches writeInt(EpoxyIssuedQuantity) in writeToParcel; the 14 strings
        // before it run from DispatchCode through EpoxySalesMan.
        EpoxyIssuedQuantity = in.readInt();
        EpoxyTechnicalAgreement = in.readString();
        ShipyardContacts = in.readString();
        ShipyardAiteContact = in.readString();
        ConstructionWorkers = in.readString();
        EpCode = in.readString();
        RequiredCompletionDate = in.readString();
        ConstructionShipyardAddress = in.readString();
        ShipNumber = in.readString();
        ConstructionEquipmentType = in.readString();
        EquipmentDrawings = in.readString();
        DrawerLeaderTel = in.readString();
        ConstructionName = in.readString();
        COA = in.readString();
        TDS = in.readString();
        EpoxySalesManTel = in.readString();
        EpoxyResinMargin = in.readString();
        ShipyardContactTel = in.readString();
        OnSiteContactTel = in.readString();
        ConstructionWorkersTel = in.readString();
        CreateTime = in.readString();
        // Position 36 is the last int in the sequence; everything read after it is a String.
        State = in.readInt();
        Remark = in.readString();
        // DeviceRetirementReview is read right after Remark, at position 38, matching its place in
        // writeToParcel; in the positional constructor the same field is argument 67.
        DeviceRetirementReview = in.readString();
        ShipyardContacts2 = in.readString();
        ShipyardContactTel2 = in.readString();
        ShipyardContacts3 = in.readString();
        ShipyardContactTel3 = in.readString();
        // Positions 43 and 44. The ship inspection fields come before ConstructionWorkerCode here,
        // while in the field declarations they follow the apprentice codes.
        ShipInspectionContact = in.readString();
        ShipInspectionContactTel = in.readString();
        // Positions 45 to 47 hold the unnumbered worker code, then the foreman name and phone.
        ConstructionWorkerCode = in.readString();
        ConstructionForemanName = in.readString();
        ConstructionForemanPhone = in.readString();
        // Positions 48 to 55 alternate apprentice name and phone for slots 2 to 5; the name and
        // phone of slot 1 are read later.
        ConstructionApprenticeName2 = in.readString();
        ConstructionApprenticePhone2 = in.readString();
        ConstructionApprenticeName3 = in.readString();
        ConstructionApprenticePhone3 = in.readString();
        ConstructionApprenticeName4 = in.readString();
        ConstructionApprenticePhone4 = in.readString();
        ConstructionApprenticeName5 = in.readString();
        ConstructionApprenticePhone5 = in.readString();
        // Positions 56 to 60 hold all five apprentice codes, including code 1.
        ConstructionApprenticeCode1 = in.readString();
        ConstructionApprenticeCode2 = in.readString();
        ConstructionApprenticeCode3 = in.readString();
        ConstructionApprenticeCode4 = in.readString();
        ConstructionApprenticeCode5 = in.readString();
        // Principal is read at position 61, the first of the values that follow the apprentice
        // codes, although it is the third constructor argument and is declared near the top.
        Principal = in.readString();
        ShipOwnerContact = in.readString();
        ShipOwnerContactPhone = in.readString();
        ShipyardCode = in.readString();
        // Apprentice name 1 and phone 1 come at positions 65 and 66, well apart from code 1 at
        // position 56.
        ConstructionApprenticeName1 = in.readString();
        ConstructionApprenticePhone1 = in.readString();
        // FinishDate is at position 67 and is read before the numbered worker slots.
        FinishDate = in.readString();
        // Positions 68 to 79 hold the numbered worker slots as name, phone, code triples.
        ConstructionWorkers1 = in.readString();
        ConstructionWorkersTel1 = in.readString();
        ConstructionWorkerCode1 = in.readString();
        ConstructionWorkers2 = in.readString();
        ConstructionWorkersTel2 = in.readString();
        ConstructionWorkerCode2 = in.readString();
        ConstructionWorkers3 = in.readString();
        ConstructionWorkersTel3 = in.readString();
        ConstructionWorkerCode3 = in.readString();
        ConstructionWorkers4 = in.readString();
        ConstructionWorkersTel4 = in.readString();
        // This is the last of the 80 reads. Nothing here checks that the Parcel holds no more
        // data, so a value appended to writeToParcel needs a matching read appended here, or it is
        // left unread.
        ConstructionWorkerCode4 = in.readString();
    }

    /**
     * Android looks up this public static final field by name when it unmarshals the object, for
     * example from a Bundle or an Intent extra, and calls it to rebuild the object. Renaming it or
     * making it non-static breaks that lookup.
     */
    public static final Parcelable.Creator<MyHolistClass> CREATOR = new Parcelable.Creator<MyHolistClass>() {
        @Override
        public MyHolistClass createFromParcel(Parcel in) {
            // Passes the Parcel to the protected constructor, which reads from the Parcel's
            // current position, so the 80 values this class wrote must come next.
            return new MyHolistClass(in);
        }

        @Override
        public MyHolistClass[] newArray(int size) {
            // Returns an array of the requested size with every entry null; the entries are filled
            // by whoever requested the array.
            return new MyHolistClass[size];
        }
    };

    /**
     * Returns the stored text unchanged, or null when no constructor or setter has put a non-null
     * value there.
     */
    public String getFinishDate() {
        return FinishDate;
    }

    /**
     * Like every setter here, it assigns the argument directly with no check, so null or an empty
     * string is stored as given. A change made after writeToParcel has run does not affect that
     * Parcel, which already holds the earlier value.
     */
    public void setFinishDate(String finishDate) {
        FinishDate = finishDate;
    }

    /**
     * toString omits Principal, so read it through this getter when inspecting an instance.
     */
    public String getPrincipal() {
        return Principal;
    }

    public void setPrincipal(String principal) {
        Principal = principal;
    }

    /**
     * Slot 1 of the four numbered worker slots. The slots are independent fields and no code here
     * keeps them filled in order, so slot 2 can hold a name while slot 1 is null, and the name,
     * phone and code of one slot can be set independently.
     */
    public String getConstructionWorkers1() {
        return ConstructionWorkers1;
    }

    public void setConstructionWorkers1(String constructionWorkers1) {
        ConstructionWorkers1 = constructionWorkers1;
    }

    public String getConstructionWorkersTel1() {
        return ConstructionWorkersTel1;
    }

    public void setConstructionWorkersTel1(String constructionWorkersTel1) {
        ConstructionWorkersTel1 = constructionWorkersTel1;
    }

    /**
     * The code for numbered slot 1 is a different field from the unnumbered ConstructionWorkerCode
     * returned by getConstructionWorkerCode.
     */
    public String getConstructionWorkerCode1() {
        return ConstructionWorkerCode1;
    }

    public void setConstructionWorkerCode1(String constructionWorkerCode1) {
        ConstructionWorkerCode1 = constructionWorkerCode1;
    }

    public String getConstructionWorkers2() {
        return ConstructionWorkers2;
    }

    public void setConstructionWorkers2(String constructionWorkers2) {
        ConstructionWorkers2 = constructionWorkers2;
    }

    public String getConstructionWorkersTel2() {
        return ConstructionWorkersTel2;
    }

    public void setConstructionWorkersTel2(String constructionWorkersTel2) {
        ConstructionWorkersTel2 = constructionWorkersTel2;
    }

    public String getConstructionWorkerCode2() {
        return ConstructionWorkerCode2;
    }

    public void setConstructionWorkerCode2(String constructionWorkerCode2) {
        ConstructionWorkerCode2 = constructionWorkerCode2;
    }

    public String getConstructionWorkers3() {
        return ConstructionWorkers3;
    }

    public void setConstructionWorkers3(String constructionWorkers3) {
        ConstructionWorkers3 = constructionWorkers3;
    }

    public String getConstructionWorkersTel3() {
        return ConstructionWorkersTel3;
    }

    public void setConstructionWorkersTel3(String constructionWorkersTel3) {
        ConstructionWorkersTel3 = constructionWorkersTel3;
    }

    public String getConstructionWorkerCode3() {
        return ConstructionWorkerCode3;
    }

    public void setConstructionWorkerCode3(String constructionWorkerCode3) {
        ConstructionWorkerCode3 = constructionWorkerCode3;
    }

    public String getConstructionWorkers4() {
        return ConstructionWorkers4;
    }

    public void setConstructionWorkers4(String constructionWorkers4) {
        ConstructionWorkers4 = constructionWorkers4;
    }

    public String getConstructionWorkersTel4() {
        return ConstructionWorkersTel4;
    }

    public void setConstructionWorkersTel4(String constructionWorkersTel4) {
        ConstructionWorkersTel4 = constructionWorkersTel4;
    }

    public String getConstructionWorkerCode4() {
        return ConstructionWorkerCode4;
    }

    public void setConstructionWorkerCode4(String constructionWorkerCode4) {
        ConstructionWorkerCode4 = constructionWorkerCode4;
    }

    /**
     * Returns the unnumbered worker code, which belongs to no numbered slot and is written to the
     * Parcel at position 45, beside the foreman fields.
     */
    public String getConstructionWorkerCode() {
        return ConstructionWorkerCode;
    }

    public void setConstructionWorkerCode(String constructionWorkerCode) {
        ConstructionWorkerCode = constructionWorkerCode;
    }

    /**
     * The foreman name and phone are separate fields with no link to the worker or apprentice
     * slots.
     */
    public String getConstructionForemanName() {
        return ConstructionForemanName;
    }

    public void setConstructionForemanName(String constructionForemanName) {
        ConstructionForemanName = constructionForemanName;
    }

    public String getConstructionForemanPhone() {
        return ConstructionForemanPhone;
    }

    public void setConstructionForemanPhone(String constructionForemanPhone) {
        ConstructionForemanPhone = constructionForemanPhone;
    }

    /**
     * Apprentice slots 2 to 5 each have their own name, phone and code accessors. The name and
     * phone accessors of slot 1 sit at the end of the class, while its code accessor is grouped
     * with the other codes.
     */
    public String getConstructionApprenticeName2() {
        return ConstructionApprenticeName2;
    }

    public void setConstructionApprenticeName2(String constructionApprenticeName2) {
        ConstructionApprenticeName2 = constructionApprenticeName2;
    }

    public String getConstructionApprenticePhone2() {
        return ConstructionApprenticePhone2;
    }

    public void setConstructionApprenticePhone2(String constructionApprenticePhone2) {
        ConstructionApprenticePhone2 = constructionApprenticePhone2;
    }

    public String getConstructionApprenticeName3() {
        return ConstructionApprenticeName3;
    }

    public void setConstructionApprenticeName3(String constructionApprenticeName3) {
        ConstructionApprenticeName3 = constructionApprenticeName3;
    }

    public String getConstructionApprenticePhone3() {
        return ConstructionApprenticePhone3;
    }

    public void setConstructionApprenticePhone3(String constructionApprenticePhone3) {
        ConstructionApprenticePhone3 = constructionApprenticePhone3;
    }

    public String getConstructionApprenticeName4() {
        return ConstructionApprenticeName4;
    }

    public void setConstructionApprenticeName4(String constructionApprenticeName4) {
        ConstructionApprenticeName4 = constructionApprenticeName4;
    }

    public String getConstructionApprenticePhone4() {
        return ConstructionApprenticePhone4;
    }

    public void setConstructionApprenticePhone4(String constructionApprenticePhone4) {
        ConstructionApprenticePhone4 = constructionApprenticePhone4;
    }

    public String getConstructionApprenticeName5() {
        return ConstructionApprenticeName5;
    }

    public void setConstructionApprenticeName5(String constructionApprenticeName5) {
        ConstructionApprenticeName5 = constructionApprenticeName5;
    }

    public String getConstructionApprenticePhone5() {
        return ConstructionApprenticePhone5;
    }

    public void setConstructionApprenticePhone5(String constructionApprenticePhone5) {
        ConstructionApprenticePhone5 = constructionApprenticePhone5;
    }

    /**
     * Apprentice code 1 is stored apart from apprentice name 1 and phone 1; setting the name does
     * not set the code.
     */
    public String getConstructionApprenticeCode1() {
        return ConstructionApprenticeCode1;
    }

    public void setConstructionApprenticeCode1(String constructionApprenticeCode1) {
        ConstructionApprenticeCode1 = constructionApprenticeCode1;
    }

    public String getConstructionApprenticeCode2() {
        return ConstructionApprenticeCode2;
    }

    public void setConstructionApprenticeCode2(String constructionApprenticeCode2) {
        ConstructionApprenticeCode2 = constructionApprenticeCode2;
    }

    public String getConstructionApprenticeCode3() {
        return ConstructionApprenticeCode3;
    }

    public void setConstructionApprenticeCode3(String constructionApprenticeCode3) {
        ConstructionApprenticeCode3 = constructionApprenticeCode3;
    }

    public String getConstructionApprenticeCode4() {
        return ConstructionApprenticeCode4;
    }

    public void setConstructionApprenticeCode4(String constructionApprenticeCode4) {
        ConstructionApprenticeCode4 = constructionApprenticeCode4;
    }

    public String getConstructionApprenticeCode5() {
        return ConstructionApprenticeCode5;
    }

    public void setConstructionApprenticeCode5(String constructionApprenticeCode5) {
        ConstructionApprenticeCode5 = constructionApprenticeCode5;
    }

    /**
     * The ship inspection contact and its phone are two separate fields, each with its own getter
     * and setter.
     */
    public String getShipInspectionContact() {
        return ShipInspectionContact;
    }

    public void setShipInspectionContact(String shipInspectionContact) {
        ShipInspectionContact = shipInspectionContact;
    }

    public String getShipInspectionContactTel() {
        return ShipInspectionContactTel;
    }

    public void setShipInspectionContactTel(String shipInspectionContactTel) {
        ShipInspectionContactTel = shipInspectionContactTel;
    }

    /**
     * Shipyard contact slots 2 and 3 have their own name and phone fields, alongside the
     * unnumbered ShipyardContacts and ShipyardContactTel.
     */
    public String getShipyardContacts2() {
        return ShipyardContacts2;
    }

    public void setShipyardContacts2(String shipyardContacts2) {
        ShipyardContacts2 = shipyardContacts2;
    }

    public String getShipyardContactTel2() {
        return ShipyardContactTel2;
    }

    public void setShipyardContactTel2(String shipyardContactTel2) {
        ShipyardContactTel2 = shipyardContactTel2;
    }

    public String getShipyardContacts3() {
        return ShipyardContacts3;
    }

    public void setShipyardContacts3(String shipyardContacts3) {
        ShipyardContacts3 = shipyardContacts3;
    }

    public String getShipyardContactTel3() {
        return ShipyardContactTel3;
    }

    public void setShipyardContactTel3(String shipyardContactTel3) {
        ShipyardContactTel3 = shipyardContactTel3;
    }

    public String getDeviceRetirementReview() {
        return DeviceRetirementReview;
    }

    /**
     * Stores any String; no allowed values or format are enforced here.
     */
    public void setDeviceRetirementReview(String deviceRetirementReview) {
        DeviceRetirementReview = deviceRetirementReview;
    }

    public String getEpoxySalesMan() {
        return EpoxySalesMan;
    }

    public void setEpoxySalesMan(String epoxySalesMan) {
        EpoxySalesMan = epoxySalesMan;
    }

    /**
     * Returns the int ID, which is 0 for an object built with the no-argument constructor and not
     * yet given one.
     */
    public int getID() {
        return ID;
    }

    /**
     * The parameter has the field's exact name, so this. is needed to reach the field. setMSDS,
     * setCOA and setTDS work the same way; the other setters take a lower-case parameter and
     * assign the bare field name.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public String getDispatchCode() {
        return DispatchCode;
    }

    public void setDispatchCode(String dispatchCode) {
        DispatchCode = dispatchCode;
    }

    /**
     * DelegateCompany is filled by the positional constructor, by this setter's pair
     * setDelegateCompany, and by the Parcel constructor from position 2.
     */
    public String getDelegateCompany() {
        return DelegateCompany;
    }

    public void setDelegateCompany(String delegateCompany) {
        DelegateCompany = delegateCompany;
    }

    public String getDelegateCode() {
        return DelegateCode;
    }

    public void setDelegateCode(String delegateCode) {
        DelegateCode = delegateCode;
    }

    public String getRequiredStartDate() {
        return RequiredStartDate;
    }

    public void setRequiredStartDate(String requiredStartDate) {
        RequiredStartDate = requiredStartDate;
    }

    public String getShipyardName() {
        return ShipyardName;
    }

    public void setShipyardName(String shipyardName) {
        ShipyardName = shipyardName;
    }

    public String getShipName() {
        return ShipName;
    }

    public void setShipName(String shipName) {
        ShipName = shipName;
    }

    public String getClassificationSociety() {
        return ClassificationSociety;
    }

    public void setClassificationSociety(String classificationSociety) {
        ClassificationSociety = classificationSociety;
    }

    public String getClassificationSociety2() {
        return ClassificationSociety2;
    }

    public void setClassificationSociety2(String classificationSociety2) {
        ClassificationSociety2 = classificationSociety2;
    }

    public String getDrawingReviewRecords() {
        return DrawingReviewRecords;
    }

    public void setDrawingReviewRecords(String drawingReviewRecords) {
        DrawingReviewRecords = drawingReviewRecords;
    }

    public String getDrawingLeader() {
        return DrawingLeader;
    }

    public void setDrawingLeader(String drawingLeader) {
        DrawingLeader = drawingLeader;
    }

    public String getProcessCode() {
        return ProcessCode;
    }

    public void setProcessCode(String processCode) {
        ProcessCode = processCode;
    }

    public String getEpoxyBrand() {
        return EpoxyBrand;
    }

    public void setEpoxyBrand(String epoxyBrand) {
        EpoxyBrand = epoxyBrand;
    }

    public String getMSDS() {
        return MSDS;
    }

    /**
     * As in setID, the parameter shares the field name, so this.MSDS is the field.
     */
    public void setMSDS(String MSDS) {
        this.MSDS = MSDS;
    }

    /**
     * Returns the int quantity. It defaults to 0, so a 0 here cannot tell an unset quantity from a
     * real zero.
     */
    public int getEpoxyIssuedQuantity() {
        return EpoxyIssuedQuantity;
    }

    /**
     * Accepts any int, including a negative value, and stores it unchanged.
     */
    public void setEpoxyIssuedQuantity(int epoxyIssuedQuantity) {
        EpoxyIssuedQuantity = epoxyIssuedQuantity;
    }

    public String getEpoxyTechnicalAgreement() {
        return EpoxyTechnicalAgreement;
    }

    public void setEpoxyTechnicalAgreement(String epoxyTechnicalAgreement) {
        EpoxyTechnicalAgreement = epoxyTechnicalAgreement;
    }

    public String getShipyardContacts() {
        return ShipyardContacts;
    }

    public void setShipyardContacts(String shipyardContacts) {
        ShipyardContacts = shipyardContacts;
    }

    public String getShipyardAiteContact() {
        return ShipyardAiteContact;
    }

    public void setShipyardAiteContact(String shipyardAiteContact) {
        ShipyardAiteContact = shipyardAiteContact;
    }

    public String getConstructionWorkers() {
        return ConstructionWorkers;
    }

    public void setConstructionWorkers(String constructionWorkers) {
        ConstructionWorkers = constructionWorkers;
    }

    public String getEpCode() {
        return EpCode;
    }

    public void setEpCode(String epCode) {
        EpCode = epCode;
    }

    public String getRequiredCompletionDate() {
        return RequiredCompletionDate;
    }

    public void setRequiredCompletionDate(String requiredCompletionDate) {
        RequiredCompletionDate = requiredCompletionDate;
    }

    public String getConstructionShipyardAddress() {
        return ConstructionShipyardAddress;
    }

    public void setConstructionShipyardAddress(String constructionShipyardAddress) {
        ConstructionShipyardAddress = constructionShipyardAddress;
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

    public String getEquipmentDrawings() {
        return EquipmentDrawings;
    }

    public void setEquipmentDrawings(String equipmentDrawings) {
        EquipmentDrawings = equipmentDrawings;
    }

    public String getDrawerLeaderTel() {
        return DrawerLeaderTel;
    }

    public void setDrawerLeaderTel(String drawerLeaderTel) {
        DrawerLeaderTel = drawerLeaderTel;
    }

    public String getConstructionName() {
        return ConstructionName;
    }

    public void setConstructionName(String constructionName) {
        ConstructionName = constructionName;
    }

    public String getCOA() {
        return COA;
    }

    /**
     * Like setMSDS, this setter and setTDS need this. because the parameter and the field share a
     * name.
     */
    public void setCOA(String COA) {
        this.COA = COA;
    }

    public String getTDS() {
        return TDS;
    }

    public void setTDS(String TDS) {
        this.TDS = TDS;
    }

    public String getEpoxySalesManTel() {
        return EpoxySalesManTel;
    }

    public void setEpoxySalesManTel(String epoxySalesManTel) {
        EpoxySalesManTel = epoxySalesManTel;
    }

    public String getEpoxyResinMargin() {
        return EpoxyResinMargin;
    }

    public void setEpoxyResinMargin(String epoxyResinMargin) {
        EpoxyResinMargin = epoxyResinMargin;
    }

    public String getShipyardContactTel() {
        return ShipyardContactTel;
    }

    public void setShipyardContactTel(String shipyardContactTel) {
        ShipyardContactTel = shipyardContactTel;
    }

    public String getOnSiteContactTel() {
        return OnSiteContactTel;
    }

    public void setOnSiteContactTel(String onSiteContactTel) {
        OnSiteContactTel = onSiteContactTel;
    }

    public String getConstructionWorkersTel() {
        return ConstructionWorkersTel;
    }

    public void setConstructionWorkersTel(String constructionWorkersTel) {
        ConstructionWorkersTel = constructionWorkersTel;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * Returns the raw int state. This class defines no named states or conversions for it.
     */
    public int getState() {
        return State;
    }

    /**
     * Stores any int without a range check; the value goes into the Parcel at position 36.
     */
    public void setState(int state) {
        State = state;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * The ship owner contact and its phone travel in the Parcel right after Principal, at
     * positions 62 and 63.
     */
    public String getShipOwnerContact() {
        return ShipOwnerContact;
    }

    public void setShipOwnerContact(String shipOwnerContact) {
        ShipOwnerContact = shipOwnerContact;
    }

    public String getShipOwnerContactPhone() {
        return ShipOwnerContactPhone;
    }

    public void setShipOwnerContactPhone(String shipOwnerContactPhone) {
        ShipOwnerContactPhone = shipOwnerContactPhone;
    }

    /**
     * The shipyard code is Parcel position 64, between the ship owner phone and apprentice name 1.
     */
    public String getShipyardCode() {
        return ShipyardCode;
    }

    public void setShipyardCode(String shipyardCode) {
        ShipyardCode = shipyardCode;
    }

    /**
     * The getter and setter for apprentice name 1 and phone 1 sit here rather than beside slots 2
     * to 5; these values are Parcel positions 65 and 66.
     */
    public String getConstructionApprenticeName1() {
        return ConstructionApprenticeName1;
    }

    public void setConstructionApprenticeName1(String constructionApprenticeName1) {
        ConstructionApprenticeName1 = constructionApprenticeName1;
    }

    public String getConstructionApprenticePhone1() {
        return ConstructionApprenticePhone1;
    }

    public void setConstructionApprenticePhone1(String constructionApprenticePhone1) {
        ConstructionApprenticePhone1 = constructionApprenticePhone1;
    }

    /**
     * Builds one string of name and value pairs by concatenation, so a null field shows as the
     * text null and ints appear without quotes. The order follows neither the declarations nor the
     * Parcel. Principal, FinishDate and numbered worker slots 1 to 4 are left out, and editing
     * this method has no effect on what the Parcel carries.
     */
    @Override
    public String toString() {
        return "MyHo{" +
                "ID=" + ID +
                ", DispatchCode='" + DispatchCode + '\'' +
                ", DelegateCompany='" + DelegateCompany + '\'' +
                ", DelegateCode='" + DelegateCode + '\'' +
                ", RequiredStartDate='" + RequiredStartDate + '\'' +
                ", ShipyardName='" + ShipyardName + '\'' +
                ", ShipName='" + ShipName + '\'' +

                ", ShipOwnerContact'" + ShipOwnerContact + '\'' +
                ", ShipOwnerContactPhone'" + ShipOwnerContactPhone + '\'' +
                ", ShipyardCode'" + ShipyardCode + '\'' +
                ", ConstructionApprenticeName1'" + ConstructionApprenticeName1 + '\'' +
                ", ConstructionApprenticePhone1'" + ConstructionApprenticePhone1 + '\'' +

                ", ClassificationSociety='" + ClassificationSociety + '\'' +
                ", ClassificationSociety2='" + ClassificationSociety2 + '\'' +
                ", DrawingReviewRecords='" + DrawingReviewRecords + '\'' +
                ", DrawingLeader='" + DrawingLeader + '\'' +
                ", ProcessCode='" + ProcessCode + '\'' +
                ", EpoxyBrand='" + EpoxyBrand + '\'' +
                ", MSDS='" + MSDS + '\'' +
                ", EpoxySalesMan='" + EpoxySalesMan + '\'' +
                ", EpoxyIssuedQuantity=" + EpoxyIssuedQuantity +
                ", EpoxyTechnicalAgreement='" + EpoxyTechnicalAgreement + '\'' +
                ", ShipyardContacts='" + ShipyardContacts + '\'' +
                ", ShipyardAiteContact='" + ShipyardAiteContact + '\'' +
                ", ConstructionWorkers='" + ConstructionWorkers + '\'' +
                ", EpCode='" + EpCode + '\'' +
                ", RequiredCompletionDate='" + RequiredCompletionDate + '\'' +
                ", ConstructionShipyardAddress='" + ConstructionShipyardAddress + '\'' +
                ", ShipNumber='" + ShipNumber + '\'' +
                ", ConstructionEquipmentType='" + ConstructionEquipmentType + '\'' +
                ", EquipmentDrawings='" + EquipmentDrawings + '\'' +
                ", DrawerLeaderTel='" + DrawerLeaderTel + '\'' +
                ", ConstructionName='" + ConstructionName + '\'' +
                ", COA='" + COA + '\'' +
                ", TDS='" + TDS + '\'' +
                ", EpoxySalesManTel='" + EpoxySalesManTel + '\'' +
                ", EpoxyResinMargin='" + EpoxyResinMargin + '\'' +
                ", ShipyardContactTel='" + ShipyardContactTel + '\'' +
                ", OnSiteContactTel='" + OnSiteContactTel + '\'' +
                ", ConstructionWorkersTel='" + ConstructionWorkersTel + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", State=" + State +
                ", DeviceRetirementReview=" + DeviceRetirementReview +
                ", Remark='" + Remark + '\'' +
                ", ShipyardContacts2       ='" + ShipyardContacts2 + '\'' +
                ", ShipyardContactTel2     ='" + ShipyardContactTel2 + '\'' +
                ", ShipyardContacts3       ='" + ShipyardContacts3 + '\'' +
                ", ShipyardContactTel3     ='" + ShipyardContactTel3 + '\'' +

                ", ShipInspectionContact   ='" + ShipInspectionContact + '\'' +
                ", ShipInspectionContactTel='" + ShipInspectionContactTel + '\'' +

                ",  ConstructionWorkerCode='" + ConstructionWorkerCode + '\'' +
                ",  ConstructionForemanName='" + ConstructionForemanName + '\'' +
                ",  ConstructionForemanPhone='" + ConstructionForemanPhone + '\'' +
                ",  ConstructionApprenticeName2='" + ConstructionApprenticeName2 + '\'' +
                ",  ConstructionApprenticePhone2='" + ConstructionApprenticePhone2 + '\'' +
                ",  ConstructionApprenticeName3='" + ConstructionApprenticeName3 + '\'' +
                ",  ConstructionApprenticePhone3='" + ConstructionApprenticePhone3 + '\'' +
                ",  ConstructionApprenticeName4='" + ConstructionApprenticeName4 + '\'' +
                ",  ConstructionApprenticePhone4='" + ConstructionApprenticePhone4 + '\'' +
                ",  ConstructionApprenticeName5='" + ConstructionApprenticeName5 + '\'' +
                ",  ConstructionApprenticePhone5='" + ConstructionApprenticePhone5 + '\'' +
                ",  ConstructionApprenticeCode1='" + ConstructionApprenticeCode1 + '\'' +
                ",  ConstructionApprenticeCode2='" + ConstructionApprenticeCode2 + '\'' +
                ",  ConstructionApprenticeCode3='" + ConstructionApprenticeCode3 + '\'' +
                ",  ConstructionApprenticeCode4='" + ConstructionApprenticeCode4 + '\'' +
                ",  ConstructionApprenticeCode5='" + ConstructionApprenticeCode5 + '\'' +
                '}';
    }

    /**
     * Returns 0, meaning the flattened data holds no file descriptors, which matches writeToParcel
     * writing only ints and Strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 80 values back to back with no names: three with writeInt and 77 with
     * writeString. The flags argument is not consulted, so the output is the same whatever flags
     * are passed, and the Parcel constructor depends on this exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ID);
        // writeString accepts null and readString hands null back, so a null field comes back as
        // null rather than as an empty string.
        dest.writeString(DispatchCode);
        dest.writeString(DelegateCompany);
        dest.writeString(DelegateCode);
        dest.writeString(RequiredStartDate);
        dest.writeString(ShipyardName);
        dest.writeString(ShipName);
        dest.writeString(ClassificationSociety);
        dest.writeString(ClassificationSociety2);
        dest.writeString(DrawingReviewRecords);
        dest.writeString(DrawingLeader);
        dest.writeString(ProcessCode);
        dest.writeString(EpoxyBrand);
        dest.writeString(MSDS);
        dest.writeString(EpoxySalesMan);
        // Position 15 is written with writeInt, so the reader must use readInt at the same spot.
        dest.writeInt(EpoxyIssuedQuantity);
        dest.writeString(EpoxyTechnicalAgreement);
        dest.writeString(ShipyardContacts);
        dest.writeString(ShipyardAiteContact);
        dest.writeString(ConstructionWorkers);
        dest.writeString(EpCode);
        dest.writeString(RequiredCompletionDate);
        dest.writeString(ConstructionShipyardAddress);
        dest.writeString(ShipNumber);
        dest.writeString(ConstructionEquipmentType);
        dest.writeString(EquipmentDrawings);
        dest.writeString(DrawerLeaderTel);
        dest.writeString(ConstructionName);
        dest.writeString(COA);
        dest.writeString(TDS);
        dest.writeString(EpoxySalesManTel);
        dest.writeString(EpoxyResinMargin);
        dest.writeString(ShipyardContactTel);
        dest.writeString(OnSiteContactTel);
        dest.writeString(ConstructionWorkersTel);
        dest.writeString(CreateTime);
        // Position 36 is the last int written; every value after it is a String.
        dest.writeInt(State);
        dest.writeString(Remark);
        // DeviceRetirementReview goes right after Remark at position 38, followed by the extra
        // shipyard contacts at positions 39 to 42.
        dest.writeString(DeviceRetirementReview);
        dest.writeString(ShipyardContacts2);
        dest.writeString(ShipyardContactTel2);
        dest.writeString(ShipyardContacts3);
        dest.writeString(ShipyardContactTel3);
        // Positions 43 and 44: the ship inspection contact and phone come before the worker code
        // and foreman fields.
        dest.writeString(ShipInspectionContact);
        dest.writeString(ShipInspectionContactTel);
        // ConstructionWorkerCode is the unnumbered worker code. The numbered worker slots 1 to 4,
        // with their phones and codes, are written at the end of this method.
        dest.writeString(ConstructionWorkerCode);
        // The foreman name and phone take positions 46 and 47, directly ahead of the apprentice
        // names and phones for slots 2 to 5 at positions 48 to 55.
        dest.writeString(ConstructionForemanName);
        dest.writeString(ConstructionForemanPhone);
        // The apprentice slots start at 2 here. Name and phone 1 are written near the end, but
        // code 1 is written below along with codes 2 to 5.
        dest.writeString(ConstructionApprenticeName2);
        dest.writeString(ConstructionApprenticePhone2);
        dest.writeString(ConstructionApprenticeName3);
        dest.writeString(ConstructionApprenticePhone3);
        dest.writeString(ConstructionApprenticeName4);
        dest.writeString(ConstructionApprenticePhone4);
        dest.writeString(ConstructionApprenticeName5);
        dest.writeString(ConstructionApprenticePhone5);
        // Apprentice codes 1 to 5 take positions 56 to 60.
        dest.writeString(ConstructionApprenticeCode1);
        dest.writeString(ConstructionApprenticeCode2);
        dest.writeString(ConstructionApprenticeCode3);
        dest.writeString(ConstructionApprenticeCode4);
        // Principal, ShipOwnerContact, ShipOwnerContactPhone, ShipyardCode,
        // ConstructionApprenticeName1, ConstructionApprenticePhone1, FinishDate and the numbered
        // worker fields follow after this value.
        dest.writeString(ConstructionApprenticeCode5);
        // Principal is position 61, and the five values after it take positions 62 to 66.
        dest.writeString(Principal);
        dest.writeString(ShipOwnerContact);
        dest.writeString(ShipOwnerContactPhone);
        dest.writeString(ShipyardCode);
        dest.writeString(ConstructionApprenticeName1);
        dest.writeString(ConstructionApprenticePhone1);
        // FinishDate is position 67, written before the worker triples, so the reader must take it
        // at the same point.
        dest.writeString(FinishDate);
        // The numbered worker triples fill positions 68 to 79, one slot after another.
        dest.writeString(ConstructionWorkers1);
        dest.writeString(ConstructionWorkersTel1);
        dest.writeString(ConstructionWorkerCode1);
        dest.writeString(ConstructionWorkers2);
        dest.writeString(ConstructionWorkersTel2);
        dest.writeString(ConstructionWorkerCode2);
        dest.writeString(ConstructionWorkers3);
        dest.writeString(ConstructionWorkersTel3);
        dest.writeString(ConstructionWorkerCode3);
        dest.writeString(ConstructionWorkers4);
        dest.writeString(ConstructionWorkersTel4);
        // Position 79 is the last value written. A field appended after it needs a matching read
        // appended at the end of the Parcel constructor.
        dest.writeString(ConstructionWorkerCode4);
    }
}
