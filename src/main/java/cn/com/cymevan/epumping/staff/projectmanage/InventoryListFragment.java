/*
 * Shows one project's inventory records, lets staff post stock-in and picking records for it, and
 * opens the camera for three kinds of inventory photo. initData starts three requests that do not
 * wait on each other. Project details fill MaintenanceRequirements and OwnerName, the material
 * request fills Supplies and the name label, and the record list fills the adapter; the responses
 * can arrive in any order. The add buttons check Supplies and validate the edit fields, then post
 * one JSON record wrapped in an array string under jsonData together with the user's token, and
 * reload the list on response. Every request keys on proCode from the fragment arguments.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import cn.com.cymevan.epumping.staff.index.common.inter.OnAppBarEventListener;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.InventoryAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ConstructionProjectDetailsResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.InventoryResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.StringUtils;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.inventory_layout)
public class InventoryListFragment extends BaseFragment {

    String TAG = "InventoryListFragmentL";
    @ViewInject(R.id.MaterialName)//物料名称
            TextView MaterialName;
    @ViewInject(R.id.rcvInventory)
    RecyclerView rcvInventory;
    @ViewInject(R.id.et1)
    EditText et1;
    @ViewInject(R.id.et2)
    EditText et2;
    @ViewInject(R.id.et3)
    EditText et3;
    @ViewInject(R.id.add1)
    TextView add1;
    @ViewInject(R.id.add2)
    TextView add2;
    @ViewInject(R.id.takePhoto1)//进库量
            TextView takePhoto1;
    @ViewInject(R.id.takePhoto2)
    TextView takePhoto2;
    @ViewInject(R.id.takePhoto3)
    TextView takePhoto3;

    /**
     * Project code read from the arguments in onCreate. It is sent as prjInfoCode, PrjInfoCode or
     * pro_Code depending on the endpoint, and as proid to the camera.
     */
    String proCode;
    /**
     * Filled by getProjectDetails ("" when the server value is null) and posted as ProLine. Unlike
     * CorpId it has no "" fallback, so a press before the details response passes null.
     */
    String MaintenanceRequirements;
    /**
     * Filled by getProjectDetails and posted as CorpId. A press before the response sends "".
     */
    String OwnerName;
    /**
     * Null until getSupplies answers; add1 and add2 then refuse like an empty name. After
     * the response it is never null.
     */
    String Supplies;
    /**
     * Created in initData before the first list request, so the list callback always has an
     * adapter to fill or clear.
     */
    InventoryAdapter adapter;

    @Override
    protected void init() {
        title = "库存管理";
        left = true;
        historyjob = true;
        txt_historyjob ="";
    }


    /**
     * Replaces the app bar through MainFragmentActivity's builder, so the host activity must be a
     * MainFragmentActivity or the cast throws ClassCastException. The left button and back both
     * send an empty result Bundle and return false.
     */
    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("库存管理");
        builder.setOnAppBarEventListener(new OnAppBarEventListener() {
            @Override
            public boolean onBtnLeftClick() {
                sendResult(new Bundle());
                return false;
            }

            @Override
            public boolean onBackClick() {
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

    /**
     * Arguments are required: a fragment created without them throws NullPointerException here,
     * before any request is made.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        proCode = getArguments().getString("proCode");
        Log.i(TAG, "onCreate: " + proCode);

    }

    @Override
    protected void initView() {

    }

    /**
     * The three requests do not wait on each other. Both getSupplies and getInventoryList write
     * MaterialName, so the label shows whichever response arrives last.
     */
    @Override
    protected void initData() {
        getProjectDetails();//获得其他详情
        getSupplies();//获取耗材
        adapter = new InventoryAdapter(getContext());
        getInventoryList();

    }

    /**
     * Both add handlers share the Supplies guard and differ only in the toast and the sender. add1
     * posts stock-in through add; add2 posts picking and surplus through add2.
     */
    @Event(value = {R.id.add1})
    private void add1(View view) {
        if (Supplies == null || Supplies.equals("")) {
            Toast.makeText(getContext(), "物料为空1，无法添加", Toast.LENGTH_SHORT).show();
            return;
        }
        add();
    }

    @Event(value = {R.id.add2})
    private void add2(View view) {
        if (Supplies == null || Supplies.equals("")) {
            Toast.makeText(getContext(), "物料为空2，无法添加", Toast.LENGTH_SHORT).show();
            return;
        }
        add2();
    }

    /**
     * The three photo handlers send identical extras except TypeName and Source: stock-in amount
     * with 10, today's picking with 11 and today's remainder with 12.
     */
    @Event(value = {R.id.takePhoto1})
    private void takePhoto1(View view) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("proid", proCode);
        intent.putExtra("OrderCode", "");
        intent.putExtra("state", "eCoatingInventory");
        intent.putExtra("TypeCode", "");
        intent.putExtra("TypeName", "进库量");
        intent.putExtra("wypicNo", "");
        intent.putExtra("Source", "10");
        intent.putExtra("ImageTypeHo", "");

        startActivity(intent);
    }

    @Event(value = {R.id.takePhoto2})
    private void takePhoto2(View view) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("proid", proCode);
        intent.putExtra("OrderCode", "");
        intent.putExtra("state", "eCoatingInventory");
        intent.putExtra("TypeCode", "");
        intent.putExtra("TypeName", "今日领料量");
        intent.putExtra("wypicNo", "");
        intent.putExtra("Source", "11");
        intent.putExtra("ImageTypeHo", "");
        startActivity(intent);
    }

    @Event(value = {R.id.takePhoto3})
    private void takePhoto3(View view) {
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

    //获取进库列表
    private void getInventoryList() {
        // Reloads the record list for proCode. A null or empty result clears the adapter and
        // returns before setAdapter, so the label keeps its old text and, on the first load, the
        // RecyclerView stays without an adapter. Otherwise the first record's Supplies becomes the
        // material label and the adapter is refilled and attached again; for example, three
        // records show three rows under the first record's material name.
        String url = APIConstants.ECOATING_ECT + "Records_List";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("prjInfoCode", proCode);
        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLog", " postBody = " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<InventoryResponse>(activity, showLoading()) {
            @Override
            public void onResponse(InventoryResponse bean) {
                if (bean.value == null || bean.value.size() == 0) {
                    adapter.clear();
                    return;
                }
                // Only the first record's material is shown; a null material shows as an empty
                // label.
                MaterialName.setText(bean.value.get(0).Supplies == null ? "" : bean.value.get(0).Supplies);//重要！
                if (bean.value != null) {
                    adapter.setList(bean.value);
                } else {
                    adapter.clear();
                }
                rcvInventory.setAdapter(adapter);
            }
        });
    }

    //添加进库量
    private void add() {
        // Only emptiness is checked. Text that is not a whole number, such as "12.5", makes
        // Integer.parseInt below throw NumberFormatException.
        if (StringUtils.isEmpty(et1.getText().toString())) {
            Toast.makeText(getContext(), "入库量不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = APIConstants.ECOATING_ECT + "Records_PutStorageAdd";
        // p has no URL and only serves to build the one record. Its JSON is wrapped in brackets so
        // jsonData carries a one-element array, while token travels as a separate parameter of the
        // real request.
        RequestParams p = new RequestParams();
        p.addBodyParameter("PrjInfoCode", proCode);
        p.addParameter("ProLine", MaintenanceRequirements); //生产线
        // Sent as a number, e.g. "25" becomes 25; Units is always Kg.
        p.addParameter("PutStorage", Integer.parseInt("" + et1.getText().toString())); //实时进库
        p.addParameter("Units", "Kg"); //单位
        p.addParameter("CorpId", OwnerName == null ? "" : OwnerName); //运维单位

        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addParameter("jsonData", "[" + p.toJSONString() + "]");
        LogsUtils.longLog("HttpLog", " url = " + url);
        // Logs the inner record only, not the token.
        LogsUtils.longLog("HttpLog", " postBody = " + p.toJSONString());
        x.http().post(params, new HttpResponseCallback<CommonResponse>(activity, showLoading()) {
            @Override
            public void onResponse(CommonResponse bean) {
                // Runs when the callback delivers a response; the list is reloaded so the new
                // record appears.
                Toast.makeText(getContext(), "进库量添加成功", Toast.LENGTH_SHORT).show();
                getInventoryList();
            }
        });
    }

    /**
     * Posts one picking record. et2 and et3 must be non-empty, while et1 is not checked and its
     * text goes out unparsed as PutStorage. With et1 empty, et2 "5" and et3 "3" the record carries
     * PutStorage "", Picking 5 and Surplus 3. Non-integer text in et2 or et3 throws
     * NumberFormatException.
     */
    private void add2() {
        if (StringUtils.isEmpty(et2.getText().toString())) {
            Toast.makeText(getContext(), "今日领料量不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(et3.getText().toString())) {
            Toast.makeText(getContext(), "今日剩余量不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = APIConstants.ECOATING_ECT + "Records_PickingAdd";
        RequestParams p = new RequestParams();
        p.addBodyParameter("PrjInfoCode", proCode);
        p.addParameter("ProLine", MaintenanceRequirements); //生产线
        p.addParameter("PutStorage", "" + et1.getText().toString()); //实时进库
        p.addParameter("Picking", Integer.parseInt("" + et2.getText().toString())); //领料
        p.addParameter("Surplus", Integer.parseInt("" + et3.getText().toString())); //剩余
        p.addParameter("Units", "Kg"); //单位
        p.addParameter("CorpId", OwnerName == null ? "" : OwnerName); //运维单位
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addParameter("jsonData", "[" + p.toJSONString() + "]");
        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLog", " postBody = " + p.toJSONString());
        x.http().post(params, new HttpResponseCallback<CommonResponse>(activity, showLoading()) {
            @Override
            public void onResponse(CommonResponse bean) {
                Toast.makeText(getContext(), "领料量添加成功", Toast.LENGTH_SHORT).show();
                getInventoryList();
            }
        });
    }

    //获取其他详情
    private void getProjectDetails() {
        // Uses the working-hours host, the pro_Code key and no loading indicator. bean.value is
        // read without a null check; its two null fields become "" so later posts send empty
        // strings.
        String url = APIConstants.WORKING_HOURS_HOST + "getProjectDetails";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pro_Code", proCode);
        x.http().post(params, new HttpResponseCallback<ConstructionProjectDetailsResponse>(getContext()) {
            @Override
            public void onResponse(ConstructionProjectDetailsResponse bean) {
                MaintenanceRequirements = bean.value.MaintenanceRequirements == null ? "" : bean.value.MaintenanceRequirements;
                OwnerName = bean.value.OwnerName == null ? "" : bean.value.OwnerName;
            }
        });
    }

    //获取耗材
    private void getSupplies() {
        // Reads the material name as the plain string value of a CommonResponse.
        // InventoryManagerFragment parses the same GetMaterial endpoint into separate name and
        // count fields.
        String url = APIConstants.ECOATING_ECT + "GetMaterial";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("prjInfoCode", proCode);
        x.http().post(params, new HttpResponseCallback<CommonResponse>(getContext()) {
            @Override
            public void onResponse(CommonResponse bean) {
                Supplies = bean.value == null ? "" : bean.value;
                MaterialName.setText(Supplies);
            }
        });
    }

}
