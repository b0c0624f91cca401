/*
 * Lists the stock-in records of a coating project and lets the user add one once the project's
 * material is known. onCreate takes the project code and starts getSupplies, which caches the
 * material name and the inventory and surplus counts. initData and pull-to-refresh call
 * getInventoryList, which first notifies an optional listener and then reloads the list. The add
 * button works only after getSupplies has stored a non-empty material name. After an activity
 * result the counts are reloaded and sent back in a Bundle, while pressing back sends an empty
 * Bundle.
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
import cn.com.cymevan.epumping.staff.projectmanage.adapter.BePutInStorageAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.GetMaterialResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.InputStorageResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.ui.RefreshLayout;
import com.selvenor.utils.LogsUtils;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.inventory_layout1)
public class BePutInStorageFragment extends BaseFragment {

    @ViewInject(R.id.lvw)
    ListView lvw;

    @ViewInject(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    BePutInStorageAdapter adapter;
    String proCode;
    /**
     * Material name from GetMaterial. It is null until the first response and "" when the server
     * gives none, and the add button does nothing in either state.
     */
    String Supplies;
    /**
     * Counts are kept as strings, so an InventoryCount of 12 becomes "12"; a null count from the
     * server becomes "".
     */
    String InventoryCount1;
    String SurplusCount1;
    /**
     * One-shot flag: onActivityResult sets it and the next getSupplies response clears it, so the
     * counts are sent once per result and never by the load started in onCreate.
     */
    boolean sendCountsOnLoad;


    /**
     * Optional; when set, it is told about every list reload, including pull-to-refresh.
     */
    InventoryManagerFragment.OnItemChangeListener onItemChangeListener;

    public void setOnItemChangeListener(InventoryManagerFragment.OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
    }

    @Override
    protected void init() {

        title = "入库列表";
        left = true;
        historyjob = true;
        txt_historyjob = "";


    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("库存管理");
        builder.setOnAppBarEventListener(new OnAppBarEventListener() {

            @Override
            public boolean onBtnLeftClick() {

                return false;
            }

            @Override
            public boolean onBackClick() {
                // Back sends an empty Bundle, whereas the onActivityResult path sends the two
                // counts.
                sendResult(new Bundle());
                return false;
            }

            @Override
            public void onBtnRightClick() {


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
        proCode = getArguments().getString("proCode");
        getSupplies();
        // getSupplies has only sent its request at this point, so this logs the value from any
        // earlier load, or null.
        Log.i("20201116", "onCreate: " + Supplies);
    }

    @Override
    protected void initView() {
        refreshLayout.setMoreData(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getInventoryList();
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_purple, android.R.color.holo_orange_light);

        // The adapter is created here but attached to lvw only when a non-empty list arrives.
        adapter = new BePutInStorageAdapter(activity);

    }

    @Override
    protected void initData() {
        getInventoryList();
    }


    @Event(value = R.id.floatingActionButton1)
    private void onClick(View view) {
        // The material name is loaded asynchronously, so a tap before GetMaterial returns, or for
        // a project without material, is ignored.
        if (Supplies != null && !Supplies.equals("")) {
            Log.i("11111111111", "onClick: floatingActionButton1" + "1116" + Supplies);

            Bundle bundle = new Bundle();
            AddBeInPutStorageFragment Fragment = new AddBeInPutStorageFragment();
            bundle.putString("proCode", proCode);
            Fragment.setArguments(bundle);
            // Navigation goes through the activity's shared instance rather than this fragment's
            // activity field, and only proCode is passed along.
            MainFragmentActivity.Companion.getInstance().replaceFragment(Fragment, StackAnimType.LEFT);

        }

    }


    private void getInventoryList() {
        // The listener is notified before the request is sent, so it fires even when the load then
        // fails.
        if (onItemChangeListener != null) onItemChangeListener.onItemChange();
        String requestUrl = APIConstants.ECOATING_ECT + "Records_PutStorageList";
        RequestParams requestParams = new RequestParams(requestUrl);
        requestParams.addBodyParameter("prjInfoCode", proCode);
        LogsUtils.longLog("HttpLog", " url = " + requestUrl);
        LogsUtils.longLog("HttpLog", " postBody = " + requestParams.toJSONString());
        x.http().post(requestParams, new HttpResponseCallback<InputStorageResponse>(activity, refreshLayout) {
            @Override
            public void onResponse(InputStorageResponse result) {
                // A null or empty list clears the adapter. If no non-empty list has arrived
                // before, the adapter is still unattached, so the list view stays empty either
                // way.
                if (result.value != null && result.value.size() != 0) {

                    adapter.setList(result.value);
                    // Setting the adapter on every non-empty response rebinds the list view; the
                    // first such response is the one that attaches it.
                    lvw.setAdapter(adapter);
                } else {
                    adapter.clear();
                }

            }
        });
    }

    private void getSupplies() {
        String requestUrl = APIConstants.ECOATING_ECT + "GetMaterial";
        RequestParams requestParams = new RequestParams(requestUrl);
        requestParams.addBodyParameter("prjInfoCode", proCode);
        x.http().post(requestParams, new HttpResponseCallback<GetMaterialResponse>(getContext()) {
            @Override
            public void onResponse(GetMaterialResponse result) {
                // Each nullable field falls back to "", and the counts are turned into strings by
                // concatenation with "".
                Supplies = result.value.AccessoriesName == null ? "" : result.value.AccessoriesName;
                Log.i("20201116", "onResponse: " + Supplies);
                InventoryCount1 = result.value.InventoryCount == null ? "" : "" + result.value.InventoryCount;
                SurplusCount1 = result.value.SurplusCount == null ? "" : "" + result.value.SurplusCount;
                // Only a load started from onActivityResult sends the counts; the load from
                // onCreate runs with the flag still false.
                if (sendCountsOnLoad) {
                    sendCountsOnLoad = false;
                    Bundle bundle = new Bundle();
                    bundle.putString("InventoryCount1", InventoryCount1);
                    bundle.putString("SurplusCount1", SurplusCount1);
                    sendResult(bundle);
                }


            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getSupplies is asynchronous, so the counts are sent once this call has loaded them.
        sendCountsOnLoad = true;
        getSupplies();

    }
}
