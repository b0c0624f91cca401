/*
 * Loads the picking records for one project and material, shows them with rows whose Status is "2"
 * pre-checked, and on confirm posts the checked rows back as an update. onCreate reads proCode,
 * MatId and CreateBy from the arguments, and initView builds the adapter with CreateBy.
 * getRecords_List fills the adapter and the ListView's check state, and editOutputStorage later
 * reads both. On success the page goes back; back and the left button send an empty result bundle
 * instead.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.inter.OnAppBarEventListener;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.EditOutputInStorageAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.AddOutputStorageResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.LogsUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.inventory_layout_edit)
public class EditOutputStorageFragment extends BaseFragment {
    @ViewInject(R.id.lvw)
    ListView lvw;
    EditOutputInStorageAdapter adapter;
    String proCode;
    String MatId;
    String CreateBy;

    @Override
    protected void init() {
        title = "修改出库";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("修改出库");
        builder.setRightTxt("确定");
        builder.setOnAppBarEventListener(new OnAppBarEventListener() {
            @Override
            public boolean onBackClick() {
                // Back and the left button send an empty bundle, so the caller receives a result
                // with no data whenever the page is left this way.
                sendResult(new Bundle());
                return false;
            }

            @Override
            public boolean onBtnLeftClick() {
                sendResult(new Bundle());
                return false;
            }

            @Override
            public void onBtnRightClick() {

            }

            @Override
            public void onTxtRightClick() {
                editOutputStorage();
            }
        });
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        // The arguments bundle is read without a null check; the keys are "proCode", "MatId" and
        // "CreateBy".
        proCode = bundle.getString("proCode");
        MatId = bundle.getString("MatId");
        CreateBy = bundle.getString("CreateBy");
        Log.i("20201118", "onCreate: " + MatId);
    }

    @Override
    protected void initData() {
        getRecords_List();
    }

    @Override
    protected void initView() {
        // The adapter is created here, and the request started from initData fills it in its
        // callback.
        adapter = new EditOutputInStorageAdapter(activity, CreateBy);
        lvw.setAdapter(adapter);
        lvw.setOnItemClickListener((parent, view, position, id) -> {
            // A tap only redraws the rows; the checked state that editOutputStorage reads is kept
            // by the ListView, not the adapter.
            adapter.notifyDataSetChanged();
        });
    }

    private void getRecords_List() {
        String url = APIConstants.ECOATING_ECT + "Records_PickingDetail";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("prjInfoCode", proCode);
        params.addBodyParameter("MatId", MatId);
        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLog", " postBody = " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<AddOutputStorageResponse>(activity) {
            @Override
            public void onResponse(AddOutputStorageResponse result) {
                // A null or empty response empties the adapter and checks nothing.
                if (result.value == null || result.value.size() == 0) {
                    adapter.clear();
                    return;
                } else {
                    for (int i = 0; i < result.value.size(); i++) {
                        // Rows are checked by their index in result.value, so the marks line up
                        // with the adapter only because setList receives that same list in the
                        // same order.
                        if (result.value.get(i).Status.equals("2")) {
                            lvw.setItemChecked(i, true);
                        }
                    }
                    adapter.setList(result.value);
                }
            }
        });
    }


    private void editOutputStorage() {
        List<Object> mList = new ArrayList<>();

        int len = lvw.getCheckedItemCount(); // item count selected
        if (len > 0) { // number of items selected
            // Each checked id is cast to int and used directly as an index into adapter.mList, so
            // ids must equal list positions.
            for (long i : lvw.getCheckedItemIds()) {
                mList.add(adapter.mList.get((int) i));
            }
        }
        Log.i("HttpLog", "editOutputStorage: " + mList.size());
        // With nothing checked the method returns silently and no request is sent.
        if (mList.size() == 0) {
            return;
        }

        String url = APIConstants.ECOATING_ECT + "Records_PickingUpdate";
        RequestParams params = new RequestParams();
        params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("MatId", MatId);
        // jsonDate carries mList.toString(), so the payload format is whatever the record objects'
        // toString produces. It is added with addParameter, while token and MatId go in as body
        // parameters.
        params.addParameter("jsonDate", mList.toString());

        LogsUtils.longLog("HttpLog", " url = " + url);
        // A successful update shows a toast and goes back to the previous page; showLoading() is
        // passed to the callback along with the activity.
        x.http().post(params, new HttpResponseCallback<CommonResponse>(activity, showLoading()) {
            @Override
            public void onResponse(CommonResponse result) {
                Toast.makeText(getContext(), "出库数据修改成功", Toast.LENGTH_SHORT).show();
                ((MainFragmentActivity) activity).prePage();
            }
        });
    }
}
