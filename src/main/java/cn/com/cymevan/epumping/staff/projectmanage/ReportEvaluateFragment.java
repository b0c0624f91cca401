/*
 * Shows one work report in full and lets the viewer rate it or answer comments on it. The `from`
 * argument picks how the report is found: "reportList" loads it by report id through
 * getReportValuateList, and "calendar" loads it by person code, date and template code through
 * getReportValuateList_new. Both requests fill the same views: header, photo, finished work, plan,
 * remark, receivers and copies, attachments and the evaluation list. The fields psnCode, d_hb1,
 * TEMPLATE_CODE and XMID carry the query between steps. The date picker and the person picker
 * change these fields and then run the calendar-style query again, and the reply and rating
 * requests read XMID and the comment ids. onCreate starts a role request whose answer,
 * psnIdentify, decides whether tapping the reporter's name opens the person picker.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.activity.ImagePage3Activity;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.ho.MyHoWorkReport;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ReportEvaluateAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ReportEvaluatePsnAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ReportPsnAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ReportTodayWorkReadAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ReportDetails_EBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.CustomDetailsResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ReportDetailsResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.TempPsnResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.utils.ViewUtils;

import com.selvenor.domain.response.CommonResponse;
import com.selvenor.ui.wheelView.DatePickerWidget;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.TimeUtil;
import com.selvenor.widget.FlowLayoutManager;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.selvenor.widget.MyLayoutManager;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 报告详细
 */
@ContentView(R.layout.fg_publish_evaluate)
public class ReportEvaluateFragment extends BaseFragment {
    String status;
    /**
     * Only the value "1" shows the rating panel (when the server says the report is not yet rated)
     * and lets an admin open the person picker; every other value keeps the rating panel hidden.
     */
    String type;
    /**
     * Report id used as ReportID when loading, as REPORT_ID when rating and as reportID in the
     * customer lookup; set from the arguments in "reportList" mode and from the matched report in
     * calendar mode.
     */
    String XMID;
    @ViewInject(R.id.txt_reporttitle)
    TextView txt_reporttitle;
    @ViewInject(R.id.txt_reportpsn)
    TextView txt_reportpsn;
    /**
     * Date shown in txt_reportd, in TimeUtil.FORMAT_MCC_DCC form; written by the date picker and
     * by the person picker.
     */
    private String d_hb;
    /**
     * Report date in TimeUtil.FORMAT_YYYYyMmDd form, sent as reportDate by
     * getReportValuateList_new and compared with each returned REPORT_DATE to pick the report;
     * initDialog sets it to today, then the calendar arguments, the date picker or a loaded report
     * overwrite it.
     */
    private String d_hb1;
    /**
     * Picked date in FORMAT_YYYYyMmDd form, written only by the date picker into tv_creatdate.
     */
    private String d_cd;
    private String d_ct;
    @ViewInject(R.id.txt_reportd)
    TextView txt_reportd;

    @ViewInject(R.id.writePhoto)
    ImageView writePhoto;
    @ViewInject(R.id.tv_creatWeek)
    TextView tv_creatWeek;
    @ViewInject(R.id.tv_creatdate)
    TextView tv_creatdate;
    @ViewInject(R.id.tv_creatTime)
    TextView tv_creatTime;
    @ViewInject(R.id.layout_contact)
    LinearLayout layout_contact;
    @ViewInject(R.id.red_lv_contact)
    ListView red_lv_contact;

    @ViewInject(R.id.lay_pic)
    LinearLayout lay_pic;      //图片
    @ViewInject(R.id.lay_file)
    LinearLayout lay_file; //附件

    @ViewInject(R.id.tvd_nextPlan)
    TextView tvd_nextPlan;
    @ViewInject(R.id.tvd_todayWork)
    TextView tvd_todayWork;
    @ViewInject(R.id.tvd_remark)
    TextView tvd_remark;
    /**
     * Passed to each new ReportEvaluateAdapter; set by getReportValuateList and by the person
     * picker, but not by getReportValuateList_new, which keeps whatever value came before.
     */
    private String psnName;
    /**
     * Reporter's person code: sent as the psnCode filter in calendar mode and compared
     * (case-insensitive) with the signed-in user's number to decide whether a long press may reply
     * to a comment.
     */
    private String psnCode;

    //附件和图片地址的集合
    List<String> FileUrl_lists;
    /**
     * Both lists are replaced only when a loaded report has at least one file, so a report with
     * none leaves the earlier lists in place while its layouts are hidden; imgRecordR and
     * reportFileR read them.
     */
    List<String> picurl_lists;
    @ViewInject(R.id.reportObjectR)
    TextView reportObjectR;
    @ViewInject(R.id.reportObjectR1)
    TextView reportObjectR1;
    @ViewInject(R.id.lay_evaluate)
    LinearLayout lay_evaluate;
    @ViewInject(R.id.et_evaluate)
    EditText et_evaluate;
    @ViewInject(R.id.lay_RatinBar)
    LinearLayout lay_RatinBar;

    @ViewInject(R.id.rb_normal)
    RatingBar rb_normal;


    @ViewInject(R.id.rcv_report_todaywork1)
    RecyclerView rcv_report_todaywork;
    @ViewInject(R.id.rcv_report_psn)
    RecyclerView rcv_report_psn;
    @ViewInject(R.id.red_lv1)
    ListView red_lv;
    /**
     * Rebuilt on every loaded report entry; the long-press listeners read this field at press
     * time, so they always see the newest adapter.
     */
    ReportEvaluateAdapter adapter;
    /**
     * Created once in initView; each entry of getReportValuateList adds its customers, and the
     * list is cleared only when an entry has none.
     */
    ReportPsnAdapter PsnAdapter;
    /**
     * Backs the person picker grid; showPsnListDialog fills it and its click handler reads the
     * chosen code and name.
     */
    ReportEvaluatePsnAdapter psnListAdapter;
    /**
     * Person picker dialog, built once in initDialog and shown again by showPsnListDialog; the
     * reply and customer dialogs use their own local instances so this one is not replaced.
     */
    private BottomSheetDialog dialog;

    /**
     * Template code sent as tempCode when loading by date and as TEMPLATE_CODE when fetching the
     * picker's people; comes from the calendar arguments or from a report loaded by id.
     */
    String TEMPLATE_CODE;
    /**
     * Set by the reply button just before insertREPLY_CONTENT reads it, together with REPORT_ID.
     */
    private String replyContent;
    /**
     * Id of the comment being answered (the comment's own XMID, not the report's).
     */
    private String REPORT_ID;
    private DatePickerWidget pickerWidget2;
    /**
     * Entry mode read in onCreate: "reportList" or "calendar"; any other value loads no report,
     * though the picker dialog is still built.
     */
    private String from;
    ReportTodayWorkReadAdapter rtdadapter;
    /**
     * Copy names joined with spaces for reportObjectR1; report_object1 does the same for receivers
     * and reportObjectR.
     */
    private String report_object2;
    private String report_object1;

    /**
     * Becomes "admin" only when getPersonRole's answer is the string "true"; otherwise it keeps
     * its earlier value, null at first.
     */
    private String psnIdentify;

    /**
     * Integer part of the bar value as text, sent as EVAL_SCORE; it stays "0" if the bar is never
     * touched, and a value of 3.5 becomes "3".
     */
    String rating = "0"; //改变后的评价的分数
    @Override
    protected void init() {
        // Fills the inherited title-bar fields; the visible title text is set in updateTitle
        // through the activity's builder.
        title = "";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // The builder casts the host activity, so this fragment only works inside
        // MainFragmentActivity.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("汇报评价");
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // from and type are read before any view work, and initView and initData both use them.
        Bundle arguments = getArguments();
        from = arguments.getString("from");
        type = arguments.getString("type");
        //获取用户身份
        getPersonRole();
    }

    @Override
    protected void initData() {
        // Report-list mode: the id comes from the arguments and the report is loaded by id only.
        if (from.equals("reportList")){
            XMID = getArguments().getString("XMID");
            Log.i("gggggggggggggg2.1", "initData: "+XMID+"---"+type);
            getReportValuateList();
        }

        // initDialog sets d_hb1 to today. It runs before the calendar branch so that the "date"
        // argument there replaces today's date.
        initDialog();

        // Calendar mode: person, date and template come from the arguments, and the report is
        // found by those three filters.
        if (from.equals("calendar")){
            TEMPLATE_CODE = getArguments().getString("TEMPLATE_CODE");
            psnCode = getArguments().getString("psnCode");
            d_hb1 = getArguments().getString("date");
            Log.i("gggggggggggggg2.1", "initData: "+TEMPLATE_CODE+"---"+psnCode+"---"+d_hb1);
            getReportValuateList_new();
            // In touch mode a view that is only focusable cannot take focus, so
            // focusable-in-touch-mode is switched on before requestFocus.
            txt_reportpsn.setFocusableInTouchMode(true);
            txt_reportpsn.setFocusable(true);
            txt_reportpsn.requestFocus();
        }
    }

    @Override
    protected void initView() {

        // Built once here so the click listener below and every later response share the same
        // adapter.
        PsnAdapter = new ReportPsnAdapter(mContext);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        rcv_report_todaywork.setLayoutManager(llm);

        //今日完成工作流式布局
        GridLayoutManager mr_todayWork = new GridLayoutManager(getContext(), 4);
        MyLayoutManager reportFormsLayouts = new MyLayoutManager();
        reportFormsLayouts.setAutoMeasureEnabled(true);

        //加人流式布局
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager(getContext(),false);
        rcv_report_psn.setLayoutManager(flowLayoutManager);

        // The two lists are made non-focusable so they do not take focus away from the reporter's
        // name view.
        red_lv.setFocusable(false);
        rcv_report_psn.setFocusable(false);
        txt_reportpsn.requestFocus();

        rb_normal.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // The cast drops the fraction: a bar value of 4.5 gives "4".
                rating = String.valueOf((int)v);
                Log.i("rating", "onRatingChanged: "+rating);
            }
        });

        // The picker starts at today's date in yyyy-MM-dd form, and its callback hands back the
        // chosen date in that same form.
        pickerWidget2 = new DatePickerWidget(activity, 5, false, TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD), TimeUtil.FORMAT_YYYY_MM_DD)
                .setOnDateSelectedListener(new DatePickerWidget.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int year, String time) {
                        Log.i("ppppppppppp", "onDateSelected: "+time);
                        // One picked date feeds three fields: d_hb for the report-date label,
                        // d_hb1 for the next query and d_cd for the creation-date label, while the
                        // creation time is cleared.
                        d_hb = TimeUtil.formatInterTransformation(time, TimeUtil.FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_MCC_DCC);
                        d_hb1 = TimeUtil.formatInterTransformation(time, TimeUtil.FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_YYYYyMmDd);
                        txt_reportd.setText(d_hb);
                        d_cd = TimeUtil.formatInterTransformation(time, TimeUtil.FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_YYYYyMmDd);
                        tv_creatdate.setText(d_cd);
                        tv_creatTime.setText("");
                        //获取日期的星期
                        SimpleDateFormat formatWeek = new SimpleDateFormat("yyyy-MM-dd");
                        //获取指定的日期
                        Date date = null;
                        try {
                            // The picked text is parsed with the same yyyy-MM-dd pattern the
                            // picker uses, so getWeek can name its weekday; if parsing fails the
                            // weekday label keeps its old text.
                            date = formatWeek.parse(time);
                            String week = getWeek(date);
                            tv_creatWeek.setText(week);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Reloads with the new d_hb1 and the current psnCode and TEMPLATE_CODE, so
                        // changing the date keeps the same person and template.
                        getReportValuateList_new();
                        txt_reportpsn.setFocusableInTouchMode(true);
                        txt_reportpsn.setFocusable(true);
                        txt_reportpsn.requestFocus();
                        Log.i("222222222222", "onDateSelected: "+d_hb+" "+d_hb1+" "+d_ct);
                    }
                });

        tv_creatdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerWidget2.show();
            }
        });
        // The picker opens only when type is "1" and the role request has marked the user as
        // admin; every other tap does nothing.
        txt_reportpsn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("1")){
                    if ("admin".equals(psnIdentify)){
                        showPsnListDialog();
                    }
                }
            }
        });


        Log.i("gggggggggggggg", "initView: "+Constants.USER.getcPsn_Num().trim()+"---"+psnCode);
        // The adapter reports the tapped person's phone, which is used to look up their customer
        // record.
        PsnAdapter.setOnItemClickListener((parent, view, position, id) -> {
            Log.i(" 123123", "initView: "+PsnAdapter.getPhone());
            showClientDetailsDialog(PsnAdapter.getPhone());

        });

    }
    /*
     * 获得角色
     * */
    public void getPersonRole(){
        String url = APIConstants.WORKING_HOURS_HOST + "getPersonRole";
        RequestParams params = new RequestParams(url);
        params.addParameter("token",Constants.USER.getToken());
        x.http().post(params, new HttpResponseCallback<CommonResponse>(getContext()) {
            @Override
            public void onResponse(CommonResponse response) {
                if (response.value!=null&&!response.value.equals("")){
                    if (response.value.equals("true")){
                        psnIdentify = "admin";
                    }
                }
            }
        });
    }

    /**
     * Looks up the customer by phone within report XMID and fills a details sheet from the first
     * record returned; the sheet is shown only when a record exists.
     */
    private void showClientDetailsDialog(String phone) {
        // A dialog of its own, so that the person picker's dialog in the field stays.
        BottomSheetDialog dialog = new BottomSheetDialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.client_dialog_layout, null);

        TextView tvName = view.findViewById(R.id.tvName);
        TextView tvTel = view.findViewById(R.id.tvTel);
        TextView tvlName = view.findViewById(R.id.tvlName);
        TextView tvGender = view.findViewById(R.id.tvGender);
        TextView isReg = view.findViewById(R.id.isReg);
        TextView txtCompany = view.findViewById(R.id.txtCompany);
        TextView tvDepartment = view.findViewById(R.id.tvDepartment);
        TextView tvJobTitle = view.findViewById(R.id.tvJobTitle);
        TextView txtRecentAccess = view.findViewById(R.id.txtRecentAccess);


        dialog.setContentView(view);

        String url = APIConstants.WORKREPORTRECORD + "getCustomByPhone";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("reportID", XMID);
        params.addParameter("Phone", phone);
        LogsUtils.longLog("HttpLog"," url = "+url);
        x.http().post(params, new HttpResponseCallback<CustomDetailsResponse>(mContext) {
            @Override
            public void onResponse(CustomDetailsResponse response) {
                if (response.value !=null && response.value.size()>0){
                    // Each null text field shows as empty, and createtime is reformatted from the
                    // T-separated form to date plus hours and minutes.
                    tvName.setText(response.value.get(0).UserName==null?"":response.value.get(0).UserName);
                    tvTel.setText(response.value.get(0).Phone==null?"":response.value.get(0).Phone);
                    tvlName.setText( response.value.get(0).lName==null?"":response.value.get(0).lName);
                    tvGender.setText(response.value.get(0).Gender==null?"":response.value.get(0).Gender);
                    isReg.setText(response.value.get(0).isReg==null?"":response.value.get(0).isReg);
                    txtRecentAccess.setText(TimeUtil.formatInterTransformation(response.value.get(0).createtime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD_HH_MM));
                    txtCompany.setText(response.value.get(0).CompanyName==null?"":response.value.get(0).CompanyName);
                    tvDepartment.setText(response.value.get(0).Department==null?"":response.value.get(0).Department);
                    tvJobTitle.setText(response.value.get(0).JobTitle==null?"":response.value.get(0).JobTitle);
                    dialog.show();
                }else{
                    // With no record the sheet is never shown, so this dismiss only makes sure
                    // nothing stays open.
                    dialog.dismiss();
                }

            }
        });
    }


    //据日期获取完整的星期
    public static String getWeek(Date date) {
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives an
        // index from 0 to 6 into this array; a Wednesday gives 4, index 3, "星期三".
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        // A null date keeps the Calendar at the current moment, so today's weekday is returned.
        if (date != null) {
            calendar.setTime(date);
        }
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weeks[index];
    }

    /**
     * 获取汇报评价列表
     */
    private void getReportValuateList() {
        String url = APIConstants.WORKREPORTRECORD + "getWorkReportDetails";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("ReportID", XMID);
        params.addParameter("psnCode", "");
        params.addParameter("reportDate", "");
        params.addParameter("tempCode", "");
        x.http().post(params, new HttpResponseCallback<ReportDetailsResponse>(mContext, showLoading()) {
            @Override
            public void onResponse(ReportDetailsResponse response) {
                if (response.value !=null && response.value.size()>0){
                    for (int i = 0; i < response.value.size(); i++) {
                        Log.i(response.value.get(i).report.XMID, "onResponse: "+response.value.get(i).report.toString());
                        //设置获取参加人姓名的姓名
                        psnName = response.value.get(i).report.psnName==null?"":response.value.get(i).report.psnName;
                        psnCode = response.value.get(i).report.psnCode==null?"":response.value.get(i).report.psnCode;

                        // A null or blank HeadUrl falls back to the bundled head photo; otherwise
                        // Glide loads it relative to APIConstants.myphoto with a placeholder while
                        // loading.
                        String headUrl = "";
                        if (response.value.get(i).HeadUrl!=null && !response.value.get(i).HeadUrl.equals("")){
                            headUrl = response.value.get(i).HeadUrl;
                        }
                        Log.i("TAG", "onBindViewHolder: "+response.value.get(i).HeadUrl);
                        if (headUrl.equals("")){
                            writePhoto.setImageResource(R.drawable.head_photo);
                        }else {
                            Glide.with(getContext()).load(APIConstants.myphoto + headUrl).centerCrop()
                                    .dontAnimate().dontTransform()
                                    .placeholder(R.mipmap.defaultbigpic_wite)
                                    .thumbnail(0.5f)
                                    .into(writePhoto);
                        }

                        // The finished-work adapter is rebuilt with the report id; with no details
                        // it is cleared and a "no finished work" toast appears.
                        rtdadapter = new ReportTodayWorkReadAdapter(mContext,XMID);
                        if (response.value.get(i).reportDetails !=null && response.value.get(i).reportDetails.size()>0){
                            rtdadapter.setList(response.value.get(i).reportDetails);
                            rtdadapter.notifyDataSetChanged();
                        }else{
                            rtdadapter.clear();
                            rtdadapter.notifyDataSetChanged();
                            AppUtils.showToast(getContext(),"暂无已完成工作!");
                        }
                        rcv_report_todaywork.setAdapter(rtdadapter);

                        //设置item长按事件
                        Log.i("gggggggggggggggg", "onResponse: " + psnName+psnCode);
                        // A fresh evaluation adapter per entry; the listener below is set again
                        // each time but reads the field, so it works on whichever adapter is
                        // current.
                        adapter = new ReportEvaluateAdapter(activity, psnName);
                        red_lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                            /**
                             * 长按回复对应条信息
                             * @param parent
                             * @param view
                             * @param position
                             * @param id
                             * @return
                             */
                            @Override
                            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                                // Only the reporter may reply: the user's number, trimmed and
                                // lower-cased, must equal psnCode, and the comment must have no
                                // REPLY_CONTENT yet. Returning true consumes the long press in
                                // every case.
                                if (Constants.USER.getcPsn_Num().trim().toLowerCase().equals(psnCode.toLowerCase())){
                                    if (((ReportDetails_EBean) adapter.getItem(position)).REPLY_CONTENT == null){
                                        showReplyDialog(position);
                                    }else {
                                        Toast.makeText(mContext, "请勿重复回复该评论!", Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    Toast.makeText(mContext, "不是本人，无法回复该条信息!", Toast.LENGTH_SHORT).show();
                                }
                                return true;
                            }
                        });

                        tvd_nextPlan.setText(response.value.get(i).report.PLAN_DESC==null?"":response.value.get(i).report.PLAN_DESC);
                        tvd_remark.setText(response.value.get(i).report.COORD_DESC==null?"":response.value.get(i).report.COORD_DESC);

                        //默认时间显示
                        String date = TimeUtil.formatInterTransformation(response.value.get(i).report.REPORT_DATE,
                                TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_MCC_DCC);
                        // Storing the report date in d_hb1 means a later person pick or picker
                        // query starts from this report's date.
                        d_hb1 = TimeUtil.formatInterTransformation(response.value.get(i).report.REPORT_DATE,
                                TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYYyMmDd);
                        txt_reportpsn.setText(response.value.get(i).report.psnName==null?"":response.value.get(i).report.psnName);
                        // The template code is taken from the loaded report so the person picker
                        // can list people for the same template.
                        txt_reporttitle.setText(response.value.get(i).report.REPORT_TITLE==null?"":response.value.get(i).report.REPORT_TITLE);        TEMPLATE_CODE = response.value.get(i).report.TEMPLATE_CODE==null?"":response.value.get(i).report.TEMPLATE_CODE;
                        txt_reportd.setText(date);

                        // day2 is parsed back with this pattern, so TimeUtil.FORMAT_YYYYyMMmDDd
                        // has to produce text in exactly this shape.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                        String day2 = TimeUtil.formatInterTransformation(response.value.get(i).report.CREATETIME, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYYyMMmDDd);//对象
                        String day3 = TimeUtil.formatInterTransformation(response.value.get(i).report.CREATETIME,TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD);//对象
                        //获取日期的星期
                        SimpleDateFormat formatWeek = new SimpleDateFormat("yyyy-MM-dd");
                        //获取指定的日期
                        Date d = null;
                        try {
                            // day3 is the creation date in yyyy-MM-dd form, parsed only to find
                            // its weekday.
                            d = formatWeek.parse(day3);
                            String week = getWeek(d);
                            Log.i("TAG", "onResponse: "+day3+"---"+week);

                            tv_creatWeek.setText(week);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        Date date2 = null;
                        try {
                            date2 = sdf.parse(day2);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // day2 holds only the date, so targetTime is midnight of the creation day
                        // and dd counts whole days from there. For example, created yesterday at
                        // 23:00 and viewed today at 10:00: 34 hours have passed, dd is 1 and the
                        // label reads "昨天".
                        long targetTime = date2.getTime();
                        long currentTime = new Date().getTime();

                        long ss = (currentTime - targetTime) / 1000;

                        //天
                        long dd = ss / 3600 / 24;
                        if (dd == 0) {
                            tv_creatdate.setText("今天");
                        } else if (dd == 1) {
                            tv_creatdate.setText("昨天");
                        } else if (dd == 2) {
                            tv_creatdate.setText("前天");
                        } else {
                            // For three days or more the label falls back to the full creation
                            // date.
                            tv_creatdate.setText(TimeUtil.formatInterTransformation(response.value.get(i).report.CREATETIME, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYYyMmDd));
                        }

                        tv_creatTime.setText(TimeUtil.formatInterTransformation(response.value.get(i).report.CREATETIME, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.HH_MM));
                        // Files are sorted by substring anywhere in FILEPATH, not by extension:
                        // "jpg" makes a picture, while pdf, doc, docx, ppt, pptx, xls or xlsx make
                        // a document. A path with none of these goes in neither list, and each
                        // layout is only switched to visible when a match is found.
                        if (response.value.get(i).reportFile.size() == 0) {
                            Log.i("ffffffffffffffff", "onResponse: 暂无附件");
                            lay_pic.setVisibility(View.GONE);
                            lay_file.setVisibility(View.GONE);
                        } else {
                            picurl_lists = new ArrayList<>();
                            FileUrl_lists = new ArrayList<>();
                            for (int j = 0; j < response.value.get(i).reportFile.size(); j++) {
                                if (
                                        response.value.get(i).reportFile.get(j).FILEPATH.contains("jpg")
                                ) {
                                    lay_pic.setVisibility(View.VISIBLE);
                                    picurl_lists.add(response.value.get(i).reportFile.get(j).FILEPATH);
                                    Log.i("fffffffffffffffff", "picturePath: " + response.value.get(i).reportFile.get(j).FILEPATH);

                                }
                                if (response.value.get(i).reportFile.get(j).FILEPATH.contains("pdf") ||
                                        response.value.get(i).reportFile.get(j).FILEPATH.contains("doc") ||
                                        response.value.get(i).reportFile.get(j).FILEPATH.contains("docx") ||
                                        response.value.get(i).reportFile.get(j).FILEPATH.contains("ppt") ||
                                        response.value.get(i).reportFile.get(j).FILEPATH.contains("pptx") ||
                                        response.value.get(i).reportFile.get(j).FILEPATH.contains("xls") ||
                                        response.value.get(i).reportFile.get(j).FILEPATH.contains("xlsx")
                                ) {
                                    lay_file.setVisibility(View.VISIBLE);
                                    FileUrl_lists.add(response.value.get(i).reportFile.get(j).FILEPATH);
                                    Log.i("fffffffffffffffff", "picturePath: " + response.value.get(i).reportFile.get(j).FILEPATH);

                                }
                                Log.i("ffffffffffffffff", "onResponse: "+response.value.get(i).reportFile.get(j).FILEPATH);
                            }
                        }

                        Log.i("iiiiiiiiiii", "onResponse: "+response.value.get(i).report.RECEIVES_CN+"-----"+response.value.get(i).report.COPYS_CN);

                        // Names are split on ';' and joined with a trailing space after each, so
                        // "A;B" shows as "A B ", and a null field shows as empty.
                        StringBuilder builder1 = new StringBuilder();
                        if (response.value.get(i).report.RECEIVES_CN == null){
                            report_object1 = "";
                        }else {
                            String str[] = response.value.get(i).report.RECEIVES_CN.split("[\\;]");
                            for (String s : str){
                                builder1.append(s);
                                builder1.append(" ");
                            }
                            report_object1 = builder1.toString();
                        }
                        reportObjectR.setText(report_object1);

                        StringBuilder builder2 = new StringBuilder();
                        if (response.value.get(i).report.COPYS_CN == null){
                            report_object2 = "";
                        }else {
                            String str[] = response.value.get(i).report.COPYS_CN.split("[\\;]");
                            for (String s : str){
                                builder2.append(s);
                                builder2.append(" ");
                            }
                            report_object2 = builder2.toString();
                        }
                        reportObjectR1.setText(report_object2);
                        //是否评价
                        if (response.value.get(i).report.COPYS != null) {
                            if (response.value.get(i).report.COPYS.toLowerCase().contains(Constants.USER.getcPsn_Num().toLowerCase())) {
                                if (response.value.get(i).CopyComment.toLowerCase().equals("true")) {
                                    lay_RatinBar.setVisibility(View.VISIBLE);
                                } else {
                                    lay_RatinBar.setVisibility(View.GONE);
                                }
                            }
                        }

                        //报告的操作类型
                        if (type.equals("1")) {
                            //type = "1" 我发起的有评分
                            if (response.value.get(i).IsComment != null) {
                                if (response.value.get(i).IsComment.toLowerCase().equals("true")) {
                                    lay_evaluate.setVisibility(View.GONE);
                                }
                                //显示底部的评分
                                if (response.value.get(i).IsComment.toLowerCase().equals("false")) {
                                    lay_evaluate.setVisibility(View.VISIBLE);
                                }
                            }

                        } else {
                            //type = "0" 我发起的 默认隐藏
                            lay_evaluate.setVisibility(View.GONE);
                        }
                        //评价列表adapter
                        adapter.add(response.value.get(i).reportEval);
                        adapter.notifyDataSetChanged();
                        red_lv.setAdapter(adapter);

                        Log.i("123123123", "onResponse: "+response.value.get(i).customer);
                        //参加人员适配器
                        if (response.value.get(i).customer !=null && response.value.get(i).customer.size()>0){
                            PsnAdapter.add(response.value.get(i).customer);
                            PsnAdapter.notifyDataSetChanged();
                        }else {
                            PsnAdapter.clear();
                            PsnAdapter.notifyDataSetChanged();
                        }
                        // The attendee list is attached after the adapter is updated.
                        rcv_report_psn.setAdapter(PsnAdapter);

                    }

                }else {
                    // An empty answer hides the rating and contact sections; the rest of the
                    // screen keeps what was shown before.
                    lay_evaluate.setVisibility(View.GONE);
                    layout_contact.setVisibility(View.GONE);
                    AppUtils.showToast(activity,"暂无数据!");
                }
            }
        });
    }

    /**
     * 获取汇报评价列表
     */
    private void getReportValuateList_new() {
        String url = APIConstants.WORKREPORTRECORD + "getWorkReportDetails";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("ReportID", "");
        params.addParameter("psnCode", psnCode);
        params.addParameter("reportDate", d_hb1);
        params.addParameter("tempCode", TEMPLATE_CODE);
        x.http().post(params, new HttpResponseCallback<ReportDetailsResponse>(mContext, showLoading()) {
            @Override
            public void onResponse(ReportDetailsResponse response) {
                if (response.value !=null && response.value.size()>0){
                    for (int i = 0; i < response.value.size(); i++) {
                        String date2 = TimeUtil.formatInterTransformation(response.value.get(i).report.REPORT_DATE,
                                TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYYyMmDd);
                        // Both sides use the FORMAT_YYYYyMmDd form, so only the day has to match
                        // and the time of the report does not matter.
                        if (date2.equals(d_hb1)) {
                            Log.i(response.value.get(i).report.XMID, "onResponse: " + response.value.get(i).report.toString());
                            // XMID now points at the matched report, so later replies, customer
                            // lookups and ratings act on it.
                            XMID = response.value.get(i).report.XMID;
                            String headUrl = "";
                            if (response.value.get(i).HeadUrl != null && !response.value.get(i).HeadUrl.equals("")) {
                                headUrl = response.value.get(i).HeadUrl;
                            }
                            Log.i("TAG", "onBindViewHolder: " + response.value.get(i).HeadUrl);
                            if (headUrl.equals("")) {
                                writePhoto.setImageResource(R.drawable.head_photo);
                            } else {
                                Glide.with(getContext()).load(APIConstants.myphoto + headUrl).centerCrop()
                                        .dontAnimate().dontTransform()
                                        .placeholder(R.mipmap.defaultbigpic_wite)
                                        .thumbnail(0.5f)
                                        .into(writePhoto);
                            }

                            rtdadapter = new ReportTodayWorkReadAdapter(mContext, XMID);
                            if (response.value.get(i).reportDetails != null && response.value.get(i).reportDetails.size() > 0) {
                                rtdadapter.setList(response.value.get(i).reportDetails);
                                rtdadapter.notifyDataSetChanged();
                            } else {
                                rtdadapter.clear();
                                rtdadapter.notifyDataSetChanged();
                                AppUtils.showToast(getContext(), "暂无已完成工作!");
                            }
                            rcv_report_todaywork.setAdapter(rtdadapter);

                            //设置item长按事件
                            psnCode = response.value.get(i).report.psnCode == null ? "" : response.value.get(i).report.psnCode;
                            Log.i("gggggggggggggggg", "onResponse: " + psnName + psnCode);
                            // psnName here is whatever the picker or an earlier load left, since
                            // this method never sets it.
                            adapter = new ReportEvaluateAdapter(activity, psnName);
                            red_lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                /**
                                 * 长按回复对应条信息
                                 * @param parent
                                 * @param view
                                 * @param position
                                 * @param id
                                 * @return
                                 */
                                @Override
                                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Same rule as in getReportValuateList: only the reporter may
                                    // reply, and only once per comment.
                                    if (Constants.USER.getcPsn_Num().trim().toLowerCase().equals(psnCode.toLowerCase())) {
                                        if (((ReportDetails_EBean) adapter.getItem(position)).REPLY_CONTENT == null) {
                                            showReplyDialog(position);
                                        } else {
                                            Toast.makeText(mContext, "请勿重复回复该评论!", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(mContext, "不是本人，无法回复该条信息!", Toast.LENGTH_SHORT).show();
                                    }
                                    return true;
                                }
                            });

                            tvd_nextPlan.setText(response.value.get(i).report.PLAN_DESC == null ? "" : response.value.get(i).report.PLAN_DESC);
                            tvd_remark.setText(response.value.get(i).report.COORD_DESC == null ? "" : response.value.get(i).report.COORD_DESC);

                            txt_reportpsn.setText(response.value.get(i).report.psnName==null?"":response.value.get(i).report.psnName);
                            txt_reporttitle.setText(response.value.get(i).report.REPORT_TITLE==null?"":response.value.get(i).report.REPORT_TITLE);            //默认时间显示
                            String date3 = TimeUtil.formatInterTransformation(response.value.get(i).report.REPORT_DATE,
                                    TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_MCC_DCC);
                            txt_reportd.setText(date3);
                            // The creation date is shown in TimeUtil.M_D form here, with no
                            // today/yesterday wording.
                            tv_creatdate.setText(TimeUtil.formatInterTransformation(response.value.get(i).report.CREATETIME, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.M_D));
                            tv_creatTime.setText(TimeUtil.formatInterTransformation(response.value.get(i).report.CREATETIME, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.HH_MM));
                            if (response.value.get(i).reportFile.size() == 0) {
                                Log.i("ffffffffffffffff", "onResponse: 暂无附件");
                                lay_pic.setVisibility(View.GONE);
                                lay_file.setVisibility(View.GONE);
                            } else {
                                picurl_lists = new ArrayList<>();
                                FileUrl_lists = new ArrayList<>();
                                for (int j = 0; j < response.value.get(i).reportFile.size(); j++) {
                                    // A "jpg" substring anywhere in the path makes the file a
                                    // picture.
                                    if (response.value.get(i).reportFile.get(j).FILEPATH.contains("jpg")) {
                                        lay_pic.setVisibility(View.VISIBLE);
                                        picurl_lists.add(response.value.get(i).reportFile.get(j).FILEPATH);
                                        Log.i("fffffffffffffffff", "picturePath: " + response.value.get(i).reportFile.get(j).FILEPATH);

                                    }
                                    // In this mode a document must contain pdf, doc, docx or ppt,
                                    // so a path containing only xls or xlsx lands in neither list.
                                    if (response.value.get(i).reportFile.get(j).FILEPATH.contains("pdf") ||
                                            response.value.get(i).reportFile.get(j).FILEPATH.contains("doc") ||
                                            response.value.get(i).reportFile.get(j).FILEPATH.contains("docx") ||
                                            response.value.get(i).reportFile.get(j).FILEPATH.contains("ppt")

                                    ) {
                                        lay_file.setVisibility(View.VISIBLE);
                                        FileUrl_lists.add(response.value.get(i).reportFile.get(j).FILEPATH);
                                        Log.i("fffffffffffffffff", "picturePath: " + response.value.get(i).reportFile.get(j).FILEPATH);
                                    }
                                    Log.i("ffffffffffffffff", "onResponse: " + response.value.get(i).reportFile.get(j).FILEPATH);
                                }
                            }


                            Log.i("iiiiiiiiiii", "onResponse: " + response.value.get(i).report.RECEIVES_CN + "-----" + response.value.get(i).report.COPYS_CN);

                            // Same join as above: each ';'-separated name followed by a space.
                            StringBuilder builder1 = new StringBuilder();
                            if (response.value.get(i).report.RECEIVES_CN == null) {
                                report_object1 = "";
                            } else {
                                String str[] = response.value.get(i).report.RECEIVES_CN.split("[\\;]");
                                for (String s : str) {
                                    builder1.append(s);
                                    builder1.append(" ");
                                }
                                report_object1 = builder1.toString();
                            }
                            reportObjectR.setText(report_object1);

                            StringBuilder builder2 = new StringBuilder();
                            if (response.value.get(i).report.COPYS_CN == null) {
                                report_object2 = "";
                            } else {
                                String str[] = response.value.get(i).report.COPYS_CN.split("[\\;]");
                                for (String s : str) {
                                    builder2.append(s);
                                    builder2.append(" ");
                                }
                                report_object2 = builder2.toString();
                            }
                            reportObjectR1.setText(report_object2);
                            //是否评价
                            if (response.value.get(i).report.COPYS != null) {
                                if (response.value.get(i).report.COPYS.toLowerCase().contains(Constants.USER.getcPsn_Num().toLowerCase())) {
                                    if (response.value.get(i).CopyComment.toLowerCase().equals("true")) {
                                        lay_RatinBar.setVisibility(View.VISIBLE);
                                    } else {
                                        lay_RatinBar.setVisibility(View.GONE);
                                    }
                                }
                            }

                            //报告的操作类型
                            if (type.equals("1")) {
                                //type = "1" 我发起的有评分
                                if (response.value.get(i).IsComment != null) {
                                    if (response.value.get(i).IsComment.toLowerCase().equals("true")) {
                                        lay_evaluate.setVisibility(View.GONE);
                                    }
                                    //显示底部的评分
                                    if (response.value.get(i).IsComment.toLowerCase().equals("false")) {
                                        lay_evaluate.setVisibility(View.VISIBLE);
                                    }
                                }

                            } else {
                                //type = "0" 我发起的 默认隐藏
                                lay_evaluate.setVisibility(View.GONE);
                            }
                            //评价列表adapter
                            adapter.add(response.value.get(i).reportEval);
                            adapter.notifyDataSetChanged();
                            red_lv.setAdapter(adapter);


                            Log.i("cccccccc", "onResponse: " + response.value.get(i).report.COPYS_CN + i + response.value.get(i).customer);

                        }

                    }

                }else {
                    // When no report exists for this person and date, the body views are emptied,
                    // but the header keeps its text.
                    lay_evaluate.setVisibility(View.GONE);
                    AppUtils.showToast(activity,"暂无数据!");
                    clearData();
                }

            }
        });
    }

    /**
     * 显示回复提问弹窗
     */
    private void showReplyDialog(final int position) {
        // Each reply opens a fresh dialog of its own; the person picker keeps the one in the field.
        BottomSheetDialog dialog = new BottomSheetDialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.comment_dialog_layout, null);
        EditText commentText = view.findViewById(R.id.dialog_comment_et);
        Button bt_comment = view.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("回复 " + ((ReportDetails_EBean) adapter.getItem(position)).psnName + " 的评论（0~300字）:");
        dialog.setContentView(view);

        bt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are set before insertREPLY_CONTENT runs because that method reads
                // them rather than taking parameters.
                replyContent = commentText.getText().toString().trim();
                REPORT_ID = ((ReportDetails_EBean) adapter.getItem(position)).XMID;
                if (!TextUtils.isEmpty(replyContent)) {
                    dialog.dismiss();
                    insertREPLY_CONTENT();
                } else {
                    Toast.makeText(mContext, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });

        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the button colour depends on length: three or more characters turn it
                // orange. A two-character reply such as "ok" stays grey but is still sent, and no
                // upper limit is checked here.
                if (!TextUtils.isEmpty(s) && s.length() > 2) {
                    bt_comment.setBackgroundColor(Color.parseColor("#FFB568"));
                } else {
                    bt_comment.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.show();
    }

    /**
     * 当前无评论数据时,数据清空
     */
    private void clearData() {
        tvd_nextPlan.setText("");
        tvd_remark.setText("");
        reportObjectR.setText("");
        reportObjectR1.setText("");
        lay_pic.setVisibility(View.GONE);
        lay_file.setVisibility(View.GONE);
        lay_evaluate.setVisibility(View.GONE);
        // The adapters are null until the first report loads, so they are cleared only if they
        // exist; setAdapter with a null adapter just detaches the list.
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
        red_lv.setAdapter(adapter);
        layout_contact.setVisibility(View.GONE);
        if (rtdadapter != null) {
            rtdadapter.clear();
            rtdadapter.notifyDataSetChanged();
        }
        rcv_report_todaywork.setAdapter(rtdadapter);

    }

    /**
     * 汇报回复
     */
    private void insertREPLY_CONTENT() {
        String url = APIConstants.WORKREPORTRECORD + "insertREPLY_CONTENT";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        RequestParams params1 = new RequestParams();
        params1.addParameter("XMID", REPORT_ID);
        params1.addParameter("STATUS", "2");
        params1.addParameter("REPLY_CONTENT", replyContent);
        params.addParameter("jsonData", "[" + params1.toJSONString() + "]");
        x.http().post(params, new HttpResponseCallback<CommonResponse>(mContext, showLoading()) {
            @Override
            public void onResponse(CommonResponse response) {
                // onResponse does not inspect the response before showing success. It then reloads
                // by XMID, in either entry mode, so the new reply and its lock against a second
                // reply appear.
                AppUtils.showToast(activity, "回复成功!");
                getReportValuateList();
            }
        });
    }

    /**
     * 评价接口
     */
    private void insertWorkReportEval() {
        String url = APIConstants.WORKREPORTRECORD + "insertWorkReportEval";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        RequestParams params1 = new RequestParams();
        params1.addParameter("REPORT_ID", XMID);
        params1.addParameter("EVAL_SCORE", rating);
        // An empty rating text is sent as "", and any other text is turned into a String by
        // concatenation.
        params1.addParameter("EVAL_DESC", et_evaluate.getText() == null ? "" : "" + et_evaluate.getText());
        params1.addParameter("STATUS", "2");
        params.addParameter("jsonData", "[" + params1.toJSONString() + "]");
        RequestParams params_file = new RequestParams();
        params_file.addParameter("fileName", "");
        params.addParameter("fileJsonData", "[" + params_file.toJSONString() + "]");
        LogsUtils.longLog("HttpLog"," url = "+url );
        x.http().post(params, new HttpResponseCallback<CommonResponse>(mContext, showLoading()) {
            @Override
            public void onResponse(CommonResponse response) {
                ((MainFragmentActivity) activity).prePage();
                AppUtils.showToast(activity, "评价已提交！");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * xUtils binds this handler to the confirm button through the annotation, and each tap sends
     * one rating request.
     */
    @Event(R.id.confirmte)
    private void confirmClick(View view) {
        insertWorkReportEval(); //评价
    }

    /**
     * Opens the image pager with the picture paths and the host prefix; picurl_lists must already
     * have been built by a loaded report that has files.
     */
    @Event(R.id.imgRecordR)
    private void imgRecordR(View view){
        String hostUrl = Constants.WorkReportFile;
        if (picurl_lists.size() > 0) {
            Intent intent = new Intent();
            intent.setClass(activity, ImagePage3Activity.class);
            intent.putExtra("image_page_url_host", hostUrl);
            // The list is passed as Serializable; the ArrayList built during loading is
            // Serializable.
            intent.putExtra("image_page_array", (Serializable) picurl_lists);
            startActivity(intent);

        } else {
            Toast.makeText(activity, "暂无照片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens only the first document in the browser after showing a notice dialog; any further
     * documents are not opened here.
     */
    @Event(R.id.reportFileR)
    private void reportFileR(View view){
        if (FileUrl_lists.size() > 0) {
            ViewUtils.showAlterDialog(getActivity(), "选择浏览器下载", false);
            final String pdfname = FileUrl_lists.get(0);
            Log.i("pppppppppppp", "onSuccess: " + pdfname);
            // The browser is started from a background thread, and any exception is only printed.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        MyHoWorkReport.openBrowser(getContext(), Constants.WorkReportFile + pdfname);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } else {
            Toast.makeText(activity, "暂无附件", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the person picker once: a 3-column grid with spacing 20. It also sets d_hb1 to today,
     * which any later query that uses the date starts from.
     */
    private void initDialog() {
        d_hb1 = TimeUtil.formatInterTransformation(TimeUtil.getNowDate(), TimeUtil.FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_YYYYyMmDd);
        dialog = new BottomSheetDialog(mContext);
        psnListAdapter = new ReportEvaluatePsnAdapter(getContext());
        View view = LayoutInflater.from(mContext).inflate(R.layout.report_psn_dialog_layout, null);
        RecyclerView rcv_psn = (RecyclerView) view.findViewById(R.id.rcv_report_todaywork_psn_pro);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        //设置每个item的间距
        rcv_psn.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        rcv_psn.setLayoutManager(gridLayoutManager);
        rcv_psn.setAdapter(psnListAdapter);
        dialog.setContentView(view);

        psnListAdapter.setOnItemClickListener((parent, view1, position, id) -> {
            // The picked person's code and name replace the fields before the empty check, so
            // choosing an entry with an empty code still clears psnCode without reloading.
            dialog.dismiss();
            //搜索条件参数传过来
            psnCode = psnListAdapter.getPsnCode();
            psnName = psnListAdapter.getPsnName();
            // d_hb1 is reformatted into the display form so the date label matches the date the
            // reload will use.
            d_hb = TimeUtil.formatInterTransformation(d_hb1, TimeUtil.FORMAT_YYYYyMmDd, TimeUtil.FORMAT_MCC_DCC);
            txt_reportd.setText(d_hb);
            Log.i("TAG", "initDialog: " + psnCode + "---"+psnName);
            if (psnCode.isEmpty()){
                return;
            }
            txt_reportpsn.setText(psnName);
            // Reloads with the picked person, the current d_hb1 and the current TEMPLATE_CODE.
            getReportValuateList_new();

        });


    }

    /**
     * Fetches the people who can report under TEMPLATE_CODE, with the search text empty, fills the
     * picker grid and shows the picker dialog built in initDialog.
     */
    private void showPsnListDialog() {
        String url = APIConstants.WORKREPORTRECORD + "getXM_PR_TEMPLATE_APPLY_EMPS";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("TEMPLATE_CODE", TEMPLATE_CODE);
        params.addParameter("Search", "");
        x.http().post(params, new HttpResponseCallback<TempPsnResponse>(mContext, showLoading()) {
            @Override
            public void onResponse(TempPsnResponse response) {
                psnListAdapter.setList(response.value);
                dialog.show();
            }
        });
    }



}
