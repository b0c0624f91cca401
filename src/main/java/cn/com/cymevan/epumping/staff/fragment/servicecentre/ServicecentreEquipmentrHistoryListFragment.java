/*
 * Loads and lists the repair records for one piece of equipment, identified by the serial code
 * passed in under "Info", and opens the record summary when a row is tapped. initData creates the
 * list once and sends the first request, and pull gestures on the PullToRefreshListView repeat the
 * same request. Each response is parsed into CustomerCprInfo objects and added to the list field,
 * which the adapter also displays, so notifyDataSetChanged is enough to redraw. The refresh field,
 * set before each request, tells the success callback whether to clear the list first.
 */
package cn.com.cymevan.epumping.staff.fragment.servicecentre;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.adapter.ServicecentreEquipmentrListReplaceAdapter;
import cn.com.cymevan.epumping.staff.constants.Refresh;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.mode.CustomerCprInfo;
import cn.com.cymevan.epumping.staff.service.HttpCallback;
import cn.com.cymevan.epumping.staff.service.JsonParamString;
import cn.com.cymevan.epumping.staff.utils.HttpService;
import cn.com.cymevan.epumping.staff.utils.JsonAnalysis;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 设备维修记录历史
 */
@ContentView(value = R.layout.fragment_servicecentre_equipmentrlist)
public class ServicecentreEquipmentrHistoryListFragment extends BaseFragment {
    public static boolean STATE;
    private Refresh refresh;
    @ViewInject(value = R.id.fragment_servicecenter_equipmentrelist_listView)
    private PullToRefreshListView listView;
    private ServicecentreEquipmentrListReplaceAdapter adapter;
    private List<CustomerCprInfo> list;
    private int pageIndex = 1;
    private String code;
    @ViewInject(value = R.id.fragment_servicentre_qurylist_lin)
    private LinearLayout lin;
    @ViewInject(value = R.id.fragment_servicecenter_equipmentrelist_txt_message)
    private TextView txt_message;

    @Override
    protected void init() {
        title = "维修记录";
        left = true;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("维修记录");
        builder.create().show();
    }

    @Override
    protected void initView() {
        // The adapter is built on the list field itself, so rows added or cleared in getSeviceData
        // appear after notifyDataSetChanged without giving the adapter a new list.
        adapter = new ServicecentreEquipmentrListReplaceAdapter(activity, list);
        listView.setAdapter(adapter);
        adapter.setMonitorClick(new StaffLisnner.OnClick() {
            @Override
            public void onClick(int postion, View v) {
                Bundle bundle = new Bundle();
                // Hands the tapped record to ServicecentreCommentReplaceFragment under the key its
                // initData reads.
                bundle.putParcelable("ServicecentreEquipmentr_ID", list.get(postion));
                ServicecentreCommentReplaceFragment commentReplaceFragment = new ServicecentreCommentReplaceFragment();
                commentReplaceFragment.setArguments(bundle);
                ((MainFragmentActivity) activity).replaceFragment(commentReplaceFragment, StackAnimType.LEFT);
            }
        });

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Both pull directions send the same request. A pull-down sets refresh to
                // PULLDOWN so the results replace the list instead of being added again.
                refresh = Refresh.PULLDOWN;
                // pageIndex goes back to 1 here and is raised by one on every successful response.
                pageIndex = 1;
                if (code != null) {
                    getSeviceData(code);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The request returns the whole record list, so pull-up also replaces the rows
                // instead of appending them again.
                refresh = Refresh.PULLDOWN;
                if (code != null) {
                    getSeviceData(code);
                }
            }
        });
    }

    @Override
    protected void initData() {
        txt_message.setVisibility(View.GONE);
        lin.setVisibility(View.GONE);
        // getArguments() must be non-null here; a null "Info" leaves the list empty and sends no
        // request, and the pull handlers skip their requests in the same way.
        code = getArguments().getString("Info");
        // The null check means the first load happens only once per fragment instance; if initData
        // runs again, the existing list and its rows are kept.
        if (list == null) {
            list = new ArrayList<>();
            pageIndex = 1;
            // PULLUP for the first load means the results are added to the new, empty list without
            // a clear.
            refresh = Refresh.PULLUP;
            if (code != null) {
                getSeviceData(code);
            }
        }
    }

    //获取维修服务记录数据
    private void getSeviceData(String cusCode) {
        String param = JsonParamString.getCustomerCprInfo(cusCode);
        HttpService.getHttpService().HttpPost("MyProject/getCustomerProCpr", param, new HttpCallback() {
            @Override
            public void doSuccess(String result) {
                // The clear happens only once a successful response has arrived, so the old rows
                // stay visible while a pull is in progress and remain if it fails.
                if (refresh == Refresh.PULLDOWN) {
                    list.clear();
                }
                pageIndex++;
                List<CustomerCprInfo> customerCprInfos = JsonAnalysis.getInstance().getCustomerCprInfoList(result);
                list.addAll(customerCprInfos);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doErry(String result) {

            }

            @Override
            public void doFail(String result) {

            }

            @Override
            public void onFail(String str) {
                super.onFail(str);
                // Both outcome hooks end the pull indicator, so it stops whether the request
                // succeeds or fails.
                listView.onRefreshComplete();
            }

            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);
                listView.onRefreshComplete();
            }
        });
    }
}
