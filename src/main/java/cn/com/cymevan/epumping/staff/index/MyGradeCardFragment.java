/*
 * Shows the signed-in staff member's grade card: exam rank, photo quality counts, monthly
 * work-report rank, project profit amounts, weekly and monthly referral and login figures, and the
 * avatar. Each section is filled by its own asynchronous xUtils POST, whose callback writes only
 * that section's views. initView sets each section's default date and wires date pickers; their
 * listeners store the new date and re-run that section's request. onHiddenChanged refreshes every
 * section when the fragment is shown and switches the layout on psnIdentify, which only a
 * getPersonRole response sets. The report rank needs TEMPLATE_CODE first, so the template request
 * chains into it.
 */
package cn.com.cymevan.epumping.staff.index;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.examactivity.Class.Exam_value;
import cn.com.cymevan.epumping.staff.examactivity.Class.RankClass;
import cn.com.cymevan.epumping.staff.examactivity.Resultfg;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment2;
import cn.com.cymevan.epumping.staff.fragment.ho.MyHoListFragmentNew;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.response.HttpPicNumResponse1;
import cn.com.cymevan.epumping.staff.index.common.response.MyAllResponse;
import cn.com.cymevan.epumping.staff.index.common.response.ReferrerResponse;
import cn.com.cymevan.epumping.staff.index.common.response.ReferrerWeekResponse;
import cn.com.cymevan.epumping.staff.projectmanage.PhotosListFragment;
import cn.com.cymevan.epumping.staff.projectmanage.RefereeListFragment;
import cn.com.cymevan.epumping.staff.projectmanage.RefereeListStaffFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ReportListFragment;
import cn.com.cymevan.epumping.staff.projectmanage.ReportRankListFragment;
import cn.com.cymevan.epumping.staff.projectmanage.SharingOfProfitsFragment;
import cn.com.cymevan.epumping.staff.projectmanage.SpListsFragment;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.RefereePsnAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ProjectSharingProfitResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.RefereePsnResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.RefereeResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ReportGradeResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ReportTemplateResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.utils.JsonAnalysis;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.selvenor.domain.response.CommonResponse;
import com.selvenor.ui.wheelView.DatePickerWidget;
import com.selvenor.ui.wheelView.DatePickerWidget1;
import com.selvenor.utils.DigitalUtils;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_mygradecard)
public class MyGradeCardFragment extends BaseFragment2 {

    /**
     * Role marker. It stays empty until a getPersonRole response reads "true" and stores "admin";
     * a later non-"true" reply leaves it as it is. It starts as an empty string rather than null,
     * so the equals checks in onUpdateInfoClick and onHiddenChanged can always run.
     */
    private String psnIdentify = "";
    @ViewInject(R.id.lay_all_photo_wh)
    LinearLayout lay_all_photo_wh;
    @ViewInject(R.id.txt_psnName)
    TextView txt_psnName;
    @ViewInject(R.id.txt_psnNum)
    TextView txt_psnNum;
    @ViewInject(R.id.txt_myReferrerM)
    TextView txt_myReferrerM;
    @ViewInject(R.id.tvApprove)
    TextView tvApprove;
    @ViewInject(R.id.tvnoApprove)
    TextView tvnoApprove;
    @ViewInject(R.id.lay_myReferrer_all1)
    LinearLayout lay_myReferrer_all1;
    @ViewInject(R.id.txt_myReferrerWeek)
    TextView txt_myReferrerWeek;
    @ViewInject(R.id.txtsp)
    TextView txtsp;
    @ViewInject(R.id.layMonth)
    RelativeLayout layMonth;
    @ViewInject(R.id.tvMonthRank)
    TextView tvMonthRank;
    @ViewInject(R.id.my_all_day)
    TextView my_all_day;

    @ViewInject(R.id.lay_mySp)
    private LinearLayout lay_mySp;

    @ViewInject(R.id.lay_myReferrer)
    LinearLayout lay_myReferrer;

    @ViewInject(R.id.lay_myExam)
    private LinearLayout lay_myExam;

    @ViewInject(R.id.lay_myPhoto)
    private LinearLayout lay_myPhoto;

    @ViewInject(R.id.lay_myReport)
    private LinearLayout lay_myReport;

    @ViewInject(R.id.img_mySp)
    ImageView img_mySp;

    @ViewInject(R.id.img_myReferrer)
    ImageView img_myReferrer;

    @ViewInject(R.id.img_myExamGrade)
    ImageView img_myExamGrade;

    @ViewInject(R.id.img_myPhoto)
    ImageView img_myPhoto;

    @ViewInject(R.id.img_myReport)
    ImageView img_myReport;

    @ViewInject(R.id.txt_LoginNumMonth)
    TextView txt_LoginNumMonth;//月登录次数

    @ViewInject(R.id.txt_LoginNumWeek)
    TextView txt_LoginNumWeek;//周登录次数


    @ViewInject(R.id.TheMRTiedPerson)
    TextView TheMRTiedPerson;//工作报告人数并列

    @ViewInject(R.id.txt_AllLogTime)
    TextView txt_AllLogTime;

    String TAG = "MyGradeCardFragment";

    @ViewInject(R.id.txtPhotoNum)
    TextView txtPhotoNum;//图片提交时间

    @ViewInject(R.id.txtWorkReport)
    TextView txtWorkReport;//工作报告时间

    @ViewInject(R.id.txtBaseData)
    TextView txtBaseData;//考试成绩

    @ViewInject(R.id.txtBaseData1)
    TextView txtBaseData1;//考试成绩

    @ViewInject(R.id.txtBaseData2)
    TextView txtBaseData2;//考试成绩


    @ViewInject(R.id.all_workhourNum)
    TextView all_workhourNum;

    @ViewInject(R.id.allpicNum)
    TextView allpicNum;//图片统计数量

    @ViewInject(R.id.badpicNum)
    TextView badpicNum;//坏图量

    @ViewInject(R.id.txtExamName)
    TextView txtExamName;//考试类型

    @ViewInject(R.id.txtGroupName)
    TextView txtGroupName;//组别

    @ViewInject(R.id.myPhoto)
    ImageView myPhoto;

    @ViewInject(R.id.txt_ReferrerRank)
    TextView txt_ReferrerRank;
    @ViewInject(R.id.txt_ReferrerNumMonth)
    TextView txt_ReferrerNumMonth;

    @ViewInject(R.id.txt_AllNum)
    TextView txt_AllNum;
    @ViewInject(R.id.txt_ReferrerNum)
    TextView txt_ReferrerNum;
    @ViewInject(R.id.txt_RankWeek)
    TextView txt_RankWeek;
    /**
     * Both are rebuilt on every getRegInviterDetail call, so these fields hold only the most
     * recent monthly referral dialog and its list adapter.
     */
    RefereePsnAdapter psnListAdapter;
    BottomSheetDialog dialog;

    //本月工作报告成绩
    @ViewInject(R.id.TheMonthReportGrade)
    TextView TheMonthReportGrade;
    @ViewInject(R.id.TheMonthReportScore)
    TextView TheMonthReportScore;

    /**
     * Code of the first template returned by getWorkReportTempByToken. It stays null until that
     * response arrives and is sent as Template_Code by getReportRankingByToken, which is why the
     * ranking request is issued only from the template callback.
     */
    private String TEMPLATE_CODE;

    /**
     * Built in initView and opened from onUpdateInfoClick. Each listener receives the picked date
     * as text in the same pattern its picker was built with, and parses it with that pattern
     * before storing it.
     */
    private DatePickerWidget1 pickerWidget_WorkReport, pickerWidget_photo, pickerWidget_sp;
    private DatePickerWidget1 pickerWidget_referrer;
    private DatePickerWidget pickerWidget_referrer_week;
    private DatePickerWidget pickerWidget_myall;
    /**
     * Dates come in pairs. The plain field (d_report, d_referrer, d_referrer_week, d_all,
     * yearMonth) is what a request sends, and its twin ending in 1 or Label is the same date
     * reformatted for on-screen text. Listeners update both together, so the label matches the
     * date the request sends. psncode is the upper-cased staff number set on each show.
     */
    private String psncode, d_report, d_photo, yearMonth, d_referrer, d_referrer_week;
    private String yearMonthLabel, d_all, d_all1, d_report1, d_referrer1, d_photo1, d_referrer_week1;

    private String psnName, examName;


    @ViewInject(R.id.all_PhotoNum)
    TextView all_PhotoNum;

    @ViewInject(R.id.average_PhotoNum)
    TextView average_PhotoNum;

    @ViewInject(R.id.average_workhourNum)
    TextView average_workhourNum;


    @ViewInject(R.id.shif_sharedprofits)
    TextView shif_sharedprofits;
    @ViewInject(R.id.yf_sharedprofits)
    TextView yf_sharedprofits;

    @ViewInject(R.id.referee_img)
    ImageView referee_img;


    /**
     * The flag is stored inverted through setIsbc, so getInstance(true) stores false and
     * getInstance(false) stores true.
     */
    public static MyGradeCardFragment getInstance(boolean setControllableByScroll) {
        MyGradeCardFragment fragment = new MyGradeCardFragment();
        fragment.setIsbc(!setControllableByScroll);
        return fragment;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
    }

    /**
     * Sets the title text 成绩卡 and turns on the left flag; both fields belong to BaseFragment2.
     */
    @Override
    protected void init() {
        title = "成绩卡";
        left = true;
    }

    /**
     * Sets each section's starting date, fires the weekly referral, monthly referral and report
     * template requests, then builds six pickers. The project-profit label is set here, but its
     * request, which sends psncode, runs only from onHiddenChanged (which sets psncode) and from
     * its own picker.
     */
    @Override
    protected void initView() {

        //项目优质奖 默认上个月
        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        // Calendar.add carries across the year boundary, so in January it rolls back to December
        // of the previous year. For example, 2024-01 becomes 202312.
        ca.add(Calendar.MONTH, -1); //设置月份为上个月
        Date time = ca.getTime();
        yearMonth = new SimpleDateFormat("yyyyMM").format(time);
        yearMonthLabel = TimeUtil.formatInterTransformation(yearMonth, TimeUtil.FORMAT_YYMM, TimeUtil.FORMAT_YYYYyMMM);
        txtsp.setText(yearMonthLabel);
        //日汇报
        d_all = TimeUtil.formatInterTransformation(TimeUtil.getNowDate(), TimeUtil.FORMAT_YY_MM_DD, TimeUtil.FORMAT_DATE_YYY_MM_DD);
        d_all1 = TimeUtil.formatInterTransformation(TimeUtil.getNowDate(), TimeUtil.FORMAT_YY_MM_DD, TimeUtil.FORMAT_YYYYyMmDd);
        // The default day is only displayed here; getTotal, which sends d_all, runs once a day is
        // picked or when an admin view is refreshed.
        my_all_day.setText(d_all1);

        //周推荐排名
        d_referrer_week = TimeUtil.getNowDate();
        d_referrer_week1 = TimeUtil.formatInterTransformation(TimeUtil.getNowDate(), TimeUtil.FORMAT_YY_MM_DD, TimeUtil.FORMAT_YYYYyMmDd);
        txt_myReferrerWeek.setText(d_referrer_week1);
        Log.i("111111111111", "initData: " + d_referrer_week + "---" + d_referrer_week1);
        // getinviterRankingWeek sends d_referrer_week unchanged as createtime until the week
        // picker replaces it.
        getinviterRankingWeek();

        //月推荐排名
        d_referrer = TimeUtil.formatInterTransformation(TimeUtil.getNowDate(), TimeUtil.FORMAT_YY_MM_DD, TimeUtil.FORMAT_YYYY_MM);
        d_referrer1 = TimeUtil.formatInterTransformation(TimeUtil.getNowDate(), TimeUtil.FORMAT_YY_MM_DD, TimeUtil.FORMAT_YYYYyMMM);
        txt_myReferrerM.setText(d_referrer1);
        Log.i("111111111111", "initData: " + d_referrer + "---" + d_referrer1);

        // This request sends d_referrer. The same field is passed to getRegInviterDetail when the
        // monthly row is tapped, so the detail dialog lists the month currently shown.
        getinviterRankingByTime();

        //工作报告初始化
        d_report = TimeUtil.formatInterTransformation(TimeUtil.getNowDate(), TimeUtil.FORMAT_YY_MM_DD, TimeUtil.FORMAT_YYMM);
        d_report1 = TimeUtil.formatInterTransformation(TimeUtil.getNowDate(), TimeUtil.FORMAT_YY_MM_DD, TimeUtil.FORMAT_YYYYyMMM);
        txtWorkReport.setText(d_report1);
        // The ranking request is not called directly because it sends TEMPLATE_CODE, which only
        // the template response provides; this call chains into it.
        getWorkReportTempByToken();

        //日汇报初始化日期选择器
        pickerWidget_myall = new DatePickerWidget(activity, 5,
                false, TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD), TimeUtil.FORMAT_YYYY_MM_DD).setOnDateSelectedListener(new DatePickerWidget.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int which, String date) {
                Log.i("ppppppppppp", "onDateSelected: " + date);
                d_all = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_DATE_YYY_MM_DD);
                d_all1 = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_YYYYyMmDd);
                my_all_day.setText(d_all1);
                // This listener is the one place that calls getTotal with a user-picked date; the
                // request reads d_all when it is built, so the field must be assigned first.
                getTotal();
            }
        });

        //周推荐的选择时间
        pickerWidget_referrer_week = new DatePickerWidget(activity, 5,
                false, TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD), TimeUtil.FORMAT_YYYY_MM_DD).setOnDateSelectedListener(new DatePickerWidget.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int which, String date) {
                Log.i("ppppppppppp", "onDateSelected: " + date);
                //获取传过去的日期
                d_referrer_week = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_YYYY_MM_DD);
                //在界面上的显示
                d_referrer_week1 = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_YYYYyMmDd);
                txt_myReferrerWeek.setText(d_referrer_week1);
                getinviterRankingWeek();
            }
        });
        //月推荐的选择
        pickerWidget_referrer = new DatePickerWidget1(activity, 5,
                TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD), TimeUtil.FORMAT_YYYY_MM).setOnDateSelectedListener(new DatePickerWidget1.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int which, String date) {
                Log.i("ppppppppppp", "onDateSelected: " + date);
                d_referrer = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM, TimeUtil.FORMAT_YYYY_MM);
                d_referrer1 = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM, TimeUtil.FORMAT_YYYYyMMM);
                txt_myReferrerM.setText(d_referrer1);
                getinviterRankingByTime();
            }
        });

        //项目优质奖日期选择器
        pickerWidget_sp = new DatePickerWidget1(activity, 5,
                TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD), TimeUtil.FORMAT_YYYY_MM).setOnDateSelectedListener(new DatePickerWidget1.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int which, String date) {
                Log.i("ppppppppppp", "onDateSelected: " + date);
                // yearMonth is also the month handed to SharingOfProfitsFragment when lay_mySp is
                // tapped, so that page opens on the month picked here.
                yearMonth = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM, TimeUtil.FORMAT_YYMM);
                yearMonthLabel = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM, TimeUtil.FORMAT_YYYYyMMM);
                txtsp.setText(yearMonthLabel);
                // get_ProjectSharingProfit also sends psncode, which is assigned only in
                // onHiddenChanged.
                get_ProjectSharingProfit();
            }
        });

        //工作报告选择器
        pickerWidget_WorkReport = new DatePickerWidget1(activity, 5,
                TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD), TimeUtil.FORMAT_YYYY_MM).setOnDateSelectedListener(new DatePickerWidget1.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int which, String date) {
                Log.i("ppppppppppp", "onDateSelected: " + date);
                d_report = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM, TimeUtil.FORMAT_YYMM);
                d_report1 = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM, TimeUtil.FORMAT_YYYYyMMM);
                txtWorkReport.setText(d_report1);
                getWorkReportTempByToken();
            }
        });


        //图片的选择
        pickerWidget_photo = new DatePickerWidget1(activity, 5,
                TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD), TimeUtil.FORMAT_YYYY_MM).setOnDateSelectedListener(new DatePickerWidget1.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int which, String date) {
                Log.i("ppppppppppp", "onDateSelected: " + date);
                // d_photo is computed but not read in this class. The request below receives the
                // picked month as a full date.
                d_photo = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM, TimeUtil.FORMAT_YYMM);
                d_photo1 = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM, TimeUtil.FORMAT_YYYYyMMM);
                txtPhotoNum.setText(d_photo1);
                // The label set just above is written again from this full date when the response
                // reports success.
                getPhotoCommentNum(TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM, TimeUtil.FORMAT_YYYY_MM_DD));
            }
        });

    }

    /**
     * 已发放未发放
     */
    private void GetCorrespondentPsnNum() {
        // Posts the token and shows the two returned counts, each with the 人 suffix. A null count
        // blanks its view, and a null value leaves both views unchanged. It is the only request
        // here that passes showLoading() to its callback.
        String url = APIConstants.WORKING_HOURS_HOST + "GetCorrespondentPsnNum";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLog", " postBody = " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<RefereePsnResponse>(activity, showLoading()) {
            @Override
            public void onResponse(RefereePsnResponse response) {
                if (response.value != null) {
                    tvApprove.setText(response.value.AcNumber == null ? "" : response.value.AcNumber + "人");
                    tvnoApprove.setText(response.value.NoAcNumber == null ? "" : response.value.NoAcNumber + "人");
                }
            }
        });
    }

    /**
     * xUtils binds a click on any listed view to onUpdateInfoClick. The rows that open ranking
     * lists (rlay_sp, rlay_report, rlay_photo, rlay_Referrer) act only when psnIdentify is
     * "admin", and the date labels open their pickers. layMonth opens the referral detail dialog,
     * and the remaining rows open another fragment through replaceFragment. Every navigation casts
     * activity to MainFragmentActivity, so the host must be that class or the cast throws
     * ClassCastException.
     */
    @Event({R.id.myExamGrade, R.id.my_all_day,
            R.id.txtsp, R.id.txt_myReferrerM, R.id.rlay_sp, R.id.tvMonthRank, R.id.rlay_photo, R.id.txtPhotoNum,
            R.id.rlay_report, R.id.txtWorkReport, R.id.rlay_Referrer, R.id.rLayApprove, R.id.lay_myReport,
            R.id.lay_myPhoto, R.id.lay_myExam, R.id.lay_mySp, R.id.txt_myReferrerWeek, R.id.rly_my, R.id.layMonth
    })
    private void onUpdateInfoClick(View view) {
        switch (view.getId()) {


            case R.id.lay_myPhoto:
                // bundle is declared in this case, but its scope is the whole switch. The lay_mySp
                // case therefore reuses the name and must assign it before use, because this case
                // may not have run.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isPic", true);
                MainPhotoFragment mFragment = new MainPhotoFragment();
                mFragment.setArguments(bundle);
                ((MainFragmentActivity) activity).replaceFragment(mFragment, StackAnimType.LEFT);
                break;

            //点击跳转日报
            case R.id.lay_myReport:
                ((MainFragmentActivity) activity).replaceFragment(new ReportListFragment(), StackAnimType.LEFT);
                break;

            case R.id.layMonth:       //月推荐人员详情
                // Sends d_referrer, the month shown on the monthly referral label.
                getRegInviterDetail(d_referrer);
                break;

            //点击跳项目优质奖记录
            case R.id.lay_mySp:
                bundle = new Bundle();
                bundle.putString("from", "MyGradeCardFragment");
                bundle.putString("date", yearMonth);
                bundle.putString("psnCode", Constants.USER.getcPsn_Num());
                SharingOfProfitsFragment sharingOfProfitsFragment = new SharingOfProfitsFragment();
                sharingOfProfitsFragment.setArguments(bundle);
                ((MainFragmentActivity) activity).replaceFragment(sharingOfProfitsFragment, StackAnimType.LEFT);
                break;

            //已发放 立即跳转
            case R.id.rLayApprove:
                ((MainFragmentActivity) activity).replaceFragment(new RefereeListStaffFragment(), StackAnimType.LEFT);
                break;

            case R.id.myExamGrade:
                ((MainFragmentActivity) activity).replaceFragment(new Resultfg(), StackAnimType.LEFT);
                break;

            case R.id.rly_my:
                ((MainFragmentActivity) activity).replaceFragment(new SetingFragment(), StackAnimType.LEFT);
                break;

            //选择日汇报时间
            case R.id.my_all_day:
                pickerWidget_myall.show();
                break;

            case R.id.rlay_sp:
                if (psnIdentify.equals("admin")) { //判断队领导 跳转到项目优质奖列表
                    ((MainFragmentActivity) activity).replaceFragment(new SpListsFragment(), StackAnimType.LEFT);
                }
                break;

            //项目优质奖日期选择器
            case R.id.txtsp:
                pickerWidget_sp.show();
                break;

            //跳到报告排名
            case R.id.rlay_report:
                if (psnIdentify.equals("admin")) { //判断队领导 跳转到工作排名页面
                    ((MainFragmentActivity) activity).replaceFragment(new ReportRankListFragment(), StackAnimType.LEFT);
                }
                break;
            //工作报告时间选择
            case R.id.txtWorkReport:
                pickerWidget_WorkReport.show();
                break;
            case R.id.txtPhotoNum:

                pickerWidget_photo.show();
                break;
            //点击跳转到图片排名页面
            case R.id.rlay_photo:
                if (psnIdentify.equals("admin")) { //判断队领导 跳转到图片排名页面
                    ((MainFragmentActivity) activity).replaceFragment(new PhotosListFragment(), StackAnimType.LEFT);
                }
                break;

            //月推荐日期选择器
            case R.id.txt_myReferrerM:
                pickerWidget_referrer.show();
                break;

            case R.id.txt_myReferrerWeek:
                //周推荐的选择时间
                pickerWidget_referrer_week.show();
                break;
            // Both branches below open RefereeListFragment, so this row does the same for every
            // role.
            case R.id.tvMonthRank:
                //点击跳转到推荐排名页面
                if (psnIdentify.equals("admin")) {
                    ((MainFragmentActivity) activity).replaceFragment(new RefereeListFragment(), StackAnimType.LEFT);
                } else {
                    ((MainFragmentActivity) activity).replaceFragment(new RefereeListFragment(), StackAnimType.LEFT);
                }
                break;

            case R.id.rlay_Referrer:          //月推荐次数
                Log.i(TAG, "08188888: rlay_Referrer被点击啦");
                if (psnIdentify.equals("admin")) { //判断队领导 跳转到推荐排名页面
                    ((MainFragmentActivity) activity).replaceFragment(new RefereeListFragment(), StackAnimType.LEFT);
                }
                break;
        }
    }

    /**
     * Fetches the exam list with no body parameters. It keeps the text that
     * MyHoListFragmentNew.subcutString returns for the ":[" and "]," markers, wraps it in brackets
     * and parses it into Exam_value items. Only the first item is used: its name goes to
     * txtExamName and its code to getRank, which fills the rest of the exam views.
     */
    private void getAllScene() {
        String stceUrl = APIConstants.EMP_TEST_HOST + "getAllEMP_Exam";
        RequestParams params = new RequestParams(stceUrl);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String infolist = MyHoListFragmentNew.subcutString(result, ":[", "],");
                List<Exam_value> mlist = JsonAnalysis.getInstance().getExaminfolist("[" + infolist + "]");
                if (mlist.equals("[]")) {
                    Util.showAlterDialog(activity, "暂无考试信息", true);
                    return;
                }
                // An empty list shows a no-exam alert and returns, so getRank is not called and
                // the exam views keep their old text.
                if (mlist == null || mlist.size() == 0) {
                    Util.showAlterDialog(activity, "暂无考试信息", true);
                    return;
                }
                String examCode = mlist.get(0).getExam_Code();
                Log.i(TAG, "onSuccess: " + examCode);
                examName = mlist.get(0).getExamName();
                txtExamName.setText(examName);

                getRank(examCode);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Util.showAlterDialog(activity, "没有获取到考次列表", false);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Util.showAlterDialog(activity, "网络异常", false);
            }

            // xUtils calls onFinished after success, error or cancel alike, so the loading
            // indicator is dismissed on every path.
            @Override
            public void onFinished() {
                dismissLoading();
            }


        });
    }

    /**
     * Posts the token and exam code, parses the raw reply with Gson into RankClass and hands it to
     * update. On error the callback does nothing, so the rank views keep what they showed before.
     */
    private void getRank(String exam_code) {
        String url = APIConstants.EMP_TEST_HOST + "getRanking";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("str_ExamCode", exam_code);
        Log.i(TAG, "getRank: " + params.toJSONString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                RankClass rc = gson.fromJson(result, RankClass.class);
                Log.i(TAG, "onSuccess: " + rc);
                update(rc);
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {
                Util.showAlterDialog(activity, "网络异常", false);
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }

        });
    }

    /**
     * Writes group, score and rank from rc.getValue(). An empty group gives blank text and an
     * empty score gives "0". When the person is ranked, the rank reads ranking/ordinary count; for
     * example, ranking 3 with 20 ordinary persons gives "3/20". Otherwise the view shows a tab
     * followed by 未排名.
     */
    private void update(RankClass rc) {
        txtGroupName.setText(StringUtils.isNotEmpty(rc.getValue().getPsn_Identity()) ? rc.getValue().getPsn_Identity() : "");
        txtBaseData.setText(StringUtils.isNotEmpty(rc.getValue().getPersonalScoreCount()) ? rc.getValue().getPersonalScoreCount() : "0");
        txtBaseData1.setText(rc.getValue().isPersonalIsRanking() ? (rc.getValue().getPersonalRanking() + "/" + (StringUtils.isNotEmpty(rc.getValue().getOrdinaryPersonNum() + "") ? rc.getValue().getOrdinaryPersonNum() : "")) : "\t未排名");
        Log.i(TAG, "update: " + rc.getValue().toString());
    }

    //查看图片质检结果
    private void getPhotoCommentNum(final String date) {
        // Posts the token and a full date. On state 1 with a value, it shows that date's month as
        // the label and the bad and total photo counts with 张; for example, 2 bad of 40 gives "2张"
        // and "40张". Any other reply blanks both counts and leaves the label. The callback reads
        // date after this method returns, so the parameter is captured as final.
        String url = APIConstants.WORKING_HOURS_HOST + "getPhotoCommentNum";
        final RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("datetime", date);
        Log.i(TAG, "getPhotoCommentNum: " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<HttpPicNumResponse1>(mContext) {
            @Override
            public void onResponse(HttpPicNumResponse1 response) {
                if (response.state == 1 && response.value != null) {
                    txtPhotoNum.setText(TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_YYYYyMMM));
                    badpicNum.setText(response.value.getBadNum() + "张");
                    allpicNum.setText(response.value.getPhotoNum() + "张");
                } else {
                    badpicNum.setText(" ");
                    allpicNum.setText(" ");
                }
                if (response.value != null) {
                    Log.i("ccccccccc", TimeUtil.getLastMonth() + "  " + "共上传" + response.value.getPhotoNum() + "张照片" + "  该月被踩 " + response.value.getBadNum() + "张");
                }
            }
        });
    }

    /**
     * Needs TEMPLATE_CODE and d_report already set, and sends the staff number rather than the
     * token. It scans the returned rows for the one whose psnCode matches the user's number,
     * ignoring case.
     */
    public void getReportRankingByToken() {
        String url = APIConstants.WORKREPORTRECORD + "getReportRankingByToken";
        final RequestParams params = new RequestParams(url);
        params.addParameter("cPsn_Num", Constants.USER.getcPsn_Num());
        params.addParameter("Template_Code", TEMPLATE_CODE);
        params.addParameter("Month", d_report);
        x.http().post(params, new HttpResponseCallback<ReportGradeResponse>(mContext) {
            @Override
            public void onResponse(ReportGradeResponse response) {
                // Rows are visited until the user's row is found. Non-matching rows before it clear
                // the three views, and the loop stops at the match so later rows cannot clear it.
                if (response.value != null && response.value.size() > 0) {
                    for (int i = 0; i < response.value.size(); i++) {
                        if (response.value.get(i).psnCode.equalsIgnoreCase(Constants.USER.getcPsn_Num())) {
                            Log.i("gggggggggggggg", "ReporGradeResponse: " + response.value.get(i).toString());
                            TheMonthReportScore.setText(response.value.get(i).SCORE == null ? "" : response.value.get(i).SCORE + "分");
                            // Rank reads Ranking/pCount, with a null pCount counted as 0. Ranking
                            // "2" and pCount "15" give "2/15", pCount null gives "2/0", and a null
                            // Ranking shows "0". A pCount that is not a whole number makes
                            // Integer.parseInt throw NumberFormatException.
                            int pCountI = response.value.get(i).pCount == null ? 0 : Integer.parseInt(response.value.get(i).pCount);
                            TheMonthReportGrade.setText(response.value.get(i).Ranking == null ? "0" : response.value.get(i).Ranking + "/" + pCountI);

                            // The tie note is hidden when Tied is "0" or empty, or when TiedNum is
                            // "0", or when Tied is null.
                            if (response.value.get(i).Tied == null || response.value.get(i).Tied.equals("0") || response.value.get(i).Tied.equals("") || "0".equals(response.value.get(i).TiedNum)) {
                                TheMRTiedPerson.setVisibility(View.INVISIBLE);
                            } else {
                                TheMRTiedPerson.setVisibility(View.VISIBLE);
                                // Tied "1" with TiedNum "3" shows "(并列3人)". A null TiedNum passes
                                // the check above, so the note is shown with empty text.
                                TheMRTiedPerson.setText(response.value.get(i).TiedNum == null ? "" : "(并列" + response.value.get(i).TiedNum + "人)");
                            }
                            break;
                        } else {
                            // If no row matches, the last pass through this branch leaves all
                            // three views cleared.
                            TheMonthReportScore.setText("");
                            TheMonthReportGrade.setText("");
                            TheMRTiedPerson.setVisibility(View.INVISIBLE);
                        }

                    }
                } else {
                    // A null or empty list clears the same three views.
                    TheMonthReportScore.setText("");
                    TheMonthReportGrade.setText("");
                    TheMRTiedPerson.setVisibility(View.INVISIBLE);
                }


            }
        });
    }


    /**
     * Posts the token, stores the first template's code, then requests the ranking. An empty or
     * null list stops the chain, so the report views keep their previous values.
     */
    public void getWorkReportTempByToken() {

        String url = APIConstants.WORKREPORTRECORD + "getWorkReportTempByToken";
        final RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        x.http().post(params, new HttpResponseCallback<ReportTemplateResponse>(getContext()) {
            @Override
            public void onResponse(ReportTemplateResponse response) {
                if (response.value != null && response.value.size() > 0) {
                    TEMPLATE_CODE = response.value.get(0).TEMPLATE_CODE;
                    getReportRankingByToken();
                }
            }
        });
    }

    /**
     * Sends psncode, a fixed identity of "1" and yearMonth. When the profit list, the totals list
     * and the project profit are all empty, both amounts are blanked. Otherwise the first total's
     * ReallyThisMonthSum fills the actual amount (未计算 when null), and the project Total, rounded
     * to two places by DigitalUtils.RoundOf, fills the payable amount.
     */
    private void get_ProjectSharingProfit() {
        String url = APIConstants.WORKING_HOURS_HOST + "get_ProjectSharingProfit";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("psn_Code", psncode);
        params.addBodyParameter("psn_Identity", "1");
        params.addBodyParameter("str_Month", yearMonth);
        Log.i(TAG, "get_ProjectSharingProfit: " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<ProjectSharingProfitResponse>(activity) {
            @Override
            public void onResponse(ProjectSharingProfitResponse response) {
                if (response.value != null) {
                    Log.i("ProjectSharingProfit", "onResponse: " + response.value.ProfitTotal);
                    if ((response.value.SharingProfit == null || response.value.SharingProfit.size() == 0) && (response.value.ProfitTotal == null || response.value.ProfitTotal.size() == 0) && (response.value.ProjectProfit == null || response.value.ProjectProfit.toString().equals(""))) {
                        shif_sharedprofits.setText("");
                        yf_sharedprofits.setText("");
                    } else {
                        if (response.value.ProfitTotal != null && response.value.ProfitTotal.size() > 0) {
                            Log.i("11111111111111", "onResponse: " + response.value.ProfitTotal.get(0).ReallyThisMonthSum);
                            shif_sharedprofits.setText(response.value.ProfitTotal.get(0).ReallyThisMonthSum == null ? "未计算" : response.value.ProfitTotal.get(0).ReallyThisMonthSum);
                        } else {
                            shif_sharedprofits.setText("");
                        }
                        if (response.value.ProjectProfit != null) {
                            // A Total of exactly one space shows 未计算. A null Total leaves the
                            // payable text unchanged, while a null ProjectProfit shows 未计算.
                            if (response.value.ProjectProfit.Total != null) {
                                yf_sharedprofits.setText(!response.value.ProjectProfit.Total.equals(" ") ? DigitalUtils.RoundOf(response.value.ProjectProfit.Total, 2) : "未计算");
                            }
                        } else {
                            yf_sharedprofits.setText("未计算");
                        }
                    }
                }
            }
        });
    }


    /**
     * 周推荐排名
     */
    private void getinviterRankingWeek() {
        // Posts the token and d_referrer_week as createtime. A null value blanks both views;
        // otherwise the login count gets 人次 and the rank is rendered through spans.
        String url = APIConstants.WORKING_HOURS_HOST + "getInviter_Week";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("createtime", d_referrer_week);
        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLoggetinviterRankingWeek", " postBody = " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<ReferrerWeekResponse>(mContext) {
            @Override
            public void onResponse(ReferrerWeekResponse response) {
                if (response.value == null) {
                    txt_LoginNumWeek.setText("");
                    txt_RankWeek.setText("");
                } else {
                    txt_LoginNumWeek.setText(response.value.LoginNum == null ? "" : response.value.LoginNum + "人次"); //周登录次数
                    if(response.value.LoginRanking != null){
                        // For LoginRanking "5" the text is "第5名", fstart is 0 and fend is 2. The
                        // gray colour and 0.8 size then cover only positions 0 and 2, and the
                        // number keeps full size and the view's own colour.
                        String s = "第"+response.value.LoginRanking+"名";
                        int fstart = s.indexOf("第");
                        int fend = s.indexOf("名");
                        SpannableStringBuilder builder = new SpannableStringBuilder(s);
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.GRAY);
                        ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.GRAY);
                        builder.setSpan(redSpan, fstart, fstart + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        builder.setSpan(redSpan2, fend, fend + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        builder.setSpan(new RelativeSizeSpan(0.8f), s.indexOf("第"), s.indexOf("第") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new RelativeSizeSpan(0.8f), s.indexOf("名"), s.indexOf("名") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        txt_RankWeek.setText(builder);
                    }else {
                        txt_RankWeek.setText("");
                    }

                }
            }
        });
    }





    /**
     * 推荐排名
     */
    private void getinviterRankingByTime() {
        // Posts the token and d_referrer. Only state 1 with a value fills anything. The monthly
        // rank, referral count and login count come from Ranking_Month; when that object alone is
        // null, only those three are blanked. The per-person and cumulative totals come from the
        // top level. Any other reply blanks all six views.
        String url = APIConstants.WORKING_HOURS_HOST + "getinviterRankingByTime";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("createtime", d_referrer);
        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLog", " postBody = " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<ReferrerResponse>(mContext) {
            @Override
            public void onResponse(ReferrerResponse response) {
                if (response.state == 1 && response.value != null) {

                    if (response.value.Ranking_Month != null) {
                        if (response.value.Ranking_Month.Ranking1 != null) {
                            // Same styling as the weekly rank: Ranking1 "12" gives "第12名", so fend
                            // is 3 and the spans cover positions 0 and 3 only.
                            String s = "第" + response.value.Ranking_Month.Ranking1 + "名";
                            int fstart = s.indexOf("第");
                            int fend = s.indexOf("名");
                            SpannableStringBuilder builder = new SpannableStringBuilder(s);
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.GRAY);
                            ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.GRAY);
                            builder.setSpan(redSpan, fstart, fstart + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            builder.setSpan(redSpan2, fend, fend + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            builder.setSpan(new RelativeSizeSpan(0.8f), s.indexOf("第"), s.indexOf("第") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new RelativeSizeSpan(0.8f), s.indexOf("名"), s.indexOf("名") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            txt_ReferrerRank.setText(builder);
                        } else {
                            txt_ReferrerRank.setText("");
                        }
                        txt_ReferrerNumMonth.setText(response.value.Ranking_Month.inviterNum == null ? "" : response.value.Ranking_Month.inviterNum + "人");
                        txt_LoginNumMonth.setText(response.value.Ranking_Month.LoginNum == null ? "" : response.value.Ranking_Month.LoginNum + "人次"); //月登录次数
                    }
                    else{
                        txt_ReferrerNumMonth.setText("");
                        txt_LoginNumMonth.setText("");
                        txt_ReferrerRank.setText("");

                    }


                    //个数
                    txt_ReferrerNum.setText(response.value.inviterNum_psn == null ? "" : response.value.inviterNum_psn + "人次"); //个数
                    txt_AllNum.setText(response.value.inviterNumAll == null ? "" : response.value.inviterNumAll + "人"); //累计个数
                    txt_AllLogTime.setText(response.value.LoginNumAll == null ? "" : response.value.LoginNumAll + "人次"); //累计登录次数


                } else {
                    txt_ReferrerNumMonth.setText("");
                    txt_LoginNumMonth.setText("");
                    txt_ReferrerRank.setText("");
                    txt_ReferrerNum.setText("");
                    txt_AllLogTime.setText("");
                    txt_AllNum.setText("");

                }
            }
        });
    }


    //加载头像
    public void txtPhotoNum() {
        // Shares its name with the txtPhotoNum field; Java keeps method and field names apart, so
        // this method loads the avatar and does not touch the label. A non-empty value is appended
        // to APIConstants.myphoto and loaded by Glide with a placeholder and a half-size
        // thumbnail. A null or empty value shows the local head_photo drawable.
        String url = APIConstants.Device + "HeadUrl";
        final RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        x.http().post(params, new HttpResponseCallback<CommonResponse>(getContext()) {
            @Override
            public void onResponse(CommonResponse response) {
                if (response.value != null && !response.value.equals("")) {
                    String photourl = APIConstants.myphoto + response.value;
                    //设置默认头像
                    Glide.with(getContext()).load(photourl).centerCrop().dontAnimate().dontTransform().placeholder(R.mipmap.defaultbigpic_wite).thumbnail(0.5f).into(myPhoto);
                } else {
                    myPhoto.setImageResource(R.drawable.head_photo);
                }
            }
        });
    }


    /**
     * 总图片数量和平均图片数量
     */
    public void getTotal() {
        // Posts only d_all, with no token, and shows the total and average photo counts with 张; a
        // null or empty value blanks both. It runs from the day picker and from onHiddenChanged
        // when psnIdentify is admin.
        String url = APIConstants.WORKING_HOURS_HOST + "getTotal";
        final RequestParams params = new RequestParams(url);
        params.addBodyParameter("datetime", d_all);
        x.http().post(params, new HttpResponseCallback<MyAllResponse>(getContext()) {
            @Override
            public void onResponse(MyAllResponse response) {
                if (response.value != null && !response.value.toString().equals("")) {
                    all_PhotoNum.setText(response.value.ImgNum == null ? "" : response.value.ImgNum + "张");//总图片数量
                    average_PhotoNum.setText(response.value.AvgImgNum == null ? "" : response.value.AvgImgNum + "张");//平均图片数量
                } else {
                    all_PhotoNum.setText("");
                    average_PhotoNum.setText("");
                }
            }
        });
    }

    /**
     * 判断是否队领导
     */
    public void getPersonRole() {
        // Asks whether the user leads the team. "true" stores "admin" in psnIdentify and 1 in
        // Constants.Role_id. Any other non-empty reply sets Role_id to 0 and leaves psnIdentify as
        // it was, and a null or empty reply changes nothing. A caller that reads psnIdentify right
        // after calling this sees the earlier answer, because the reply arrives later.
        String url = APIConstants.WORKING_HOURS_HOST + "getPersonRole";
        final RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        x.http().post(params, new HttpResponseCallback<CommonResponse>(getContext()) {
            @Override
            public void onResponse(CommonResponse response) {
                if (response.value != null && !response.value.equals("")) {
                    if (response.value.equals("true")) {
                        psnIdentify = "admin";
                        Constants.Role_id = 1;
                    } else {
                        Constants.Role_id = 0;
                    }
                }
            }
        });
    }




    @Override
    protected void initData() {

    }

    /**
     * Runs when the fragment is shown again: it re-reads the user's number and name, fires every
     * section's request and applies the role layout. The psnIdentify check below runs before the
     * getPersonRole request started here can answer. It therefore uses the role stored by an
     * earlier reply, such as the one requested from onCreate.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getPersonRole();
            // psncode is assigned only here, and get_ProjectSharingProfit reads it.
            psncode = Constants.USER.getcPsn_Num().toUpperCase();
            psnName = Constants.USER.getcPsn_Name();
            txt_psnNum.setText("工号：" + psncode);
            txt_psnName.setText(psnName);
            // Replies can arrive in any order; only the template reply starts a further request.
            getAllScene();
            getPhotoCommentNum(TimeUtil.getNowDate());
            getWorkReportTempByToken();
            get_ProjectSharingProfit();
            txtPhotoNum();
            getinviterRankingWeek();
            getinviterRankingByTime();
            GetCorrespondentPsnNum();
            // Admin view: arrow icons replace the entry images, the day summary block is shown and
            // filled by getTotal, and the date labels and personal entry rows are hidden. Other
            // users get the summary block and referee_img hidden instead.
            if (psnIdentify.equals("admin")) {
                getTotal();
                img_myExamGrade.setImageResource(R.mipmap.rightkuohao);
                img_myPhoto.setImageResource(R.mipmap.rightkuohao);
                img_myReport.setImageResource(R.mipmap.rightkuohao);
                img_mySp.setImageResource(R.mipmap.rightkuohao);
                img_myReferrer.setImageResource(R.mipmap.rightkuohao);
                lay_all_photo_wh.setVisibility(View.VISIBLE);

                txtExamName.setVisibility(View.GONE);
                txtGroupName.setVisibility(View.GONE);
                txtPhotoNum.setVisibility(View.GONE);
                txtWorkReport.setVisibility(View.GONE);
                txtsp.setVisibility(View.GONE);
                txt_myReferrerM.setVisibility(View.GONE);
                lay_myExam.setVisibility(View.GONE);
                lay_myPhoto.setVisibility(View.GONE);
                lay_myReport.setVisibility(View.GONE);
                lay_mySp.setVisibility(View.GONE);
                lay_myReferrer_all1.setVisibility(View.GONE);
            } else {
                lay_all_photo_wh.setVisibility(View.GONE);
                referee_img.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sends the role request before the superclass setup. The answer is stored asynchronously, and
     * it is the value onHiddenChanged reads on its first run if it has arrived by then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getPersonRole();
        super.onCreate(savedInstanceState);
    }


    /**
     * Builds a fresh bottom sheet with a list adapter, hides its time row, then posts the token
     * and month. The sheet is shown only from onResponse, after the list is set.
     * Objects.requireNonNull throws NullPointerException when the fragment has no context.
     */
    private void getRegInviterDetail(String month) {
        dialog = new BottomSheetDialog(Objects.requireNonNull(getContext()));
        psnListAdapter = new RefereePsnAdapter(getContext());
        View myview = LayoutInflater.from(getContext()).inflate(R.layout.referee_psn_dialog_layout, null);


        RecyclerView rcv_psn_pro = myview.findViewById(R.id.rcv_report_todaywork_psn_pro);

        LinearLayout layPsn = myview.findViewById(R.id.lay_psn);
        LinearLayout layTime = myview.findViewById(R.id.lay_time);
        layTime.setVisibility(View.GONE);

        rcv_psn_pro.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_psn_pro.setAdapter(psnListAdapter);
        dialog.setContentView(myview);

        String url = APIConstants.WORKING_HOURS_HOST + "getRegInviterDetail_MonthT";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("month", month);
        LogsUtils.longLog("HttpLog", " postBody = " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<RefereeResponse>(getContext()) {
            @Override
            public void onResponse(RefereeResponse response) {
                psnListAdapter.setList(response.value);
                dialog.show();
            }
        });

    }


}
