/*
 * Shows shared-profit totals in two modes kept in `type`: by person ("2"), filtered by a month and
 * a name search, and by project ("1"), filtered by a project-number search. Clicking txtpro or
 * txtpsn switches mode. Each switch swaps which RecyclerView and filter row are visible, clears
 * the search and posts to the matching endpoint. Each request sends the token plus a one-element
 * JSON array of paging and search parameters, and the reply fills or clears the matching adapter.
 * onActivityResult records request code 423 or 424 in `result`, so initData can keep the previous
 * search and month instead of resetting them.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.SpAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.SpProAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.SharingProfitListBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.SharingProfitListResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.SharingProfitProListResponse;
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

@ContentView(R.layout.splist)
public class SpListsFragment extends BaseFragment {

    @ViewInject(R.id.sp_recv)
    RecyclerView sp_recv;
    @ViewInject(R.id.sp_recv_pro)
    RecyclerView sp_recv_pro;
    SpAdapter adapter;
    SpProAdapter adapter_pro;
    @ViewInject(R.id.etxtSearchPsn)
    EditText etxtSearchPsn;
    @ViewInject(R.id.txtpro)
    TextView txtpro;

    @ViewInject(R.id.lay_sppsn)
    LinearLayout lay_sppsn;

    @ViewInject(R.id.lay_sppro)
    LinearLayout lay_sppro;

    /**
     * Starts in person mode; "2" means person list, "1" means project list, and every branch
     * compares against these two strings.
     */
    private String type = "2";
    /**
     * Text sent as the Search parameter; set only by the search key on the keyboard and reset to
     * "" on every mode switch.
     */
    private String search;
    /**
     * Month in TimeUtil.FORMAT_YYMM form, sent as Parameter1 by the person request only; it
     * survives mode switches so the person view can restore its label.
     */
    private String yymmDate;
    /**
     * Last request code seen by onActivityResult, as a string; "" means none has arrived.
     */
    private String result = "";
    @ViewInject(R.id.txt_time_search_sp)
    TextView txt_time_search;
    @ViewInject(R.id.txtpsn)
    TextView txtpsn;
    private DatePickerWidget1 pickerWidget2;
    /**
     * Human-readable month shown in txt_time_search after a picker selection.
     */
    private String displayDate;

    @Override
    protected void init() {
        title = "共享利润";

        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("利润列表");
        builder.create().show();
    }


    @Override
    protected void initData() {
        if (type.equals("2")) {
            // On a 424 return the earlier month and search are kept and only the label is redrawn;
            // on any other path the month defaults to last month and the search is cleared.
            if (result.equals("424")) {
                txt_time_search.setText(TimeUtil.formatInterTransformation(yymmDate, TimeUtil.FORMAT_YYMM,
                        TimeUtil.FORMAT_YYYYyMMM));
            } else {
                yymmDate = TimeUtil.formatInterTransformation(TimeUtil.getLastMonth(),
                        TimeUtil.FORMAT_YY_MM_DD, TimeUtil.FORMAT_YYMM);
                txt_time_search.setText(TimeUtil.formatInterTransformation(TimeUtil.getLastMonth(),
                        TimeUtil.FORMAT_YY_MM_DD, TimeUtil.FORMAT_YYYYyMMM));
                search = "";
            }
            Log.i("TAG", "initData2: " + result + search);
            sp_recv.setVisibility(View.VISIBLE);
            sp_recv_pro.setVisibility(View.GONE);
            txtpsn.setVisibility(View.GONE);
            txtpro.setVisibility(View.VISIBLE);
            lay_sppro.setVisibility(View.GONE);
            txt_time_search.setVisibility(View.VISIBLE);
            etxtSearchPsn.setHint("   搜索姓名...");
            get_ProfitTotal_Person();
        }
        if (type.equals("1")) {
            // Project mode keeps the earlier search only after a 423 return.
            if (!result.equals("423")) {
                search = "";
            }
            Log.i("TAG", "initData1: " + result + search);
            sp_recv.setVisibility(View.GONE);
            sp_recv_pro.setVisibility(View.VISIBLE);
            txtpro.setVisibility(View.GONE);
            txtpsn.setVisibility(View.VISIBLE);
            etxtSearchPsn.setHint("   搜索项目号...");
            txt_time_search.setVisibility(View.GONE);
            lay_sppsn.setVisibility(View.GONE);
            lay_sppro.setVisibility(View.VISIBLE);
            get_ProfitTotal_Project();
        }
    }

    @Override
    protected void initView() {
        txtpsn.requestFocus();
        txtpro.requestFocus();
        sp_recv.setFocusable(false);
        sp_recv_pro.setFocusable(false);
        // The month and search strings are handed over as they are now. Later month changes reach
        // SpAdapter only through setD in the picker callback.
        adapter = new SpAdapter(getContext(), yymmDate, search, this);
        adapter_pro = new SpProAdapter(getContext(), search, this);
        sp_recv.setAdapter(adapter);
        sp_recv_pro.setAdapter(adapter_pro);
        etxtSearchPsn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action reloads the list for the current mode. The
                // keyboard is hidden on any editor action, and returning false leaves default
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = v.getText().toString();
                    if (type.equals("2")) {
                        get_ProfitTotal_Person();
                    } else {
                        get_ProfitTotal_Project();
                    }
                }
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });


        // The picker opens at the current date and reports a month in FORMAT_YYYY_MM. The callback
        // converts it twice: to YYMM for the request and the adapter, and to the display format
        // for the label. It always reloads the person list, because the label that opens the
        // picker is visible only in person mode.
        pickerWidget2 = new DatePickerWidget1(activity, 5, TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD), TimeUtil.FORMAT_YYYY_MM)
                .setOnDateSelectedListener(new DatePickerWidget1.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int type, String date) {
                        Log.i("ppppppppppp", "onDateSelected: " + date);
                        yymmDate = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM, TimeUtil.FORMAT_YYMM);
                        displayDate = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM, TimeUtil.FORMAT_YYYYyMMM);
                        txt_time_search.setText(displayDate);
                        adapter.setD(yymmDate);
                        get_ProfitTotal_Person();
                    }
                });
        txt_time_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerWidget2.show();
            }
        });

    }

    /**
     * Registers this handler for four view ids; only txtpro and txtpsn match a case below, so
     * clicks on the others do nothing.
     */
    @Event({2131362197, 2131363671, 2131365135, 2131365133})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtpro:
                sp_recv.setVisibility(View.GONE);
                sp_recv_pro.setVisibility(View.VISIBLE);
                txtpro.setVisibility(View.GONE);
                txtpsn.setVisibility(View.VISIBLE);
                // Entering project mode clears the search but leaves yymmDate untouched, so the
                // txtpsn case can rebuild the month label from it.
                type = "1";
                search = "";
                etxtSearchPsn.setHint("   搜索项目号...");
                txt_time_search.setVisibility(View.GONE);
                lay_sppsn.setVisibility(View.GONE);
                lay_sppro.setVisibility(View.VISIBLE);
                get_ProfitTotal_Project();
                break;
            case R.id.txtpsn:
                sp_recv.setVisibility(View.VISIBLE);
                sp_recv_pro.setVisibility(View.GONE);
                txtpsn.setVisibility(View.GONE);
                txtpro.setVisibility(View.VISIBLE);
                type = "2";
                txt_time_search.setVisibility(View.VISIBLE);
                // Reuses the stored month rather than resetting to last month.
                txt_time_search.setText(TimeUtil.formatInterTransformation(yymmDate, TimeUtil.FORMAT_YYMM,
                        TimeUtil.FORMAT_YYYYyMMM));
                lay_sppro.setVisibility(View.GONE);
                lay_sppsn.setVisibility(View.VISIBLE);
                etxtSearchPsn.setHint("   搜索姓名...");
                search = "";
                get_ProfitTotal_Person();
                break;
        }

    }

    /**
     * Posts the token as a body parameter. The query fields go into a second RequestParams used
     * only for its toJSONString output, which is wrapped in brackets to form a one-element array.
     * PageIndex 0 with PageSize 100000 asks for all rows in one page.
     */
    private void get_ProfitTotal_Person() {
        String url = APIConstants.WORKING_HOURS_HOST + "get_ProfitTotal_Person";
        RequestParams mRequestParams = new RequestParams(url);
        mRequestParams.addBodyParameter("token", Constants.USER.getToken());
        RequestParams mRequestParams1 = new RequestParams();

        mRequestParams1.addParameter("PageSize", "100000");
        mRequestParams1.addParameter("PageIndex", "0");
        mRequestParams1.addParameter("Search", search);
        mRequestParams1.addParameter("Parameter1", yymmDate);
        mRequestParams.addParameter("ParameterJson", "[" + mRequestParams1.toJSONString() + "]");

        LogsUtils.longLog("HttpLog", " url = " + url);


        x.http().post(mRequestParams,
                new HttpResponseCallback<SharingProfitListResponse>(activity, showLoading()) {
                    @Override
                    public void onResponse(SharingProfitListResponse response) {
                        // A null value clears the list, so rows from an earlier search or month
                        // don't stay on screen.
                        if (response.value != null) {
                            List<SharingProfitListBean> v = response.value;
                            adapter.setList(v);
                        } else {
                            adapter.clear();
                        }

                    }
                });


    }

    /**
     * Same request shape as the person query, but without Parameter1 (no month filter) and with a
     * larger page size.
     */
    private void get_ProfitTotal_Project() {
        String url = APIConstants.WORKING_HOURS_HOST + "get_ProfitTotal_Project";
        RequestParams mRequestParams = new RequestParams(url);
        mRequestParams.addBodyParameter("token", Constants.USER.getToken());
        RequestParams mRequestParams1 = new RequestParams();

        mRequestParams1.addParameter("PageSize", "1000000");
        mRequestParams1.addParameter("PageIndex", "0");
        mRequestParams1.addParameter("Search", search);

        mRequestParams.addParameter("ParameterJson", "[" + mRequestParams1.toJSONString() + "]");

        LogsUtils.longLog("HttpLog", " url = " + url);


        x.http().post(mRequestParams,
                new HttpResponseCallback<SharingProfitProListResponse>(activity, showLoading()) {
                    @Override
                    public void onResponse(SharingProfitProListResponse response) {
                        if (response.value != null) {
                            adapter_pro.setList(response.value);
                        } else {
                            adapter_pro.clear();
                        }

                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("11111", "onActivityResult: " + requestCode);
        // Code 423 selects project mode and 424 person mode; any other code leaves both type and
        // result as they were.
        if (requestCode == 423) {
            type = "1";
            result = "423";
        }
        if (requestCode == 424) {
            type = "2";
            result = "424";
        }
        Log.i("TAG", "onActivityResult: " + type + "------" + result);
    }
}
