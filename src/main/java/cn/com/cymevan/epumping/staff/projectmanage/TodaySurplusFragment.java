/*
 * Shows the remaining production-line records for one project and lets the user go on to add a
 * record. onCreate reads proCode from the fragment arguments, so the fragment must be created with
 * a Bundle holding it. onCreate also starts the material request that fills Supplies. initData and
 * every pull-to-refresh run getTodaySurplusList, which notifies the optional item-change listener
 * and then posts proCode to Records_SurplusList to fill the list. The floating button does nothing
 * until Supplies has arrived non-empty. The app-bar left button and back both hand back an empty
 * result Bundle.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.OnAppBarEventListener;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.TodaySurplusAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.GetMaterialResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.SurplusResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.ui.RefreshLayout;
import com.selvenor.utils.LogsUtils;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 今日剩余fragment
 */
@ContentView(R.layout.inventory_layout3)
public class TodaySurplusFragment extends BaseFragment {
    @ViewInject(R.id.lvw)
    ListView lvw;

    @ViewInject(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    TodaySurplusAdapter adapter;
    String proCode;

    /**
     * Optional; when set, it is notified before every surplus-list request, both the one from
     * initData and each pull-to-refresh.
     */
    InventoryManagerFragment.OnItemChangeListener onItemChangeListener;
    //用料
    String Supplies;


    public void setOnItemChangeListener(InventoryManagerFragment.OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
    }

    @Override
    protected void init() {
        title = "今日产线剩余";
        left = true;

        historyjob = true;
        txt_historyjob = "";

    }

    //修改标题
    @Override
    protected void updateTitle() {
        super.updateTitle();
        // Rebuilds the activity's app bar with this screen's title and button handlers each time
        // the title is updated.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        //设置标题
        builder.setTitleTxt("库存管理");
        builder.setOnAppBarEventListener(new OnAppBarEventListener() {
            @Override
            public void onBtnRightClick() {

            }

            @Override
            public boolean onBtnLeftClick() {
                // The left button and system back both pass an empty Bundle, so the receiver gets
                // a result signal with no data in it.
                sendResult(new Bundle());
                return false;
            }

            @Override
            public boolean onBackClick() {

                sendResult(new Bundle());
                return false;
            }

            @Override
            public void onTxtRightClick() {

            }
        });
        builder.create().show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // getArguments() returns null when no Bundle was set, and then this line throws. proCode
        // is the prjInfoCode sent by both requests.
        proCode = args.getString("proCode");

        // The answer arrives asynchronously, so Supplies stays null until then and taps on the add
        // button are ignored meanwhile.
        getSupplies();
    }


    @Override
    protected void initData() {
        getTodaySurplusList();

    }

    @Event(R.id.floatingActionButton1118)
    private void onClick(View view)
    {


        // A null here means the material request has not answered yet. An empty string means it
        // answered without a material name.
        if (Supplies==null)
        {
            return;
        }

        if (Supplies.equals(""))
        {
            return;

        }
        Log.i("11111111111", "onClick: floatingActionButton1118"+Supplies);

        // The add screen receives only proCode; Supplies is not passed on.
        AddSurPlusFragment addSurPlusFragment = new AddSurPlusFragment();

        Bundle bundle=new Bundle();
        bundle.putString("proCode",proCode);
        addSurPlusFragment.setArguments(bundle);
        MainFragmentActivity.Companion.getInstance().replaceFragment(addSurPlusFragment, StackAnimType.LEFT);
    }

    @Override
    protected void initView() {
        // Load-more is off, and the list request carries no page parameter, so each refresh
        // fetches the whole list.
        refreshLayout.setMoreData(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTodaySurplusList();
            }
        });

        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_purple, android.R.color.holo_orange_light);

        // Created here, but attached to lvw only when a response brings a non-empty list.
        adapter = new TodaySurplusAdapter(activity);


    }

    //获取今日剩余列表
    private void getTodaySurplusList() {
        if(onItemChangeListener != null){
            onItemChangeListener.onItemChange();
        }
        String urlTodaySurplusList = APIConstants.ECOATING_ECT + "Records_SurplusList";
        RequestParams params = new RequestParams(urlTodaySurplusList);
        params.addBodyParameter("prjInfoCode", proCode);
        LogsUtils.longLog("HttpLog", " url = " + urlTodaySurplusList);
        LogsUtils.longLog("HttpLog", " postBody = " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<SurplusResponse>(activity, refreshLayout) {

            @Override
            public void onResponse(SurplusResponse response) {

                // A missing or empty value clears the adapter and returns before setAdapter, so
                // rows from an earlier load disappear.
                if(response.value == null || response.value.size() == 0){
                    adapter.clear();
                    return;
                }

                adapter.setList(response.value);
                lvw.setAdapter(adapter);
            }
        });
    }

    //获取用料
    private void getSupplies()
    {

        String urlGetMaterial = APIConstants.ECOATING_ECT + "GetMaterial";
        RequestParams params = new RequestParams(urlGetMaterial);
        params.addBodyParameter("prjInfoCode", proCode);
        x.http().post(params, new HttpResponseCallback<GetMaterialResponse>(getContext()) {
            @Override
            public void onResponse(GetMaterialResponse response)
            {
                // A null value or AccessoriesName becomes "", which keeps the add button disabled.
                Supplies=response.value==null||response.value.AccessoriesName==null?"":response.value.AccessoriesName;
                Log.i("20201116", "onResponse: "+Supplies);
            }
        });
    }

}
