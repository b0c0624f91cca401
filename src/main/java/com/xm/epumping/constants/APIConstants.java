/*
 * Holds the server endpoints as string constants: private test and release roots, and public roots
 * for login, images, dispatch files and monitor pages. It also builds service endpoints by
 * appending an .asmx path to API_HOST.
 */
package com.xm.epumping.constants;

public class APIConstants {

    //测试环境
    private static final String DEBUG_API_SIGNIN = "http://203.0.113.10:18806/api/V1/";
    private static final String FILE_DEBUG_API = "http://203.0.113.10:18806/Resource/proImg/";

    //发布环境
    private static final String RELEASE_API_SIGNIN = "http://203.0.113.10:18702/api/V1/";
    private static final String FILE_RELEASE_API = "http://203.0.113.10:18702/Resource/proImg/";

     //登录部分API
    public static final String APP_IP = "http://203.0.113.10:18702/api/V1/";

      /**
       * APP_IP_Change, LOGIN_API and IMAGE_URL are non-final, so code elsewhere may repoint them
       * at runtime. Their starting values match the release roots.
       */
      public static String APP_IP_Change = "http://203.0.113.10:18702/api/V1/";
      public static String LOGIN_API = "http://203.0.113.10:18702/api/V1/";
      public static String IMAGE_URL = "http://203.0.113.10:18702/Resource/proImg/";

    private static final String RELEASE_API_HOST = "http://203.0.113.10:18702/AppApi/";
    private static final String DEBUG_API_HOST = "http://203.0.113.10:18806/AppApi/";
    /**
     * Starts equal to RELEASE_API_HOST.
     */
    public static String API_HOST = "http://203.0.113.10:18702/AppApi/";//发布地址


    //调度部分API
    public static final String BOOKFILE_Ho_URL = "http://203.0.113.10:18704/Resource/DispatchFile/";
    public static final String BOOKFILE_Ho_REP_URL = "http://203.0.113.10:18704/Resource/DispatchReportFile/";
    public static final String BOOKFILE_URL = "http://203.0.113.10:18704/Resource/BookFile/";

    public static final String testAPP_IP_Ho = "http://203.0.113.10:18806/AppApi/DispatchApi.asmx/";
    public static final String URL = "http://203.0.113.10:18703/ReSource/Monitor.aspx";
    public static final String URL_gant = "http://203.0.113.10:18702/GanttChart.aspx";


    /**
     * Each derived host is concatenated once, when the class initializes, from API_HOST's value at
     * that moment. Reassigning API_HOST afterwards does not change WORKING_HOURS_HOST or any of
     * the hosts below.
     */
    public static String WORKING_HOURS_HOST = API_HOST + "WorkingHours.asmx/";

    public static String EMP_TEST_HOST = API_HOST + "EMPTest.asmx/";

    /**
     * Unlike the service roots around it, this is a full method path ending in Getjson rather than
     * a root ending in a slash.
     */
    public static String UPAPK_URL  =  API_HOST + "DispatchApi.asmx/Getjson";

    public static String APP_IP_Ho = API_HOST + "DispatchApi.asmx/";

    public static String APP_IP_BANLANCE_TEST = API_HOST + "BalanceMachineApi.asmx/";

    public static String DEVICE_API = API_HOST + "Device.asmx/";

}
