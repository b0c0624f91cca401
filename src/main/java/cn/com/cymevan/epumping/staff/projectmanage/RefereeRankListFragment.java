/*
 * Shows a promotion ranking in two modes on one screen: a monthly ranking from
 * getAllRanking_inviterT and an all-time ranking from getAllRanking_inviterAllT, each in its own
 * RecyclerView. The type field holds the mode ("2" monthly, "1" total) and decides the title,
 * which views are visible, which search field the keyboard search writes, and which request runs.
 * Clicking the two tab texts switches type, clears both search texts and reloads. The month picker
 * changes monthDate and reloads the monthly list only. Each response replaces or clears its own
 * adapter's list.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.RefereeRankAllAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.RefereeRankMonthAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefereeListBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.RefereeListResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.ui.wheelView.DatePickerWidget1;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.TimeUtil;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.referee_list1)
public class RefereeRankListFragment extends BaseFragment {

    @ViewInject(R.id.month_recv_referee)
    RecyclerView month_recv_referee;
    @ViewInject(R.id.all_recv_referee)
    RecyclerView all_recv_referee;
    @ViewInject(R.id.txt_month_referee)
    TextView txt_month_referee;
    @ViewInject(R.id.txt_all_referee)
    TextView txt_all_referee;
    @ViewInject(R.id.txt_time_search_referee)
    TextView txt_time_search;
    @ViewInject(R.id.txt_time_search_referee_W)
    TextView txt_time_search_W;
    @ViewInject(R.id.etxtSearchreferee)
    EditText etxtSearchreferee;
    /**
     * Monthly list adapter; each monthly response also hands it the month string that was queried.
     */
    RefereeRankMonthAdapter adapter;
    RefereeRankAllAdapter adapter_all;

    /**
     * Mode flag: "2" for the monthly ranking, "1" for the total ranking; starting at "2" opens the
     * fragment on the monthly view.
     */
    private String type = "2";

    private DatePickerWidget1 pickerWidget2;
    /**
     * Year-month value sent as createtime; set to the current month on entering monthly mode and
     * replaced by the picker.
     */
    private String monthDate;
    /**
     * Display form of the picked month, written only by the date picker listener.
     */
    private String monthLabel;

    /**
     * search belongs to monthly mode and search_all to total mode; the keyboard search writes only
     * the one for the current type.
     */
    private String search = "";
    private String search_all = "";
    private int psnIdentifyad;


    @Override
    protected void init() {
        title = "客户引荐";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // Only "2" and "1" get a title; any other type leaves this method showing none.
        if (type.equals("2")) {
            MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
            builder.setTitleTxt("用户推广统计(月)");
            builder.create().show();
        } else if (type.equals("1")) {
            MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
            builder.setTitleTxt("用户推广统计(总)");
            builder.create().show();
        }

    }

    @Override
    protected void initData() {
        if (type.equals("2")) {
            // The current date is converted from FORMAT_YY_MM_DD to year-month for the request and
            // separately to FORMAT_YYYYyMMM for the label, so both start on the present month.
            monthDate = TimeUtil.formatInterTransformation(TimeUtil.getNowDate(),TimeUtil.FORMAT_YY_MM_DD,TimeUtil.FORMAT_YYYY_MM);
            txt_time_search.setText(TimeUtil.formatInterTransformation(TimeUtil.getNowDate(),TimeUtil.FORMAT_YY_MM_DD,TimeUtil.FORMAT_YYYYyMMM));
            search = "";
            Log.i("TAG", "initData2: " +search);
            txt_time_search_W.setVisibility(View.GONE);
            all_recv_referee.setVisibility(View.GONE);
            month_recv_referee.setVisibility(View.VISIBLE);
            etxtSearchreferee.setHint("   搜索...");
            getAllRanking_inviter();
        } else if (type.equals("1")) {
            Log.i("TAG", "initData1: " + search);
            month_recv_referee.setVisibility(View.GONE);
            all_recv_referee.setVisibility(View.VISIBLE);
            txt_all_referee.setVisibility(View.VISIBLE);
            txt_month_referee.setVisibility(View.VISIBLE);
            etxtSearchreferee.setHint("   搜索...");
            txt_time_search.setVisibility(View.GONE);
            getAllRanking_inviterAll();
        }

    }

    @Override
    protected void initView() {

        txt_month_referee.requestFocus();
        txt_all_referee.requestFocus();
        month_recv_referee.setFocusable(false);
        all_recv_referee.setFocusable(false);

        // The monthly adapter receives Constants.Role_id, while the total adapter receives this
        // fragment itself.
        adapter = new RefereeRankMonthAdapter(getContext(), Constants.Role_id);
        Log.i("ppppppppppo", "initView: " + Constants.Role_id);
        adapter_all = new RefereeRankAllAdapter(this);
        month_recv_referee.setAdapter(adapter);
        all_recv_referee.setAdapter(adapter_all);
        etxtSearchreferee.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The typed text goes to the search field of the current mode, and only that
                // mode's list is reloaded; other editor actions just hide the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (type.equals("2")) {
                        search = v.getText().toString();
                        getAllRanking_inviter();
                    } else if (type.equals("1")) {
                        search_all = v.getText().toString();
                        getAllRanking_inviterAll();
                    }


                }
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).
                        hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });

        // Picker built with the activity, 5, today's date and FORMAT_YYYY_MM; its listener reloads
        // only the monthly list.
        pickerWidget2 = new DatePickerWidget1(activity, 5, TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD), TimeUtil.FORMAT_YYYY_MM).setOnDateSelectedListener(new DatePickerWidget1.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int position, String date) {
                Log.i("ppppppppppp", "onDateSelected: " + date);
                // The picked date arrives in FORMAT_YYYY_MM: monthDate keeps that format for the
                // request, while monthLabel converts it for display.
                monthDate = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM, TimeUtil.FORMAT_YYYY_MM);
                monthLabel = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM, TimeUtil.FORMAT_YYYYyMMM);
                txt_time_search.setText(monthLabel);
                getAllRanking_inviter();
            }
        });
        txt_time_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // txt_time_search is hidden whenever total mode is entered, so the picker is
                // opened from the monthly view.
                pickerWidget2.show();
            }
        });

    }

    /**
     * Six views are registered, but only the two tab texts have cases; clicks on the other four
     * match nothing and do nothing.
     */
    @Event(value = {R.id.txt_all_referee, R.id.txt_month_referee, R.id.txt_time_search_referee, R.id.txt_time_search_referee_W, R.id.month_recv_referee, R.id.all_recv_referee,}, type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_all_referee:
                MainFragmentActivity.Builder builder1 = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
                builder1.setTitleTxt("用户推广统计(总)");
                builder1.create().show();
                month_recv_referee.setVisibility(View.GONE);
                all_recv_referee.setVisibility(View.VISIBLE);
                // Switching to total resets both search texts, so text typed in monthly mode is
                // not carried over.
                type = "1";
                search_all = "";
                search = "";
                txt_time_search.setVisibility(View.GONE);
                txt_time_search_W.setVisibility(View.GONE);
                getAllRanking_inviterAll();
                break;
            case R.id.txt_month_referee:

                month_recv_referee.setVisibility(View.VISIBLE);
                all_recv_referee.setVisibility(View.GONE);
                type = "2";
                txt_time_search.setVisibility(View.VISIBLE);
                txt_time_search_W.setVisibility(View.GONE);
                // Returning to monthly always resets to the current month and drops any picked
                // month; the label is then derived from monthDate by converting FORMAT_YYYY_MM to
                // FORMAT_YYYYyMMM.
                monthDate = TimeUtil.formatInterTransformation(TimeUtil.getNowDate(),TimeUtil.FORMAT_YY_MM_DD,TimeUtil.FORMAT_YYYY_MM);
                txt_time_search.setText(TimeUtil.formatInterTransformation(monthDate,TimeUtil.FORMAT_YYYY_MM,TimeUtil.FORMAT_YYYYyMMM));
                search_all = "";
                search = "";
                getAllRanking_inviter();

                MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
                builder.setTitleTxt("用户推广统计(月)");
                builder.create().show();

                break;


        }
    }

    //月-引荐人排行榜
    private void getAllRanking_inviter() {

        String url = APIConstants.WORKING_HOURS_HOST + "getAllRanking_inviterT";

        RequestParams params = new RequestParams(url);
        // createtime is added with addParameter while search and sort use addBodyParameter; sort
        // is fixed at "1" in both ranking requests.
        params.addParameter("createtime", monthDate);
        params.addBodyParameter("search", search);
        params.addBodyParameter("sort", "1");


        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLog", " postBody = " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<RefereeListResponse>(activity, showLoading()) {
            @Override
            public void onResponse(RefereeListResponse response) {
                // The month is handed to the adapter before the list, even when the reply has no
                // value.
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

    private void getAllRanking_inviterAll() {

        String url = APIConstants.WORKING_HOURS_HOST + "getAllRanking_inviterAllT";
        RequestParams params = new RequestParams(url);
        // Total mode sends search_all and no createtime.
        params.addBodyParameter("search", search_all);
        params.addBodyParameter("sort", "1");


        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLog", " postBody = " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<RefereeListResponse>(activity, showLoading()) {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 904 only sets the mode flag to total; nothing is reloaded or redrawn here.
        if (requestCode == 904) {
            type = "1";
        }
    }
}
