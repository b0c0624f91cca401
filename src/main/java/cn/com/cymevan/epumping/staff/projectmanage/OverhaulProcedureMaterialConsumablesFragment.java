/*
 * Lists the planned consumables for one project and hands the one the user taps back to the
 * fragment that opened this list. The proCode from the arguments is posted to the material plan
 * endpoint on the first load and on every pull-to-refresh. Each response is handed to the adapter.
 * A tap puts the chosen bean in a bundle, sends it with sendResult and returns to the previous
 * page.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.MaterialPlanAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaterialPlanBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.MaterialPlanResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.app.BaseFragment;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 项目 | 故障/维修 -> 操作步骤->添加耗材 -> 耗材列表
 *
 * @description 选耗材
 */
public class OverhaulProcedureMaterialConsumablesFragment extends BaseFragment {

    private SwipeRefreshLayout swipeRefreshLayout;

    private MaterialPlanAdapter adapter;
    /**
     * Starts as an empty string, so the request still carries a proCode when no arguments are
     * given.
     */
    private String proCode = "";

    public OverhaulProcedureMaterialConsumablesFragment() {
        super(R.layout.fragment_project_consumables);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it already exists when initView attaches it and initListener
        // registers the tap handler.
        adapter = new MaterialPlanAdapter();
        if (getArguments() != null) {
            proCode = getArguments().getString("proCode");
        }
    }

    @Override
    public void updateTitle() {
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder(MainFragmentActivity.Companion.getInstance());
        builder.setTitleTxt("项目耗材列表");
        builder.create().show();
    }

    @Override
    public void initView() {
        if (getRootView() == null) {
            return;
        }
        swipeRefreshLayout = getRootView().findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = getRootView().findViewById(R.id.recyclerView);
        // Starts in the refreshing state because initData posts a request straight away; the
        // layout is also passed to that request's callback.
        swipeRefreshLayout.setRefreshing(true);
        //设置进度圈颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.xmRed);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        swipeRefreshLayout.setOnRefreshListener(() -> getMaterialPlan());
        adapter.setOnItemClickListener((parent, view, position, id) -> {
            // Taps before any response has filled the list are ignored.
            if (adapter.mList == null) {
                return;
            }
            MaterialPlanBean bean = adapter.mList.get(position);

            Bundle bundle = new Bundle();
            bundle.putSerializable("MaterialPlanBean", bean);
            // The caller must read the pick from the "MaterialPlanBean" key.
            sendResult(bundle);
            MainFragmentActivity.Companion.getInstance().prePage();
        });
    }

    @Override
    public void initData() {
        getMaterialPlan();
    }

    /**
     * 计划性耗材
     */
    private void getMaterialPlan() {
        final String url = APIConstants.WORKING_HOURS_HOST + "getMATERIAL_PLAN";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("proCode", proCode);
        // This screen always sends the search parameter as an empty string.
        params.addParameter("search", "");
        x.http().post(params, new HttpResponseCallback<MaterialPlanResponse>(getContext(), swipeRefreshLayout) {
            @Override
            public void onResponse(MaterialPlanResponse response) {
                // The initial load and every refresh both pass the returned list to the adapter.
                adapter.setList(response.value);
            }
        });
    }
}
