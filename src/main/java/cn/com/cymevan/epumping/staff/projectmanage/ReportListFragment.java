/*
 * Lists work reports page by page in one of two modes held in type: "0" for reports the user sent
 * and "1" for reports the user received. onCreate picks the start mode, and initData starts the
 * template and list requests after a short delay. The tabs, date pickers, search box and
 * MyListView's load-more callback all change the shared filter fields and curPage, then call
 * getReportValuateList, which sends them all. The template response stores TEMPLATE_CODE, and in
 * sent mode it chains to the ranking request that fills the month score header.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ReportListAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ReportListsBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ReportGradeResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ReportListsResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ReportTemplateResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.ui.wheelView.DatePickerWidget;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.TimeUtil;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fg_record_read)
public class ReportListFragment extends BaseFragment implements MyListView.ILoadListener {

    /**
     * Sent as the Type request parameter and passed to the adapter through setType. Each list
     * response uses its value at arrival time to choose which tab is highlighted and whether the
     * score header shows.
     */
    String type = "0";//0:自己发的 1:自己收到的
    @ViewInject(R.id.mysendReport)
    TextView mysendReport;
    @ViewInject(R.id.myrevReport)
    TextView myrevReport;
    @ViewInject(R.id.line_mysend)
    View line_mysend;
    @ViewInject(R.id.line_recv)
    View line_recv;
    @ViewInject(R.id.etxtSearchPsn)
    EditText etxtSearchPsn;
    @ViewInject(R.id.txtSdate)
    TextView txtSdate;
    @ViewInject(R.id.txtEdate)
    TextView txtEdate;
    @ViewInject(R.id.lay_reportChoice)
    LinearLayout lay_reportChoice;
    @ViewInject(R.id.lay_MonthReportScore)
    LinearLayout lay_MonthReportScore;
    @ViewInject(R.id.TheMonthReportScore)
    TextView TheMonthReportScore;
    @ViewInject(R.id.TheMonthReportGrade)
    TextView TheMonthReportGrade;
    @ViewInject(R.id.TheMRTiedPerson)
    TextView TheMRTiedPerson;
    /**
     * Two date pickers, created in initView, which set the start and the end bound respectively.
     */
    private DatePickerWidget pickerWidget;
    private DatePickerWidget pickerWidget2;
    /**
     * sDate and eDate hold the request-format dates sent as StartTime and EndTime, and sDate1 and
     * eDate1 hold the display-format text. All four stay empty until a date is picked, and they
     * are emptied again when the sent tab is chosen.
     */
    private String sDate = "";
    private String sDate1 = "";
    private String eDate = "";
    private String eDate1 = "";
    /**
     * Null until getWorkReportTempByToken succeeds, so the ranking request must run after that
     * response. The template callback ensures this by calling it from there.
     */
    private String TEMPLATE_CODE;
    /**
     * Text last submitted from the search box with the search action, sent as the Search
     * parameter.
     */
    String search = "";
    @ViewInject(R.id.ReportList)
    MyListView ReportList;
    /**
     * pageSize rows are requested per page, 17 here. curPage is the zero-based PageIndex: page 0
     * replaces the list and any higher page appends to it.
     */
    private int pageSize = 17;
    private int curPage = 0;

    @Override
    protected void init() {
        title = "工作汇报";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("工作汇报");
        builder.setRightTxt("写报告");
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public void onTxtRightClick() {
                super.onTxtRightClick();
                ReportWriteFragment fragment = new ReportWriteFragment();
                ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
            }
        });
        builder.create().show();
    }

    @Override
    protected void initData() {

        // The template and list requests run 400 ms later on a Handler bound to the calling
        // thread's looper. The lay_reportChoice visibility below is set at once, before either
        // request is sent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getWorkReportTempByToken();
                getReportValuateList();
            }
        },400);
        // The filter row is shown only in received mode, so sent mode offers no date or search
        // filtering.
        if (type.equals("0")){
            lay_reportChoice.setVisibility(View.GONE);
        }
        if (type.equals("1")){
            lay_reportChoice.setVisibility(View.VISIBLE);
        }
    }

    ReportListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The code is trimmed and lowercased before comparing, so a user code such as " X005" also
        // starts in received mode.
        if (Constants.USER.getcPsn_Num().trim().toLowerCase().equals("x005")) {
            type = "1";
        }
        // The adapter is created and given its type here, before initView attaches it to
        // ReportList.
        adapter = new ReportListAdapter(activity);
        adapter.setType(type);
    }

    @Override
    protected void initView() {
        ReportList.setAdapter(adapter);
        myrevReport.requestFocus();
        ReportList.setFocusable(false);
        // Opening an item passes the clicked ReportListsBean's XMID, template code, person code
        // and name, plus the current type and the source marker "reportList", to a new
        // ReportEvaluateFragment.
        ReportList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("XMID", ((ReportListsBean) adapter.getItem(position)).XMID);
                bundle.putString("TEMPLATE_CODE", ((ReportListsBean) adapter.getItem(position)).TEMPLATE_CODE);
                bundle.putString("Psn_Num", ((ReportListsBean) adapter.getItem(position)).psnCode);
                bundle.putString("psnName", ((ReportListsBean) adapter.getItem(position)).psnName);
                bundle.putString("type", type);
                bundle.putString("from", "reportList");
                ReportEvaluateFragment readFragment = new ReportEvaluateFragment();
                Log.i("111111111111_send", "onItemClick: "+((ReportListsBean) adapter.getItem(position)).TEMPLATE_CODE);
                readFragment.setArguments(bundle);
                ((MainFragmentActivity) activity).replaceFragment(readFragment, StackAnimType.LEFT);
            }
        });
        // 开始时间
        txtSdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerWidget.show();
            }
        });
        // Assigned after the txtSdate click listener is registered. Clicks can only arrive once
        // initView has returned, so pickerWidget is set by then.
        pickerWidget = new DatePickerWidget(activity, 5, false, TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD), TimeUtil.FORMAT_YYYY_MM_DD).setOnDateSelectedListener(new DatePickerWidget.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int day, String date) {
                Log.i("ppppppppppp", "onDateSelected: " + date);
                // The picked yyyy-MM-dd date is converted twice, once into the display text shown
                // in txtSdate and once into the request format kept in sDate.
                sDate1 = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_MCC_DCC);
                sDate = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_YYYYyMmDd);
                txtSdate.setText(sDate1);
                // Any changed filter restarts at page 0, so the response replaces the list instead
                // of being appended to rows that used the old filter.
                curPage = 0;
                getReportValuateList();
                Log.i("22222222222211", "onDateSelected: " + sDate+"   "+sDate1);
            }
        });
        // 结束时间
        txtEdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerWidget2.show();
            }
        });
        // Mirrors the start picker for the end bound. Nothing compares the two dates, so an end
        // date earlier than the start date is sent as picked.
        pickerWidget2 = new DatePickerWidget(activity, 5, false, TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD), TimeUtil.FORMAT_YYYY_MM_DD).setOnDateSelectedListener(new DatePickerWidget.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int day, String date) {
                Log.i("ppppppppppp", "onDateSelected2: " + date);
                eDate1 = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_MCC_DCC);
                eDate = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_YYYYyMmDd);
                txtEdate.setText(eDate1);
                curPage = 0;
                getReportValuateList();
                Log.i("2222222222222", "onDateSelected: " + eDate+"   "+eDate1);
            }
        });
        //搜索
        etxtSearchPsn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action stores the text and reloads from page 0. The keyboard is
                // hidden for any editor action, and returning false leaves the event to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = v.getText().toString();
                    curPage = 0;
                    getReportValuateList();
                }
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
        // Registers loadData as the list's load-more hook.
        ReportList.setOnILoadListener(this);
    }
    /**
     * Switches to received mode and resets to page 0, but keeps any dates and search text already
     * set. The template request runs again, yet with type "1" its callback skips the ranking
     * request.
     */
    @Event(value = R.id.myrevReport)
    private void confirmClick1(View v) {
        myrevReport.setTextColor(Color.parseColor("#ad2c30"));
        mysendReport.setTextColor(Color.parseColor("#000000"));
        line_mysend.setBackgroundColor(Color.parseColor("#d9d9d9"));
        line_recv.setBackgroundColor(Color.parseColor("#ad2c30"));
        type = "1";
        adapter.setType(type);
        curPage = 0;
        lay_MonthReportScore.setVisibility(View.GONE);
        getWorkReportTempByToken();
        getReportValuateList();
        lay_reportChoice.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to sent mode and clears the date and search values first, so the sent list is
     * requested unfiltered. The following template request chains to the ranking request because
     * type is "0" by then.
     */
    @Event(value = R.id.mysendReport)
    private void confirmClick2(View v) {
        mysendReport.setTextColor(Color.parseColor("#ad2c30"));
        myrevReport.setTextColor(Color.parseColor("#000000"));
        line_recv.setBackgroundColor(Color.parseColor("#d9d9d9"));
        line_mysend.setBackgroundColor(Color.parseColor("#ad2c30"));
        curPage = 0;
        type = "0";
        adapter.setType(type);
       sDate = "";
       sDate1 = "";
       eDate = "";
       eDate1 ="";
       search = "";
        lay_MonthReportScore.setVisibility(View.VISIBLE);
        lay_reportChoice.setVisibility(View.GONE);
        getWorkReportTempByToken();
        getReportValuateList();
    }



    /**
     * Sends the token plus ParameterJson, a one-element JSON array wrapping a second RequestParams
     * that holds paging and filters. For example, the second load-more with search "abc" sends
     * PageIndex 2, PageSize 17 and Search "abc".
     */
    private void getReportValuateList() {
        String url = APIConstants.WORKREPORTRECORD + "getWorkReportPage";
        final RequestParams requestParams = new RequestParams(url);
        requestParams.addParameter("token", Constants.USER.getToken());
        RequestParams requestParams1 = new RequestParams();
        requestParams1.addParameter("PageSize", pageSize);
        requestParams1.addParameter("PageIndex",curPage);
        requestParams1.addParameter("Search", search);
        requestParams1.addParameter("StartTime", sDate);
        requestParams1.addParameter("EndTime", eDate);
        requestParams1.addParameter("Type", type);
        requestParams1.addParameter("Parameter1", "");
        requestParams.addParameter("ParameterJson", "[" + requestParams1.toJSONString() + "]");
        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLog", " postBody = " + requestParams.toJSONString());
        x.http().post(requestParams, new HttpResponseCallback<ReportListsResponse>(mContext) {
            @Override
            public void onResponse(ReportListsResponse response) {
                // The tab colours and the score header are reapplied from type on every response.
                // This is how a user who starts in received mode gets the received tab highlighted
                // after the first load.
                if (type.equals("0")) {
                    lay_MonthReportScore.setVisibility(View.VISIBLE);
                    mysendReport.setTextColor(Color.parseColor("#ad2c30"));
                    myrevReport.setTextColor(Color.parseColor("#000000"));
                    line_recv.setBackgroundColor(Color.parseColor("#d9d9d9"));
                    line_mysend.setBackgroundColor(Color.parseColor("#ad2c30"));
                } else if (type.equals("1")) {
                    lay_MonthReportScore.setVisibility(View.GONE);
                    myrevReport.setTextColor(Color.parseColor("#ad2c30"));
                    mysendReport.setTextColor(Color.parseColor("#000000"));
                    line_mysend.setBackgroundColor(Color.parseColor("#d9d9d9"));
                    line_recv.setBackgroundColor(Color.parseColor("#ad2c30"));
                }
                // loadFinish is called before the result is examined, so MyListView's loading
                // state ends even when the page is empty.
                ReportList.loadFinish();
                Log.i("TAG", "onResponse: "+curPage);
                // An empty result at page 0 clears the list. An empty later page leaves the list
                // as it is, and curPage keeps its advanced value, so the next load-more asks for
                // the following index.
                if (response.value != null && response.value.size() > 0) {
                    if (curPage == 0){
                        adapter.setList(response.value);
                    }else {
                        adapter.add(response.value);
                    }
                } else {
                    if (curPage == 0){
                        adapter.clear();
                    }
                }
            }
        });
    }
    /**
     * 查询汇报打分排名
     */
    public void getReportRankingByToken() {
        String url = APIConstants.WORKREPORTRECORD + "getReportRankingByToken";
        final RequestParams requestParams = new RequestParams(url);
        // The ranking request is keyed by the user's code and the stored template code, with an
        // empty Month and no token.
        requestParams.addParameter("cPsn_Num", Constants.USER.getcPsn_Num());
        requestParams.addParameter("Template_Code", TEMPLATE_CODE);
        requestParams.addParameter("Month", "");
        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLog", " postBody = " + requestParams.toJSONString());
        x.http().post(requestParams, new HttpResponseCallback<ReportGradeResponse>(mContext, showLoading()) {

            @Override
            public void onResponse(ReportGradeResponse response) {
                // Entries before the user's match clear the score fields. The loop stops at the
                // match, so later entries that do not match cannot overwrite it.
                if (null != response.value && 0 < response.value.size()) {
                    for (int i = 0; i < response.value.size(); ++i) {
                        if (response.value.get(i).psnCode.equalsIgnoreCase(Constants.USER.getcPsn_Num())) {
                            Log.i("gggggggggggggg", "ReporGradeResponse: "+response.value.get(i).toString());
                            // A score of "85" is shown as "85分" and a ranking of 3 as "第3名". A
                            // null value shows as empty text.
                            TheMonthReportScore.setText(response.value.get(i).SCORE == null ? "" : response.value.get(i).SCORE + "分");
                            TheMonthReportGrade.setText(response.value.get(i).Ranking == null ? "" : "第" + response.value.get(i).Ranking + "名");
                            // The tie note is hidden when Tied is null, "0" or empty, or when
                            // TiedNum is "0". Otherwise a TiedNum of "2" shows "(并列2人)".
                            if (response.value.get(i).Tied == null || response.value.get(i).Tied.equals("0") || response.value.get(i).Tied.equals("") || "0".equals(response.value.get(i).TiedNum)){
                                TheMRTiedPerson.setVisibility(View.GONE);
                            }else {
                                TheMRTiedPerson.setVisibility(View.VISIBLE);
                                TheMRTiedPerson.setText(response.value.get(i).TiedNum == null ? "" : "(并列" + response.value.get(i).TiedNum + "人)");
                            }
                            break;
                        } else {
                            TheMonthReportScore.setText("");
                            TheMonthReportGrade.setText("");
                            TheMRTiedPerson.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * 根据用户登录信息查找汇报模板
     */
    public void getWorkReportTempByToken() {
        String url = APIConstants.WORKREPORTRECORD + "getWorkReportTempByToken";
        final RequestParams requestParams = new RequestParams(url);
        requestParams.addParameter("token", Constants.USER.getToken());
        x.http().post(requestParams, new HttpResponseCallback<ReportTemplateResponse>(getContext()) {
            @Override
            public void onResponse(ReportTemplateResponse response) {
                // Only the first template returned is used. An empty or null list leaves
                // TEMPLATE_CODE unchanged, and the ranking request is then not made.
                if (response.value != null && response.value.size() > 0) {
                    TEMPLATE_CODE = response.value.get(0).TEMPLATE_CODE;
                    if (type.equals("0")) {
                        getReportRankingByToken();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The pre-increment means that after page 0 is shown, the first load-more requests page 1 and
     * appends it.
     */
    @Override
    public void loadData() {
        ++curPage;
        getReportValuateList();
    }
}
