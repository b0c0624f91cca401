/*
 * Records a day's remaining quantity for a coating project. The user picks a batch number from a
 * bottom-sheet list fetched from the server, enters an amount and submits; a separate button opens
 * the camera for a photo. initData reads the project code from the arguments and builds the batch
 * dialog, and initView requests the project details whose MaintenanceRequirements and OwnerName go
 * into the submission. showDialog reloads the batches on each tap of the chooser, and an item
 * click writes the chosen code into tvSurplusBatchNum, which addSurplus reads. A successful
 * submission sends an empty result Bundle and goes back.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.BatchNoAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.BatchNoResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ConstructionProjectDetailsResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.LogsUtils;
import com.selvenor.widget.GridSpacingItemDecoration;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.add_surplus_layout)
public class AddSurPlusFragment extends BaseFragment {
    /**
     * Project code from the "proCode" argument; every request here sends it, and the camera
     * receives it as "proid".
     */
    String proCode;
    private static final String TAG = "AddSurPlusFragmentL";
    BatchNoAdapter bnAdapter;
    BottomSheetDialog dialog;
    /**
     * Last code read from the adapter on an item click; it is stored even when empty, though the
     * label is then left alone.
     */
    String psnCode;
    @ViewInject(R.id.tvSurplusBatchNum)
    TextView tvSurplusBatchNum;
    @ViewInject(R.id.etSurplusNum)
    EditText etSurplusNum;
    /**
     * MaintenanceRequirements and OwnerName are filled asynchronously by getProjectDetails, with
     * "" substituted for null. Until that response arrives they are null, and addSurplus sends
     * whatever they hold at that moment.
     */
    String MaintenanceRequirements;
    String OwnerName;
    @Override
    protected void init() {
        title = "新增剩余量";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();

        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("新增剩余量");
        builder.create().show();
    }

    @Override
    protected void initView() {
        getProjectDetails();
    }

    @Override
    protected void initData() {
        proCode = getArguments().getString("proCode");
        initDialog();
    }

    @Event(value = R.id.takePhoto3)
    private void takePhoto3(View view) {
        // Only proid varies between launches; every other extra is a fixed value for this screen.
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("proid", proCode);
        intent.putExtra("OrderCode", "");
        intent.putExtra("state", "eCoatingInventory");
        intent.putExtra("TypeCode", "");
        intent.putExtra("TypeName", "今日剩余");
        intent.putExtra("wypicNo", "");
        intent.putExtra("Source", "12");
        intent.putExtra("ImageTypeHo", "");
        startActivity(intent);

    }

    @Event(value = R.id.ChoiceProjectAddSurPlus)
    private void onClick0(View view) {
        showDialog();
    }

    @Event(value = R.id.discountsCancel)
    private void onClick(View view) {
        ((MainFragmentActivity) activity).prePage();
    }

    @Event(value = R.id.discountsConfirm)
    private void onClick1(View view) {
        Log.i(TAG, "onClick1:" + TextUtils.isEmpty(etSurplusNum.getText().toString().trim()));
        // Trimming first means whitespace-only input counts as empty and is rejected with a toast.
        if (!TextUtils.isEmpty(etSurplusNum.getText().toString().trim())) {

            addSurplus();
        } else {
            AppUtils.showToast(mContext, "剩余量不能为空");
        }

    }

    private void addSurplus() {
        String requestUrl = APIConstants.ECOATING_ECT + "Records_SurplusAdd";
        // postBody is never posted itself; its fields become the single object inside the
        // bracketed jsonDate array built below.
        RequestParams postBody = new RequestParams();
        postBody.addBodyParameter("PrjInfoCode", proCode);
        postBody.addParameter("ProLine", MaintenanceRequirements);
        postBody.addParameter("Surplus", etSurplusNum.getText().toString().trim());
        postBody.addParameter("CorpId", OwnerName);
        // The batch chosen in the dialog (its label), "" when none was chosen.
        postBody.addParameter("BatchNo", tvSurplusBatchNum.getText().toString());
        // Units is a fixed value, and the entered number is sent unconverted beside it.
        postBody.addParameter("Units", "吨");
        RequestParams requestParams = new RequestParams(requestUrl);
        // The token travels as its own parameter next to jsonDate, outside the JSON payload.
        requestParams.addBodyParameter("token", Constants.USER.getToken());
        requestParams.addParameter("jsonDate", "[" + postBody.toJSONString() + "]");
        LogsUtils.longLog("HttpLog", " url = " + requestUrl);
        LogsUtils.longLog("HttpLog", " postBody = " + postBody.toJSONString());
        x.http().post(requestParams, new HttpResponseCallback<CommonResponse>(activity,showLoading()) {
            @Override
            public void onResponse(CommonResponse result) {
                Toast.makeText(getContext(), "剩余量添加成功", Toast.LENGTH_SHORT).show();
                // The empty Bundle carries no values; it is sent only after a successful add,
                // before the page is left.
                sendResult(new Bundle());
                ((MainFragmentActivity) activity).prePage();
            }
        });
    }


    private void getProjectDetails() {
        String requestUrl = APIConstants.WORKING_HOURS_HOST + "getProjectDetails";
        RequestParams requestParams = new RequestParams(requestUrl);
        requestParams.addBodyParameter("pro_Code", proCode);
        x.http().post(requestParams, new HttpResponseCallback<ConstructionProjectDetailsResponse>(getContext()) {
            @Override
            public void onResponse(ConstructionProjectDetailsResponse result) {
                // Null fields become "", so a later submission sends an empty string rather than
                // null for ProLine and CorpId.
                MaintenanceRequirements=result.value.MaintenanceRequirements==null?"":result.value.MaintenanceRequirements;
                OwnerName=result.value.OwnerName!=null?result.value.OwnerName:"";
            }

        });
    }

    private void initDialog() {
        // The dialog is built once here and reused; showDialog only refills bnAdapter and shows it
        // again.
        dialog = new BottomSheetDialog(mContext);
        bnAdapter = new BatchNoAdapter(getContext());
        View view = LayoutInflater.from(mContext).inflate(R.layout.report_psn_dialog_layout, null);
        RecyclerView rcvReportTodayWorkPsnPro = view.findViewById(R.id.rcv_report_todaywork_psn_pro);
        // Batches are laid out three per row; the decoration is given the same span of 3 so its
        // spacing matches the columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rcvReportTodayWorkPsnPro.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        rcvReportTodayWorkPsnPro.setLayoutManager(gridLayoutManager);
        rcvReportTodayWorkPsnPro.setAdapter(bnAdapter);
        dialog.setContentView(view);
        bnAdapter.setOnItemClickListener((parent, view1, position, id) -> {
            // The sheet closes on any tap. An empty code returns before touching the label, so the
            // previously shown batch, or the initial text, stays.
            dialog.dismiss();
            psnCode = bnAdapter.getPsnCode();
            if (psnCode.isEmpty()) return;
            tvSurplusBatchNum.setText(psnCode);
        });
    }

    /**
     * 出来批次号选择弹窗
     */
    private void showDialog() {
        String requestUrl = APIConstants.ECOATING_ECT + "GetBatchNo";
        RequestParams requestParams = new RequestParams(requestUrl);
        requestParams.addParameter("prjInfoCode", proCode);
        LogsUtils.longLog("HttpLog", " postBody = " + requestParams.toJSONString());
        x.http().post(requestParams, new HttpResponseCallback<BatchNoResponse>(mContext, showLoading()) {
            @Override
            public void onResponse(BatchNoResponse result) {
                // The adapter's list is replaced on every tap. The dialog opens only after a
                // successful response, so a failed request shows no sheet at all.
                bnAdapter.setList(result.value);

                dialog.show();
            }
        });
    }

}
