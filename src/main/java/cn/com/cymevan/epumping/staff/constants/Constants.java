/*
 * Collects, as static fields, server URLs and folder paths, relative endpoint paths and method
 * names to append to them, key strings, request codes and role codes. It also holds mutable
 * process-wide state such as the current user, the last location and several flags. The final
 * fields are fixed at compile or class-load time. The non-final statics start at their defaults
 * and are shared by every class that reads or writes them, with no locking. URL pieces combine by
 * plain string concatenation, so the folder and service bases end with a slash and the relative
 * paths do not start with one.
 */
package cn.com.cymevan.epumping.staff.constants;

import cn.com.cymevan.epumping.staff.mode.User;

public class Constants {

  //派工上传图片地址
  public static final String BOOKFILE_Ho_PIC="http://203.0.113.10:18704/Resource/DispatchImg/";
  public static final String FileBaseUrl="http://203.0.113.10:18702/Resource/FileBase/";
  /*访问URL地址*/
  public static String API_HOST;
  public  static final  String APP_IP = "http://203.0.113.10:18702/api/V1/";
  public  static final  String APP_IP_test = "http://203.0.113.10:18806/api/V1/";
  //动平衡上传图片地址
   public  static final String APP_IP_BanlanceTest="http://203.0.113.10:18702/AppApi/BalanceMachineApi.asmx/";

    //扬尘图片前缀
  public static final String PIC_PLACE="PicPlace";


  /*文件请求地址*/
   public static final String Image_URL ="http://203.0.113.10:18702/Resource/proImg/";
   public static final String FILE_URL_API ="http://203.0.113.10:18702/Resource/proImg/";
  private static final String FILE_DEBUG_API ="http://203.0.113.10:18806/Resource/proImg/";
  private static final String FILE_RELEASE_API = "http://203.0.113.10:18702/Resource/proImg/";

  /**
   * WorkReportFile and FILE_RELEASE_API_WorkReportFile hold the same address.
   */
  public static final String WorkReportFile = "http://203.0.113.10:18702/Resource/WorkReportFile/"; //正式扬尘
  private static final String FILE_RELEASE_API_WorkReportFile = "http://203.0.113.10:18702/Resource/WorkReportFile/";
  private static final String FILE_DEBUG_API_WorkReportFile = "http://203.0.113.10:18806/Resource/WorkReportFile/";

  /*派工文件上传地址*/
  public static final String BOOKFILE_URL ="http://203.0.113.10:18704/Resource/BookFile/";
  //服务工单附件
  public static final String BOOKFILE_Ho_URL = "http://203.0.113.10:18704/Resource/DispatchFile/"; //正式
  //签字图片
  public static final String BOOKFILE_Ho_REP_URL = "http://203.0.113.10:18704/Resource/DispatchReportFile/";
  public static final String  BOOKFILE_SIGNREPORT_URL = "http://203.0.113.10:18702/Resource/proImg/"; //工作汇报
  public static final String  BOOKFILE_SIGNREPORT_URL1 = "http://203.0.113.10:8083/api/"; //回访意见
  public static final String  BOOKFILE_WXCHECK_URL ="http://203.0.113.10:18704/Resource/ServiceFilePath/";
  public static final String  BOOKFILE_WXGY_URL = "http://203.0.113.10:18704/Resource/Service_MaintenancePlanImg/"; //末位质检
  /*测试文件上传地址*/
  public static  final String DPF="DispatchFile";
  /*测试图片地址*/
  public static final String BOOKFILE="bookfile";
  /*用户登录（user）*/
  public static final String SP_USER="USER";
  /*缓存员工编号*/
  public static final String SHARE_PSNCODE = "psnCode";
  public static final String SHARE_VCODE="vCode";
  /*缓存手机号*/
  public static final String SHARE_PHONE = "phone";
  /*广告地址存入*/
  public static final String SHARE_NOTICE = "notice";
  /*排名存入*/
  public static final String SHARE_RANKING = "ranking";
//拍照后进入裁剪界面
  public static final int REQUEST_CODE = 3;
  /*图库请求code*/
  public static final int GET_ALBUM = 4;

  //动平衡PDF
  public static final String BalanceTestReportPDF="ReportPDF ";
  public static final String BalanceTestImg="getBalanceMachineImg ";
    /*动平衡结束*/





  /*请求参数*/
  /*身份:1--工程师*/
  public static final String STAFF = "1";
  /*身份:2--）业务员*/
  public static final String SALER = "2";
    /*身份:9--）测试*/
  public static final String TESTMAN ="9" ;

  /*当前用户*/
  public static User USER = null;
  /*当前地址*/
  public static String ADDRESS = "";
  /*用户通知*/
  public static String NOTICE;
  /*用户排名*/
  public static String RANKING;
  /*推送id*/
  public  static String   PUSHID;
  /*天眼茶联系人UUID*/
  public  static String  UUID;
  /*天眼茶token*/
  public  static String  TIANYANCHATOKEN="YOUR_TIANYANCHA_TOKEN";

  /*设备key*/
  public static final String DEVICEINFO = "deviceinfo";

  /*消息key*/
  public static final String MESSAGEINFO = "MessageInfo";

  /*我的工作key*/
  public static final String MYJOBINFO = "myJobInfo";

  public static final String PROJECT ="Project";

  /**
   * 地址
   */
  public static final String URL = "http://203.0.113.10:18703/ReSource/Monitor.aspx";
  public final  static String URL_gant ="http://203.0.113.10:18702/GanttChart.aspx";

  /*订单单号*/
  public static final String EPCODE = "EPCode";
  public static final int MONITOR_LINEAR = 4;
  /*请求界面跳转  URL*/
  public static final String MONITOR_URL = "url";
  /*我的业绩*/
  public static final int MYSCALE = 5;
  /* 用户扫码添加项目与  拍照 行光灯  和图库选择  请求code*/
  public static final int REQUEST_CODE_IMAGE = 0;
  public static final int REQUEST_CODE_CAMERA = 1;
  /**
   * Only the array reference is final. Its elements can still be overwritten by any caller, and
   * the change is seen by every other reader.
   */
  public static final String[] EXTERNAL_PERMISSION = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
  /*显示订单 CusCode*/
  public static final  String BUNDLE_CUSCODE = "cusCode";
  /*服务方式是否进入本人  角色判断  技改查询  进入*/
  public static final String BUNDLE_PERSONID = "PersonId";

  public static final  String BUNDLE_QUESTIONID = "questionId";
  /*系统对话框提示文本*/
  public static final String DIALOG_MESSAGEINFO = "您已提交留言成功！";

  /*弹窗跳转-》报工跳转（审核状态 ：进入当前页面判断依据）*/
  public static int Check_State = 1;

  /*角色判断*/
  public static  int Role_id;
  /*大屏集合*/
  public static  boolean WXPOWER=false;
  /*获取排名*/
  public static  final  int PAGESIZE=10;
  public static  final  int ROW_NUM=10;
   /*座机非数字*/
  public static final  int ERRY=300;
  /*开启关闭完成位置上传*/
  public  static  boolean UPContinuedlocation;
  /*派工接口*/
  public  static final  String APP_IP_Ho="http://203.0.113.10:18702/AppApi/DispatchApi.asmx/";
  //测试TEST接口
  public  static final  String testAPP_IP_Ho="http://203.0.113.10:18806/AppApi/DispatchApi.asmx/";
  /**
   * Same host and AppApi path as APP_IP_Ho but targets the NewDispatchApi.asmx service.
   */
  public  static final  String APP_IP_Ho1="http://203.0.113.10:18702/AppApi/NewDispatchApi.asmx/";
  //经纬度，0未进入界面
  public static  double LONGITUDE=0.0;
  public static  double LATITUDE=0.0;
   //地址标记
  public static  String PICADRRESSMARK="";
  public static  String LOCATIONDES="";
  /*成功*/
  public  static final  int SUCCESS  =200;
   //状态，获取硬度报告
  public  static  final String Ho_GetReport="getReport";

  public  static  final String Ho_ConfirmReadeed="FileConfirmReading ";
  public  static  final String Ho_MoneyReport="getReport";
  public  static  final String HO_GetHardreport="getReport";
  /*查询工单派工信息*/
  public  static  final String HO_getDispatchList="GetDispatchList";
  //点击完工   上传PDF
   public  static boolean ISFINISH=false;
  public  static final String HO_GetAccessoriesList="GetAccessoriesList";
  //提交施工步骤
  public  static  final String HO_PostWorkStep="insertConstructionSteps";
  //完成进度   确认完工
  public  static  final String HO_FinishedPro="ConfirmDispatch";
  public  static  final String HO_Makemoneyreport="ServiceCostsReportPDF ";
  public  static  final String HO_PosthardNum="HardnessReportPDF  ";
  public  static  final String HO_PostPicsingle="SubmitDispatchPicture";
  public static  final  String HO_PostAccNumlist="insertDispatchAccessoriesRef";
  public static  final  String HO_PostMoneyreport="insertCosts ";

  /**
   * HO_PostLaststep and HO_FinishShigong both name ConfirmConstruction.
   */
  public static  final  String HO_PostLaststep="ConfirmConstruction";
  //获取硬度状态
  public static  final  String GetHoState="getStatus";
  public static  final  String HO_FinishShigong="ConfirmConstruction";

  public static  boolean JSRYPOER=false;
  public static  int Ho_identity=0;
 //派工子版本
  public    static  final  String Ho_MakeRreport="ReportPDF_New";

  /*版本更新*/
  public static final  String UPAPK_URL=APP_IP_Ho+"Getjson";
  /***health *****/
  public static final  String Device_servicecentreEquipmentr="servicecentreEquipmentr";
  //设备ID
  public static final  String SERVICECENTREEQUIPMENTR_ID="ServicecentreEquipmentr_ID";
  public static  final  String REMIND_INIFO_NOAUTHENTICATION="您还未认证，未开放此功能";
  public static  final  String REMIND_INIFO_NOLOGIN="您还未登录，未能开放此功能";
  /**
   * 帮助文件
   */
  public static final String Exam_help = "http://203.0.113.10:18702/help.pdf";

  /**
   * 项目管理
   */
  public static final String  ReportSignature = "ReportSignature";

  /*获取设备接口*/
  public static final String SYSTEM_CHECKCODE = "System/checkCode";
  /*获取项目表*/
  public static final String MYPROJECT_GETPROLIST = "MyProject/getProList";
  /*获取客户项目表*/
  public static final String MYPROJECT_GETCUSTOMER = "MyProject/getCustomer";
  /*获取工作试报*/
  public static final String MYPROJECT_GETHISTORYPROLIST = "MyProject/getHistoryProList";
  /*获取问题表*/
  public static final String MYPROJECT_GETPROQUESTIONLIST = "MyProject/getQuestionList";
  /*获取问题回复答案集合*/
  public static final String MYPROJECT_GETQUESTIONANSWER = "MyProject/getQuestionAnswer";
  /*获取问题表 BYId*/
  public static final String MYPROJECT_GETPROQUESTIONBYID = "MyProject/getProQuestionById";
  /*回复留言*/
  public static final String MYPROJECT_REPLYQUESTION = "MyProject/ReplyQuestion";
  /*获取进度表*/
  public static final String MYPROJECT_GETPROSCHEDULE = "MyProject/getProSchedule";
  /*获取销售项目集合*/
  public static final String MYPROJECT_GETSALEPROJECT = "MyProject/getSaleProject";
  /*获取客户绩效*/
  public static final String MYPROJECT_GETCUSTOMERCPR = "MyProject/getCustomerCpr";
  /*获取历史项目*/
  public static final String MYPROJECT_GETCUSTOMERPROCPR = "MyProject/getCustomerProCpr";
   /*验证码*/
  public static final String SYSTEM_FORGETPASSWORD_GETVERCODE = "System/forgetPassword_GetVerCode";
  /*忘记密码*/
  public static final  String SYSTEM_FORGETPASSWORD="System/forgetPassword";
  /*修改密码*/
  public static final  String SYSTEM_CHANGEPASSWORD="System/changePassword";

  /*获取个人信息*/
  public static final String MYPROJECT_GETUSERMESSAGE = "MyProject/getUserMessage";
  /*获取CPRINFO*/
  public static final String MYPROJECT_GETCUSTOMERCPRINFO = "MyProject/getCustomerCprInfo";
  /*获取项目人员集合*/
  public static final String MYPROJECT_GETPROPERSONLIST = "MyProject/getProPersonList";
  /*获取客户CPR集合*/
  public static final String MYPROJECT_GETCUSTOMERCPRAUTHORIZELIST = "MyProject/getCustomerCprAuthorizeList";
  /*绑定真空源设备*/
  public static final String MYPROJECT_DEVICEAUTHORIZE = "MyProject/deviceAuthorize";
  public static final String MYPROJECT_DEVICEAUTHORIZES = "MyProject/deviceAuthorizes";
  /*设备预警*/
  public static final String MYPROJECT_GETDEVICEWARNING = "MyProject/getDeviceWarning";
  public static final String MYPROJECT_SETTINGDEVICEWARNING = "MyProject/settingDeviceWarning";
  /*效验是否被授权*/
  public static final String SYSTEM_GETUSERINFO = "System/getUserInfo";
  /*绑定CRA*/
  public static final String MYPROJECT_GETCUSTOMERCRA = "MyProject/getCustomerCra";
  /*获取用户排名*/
  public static final String SYSTEM_GETUSERRANKING = "System/getUserRanking";
  /*获取工作汇报附件（图片）*/
  public static final String MYPROJECT_GETREPPHOTOFILE = "MyProject/getRepPhotoFile";
  /*获取系统通知*/
  public static final String SYSTEM_GETNOTICE = "System/getNotice";
  /*技改日期*/
  public static final String MYPROJECT_GETCUSREPAPPLYEVALUATE = "MyProject/getCusRepApplyEvaluate";

}
