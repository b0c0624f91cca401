/*
 * Shows the current user's finished work orders in a pull-to-refresh list. initData runs the first
 * load and the refresh gesture repeats it; both call getConstructionRecordFinish, which posts the
 * user token and puts the response's value list into the adapter. Tapping a row opens
 * ProgressDetailsFragment for that record's CRCode and staff name, with "news" set to "1", whereas
 * the open-order list sends "2". The adapter is shared by the click handler and the response
 * callback.
 */
package cn.com.cymevan.epumping.staff.workrecord;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.workrecord.adapter.WorkRecordAdapter;
import cn.com.cymevan.epumping.staff.workrecord.common.response.ConstructionRecordResponse;

import com.selvenor.ui.RefreshLayout;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 已完成工单
 *
 */
@ContentView(R.layout.fragment_work_record)
public class MyWorkRecordFinishFragment extends BaseFragment {

    private static final String TAG = "MyWorkRecordFragment";

    @ViewInject(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @ViewInject(R.id.lvw)
    ListView lvw;

    /**
     * Created in initView; the response callback writes into it, so it must already exist when a
     * load completes, or setList is called on null.
     */
    WorkRecordAdapter adapter;

    @Override
    protected void init() {
        title = "已完成工单";
        left = true;
        historyjob = true;
        // The history-job option stays enabled but has empty text here, while the open-order list
        // labels it "已结单".
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();

        // The cast requires the hosting activity to be a MainFragmentActivity; with any other host
        // it throws ClassCastException.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("已完成工单");
        builder.create().show();
    }

    @Override
    protected void initView() {
        refreshLayout.setMoreData(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getConstructionRecordFinish();
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_purple,
                android.R.color.holo_orange_light);
        adapter = new WorkRecordAdapter(activity);
        lvw.setAdapter(adapter);

        lvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                Bundle bundle = new Bundle();
                // The item is looked up at click time, so after a refresh the position refers to
                // the newly set list.
                bundle.putString("CRCode", adapter.getItem(position).CRCode);
                bundle.putString("new_staff", adapter.getItem(position).psn_Name);
                // These flags go to ProgressDetailsFragment, and "news" is the only one that
                // differs from the open-order list; this path passes no str_proCode.
                bundle.putString("news", "1");
                bundle.putString("news_stop", "fromTime");
                ProgressDetailsFragment fragment = new ProgressDetailsFragment();
                fragment.setArguments(bundle);
                ((MainFragmentActivity) activity).replaceFragment(fragment,StackAnimType.LEFT);
            }
        });
    }

    @Override
    protected void initData() {
        getConstructionRecordFinish();
    }

    private void getConstructionRecordFinish() {
        // The endpoint name ends in 1, which separates the finished-order query from the
        // getConstructionRecord call used by the open list. Only the user's token is posted, with
        // no paging or filter parameters.
        String url = APIConstants.WORKING_HOURS_HOST + "getConstructionRecord1";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());

        x.http().post(params, new HttpResponseCallback<ConstructionRecordResponse>(activity, refreshLayout) {

            @Override
            public void onResponse(ConstructionRecordResponse response) {
                // Replaces the adapter's whole list with the response value, for the first load
                // and for each pull-to-refresh alike.
                adapter.setList(response.value);
            }
        });
    }
}
