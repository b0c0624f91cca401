/*
 * Holds the app's server base URLs and the endpoint prefixes built from them as static strings.
 * The base hosts in use come from the initializers of API_HOST, LOGIN_API, FinalCheckPICURl and
 * FILE_API_HOST, which point at the release constants. Every service prefix further down is built
 * from API_HOST during class initialization. Because of that, the field order matters, and
 * reassigning API_HOST later does not change those prefixes.
 */
package cn.com.cymevan.epumping.staff.constants;

/**
 * api 地址
 */
public class APIConstants {



    /**
     * 正式
     */
    private static final String RELEASE_API_HOST = "http://203.0.113.10:18702/AppApi/";
    public static final String URL = "http://203.0.113.10:18703/ReSource/Monitor.aspx";
    public static final String URL_gant ="http://203.0.113.10:18702/GanttChart.aspx";

    private static final String RELEASE_API_SIGNIN = "http://203.0.113.10:18702/api/V1/";



    private static final String RELEASE_FinalCheckPICURl_API = "http://203.0.113.10:18704/Resource/Service_MaintenancePlanImg/";




    /**
     * 测试
     */
    private static final String DEBUG_API_HOST = "http://203.0.113.10:18806/AppApi/";
    private static final String DEBUG_API_SIGNIN = "http://203.0.113.10:18806/api/V1/";



    private static final String DEBUG_FinalCheckPICURl_API = "http://203.0.113.10:18805/Resource/Service_MaintenancePlanImg/";

    /**
     * Non-final, so other code can reassign it at runtime. The fields computed from it below keep
     * the value it had when the class was initialized.
     */
    public static String API_HOST = RELEASE_API_HOST; //api正式
    public static String  LOGIN_API=RELEASE_API_SIGNIN;  //login_api正式
    public static String FinalCheckPICURl=RELEASE_FinalCheckPICURl_API; //FinalCheck_API正式

    /*图片地址*/
    private static final String FILE_DEBUG_API ="http://203.0.113.10:18806/Resource/proImg/";
    private static final String FILE_RELEASE_API = "http://203.0.113.10:18702/Resource/proImg/";
    public static String FILE_API_HOST=FILE_RELEASE_API;

    /*派工文件地址*/
    public static final String BOOKFILE_URL ="http://203.0.113.10:18704/Resource/BookFile/";
    public static final String BOOKFILE_Ho_URL = "http://203.0.113.10:18704/Resource/DispatchFile/";
    //签字图片
    public static final String BOOKFILE_Ho_REP_URL = "http://203.0.113.10:18704/Resource/DispatchReportFile/";
    //测试TEST接口
    public static final String testAPP_IP_Ho="http://203.0.113.10:18806/AppApi/DispatchApi.asmx/";
    //回访
    public static String Comment = "http://203.0.113.10:8083/fbPhoto/回访意见/";
    //我的头像
    public static String myphoto="http://203.0.113.10:18702/Resource/HeadImg";
    /**
     * 请求参数
     */
    /*访问URL地址*/
    public static final  String APP_IP = "http://203.0.113.10:18702/api/V1/"; //外网正式
    /**
     * Starts out referring to the same string as APP_IP but is mutable, so assigning it elsewhere
     * leaves APP_IP unchanged.
     */
    public static String APP_IP_Change=APP_IP;

    public static String API_FILE_UPLOAD_VIDEO = "http://203.0.113.10:18702/api/V1/Picture/upVideo";


    /**
     * 扬尘API
     */
    public static String WORKING_HOURS_HOST = API_HOST + "WorkingHours.asmx/";
    public static String ECOATING_ECT = API_HOST + "ECoating_Ect.asmx/";
    public static String WORKREPORTRECORD = API_HOST + "WorkReportRecord.asmx/";
    public static String Device = API_HOST + "Device.asmx/";

    public static String MAINTENANCESCHEDULE_HOST = API_HOST + "Maintenance.asmx/";
    public static String DEVICE_MANAGER = API_HOST + "DeviceManager.asmx/";
    public static String EMP_TEST_HOST = API_HOST + "EMPTest.asmx/";


    /*自动升级  地址*/
    public static String UPAPK_URL=API_HOST+"DispatchApi.asmx/Getjson";
    /*派工地址接口*/
    public static String APP_IP_Ho=APIConstants.API_HOST+"DispatchApi.asmx/";


    //动平衡api地址接口
    public static String APP_IP_BANLANCE_TEST=API_HOST+"BalanceMachineApi.asmx/";


    //ServicecentreEquipment 设备查询
    public static  String DEVICE_API=API_HOST+"Device.asmx/";

    //  客户维护计划接口
    public static  String API_MAINTENANCE_PLAN=API_HOST+"ServiceMaintenancePlan.asmx/";

    //新的派工接口
    public static String API_ECHOCKING_DISPATCH=API_HOST+"NewDispatchApi.asmx/";


    //数采
    public static String DATA_COLLECTION =  API_HOST + "DataCollection.asmx/";

}
