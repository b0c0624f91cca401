/*
 * Lists production orders for one project code and works in two modes chosen by the "isRequest"
 * argument. In normal mode the app bar's add button and row taps open add or edit screens with
 * this fragment as target, using request codes 1110 and 1111, and onActivityResult reloads the
 * list when either returns. In request mode a row tap hands the chosen bean back through
 * sendResult and goes back one page. Back presses send an empty result bundle only in normal mode.
 * All loading goes through getProductionInfoList, which posts the project code and refills the
 * adapter.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.OnAppBarEventListener;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ProductionOrderAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProductionOrderBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ProductionOrderResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import java.util.Objects;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.production_order)
public class ProductionOrderListFragment extends BaseFragment {

    @ViewInject(R.id.rcvProductionOrder)
    RecyclerView rcvProductionOrder;

    ProductionOrderAdapter adapter;

    String proCode;
    String PaiId;
    /**
     * True when the list is opened to pick an order for a caller instead of to manage orders.
     */
    boolean isRequest;

    @Override
    protected void init() {
        title = "生产指令单";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("生产指令单");
        builder.setRightTxt("添加");
        builder.setOnAppBarEventListener(new OnAppBarEventListener() {
            @Override
            public boolean onBtnLeftClick() {
                // In normal mode leaving still sends an empty result so the caller learns the
                // screen closed; in request mode nothing is sent on back.
                if (!isRequest) {
                    sendResult(new Bundle());
                }
                return false;
            }

            @Override
            public void onTxtRightClick() {
                Bundle bundle = new Bundle();
                // The add screen gets the project code and operation "add"; request code 1110 lets
                // onActivityResult reload the list after it.
                bundle.putString("proCode",proCode);
                bundle.putString("operation","add");
                AddProductionOrderFragment fragment = new AddProductionOrderFragment();
                fragment.setArguments(bundle);
                fragment.setTargetFragment(ProductionOrderListFragment.this,1110);
                ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
            }

            @Override
            public void onBtnRightClick() {

            }

            @Override
            public boolean onBackClick() {
                if (!isRequest) {
                    sendResult(new Bundle());
                }
                return false;
            }
        });
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present; "isRequest" falls back to false when the caller omits it.
        Bundle bundle = getArguments();
        proCode = bundle.getString("proCode");
        isRequest = bundle.getBoolean("isRequest", false);
    }

    @Override
    protected void initData() {
        // The adapter is created here and initView attaches a click listener to it, so initView
        // relies on initData having run first.
        adapter = new ProductionOrderAdapter(getContext());
        getProductionInfoList();
    }

    @Override
    protected void initView() {
        adapter.setOnItemClickListener((adapterView, view, i, i1) -> {
            if (!isRequest) {
                Bundle bundle = new Bundle();
                // Each field of the tapped row is passed as a separate string argument to the edit
                // screen.
                bundle.putString("ProPlanId", adapter.getItem(i).ProPlanId);
                bundle.putString("PrjInfoCode", adapter.getItem(i).PrjInfoCode);
                bundle.putString("ProOrderCode", adapter.getItem(i).ProOrderCode);
                bundle.putString("SteelCoilLength", adapter.getItem(i).SteelCoilLength);
                bundle.putString("SteelCoilWidth", adapter.getItem(i).SteelCoilWidth);
                bundle.putString("SteelCoilNess", adapter.getItem(i).SteelCoilNess);
                bundle.putString("PlanYield", adapter.getItem(i).PlanYield);
                bundle.putString("PracticalYield", adapter.getItem(i).PracticalYield);
                bundle.putString("EctMaterials", adapter.getItem(i).EctMaterials);
                bundle.putString("EctMaterialId", adapter.getItem(i).EctMaterialId);
                bundle.putString("MatWeight", adapter.getItem(i).MatWeight);
                bundle.putString("ExpectedDate", adapter.getItem(i).ExpectedDate);
                EditProductionOrderFragment fragment = new EditProductionOrderFragment();
                fragment.setArguments(bundle);
                // Inside the lambda this refers to the enclosing fragment, so it becomes the edit
                // screen's target with request code 1111.
                fragment.setTargetFragment(this,1111);
                ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
            } else {
                // requireNonNull throws a NullPointerException if the adapter's list is null.
                ProductionOrderBean bean = Objects.requireNonNull(adapter.mList).get(i);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ProductionOrderBean", bean);
                sendResult(bundle);
                // The result is sent before leaving so the caller has the bean when it comes back
                // into view.
                MainFragmentActivity.Companion.getInstance().prePage();
            }
        });
    }

    private void getProductionInfoList() {
        String url = APIConstants.ECOATING_ECT + "Plan_List";
        RequestParams params = new RequestParams(url);
        // The project code is sent as PrjInfoCode.
        params.addParameter("PrjInfoCode", proCode);
        x.http().post(params, new HttpResponseCallback<ProductionOrderResponse>(mContext, showLoading()) {
            @Override
            public void onResponse(ProductionOrderResponse response) {
                if (null != response.value) {
                    //当前接口没有记录，返回的值可能为 null 对象，需要进行非空判断
                    adapter.setList(response.value);
                } else
                    adapter.clear();
                adapter.notifyDataSetChanged();
                // The adapter is attached on every response, so the RecyclerView shows nothing
                // until the first reply arrives.
                rcvProductionOrder.setAdapter(adapter);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads for both the add code 1110 and the edit code 1111, whatever the
        // resultCode.
        if(requestCode == 1110 || requestCode == 1111){
            getProductionInfoList();
        }
    }
}
