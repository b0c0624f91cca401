/*
 * Lists a project's planned materials and opens an edit screen to add one or change one. The
 * project code is read from the "pro_code" argument, and the list loads in initData and again on
 * every swipe. Both the title bar's add button and a tap on a list item open
 * AddConsumablesFragment, with this fragment as its target and MATERIAL_CHANGE_REQUEST_CODE as the
 * request code. A result that carries that code reloads the list. initView assigns
 * swipeRefreshLayout, which initListener, the loader and the result handler all use afterwards.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.MaterialPlanAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaterialPlanBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.MaterialPlanResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.app.BaseFragment;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * des:项目主材管理列表
 */

public class ProjectConsumablesFragment extends BaseFragment{

    public ProjectConsumablesFragment(){
        super(R.layout.fragment_project_consumables);
    }

    /**
     * Starts empty but is overwritten in onCreate whenever arguments exist; getString returns null
     * if the "pro_code" key is missing.
     */
    private String proCode = "";
    //主材 预计耗材
    private MaterialPlanAdapter adapter;
    /**
     * Request code given to AddConsumablesFragment; only a result carrying this code triggers a
     * reload.
     */
    private static final int MATERIAL_CHANGE_REQUEST_CODE = 0x1773;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new MaterialPlanAdapter();
        if(getArguments() != null){
            proCode = getArguments().getString("pro_code");
        }
    }

    @Override
    public void updateTitle() {
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder(MainFragmentActivity.Companion.getInstance());
        builder.setTitleTxt("项目预计耗材");
        builder.setRightTxt("添加");
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public void onTxtRightClick() {
                super.onTxtRightClick();
                AddConsumablesFragment fragment = new AddConsumablesFragment();
                Bundle bundle = new Bundle();
                // Passes the code under "pro_Code", with a capital C, which differs from the
                // "pro_code" key this fragment reads. A bundle without a MaterialPlanBean opens
                // the screen in add mode.
                bundle.putString("pro_Code",proCode);
                fragment.setArguments(bundle);
                fragment.setTargetFragment(ProjectConsumablesFragment.this, MATERIAL_CHANGE_REQUEST_CODE);
                MainFragmentActivity.Companion.getInstance().replaceFragment(fragment, StackAnimType.LEFT);
            }
        });
        builder.create().show();
    }

    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void initView() {
        if (getRootView() == null) {
            return;
        }
        swipeRefreshLayout = getRootView().findViewById(R.id.swipe_container);
        RecyclerView rv = getRootView().findViewById(R.id.recyclerView);
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.xmRed);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        rv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> getMaterialPlan());
        adapter.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter's list is null before the first response, so taps are ignored until data
            // arrives.
            if (adapter.mList == null) {
                return;
            }
            MaterialPlanBean bean = adapter.mList.get(position);
            Bundle bundle = new Bundle();
            // The tapped plan goes along as a Serializable together with the project code, so the
            // edit screen opens on that existing item.
            bundle.putSerializable("MaterialPlanBean", bean);
            bundle.putString("pro_Code",proCode);
            AddConsumablesFragment fragment = new AddConsumablesFragment();
            fragment.setArguments(bundle);
            fragment.setTargetFragment(ProjectConsumablesFragment.this, MATERIAL_CHANGE_REQUEST_CODE);
            MainFragmentActivity.Companion.getInstance().replaceFragment(fragment, StackAnimType.LEFT);
        });
    }

    @Override
    public void initData() {
        getMaterialPlan();
    }

    private void getMaterialPlan() {
        final String url = APIConstants.WORKING_HOURS_HOST + "getMATERIAL_PLAN";
        RequestParams rq = new RequestParams(url);
        rq.addParameter("token", Constants.USER.getToken());
        rq.addParameter("proCode", proCode);
        rq.addParameter("search", "");
        // Posts the token, the project code and an empty search term; the callback receives the
        // refresh layout it uses for the spinner.
        x.http().post(rq, new HttpResponseCallback<MaterialPlanResponse>(getContext(), swipeRefreshLayout) {
            @Override
            public void onResponse(MaterialPlanResponse materialPlanResponse) {
                // The response value is passed straight to the adapter, replacing the whole list.
                adapter.setList(materialPlanResponse.value);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        super.onActivityResult(requestCode, data);
        if(MATERIAL_CHANGE_REQUEST_CODE == requestCode){
            // Shows the spinner again before reloading, so the user sees the list refresh after
            // coming back from the edit screen.
            swipeRefreshLayout.setRefreshing(true);
            getMaterialPlan();
        }
    }
}
