/*
 * Loads and shows the people linked to one report item, identified by the XMID string passed in
 * the fragment arguments. onCreate reads XMID, and initView attaches a ReportTWPsnAdapter to the
 * RecyclerView and then requests getCustomByXMID. That request therefore relies on XMID having
 * been read first. A non-null response list replaces the adapter's rows, and a null list clears
 * them.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ReportTWPsnAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ReportFinishPsnBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ReportFinishPsnResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.utils.LogsUtils;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 汇报完成情况2
 */
@ContentView(R.layout.my_report_finishwork_psn)
public class ReportFinishDetailsPsnListFragment extends BaseFragment{

    @ViewInject(R.id.report_recv_finish_psn)
    RecyclerView report_recv;
    ReportTWPsnAdapter adapter;
    /**
     * Log tag used for the XMID trace written in onCreate.
     */
    String TAG = "ReportFinishDetailsPsnListFragment";
    /**
     * Identifier of the report item whose people are listed, taken from the "XMID" argument and
     * sent as the XMID request parameter.
     */
    private String XMID;
    @Override
    protected void init() {
        title = " ";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("人员详情");
        builder.create().show();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Requires the fragment to be created with an arguments Bundle, because getArguments() is
        // dereferenced directly. A missing "XMID" key leaves XMID null, and that null is then sent
        // in the request.
        XMID = bundle.getString("XMID");
        Log.i(TAG, "initView: "+XMID);
    }

    @Override
    protected void initView() {
        // The RecyclerView is made non-focusable and gets its adapter before the request starts,
        // so the response callback always has an adapter to fill.
        report_recv.setFocusable(false);
        adapter = new ReportTWPsnAdapter(getActivity());
        report_recv.setAdapter(adapter);
        getCustomByXMID();
    }
    private void getCustomByXMID() {
        // The user token goes in as a body parameter and XMID as a plain parameter of the same
        // POST, and showLoading() is handed to the callback along with the activity.
        String url = APIConstants.WORKREPORTRECORD + "getCustomByXMID";
        final RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("token", Constants.USER.getToken());
        requestParams.addParameter("XMID", XMID);
        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLog", " postBody = " + requestParams.toJSONString());
        x.http().post(requestParams, new HttpResponseCallback<ReportFinishPsnResponse>(activity, showLoading()) {
            @Override
            public void onResponse(ReportFinishPsnResponse response) {
                // A non-null but empty list still goes through setList rather than clear. Only a
                // null value empties the view, so stale rows from an earlier load never remain.
                if (response.value != null){
                    final List<ReportFinishPsnBean>  list = response.value;
                    adapter.setList(list);
                }else{
                    adapter.clear();
                }
            }
        });
    }

}
