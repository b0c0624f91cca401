/*
 * Shows a project's outbound stock records in a pull-to-refresh list and opens the screen for
 * adding an outbound record only once material data has arrived. initData reads the project code
 * from the arguments and sends two separate POST requests with it: one fills the material fields,
 * the other fills the list. The two responses can arrive in either order. The floating button does
 * nothing until the material response has set a non-empty name. Pull-to-refresh reloads the list,
 * a returned result reloads only the material fields, and back navigation hands an empty result
 * Bundle to the caller.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Intent;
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
import cn.com.cymevan.epumping.staff.projectmanage.adapter.OutputInStorageAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.GetMaterialResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.OutputStorageResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.ui.RefreshLayout;
import com.selvenor.utils.LogsUtils;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @Description: 出库列表
 */
@ContentView(R.layout.inventory_layout2)
public class OutputStorageFragment extends BaseFragment {


    @ViewInject(R.id.lvw)
    ListView lvw;

    OutputInStorageAdapter adapter;

    @ViewInject(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Project code taken from the arguments in initData and sent as "prjInfoCode" by both
     * requests.
     */
    String proCode;
    /**
     * Material name from the material response. It stays null until that response arrives and
     * becomes "" when the server omits it; onClick checks it before opening the add screen.
     */
    String Supplies;
    /**
     * Text forms of the inventory and surplus counts from the material response, set to "" when
     * the server sends null.
     */
    String InventoryCount1,SurplusCount1;
    /**
     * Notified at the start of every list load, including each pull-to-refresh, before the request
     * is sent.
     */
    InventoryManagerFragment.OnItemChangeListener onItemChangeListener;

    public void setOnItemChangeListener(InventoryManagerFragment.OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
    }

    @Override
    protected void init() {
        title = "出库列表";
        left = true;
        historyjob = true;
        txt_historyjob = "";

    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder mBuilder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        mBuilder.setTitleTxt("库存管理");
        mBuilder.setOnAppBarEventListener(new OnAppBarEventListener() {
            @Override
            public void onTxtRightClick() {

            }

            @Override
            public void onBtnRightClick() {
            }

            @Override
            public boolean onBtnLeftClick() {
                // The left button and the back key do the same thing: each sends an empty Bundle
                // as the result so the caller can react to leaving this screen.
                sendResult(new Bundle());
                return false;
            }

            @Override
            public boolean onBackClick() {
                sendResult(new Bundle());
                return false;
            }
        });
        mBuilder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initData() {
        // getArguments() must be non-null and carry "proCode", otherwise this line throws. Neither
        // request waits for the other, so the list can show before Supplies is set.
        proCode = getArguments().getString("proCode");
        getSupplies();
        getInventoryList();
    }



    @Event(R.id.floatingActionButton)
    private void onClick(View view) {
        // A tap is ignored while Supplies is null (material response not yet arrived) or "" (no
        // material name returned).
        if (Supplies != null && !Supplies.equals("")) {
            Log.i("11111111111", "onClick1: floatingActionButton1117"+Supplies);
            AddOutputStorageFragment addOutputStorageFragment = new AddOutputStorageFragment();
            Bundle bundle = new Bundle();
            // Only the project code goes to the add screen, which replaces this fragment with a
            // left-slide animation.
            bundle.putString("proCode", proCode);
            addOutputStorageFragment.setArguments(bundle);
            MainFragmentActivity.Companion.getInstance().replaceFragment(addOutputStorageFragment, StackAnimType.LEFT);
        }
    }

    @Override
    protected void initView() {
        // Turns off load-more, so this list can only be reloaded by pulling down.
        refreshLayout.setMoreData(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getInventoryList();
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_purple, android.R.color.holo_orange_light);
        // The adapter is created here but is attached to the ListView only when a non-empty list
        // first arrives.
        adapter = new OutputInStorageAdapter(activity);
    }

    private void getInventoryList() {
        if (onItemChangeListener != null) {
            onItemChangeListener.onItemChange();
        }
        String url = APIConstants.ECOATING_ECT + "Records_PickingList";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("prjInfoCode", proCode);
        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLog", " postBody = " + requestParams.toJSONString());
        x.http().post(requestParams, new HttpResponseCallback<OutputStorageResponse>(activity, refreshLayout) {
            @Override
            public void onResponse(OutputStorageResponse outputStorageResponse) {
                // A non-null, non-empty list replaces the adapter contents and attaches the
                // adapter. Null or empty clears the adapter, so a list that was shown before
                // becomes empty.
                if (outputStorageResponse.value != null && outputStorageResponse.value.size() != 0) {
                    adapter.setList(outputStorageResponse.value);
                    lvw.setAdapter(adapter);
                } else {
                    adapter.clear();
                }
            }
        });
    }

    private void getSupplies() {
        String url = APIConstants.ECOATING_ECT + "GetMaterial";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("prjInfoCode", proCode);
        // This callback gets no refresh layout, unlike the list request.
        x.http().post(requestParams, new HttpResponseCallback<GetMaterialResponse>(getContext()) {
            @Override
            public void onResponse(GetMaterialResponse getMaterialResponse) {

                // A null name is stored as "", so onClick treats a missing name the same as data
                // that has not loaded.
                Supplies = getMaterialResponse.value.AccessoriesName == null ? "" : getMaterialResponse.value.AccessoriesName;
                Log.i("20201116", "onResponse: "+ Supplies);
                InventoryCount1=getMaterialResponse.value.InventoryCount == null ? "" :getMaterialResponse.value.InventoryCount+"";
                SurplusCount1=getMaterialResponse.value.SurplusCount == null ? "" :getMaterialResponse.value.SurplusCount+"";
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result refreshes only the material fields; the outbound list is not
        // reloaded here.
        getSupplies();
    }
}
