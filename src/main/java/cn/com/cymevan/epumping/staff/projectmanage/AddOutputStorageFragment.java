/*
 * Shows a project's records from the Records_List endpoint in a pull-to-refresh list and submits
 * the adapter's picked entries to Records_PickingAdd when the app bar's right text is tapped.
 * onCreate reads the project code from the arguments, initView creates the adapter, and initData
 * runs the first fetch. Both the fetch callback and the submit handler use that adapter. Leaving
 * through the back button or the left app-bar button sends an empty result Bundle to the caller,
 * and a photo button opens CameraActivity with fixed extras for this project.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.inter.OnAppBarEventListener;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.AddOutputInStorageAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.AddOutputStorageResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.domain.response.CommonResponse;
import com.selvenor.ui.RefreshLayout;
import com.selvenor.utils.LogsUtils;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.inventory_layout_add)
public class AddOutputStorageFragment extends BaseFragment {

    @ViewInject(R.id.lvw_add)
    ListView lvw;

    @ViewInject(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    AddOutputInStorageAdapter adapter;
    /**
     * Read from the "proCode" argument and sent as prjInfoCode and as the camera's "proid".
     */
    String proCode;
    /**
     * Read from the arguments but only written to the log.
     */
    String Supplies;

    @Override
    protected void init() {
        title = "新增出库";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder(((MainFragmentActivity) activity));
        builder.setTitleTxt("新增出库");
        builder.setRightTxt("确定");

        builder.setOnAppBarEventListener(new OnAppBarEventListener() {
            @Override
            public boolean onBtnLeftClick() {
                // Both ways of leaving send an empty result before returning false.
                sendResult(new Bundle());
                return false;
            }

            @Override
            public void onTxtRightClick() {

                // When the adapter's picked list is empty, the tap does nothing and no request is
                // sent.
                if (adapter.getAList().size() == 0) {
                    return;
                }

                addOutputStorage();
            }

            @Override
            public boolean onBackClick() {
                sendResult(new Bundle());
                return false;
            }

            @Override
            public void onBtnRightClick() {

            }
        });

        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is dereferenced without a check, so this screen must be opened with
        // arguments.
        proCode = getArguments().getString("proCode");
        Supplies = getArguments().getString("Supplies");
        Log.i("20201116", "onCreate: " + Supplies);
    }

    @Override
    protected void initData() {
        getRecords_List();
    }

    @Override
    protected void initView() {
        refreshLayout.setMoreData(false);
        // A pull re-runs the whole list fetch, and the response replaces the adapter contents.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRecords_List();
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_purple, android.R.color.holo_orange_light);

        // The adapter is created here but attached to the ListView only when a fetch returns rows.
        adapter = new AddOutputInStorageAdapter(activity);
    }

    @Event(R.id.fxwrk_take_photo2)
    private void takePhoto2(View view) {
        // Apart from the project code, every extra is fixed text or empty, so each photo from here
        // is tagged the same way.
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("proid", proCode);
        intent.putExtra("OrderCode", "");
        intent.putExtra("state", "eCoatingInventory");
        intent.putExtra("TypeCode", "");
        intent.putExtra("TypeName", "出库");
        intent.putExtra("wypicNo", "");
        intent.putExtra("Source", "11");
        intent.putExtra("ImageTypeHo", "");
        startActivity(intent);
    }

    private void getRecords_List() {
        String url = APIConstants.ECOATING_ECT + "Records_List";
        RequestParams params = new RequestParams(url);
        // This request sends only the project code, without the user token.
        params.addBodyParameter("prjInfoCode", proCode);
        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLog", " postBody = " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<AddOutputStorageResponse>(activity, refreshLayout) {
            @Override
            public void onResponse(AddOutputStorageResponse response) {
                // A null or empty reply clears the adapter; otherwise the list is replaced and the
                // adapter attached again.
                if (response.value == null || response.value.size() == 0) {
                    adapter.clear();
                } else {
                    adapter.setList(response.value);
                    lvw.setAdapter(adapter);
                }

            }
        });
    }

    private void addOutputStorage() {
        String url = APIConstants.ECOATING_ECT + "Records_PickingAdd";
        new RequestParams();
        // Token and payload go under separate keys, and the payload is the toString of the
        // adapter's picked list under the key "jsonDate".
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addParameter("jsonDate", adapter.getAList().toString());
        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLog", " postBody = " + adapter.getAList().toString());
        x.http().post(params, new HttpResponseCallback<CommonResponse>(activity, showLoading()) {
            @Override
            public void onResponse(CommonResponse response) {
                // On success a fixed toast is shown, an empty result is sent, and the page goes
                // back.
                Toast.makeText(getContext(), "出库数据添加成功", Toast.LENGTH_SHORT).show();
                sendResult(new Bundle());
                ((MainFragmentActivity) activity).prePage();
            }
        });
    }

}
