/*
 * Lists the current user's open work orders with pull-to-refresh. They are loaded by posting the
 * user token to getConstructionRecord and passing the value list to a WorkRecordAdapter. The
 * app-bar "更多" button opens a dropdown popup, and its two entries, wired in handlePop, switch to
 * MyWorkRecordFinishFragment or to IndividualTimeFragment for the logged-in user. A row tap
 * branches on pro_Type: "006" opens ECoatingClockInFragment, and anything else opens
 * ProgressDetailsFragment with news set to "2". mCustomPopWindow links the handler that creates
 * the popup to the listener that dismisses it.
 */
package cn.com.cymevan.epumping.staff.workrecord;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.ecoating.ui.ECoatingClockInFragment;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.projectmanage.IndividualTimeFragment;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.workrecord.adapter.WorkRecordAdapter;
import cn.com.cymevan.epumping.staff.workrecord.common.bean.ConstructionRecordBean;
import cn.com.cymevan.epumping.staff.workrecord.common.response.ConstructionRecordResponse;

import com.selvenor.ui.RefreshLayout;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.Objects;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的工单
 *
 */
@ContentView(R.layout.fragment_work_record)
public class MyWorkRecordFragment extends BaseFragment {
    
    private static final String TAG = "MyWorkRecordFragment";

    @ViewInject(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @ViewInject(R.id.lvw)
    ListView lvw;
    /**
     * Anchor view for the dropdown popup.
     */
    @ViewInject(R.id.workinghours_setingposition)
    TextView workinghours_setingposition;

    WorkRecordAdapter adapter;

    @Override
    protected void init() {
        title = "工单列表";
        left = true;
        historyjob = true;
        txt_historyjob = "已结单";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();

        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("工时打卡");
        builder.setRightTxt("更多");
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public void onTxtRightClick() {
                super.onTxtRightClick();

                // A new popup layout is inflated on every tap, and handlePop attaches the entry
                // listeners to it before it is given to the window.
                View contentView = LayoutInflater.from(getContext()).inflate(R.layout.workinghours_seting, null);
                handlePop(contentView);
                // Every tap replaces mCustomPopWindow with a new window. The window dims the
                // background to 0.7 alpha and drops down from the anchor with offsets 0 and 6.
                mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                        .setView(contentView)
                        .enableBackgroundDark(true)
                        .setBgDarkAlpha(0.7f)
                        .create()
                        .showAsDropDown(workinghours_setingposition, (0), 6);
            }
        });
        builder.create().show();
    }

    //处理弹出显示内容、点击事件等逻辑
    private void handlePop(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first for any clicked id, even one that matches no case.
                // The null check covers a click that arrives before any window has been stored.
                if (mCustomPopWindow != null){
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.history_job://已结单
                        ((MainFragmentActivity)activity).replaceFragment(new MyWorkRecordFinishFragment(),StackAnimType.LEFT);
                        break;
                    case R.id.ho_gantt://查看工时打卡
                        Bundle bundle = new Bundle();
                        // Code and name are taken from Constants.USER, so the time view always
                        // shows the logged-in user's own hours.
                        bundle.putString("psn_Code", Constants.USER.getcPsn_Num());
                        bundle.putString("psn_Name", Constants.USER.getcPsn_Name());
                        IndividualTimeFragment workHour = new IndividualTimeFragment();
                        workHour.setArguments(bundle);
                        ((MainFragmentActivity)activity).replaceFragment(workHour,StackAnimType.LEFT);
                        break;

                }
            }
        };
        contentView.findViewById(R.id.history_job).setOnClickListener(listener);
        contentView.findViewById(R.id.ho_gantt).setOnClickListener(listener);

    }
    /**
     * Holds the most recently shown popup: the app-bar handler sets it, and handlePop's listener
     * reads it to dismiss.
     */
    private CustomPopWindow mCustomPopWindow;

    @Override
    protected void initView() {
        refreshLayout.setMoreData(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getConstructionRecord();
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_purple,
                android.R.color.holo_orange_light);

        adapter = new WorkRecordAdapter(activity);
        lvw.setAdapter(adapter);

        lvw.setOnItemClickListener((parent, itemView, position, id) -> {
            ConstructionRecordBean item = adapter.getItem(position);
            // Objects.equals returns false for a null pro_Type, which sends such records to the
            // else branch. "006" records open the clock-in screen, built from CRCode, State,
            // psn_Name and pro_Code.
            if (Objects.equals("006", item.pro_Type)) {
                MainFragmentActivity.Companion.getInstance()
                        .replaceFragment(ECoatingClockInFragment.Companion.getInstance(item.CRCode, item.State, item.psn_Name, item.pro_Code)
                                , StackAnimType.LEFT);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("CRCode", item.CRCode);
                // Unlike the finished list, this path also passes the project code, and it sets
                // news to "2".
                bundle.putString("str_proCode", item.pro_Code);
                bundle.putString("new_staff", item.psn_Name);
                bundle.putString("news", "2");
                bundle.putString("news_stop", "fromTime");
                ProgressDetailsFragment fragment = new ProgressDetailsFragment();
                fragment.setArguments(bundle);
                ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
            }
        });
    }

    @Override
    protected void initData() {
        getConstructionRecord();
    }

    private void getConstructionRecord() {
        // Same request shape as the finished list but against getConstructionRecord; only the
        // token is posted.
        String url = APIConstants.WORKING_HOURS_HOST + "getConstructionRecord";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        
        x.http().post(params, new HttpResponseCallback<ConstructionRecordResponse>(activity,refreshLayout) {

            @Override
            public void onResponse(ConstructionRecordResponse response) {
                // The list is replaced, not appended to, so each refresh shows exactly what the
                // server last returned.
                adapter.setList(response.value);
            }
            
        });
    }
}
