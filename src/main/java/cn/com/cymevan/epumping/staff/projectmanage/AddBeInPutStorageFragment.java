/*
 * Form for recording a stock-in entry for one project: quantity, barrel count and batch number.
 * When the view is set up, it fetches the project details to capture MaintenanceRequirements and
 * OwnerName, which are later sent as ProLine and CorpId. The save button validates the three
 * fields, builds a one-element JSON array and posts it with the user's token. On success it calls
 * sendResult with an empty Bundle and goes back a page. A separate button opens CameraActivity for
 * the same project.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Intent;
import android.icu.text.DecimalFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ConstructionProjectDetailsResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.LogsUtils;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.add_beinputstorage_layout)
public class AddBeInPutStorageFragment extends BaseFragment {
    String TAG = "AddBeInPutStorageFragmentL ";
    String proCode;//项目主键
    String MaintenanceRequirements;//维保要求
    String OwnerName;//业主单位名称
    @ViewInject(R.id.etInStorageNum)
    EditText etInStorageNum;//入库量
    @ViewInject(R.id.etInStorageBarrelsNum)
    EditText etInStorageBarrelsNum;//输入桶数
    @ViewInject(R.id.etInStorageBatchNum)
    EditText etInStorageBatchNum;//批号

    @Override
    protected void init() {
        title = "新增入库";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("新增入库");
        builder.create().show();
    }

    @Override
    protected void initData() {
        // proCode keys both the details lookup and the stock-in record, so the arguments must
        // carry it.
        proCode = getArguments().getString("proCode");
    }

    @Override
    protected void initView() {
        // The details request is asynchronous, so MaintenanceRequirements and OwnerName stay null
        // until its response arrives.
        getProjectDetails();
    }

    /**
     *  拍照
     * @param view
     */
    @Event(R.id.btnTakePhoto1)
    private void takePhoto1(View view) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("proid",proCode);//项目ID
        // The blank extras are passed explicitly, so CameraActivity receives empty strings rather
        // than missing keys.
        intent.putExtra("OrderCode","");
        intent.putExtra("state","eCoatingInventory");//地坪入库：eCoatingInventory
        intent.putExtra("TypeCode","");
        intent.putExtra("TypeName","进库量");
        intent.putExtra("wypicNo","");
        intent.putExtra("Source","10");
        intent.putExtra("ImageTypeHo","");
        startActivity(intent);
    }


    @Event(value = {R.id.img_page_pre})
    private void onClick(View view){
        ((MainFragmentActivity) activity).prePage();
    }

    @Event(value = {R.id.txt_page_pre})
    private void onClick1(View view){
        // Each check trims before testing, so input made only of spaces is rejected with that
        // field's toast. The first failing field stops the remaining checks.
        if (TextUtils.isEmpty(etInStorageNum.getText().toString().trim())){
            AppUtils.showToast(mContext,"入库量不能为空");
            return;
        }
        if (TextUtils.isEmpty(etInStorageBarrelsNum.getText().toString().trim())){
            AppUtils.showToast(mContext,"桶数不能为空");
            return;
        }
        if (TextUtils.isEmpty(etInStorageBatchNum.getText().toString().trim())){
            AppUtils.showToast(mContext,"批号不能为空");
            return;
        }
        // Parsing happens inside addInPutStorage. A non-numeric quantity such as abc, or a barrel
        // count such as 2.5 that Integer.parseInt refuses, throws NumberFormatException before any
        // request is sent and shows the invalid-number toast instead.
        try {
            addInPutStorage();
        } catch (NumberFormatException e) {
            AppUtils.showToast(mContext,"请输入有效的数字");
        }
    }

    /**
     *  添加进库量
     */
    private void addInPutStorage() {
        String url = APIConstants.ECOATING_ECT+"Records_PutStorageAdd";

        RequestParams bodyParams = new RequestParams();
        bodyParams.addBodyParameter("PrjInfoCode",proCode); //项目主键
        bodyParams.addParameter("ProLine",MaintenanceRequirements);//生产线
        bodyParams.addParameter("PutStorage",   //@PutStorage  decimal 入库量
                new DecimalFormat(".00").format(Float.parseFloat(etInStorageNum.getText().toString())).trim());
        bodyParams.addParameter("PutBucket",Integer.parseInt(etInStorageBarrelsNum.getText().toString().trim())); //@PutBucket  int 进库量桶数
        bodyParams.addParameter("BatchNo",""+etInStorageBatchNum.getText().toString().trim());  //@BatchNo 批号
        bodyParams.addParameter("Units","吨"); //@Units  String 单位
        // OwnerName is still null if the details response has not arrived, and in that case an
        // empty string is sent.
        bodyParams.addParameter("CorpId",OwnerName == null ? "" : OwnerName); //@CorpId   String
        RequestParams postBody = new RequestParams(url);
        postBody.addBodyParameter("token", Constants.USER.getToken());
        // The whole record travels as jsonData wrapped in square brackets, a JSON array holding
        // this one object, alongside the token taken from Constants.USER.
        postBody.addParameter("jsonData", "[" +bodyParams.toJSONString()+ "]");
        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLog", " postBody= " + new DecimalFormat(".00").format(Float.parseFloat(etInStorageNum.getText().toString())) );
        LogsUtils.longLog("HttpLog", " postBody = " + bodyParams.toJSONString());

        // No failure branch is defined here; only the success path shows a toast, sends the empty
        // result Bundle and returns to the previous page.
        x.http().post(postBody, new HttpResponseCallback<CommonResponse>(activity, showLoading()) {
            @Override
            public void onResponse(CommonResponse response) {
                Toast.makeText(getContext(), "进库量添加成功", Toast.LENGTH_SHORT).show();
                sendResult(new Bundle());
                ((MainFragmentActivity) activity).prePage();
            }
        });
    }



    /**
     * 获取项目相关信息
     */
    private void getProjectDetails() {
        String url = APIConstants.WORKING_HOURS_HOST + "getProjectDetails";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pro_Code", proCode);

        x.http().post(params, new HttpResponseCallback<ConstructionProjectDetailsResponse>(getContext()) {
            @Override
            public void onResponse(ConstructionProjectDetailsResponse response) {
                //服务端提供的字段
                MaintenanceRequirements = response.value.MaintenanceRequirements ==null?"":response.value.MaintenanceRequirements;
                OwnerName = response.value.OwnerName !=null? response.value.OwnerName :"";
            }
        });
    }
}
