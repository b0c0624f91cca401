/*
 * Shows a monthly ranking of work reports, filtered by a search text. initData picks the current
 * month, and initView wires the list adapter, the keyboard search action and a month picker. The
 * first load, a search and a month pick each end in getAllRanking_WorkReport. The month and the
 * search text live in fields, so each new request keeps whichever of the two the user did not
 * change. Every response replaces or clears the whole adapter list.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Context;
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
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ReportRankAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ReportRankAllBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ReportRankAllResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.ui.wheelView.DatePickerWidget1;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.TimeUtil;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.my_report_rank_list)
public class ReportRankListFragment extends BaseFragment  {
    @ViewInject(R.id.etxtSearchreport)
    EditText etxtSearchPsn;    //查询
    @ViewInject(R.id.txt_time_search_report)
    TextView txt_time_search;          //查询条件：时间
    /**
     * Month in the request form (FORMAT_YYMM), sent as "datetime". It is set by initData and again
     * by every picker selection.
     */
    private String searchDate;         //查询条件：时间
    private String searchDateLabel;
    private DatePickerWidget1 pickerWidget2;
    /**
     * Last submitted search text, sent as "Search". It changes only when the keyboard search
     * action fires.
     */
    private String search;

    @ViewInject(R.id.report_recv)
    RecyclerView report_recv;
    ReportRankAdapter adapter;

    @Override
    protected void init() {
        title="工作汇报";
        left=true;
        historyjob=true;
        txt_historyjob="";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("工作汇报");
        builder.create().show();
    }

    @Override
    protected void initData() {
        // The same current date is converted twice: to FORMAT_YYMM for the request and to
        // FORMAT_YYYYyMMM for the label. This way the shown month and the queried month start out
        // equal.
        searchDate = TimeUtil.formatInterTransformation(TimeUtil.getNowDate(), TimeUtil.FORMAT_YY_MM_DD, TimeUtil.FORMAT_YYMM);
        txt_time_search.setText(TimeUtil.formatInterTransformation(TimeUtil.getNowDate(), TimeUtil.FORMAT_YY_MM_DD, TimeUtil.FORMAT_YYYYyMMM));
        // An empty Search value is sent until the user submits a search.
        search="";
        Log.i("TAG", "initData2: "+search );
        getAllRanking_WorkReport();
    }

    @Override
    protected void initView() {
        report_recv.setFocusable(false);
        adapter=new ReportRankAdapter(getActivity());
        report_recv.setAdapter(adapter);
        etxtSearchPsn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reads the text and reloads the list. Any other editor
                // action skips straight to hiding the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //监听搜索按钮
                    search = v.getText().toString();
                    getAllRanking_WorkReport();
                }
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Returning false leaves the action unconsumed, so the platform's default handling
                // still runs.
                return false;
            }
        });
        //初始化时间控件
        pickerWidget2 = new DatePickerWidget1(activity, 5, TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD), TimeUtil.FORMAT_YYYY_MM).setOnDateSelectedListener(new DatePickerWidget1.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int position, String date) {
                Log.i("ppppppppppp", "onDateSelected: "+date);
                searchDate = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM, TimeUtil.FORMAT_YYMM);
                searchDateLabel = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM, TimeUtil.FORMAT_YYYYyMMM);
                txt_time_search.setText(searchDateLabel);
                // Reloads with the newly picked month while keeping the current search text.
                getAllRanking_WorkReport();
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
     * Posts the month as a body parameter and the search text through addParameter. The result of
     * showLoading() goes to the callback along with the activity.
     */
    private void getAllRanking_WorkReport(){
        String url = APIConstants.WORKING_HOURS_HOST + "getAllRanking_WorkReport";
        RequestParams param = new RequestParams(url);
        param.addBodyParameter("datetime",searchDate);//查询月份
        param.addParameter("Search",search);//查询条件
        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLog", " postBody = " + param.toJSONString());
        x.http().post(param, new HttpResponseCallback<ReportRankAllResponse>(activity, showLoading()) {
            @Override
            public void onResponse(ReportRankAllResponse result) {
                // A null value clears the adapter, so rows from an earlier month or search do not
                // stay on screen.
                if (result.value!=null){
                    List<ReportRankAllBean> listData= null;
                    listData = result.value;
                    adapter.setList(listData);
                }else {
                    adapter.clear();
                }

            }
        });

    }

}
