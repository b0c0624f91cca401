/*
 * Shows a ranking of referrers in three modes: month (type "2"), total (type "1") and week (type
 * "3"). Each mode has its own RecyclerView, adapter, search text and sort code. Tab taps in
 * onClick set type, reset the search and sort fields, switch which list and date control is
 * visible, retitle the host activity and call the matching loader. The search box, the month
 * picker and the calendar dialog also call the loader for the current type. Each loader posts the
 * mode's date, search and sort to an endpoint under WORKING_HOURS_HOST through xUtils, then fills
 * that mode's adapter, or clears it when the response has no list.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.RefereeAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.RefereeAllAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.RefereeWeekAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefereeListBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.RefereeListResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.ui.wheelView.DatePickerWidget;
import com.selvenor.ui.wheelView.DatePickerWidget1;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.TimeUtil;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The layout and the view fields below are injected by xUtils from these annotations, so the
 * fields are set only once injection has run.
 */
@ContentView(R.layout.referee_list)
public class RefereeListFragment extends BaseFragment {


    /**
     * Month ranking list, used while type is "2".
     */
    @ViewInject(R.id.month_recv_referee)
    RecyclerView month_recv_referee;
    /**
     * Total ranking list, used while type is "1".
     */
    @ViewInject(R.id.all_recv_referee)
    RecyclerView all_recv_referee;
    /**
     * Week ranking list, used while type is "3".
     */
    @ViewInject(R.id.week_recv_referee)
    RecyclerView week_recv_referee;
    /**
     * Tapping this header toggles the person-count sort, as handled in onClick.
     */
    @ViewInject(R.id.sort_psnnum)
    TextView txt_sort_psnnum;
    /**
     * Month label; tapping it opens the month picker.
     */
    @ViewInject(R.id.txt_time_search_referee)
    TextView txt_time_search;
    /**
     * Day label for week mode; tapping it opens the calendar dialog.
     */
    @ViewInject(R.id.txt_time_search_referee_W)
    TextView txt_time_search_W;
    @ViewInject(R.id.txt_month_referee)
    TextView txt_month_referee;
    @ViewInject(R.id.txt_week_referee)
    TextView txt_week_referee;
    @ViewInject(R.id.txt_all_referee)
    TextView txt_all_referee;
    @ViewInject(R.id.etxtSearchreferee)
    EditText etxtSearchreferee;
    /**
     * Day picker; it is built in initView, but the week label opens the calendar dialog instead.
     */
    private DatePickerWidget pickerWidget;
    /**
     * Month picker shown from the month label; its selection sets monthDate and reloads the month
     * list.
     */
    private DatePickerWidget1 pickerWidget2;
    /**
     * Holds the bottom sheet that showCalendarDialog opens last, so its date listener can dismiss
     * it.
     */
    private BottomSheetDialog dialog;
    /**
     * Month sent as createtime to getAllRanking_inviter, in FORMAT_YYYY_MM.
     */
    private String monthDate;
    private String monthDisplay;
    /**
     * Day sent as createtime to getAllRanking_Week.
     */
    private String weekDate;
    private String weekDisplay;

    /**
     * Only the month adapter also receives monthDate, through setMonth, on each response.
     */
    RefereeAdapter adapter;
    RefereeAllAdapter adapter_all;
    RefereeWeekAdapter adapter_week;
    /**
     * Current mode, which every handler branches on: "2" is month and is the default, "1" is
     * total, "3" is week.
     */
    private String type = "2";

    /**
     * Search text for month mode; total and week keep their own in search_all and search_week.
     */
    private String search = "";
    private String result = "";

    /**
     * Sort code for month mode, sent as is. The person-count toggle gives "1" or "0", and the
     * login-count toggle gives "3" or "2"; every reset uses "3".
     */
    private String sort = "3";
    private String sort_week = "1";
    /**
     * Tap counters whose parity picks the sort code; one is zeroed whenever another mode's counter
     * moves.
     */
    private int sort_psnnum = 0;
    private int sort_psnnum_all = 0;
    private int sort_psnnum_week = 0;
    private int sort_loginnum = 0;
    private String sort_all = "3";
    private String search_all = "";
    private String search_week = "";

    /**
     * Sets the base-fragment flags and the base title before the views are built.
     */
    @Override
    protected void init() {
        title = "客户引荐";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    /**
     * After the base title update, appends the month or total suffix for types "2" and "1"; type
     * "3" keeps the base title here.
     */
    @Override
    protected void updateTitle() {
        super.updateTitle();
        if (type.equals("2")) {
            new MainFragmentActivity.Builder((MainFragmentActivity) activity)
                    .setTitleTxt("客户引荐/月").create().show();
        } else if (type.equals("1")) {
            new MainFragmentActivity.Builder((MainFragmentActivity) activity)
                    .setTitleTxt("客户引荐/总").create().show();
        }
    }

    /**
     * Seeds today's date for week mode whatever the type, then sets up and loads the list of the
     * starting type.
     */
    @Override
    protected void initData() {
        weekDate = TimeUtil.formatInterTransformation(TimeUtil.getNowDate(), TimeUtil.FORMAT_YY_MM_DD,
                TimeUtil.FORMAT_YYYY_MM_DD);
        weekDisplay = TimeUtil.formatInterTransformation(TimeUtil.getNowDate(), TimeUtil.FORMAT_YY_MM_DD,
                TimeUtil.FORMAT_YYYYyMmDd);
        txt_time_search_W.setText(weekDisplay);
        // For month mode, seeds monthDate and its label with the current month, hides the week
        // controls and the total list, and loads the month ranking.
        if (type.equals("2")) {
            monthDate = TimeUtil.formatInterTransformation(TimeUtil.getNowDate(), TimeUtil.FORMAT_YY_MM_DD, TimeUtil.FORMAT_YYYY_MM);
            txt_time_search.setText(TimeUtil.formatInterTransformation(TimeUtil.getNowDate(), TimeUtil.FORMAT_YY_MM_DD,
                    TimeUtil.FORMAT_YYYYyMMM));
            search = "";
            Log.i("TAG", "initData2: " + result + search);
            txt_time_search_W.setVisibility(View.GONE);
            all_recv_referee.setVisibility(View.GONE);
            month_recv_referee.setVisibility(View.VISIBLE);
            etxtSearchreferee.setHint("   搜索...");
            getAllRanking_inviter();
        } else if (type.equals("1")) {
            Log.i("TAG", "initData1: " + result + search);
            month_recv_referee.setVisibility(View.GONE);
            all_recv_referee.setVisibility(View.VISIBLE);
            txt_all_referee.setVisibility(View.VISIBLE);
            txt_month_referee.setVisibility(View.VISIBLE);
            etxtSearchreferee.setHint("   搜索...");
            txt_time_search.setVisibility(View.GONE);
            getAllRanking_inviterAll();
        }


    }

    /**
     * Attaches the three adapters, wires the search box, builds both pickers, and links the two
     * date labels to their pickers.
     */
    @Override
    protected void initView() {
        // Both views request focus in turn, so the second ends up holding it.
        txt_month_referee.requestFocus();
        txt_all_referee.requestFocus();
        // Unfocusable lists keep focus from jumping into them when they load.
        month_recv_referee.setFocusable(false);
        all_recv_referee.setFocusable(false);
        week_recv_referee.setFocusable(false);
        adapter_week = new RefereeWeekAdapter();
        adapter = new RefereeAdapter(getContext());
        adapter_all = new RefereeAllAdapter(this);
        month_recv_referee.setAdapter(adapter);
        all_recv_referee.setAdapter(adapter_all);
        week_recv_referee.setAdapter(adapter_week);
        // On the search action, stores the text in the current mode's search field, resets that
        // mode's sort to its default and reloads that mode.
        etxtSearchreferee.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (type.equals("2")) {
                        sort = "3";
                        search = v.getText().toString();
                        getAllRanking_inviter();
                    } else if (type.equals("1")) {
                        search_all = v.getText().toString();
                        sort_all = "3";
                        getAllRanking_inviterAll();
                    } else if (type.equals("3")){
                        search_week = v.getText().toString();
                        sort_week = "1";
                        getAllRanking_Week();
                    }
                }
                // Hides the keyboard for any editor action, not only search.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Returning false lets the default handling of the action continue.
                return false;

            }
        });
        // Month picker: the same-format conversion stores the picked month as monthDate, and a
        // second conversion builds the label text before the month list reloads.
        pickerWidget2 = new DatePickerWidget1(activity, 5,
                TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD), TimeUtil.FORMAT_YYYY_MM)
                .setOnDateSelectedListener(new DatePickerWidget1.OnDateSelectedListener() {

                    @Override
                    public void onDateSelected(int index, String date) {
                        Log.i("ppppppppppp", "onDateSelected: " + date);
                        monthDate = TimeUtil.formatInterTransformation(date,
                                TimeUtil.FORMAT_YYYY_MM, TimeUtil.FORMAT_YYYY_MM);
                        monthDisplay = TimeUtil.formatInterTransformation(date,
                                TimeUtil.FORMAT_YYYY_MM, TimeUtil.FORMAT_YYYYyMMM);
                        txt_time_search.setText(monthDisplay);
                        getAllRanking_inviter();
                    }

                });
        // The month label opens the month picker.
        txt_time_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerWidget2.show();
            }
        });
        // The week label opens the calendar bottom sheet.
        txt_time_search_W.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendarDialog();
            }
        });
        // Day picker: its listener would set weekDate and the week label and reload the week list.
        pickerWidget = new DatePickerWidget(activity, 5, false,
                TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD), TimeUtil.FORMAT_YYYY_MM_DD)
                .setOnDateSelectedListener(new DatePickerWidget.OnDateSelectedListener() {

                    @Override
                    public void onDateSelected(int index, String date) {
                        Log.i("ppppppppppp", "onDateSelected: " + date);
                        weekDate = TimeUtil.formatInterTransformation(date,
                                TimeUtil.FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_YYYY_MM_DD);
                        weekDisplay = TimeUtil.formatInterTransformation(date,
                                TimeUtil.FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_YYYYyMmDd);
                        txt_time_search_W.setText(weekDisplay);
                        getAllRanking_Week();

                    }
                });


    }

    /**
     * Dispatches only on the four ids named in the switch; taps on any other id in this list reach
     * no case and do nothing.
     */
    @Event(value = {2131364060, 2131364059, 2131362197, 2131363671, 2131365108,
            2131365008, 2131364938}, type =
            View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            // Month tab: shows the month list and label, resets them to the current month, clears
            // every search, resets the month and total sorts to "3", then reloads and retitles.
            case R.id.txt_month_referee:
                txt_sort_psnnum.setVisibility(View.VISIBLE);
                month_recv_referee.setVisibility(View.VISIBLE);
                all_recv_referee.setVisibility(View.GONE);
                week_recv_referee.setVisibility(View.GONE);
                type = "2";
                txt_time_search.setVisibility(View.VISIBLE);
                txt_time_search_W.setVisibility(View.GONE);
                monthDate = TimeUtil.formatInterTransformation(TimeUtil.getNowDate(),
                        TimeUtil
                                .FORMAT_YY_MM_DD, TimeUtil.FORMAT_YYYY_MM);
                txt_time_search.setText(TimeUtil.formatInterTransformation(monthDate,
                        TimeUtil
                                .FORMAT_YYYY_MM, TimeUtil.FORMAT_YYYYyMMM));
                sort = "3";
                sort_all = "3";
                search_all = "";
                search_week = "";
                search = "";
                getAllRanking_inviter();
                new MainFragmentActivity.Builder((MainFragmentActivity)activity)
                        .setTitleTxt("客户引荐/月").create().show();
                break;
            // Week tab: retitles, shows the week list and day label, clears the searches and
            // resets all three sort codes.
            case R.id.txt_week_referee:

                new MainFragmentActivity.Builder((MainFragmentActivity) activity)
                        .setTitleTxt("客户引荐/周")
                        .create().show();
                month_recv_referee.setVisibility(View.GONE);
                txt_sort_psnnum.setVisibility(View.GONE);
                all_recv_referee.setVisibility(View.GONE);
                week_recv_referee.setVisibility(View.VISIBLE);
                type = "3";
                search_all = "";
                search_week = "";
                search = "";
                search_all = "";
                sort_all = "3";
                sort = "3";
                sort_week = "1";

                // weekDate and its label are reset to today whenever the week tab is opened.
                weekDate = TimeUtil.formatInterTransformation(TimeUtil.getNowDate(),
                        TimeUtil
                                .FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_YYYY_MM_DD);
                weekDisplay = TimeUtil.formatInterTransformation(TimeUtil.getNowDate(),
                        TimeUtil
                                .FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_YYYYyMmDd);
                txt_time_search_W.setText(weekDisplay);
                Log.i("20202020", "onClick: "+weekDate+"---"+weekDisplay);

                txt_time_search.setVisibility(View.GONE);
                txt_time_search_W.setVisibility(View.VISIBLE);
                getAllRanking_Week();
                break;
            // Total tab: shows the total list, hides both date labels, clears the searches, resets
            // the sorts and reloads without a date.
            case R.id.txt_all_referee:

                new MainFragmentActivity.Builder((MainFragmentActivity)activity)
                        .setTitleTxt("客户引荐/总")
                        .create().show();
                txt_sort_psnnum.setVisibility(View.VISIBLE);
                month_recv_referee.setVisibility(View.GONE);
                all_recv_referee.setVisibility(View.VISIBLE);
                week_recv_referee.setVisibility(View.GONE);
                type = "1";
                search_all = "";
                search_week = "";
                search = "";
                sort_all = "3";
                sort = "3";

                txt_time_search.setVisibility(View.GONE);
                txt_time_search_W.setVisibility(View.GONE);
                getAllRanking_inviterAll();
                break;
            // In month mode, the count flips sort between "1" and "0": the first tap makes the
            // count 1 (odd) and gives "1", the second makes it 2 and gives "0". Any other type
            // goes to the total branch.
            case R.id.sort_psnnum:
                if (type.equals("2")) {
                    sort_psnnum_all = 0;
                    sort_psnnum++;
                    if ((sort_psnnum) % 2 == 0) {
                        sort = "0";

                    } else {
                        sort = "1";

                    }
                    getAllRanking_inviter();
                } else {
                    sort_psnnum = 0;
                    sort_psnnum_all++;
                    if ((sort_psnnum_all) % 2 == 0) {
                        sort_all = "0";

                    } else {
                        sort_all = "1";

                    }
                    getAllRanking_inviterAll();
                }

                break;

            // The login-count header flips month sort between "3" (odd count) and "2" (even
            // count). Total mode uses the same flip on sort_psnnum_all. Week mode flips sort_week
            // between "0" (odd) and "1" (even).
            case R.id.sort_loginNum:
                if (type.equals("2")) {
                    sort_psnnum_all = 0;
                    sort_loginnum++;
                    if ((sort_loginnum) % 2 == 0) {
                        sort = "2";

                    } else {
                        sort = "3";

                    }
                    getAllRanking_inviter();
                } else if (type.equals("1")){
                    sort_psnnum = 0;
                    sort_psnnum_all++;
                    if ((sort_psnnum_all) % 2 == 0) {
                        sort_all = "2";

                    } else {
                        sort_all = "3";

                    }
                    getAllRanking_inviterAll();
                } else if (type.equals("3")){
                    sort_psnnum = 0;
                    sort_psnnum_week++;
                    if ((sort_psnnum_week) % 2 == 0) {
                        sort_week = "1";

                    } else {
                        sort_week = "0";

                    }
                    getAllRanking_Week();

                }


                break;
        }
    }

    /**
     * Posts weekDate, search_week and sort_week to the week endpoint and fills or clears
     * adapter_week.
     */
    private void getAllRanking_Week() {
        String url = APIConstants.WORKING_HOURS_HOST + "getAllRanking_Week";
        RequestParams params = new RequestParams(url);
        // createtime goes in through addParameter, while search and sort are added as body
        // parameters.
        params.addParameter("createtime",weekDate);
        params.addBodyParameter("search",search_week);
        params.addBodyParameter("sort", sort_week);
        LogsUtils.longLog("HttpLog_getAllRanking_Week", " url = " + url);
        LogsUtils.longLog("HttpLog_getAllRanking_Week", " postBody = " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<RefereeListResponse>
                (activity, showLoading()) {
            @Override
            public void onResponse(RefereeListResponse response) {
                // A null value clears the list rather than keeping the previous results on screen.
                if (response.value != null) {
                    List<RefereeListBean> value = response.value;
                    adapter_week.setList(value);
                } else {
                    adapter_week.clear();
                }
            }
        });
    }

    /**
     * Posts monthDate, search and sort to the month endpoint and fills or clears the month
     * adapter.
     */
    private void getAllRanking_inviter() {
        String url = APIConstants.WORKING_HOURS_HOST + "getAllRanking_inviter";
        RequestParams params = new RequestParams(url);
        params.addParameter("createtime", monthDate);
        params.addBodyParameter("search", search);
        params.addBodyParameter("sort", sort);
        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLog", " postBody = " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<RefereeListResponse>
                (activity, showLoading()) {
            @Override
            public void onResponse(RefereeListResponse response) {
                // Set before the list, even when the list is null, so the adapter always holds the
                // month that was queried.
                adapter.setMonth(monthDate);
                if (response.value != null) {
                    List<RefereeListBean> value = response.value;
                    adapter.setList(value);
                } else {
                    adapter.clear();
                }

            }
        });
    }

    /**
     * Sends only search_all and sort_all, with no date, and fills or clears adapter_all.
     */
    private void getAllRanking_inviterAll() {
        String url = APIConstants.WORKING_HOURS_HOST + "getAllRanking_inviterAll";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("search", search_all);
        params.addBodyParameter("sort", sort_all);
        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLog", " postBody = " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<RefereeListResponse>
                (activity, showLoading()) {
            @Override
            public void onResponse(RefereeListResponse response) {
                if (response.value != null) {
                    List<RefereeListBean> value = response.value;
                    adapter_all.setList(value);
                } else {
                    adapter_all.clear();
                }

            }
        });
    }

    /**
     * Builds a new bottom sheet with a CalendarView on each call and stores it in dialog so the
     * listener can close it.
     */
    private void showCalendarDialog() {
        dialog = new BottomSheetDialog(mContext);
        final View view = LayoutInflater.from(mContext).inflate(R.layout.calendarview_layout, null);
        CalendarView calendarView = (CalendarView) view.findViewById(R.id.cv_test);
        dialog.setContentView(view);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int day) {
                // CalendarView months start at 0, hence month + 1. Parts are not zero-padded, so
                // month index 2 and day 5 give "…-3-5".
                weekDate = year + "-" + (month + 1) + "-" + day;
                txt_time_search_W.setText(year+"年"+(month+1)+"月"+day+"日");
                getAllRanking_Week();
                // Closes the sheet after the reload has been started, so one pick triggers one
                // request.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A result with request code 904 only sets type to "1"; no list, view or title is changed
     * here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 904) {
            type = "1";
        }
    }
}
