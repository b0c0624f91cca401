/*
 * Shows a project's construction records in a pull-to-refresh list. getConstructionRecord posts
 * the token, an empty ConstructionDate and proCode, and replaces the adapter's list with the
 * response value. It runs on first load, on a swipe, and when OverhaulMaterialFragment, opened by
 * tapping a row with code 6003, returns its result.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.GetConstructionRecordAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.GetConstructionRecordBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.GetConstructionRecordResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.app.BaseFragment;

import java.util.Objects;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class ConstructionRecordFragment extends BaseFragment {


    /**
     * This code is passed to OverhaulMaterialFragment as its target request code, and
     * onActivityResult matches it to decide when to reload.
     */
    private static final int MATERIAL_CHANGE_REQUEST_CODE = 6003;
    private SwipeRefreshLayout swipeRefreshLayout;

    private GetConstructionRecordAdapter adapter;
    private String proCode;
    private String maintenancePlanCode;

    public ConstructionRecordFragment() {
        super(R.layout.fragment_construction_record);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created in onCreate so it exists before initView attaches it and
        // initListener registers the row click.
        adapter = new GetConstructionRecordAdapter();
        // Without arguments, proCode and maintenancePlanCode stay null.
        if (getArguments() != null) {
            proCode = getArguments().getString("pro_Code");
            maintenancePlanCode = getArguments().getString("wxCode");
        }
    }

    @Override
    public void updateTitle() {
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder(MainFragmentActivity.Companion.getInstance());
        builder.setTitleTxt("施工记录");
        builder.create().show();
    }

    @Override
    public void initView() {
        View view = getRootView();
        // Returning here leaves swipeRefreshLayout unset, yet initListener dereferences it, so a
        // root view is required.
        if (view == null) return;
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(com.xm.videolibrary.R.id.recyclerView);
        // The spinner is switched on before the first load, because initData starts the request
        // right after the views are set up.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.xmRed);
        // 設置背景色
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL));
    }

    @Override
    public void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this::getConstructionRecord);
        adapter.setOnItemClickListener((parent, view, position, id) -> {
            // This guards taps that arrive before any list has been loaded.
            if (adapter.mList == null) return;
            GetConstructionRecordBean bean = adapter.mList.get(position);
            Bundle args = new Bundle();
            args.putSerializable("GetConstructionRecordBean", bean);
            OverhaulMaterialFragment overhaulMaterialFragment = new OverhaulMaterialFragment();
            overhaulMaterialFragment.setArguments(args);
            overhaulMaterialFragment.setTargetFragment(this, MATERIAL_CHANGE_REQUEST_CODE);
            MainFragmentActivity.Companion.getInstance().replaceFragment(overhaulMaterialFragment, StackAnimType.LEFT);
        });
    }

    @Override
    public void initData() {
        getConstructionRecord();
    }

    private void getConstructionRecord() {
        String url = APIConstants.WORKING_HOURS_HOST + "getWH_PROJECT_PROG_HEAD";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        // ConstructionDate is sent empty, so only the token and proCode narrow the query.
        params.addParameter("ConstructionDate", "");
        params.addParameter("proCode", proCode);
        // The SwipeRefreshLayout is handed to the callback together with the context.
        x.http().post(params, new HttpResponseCallback<GetConstructionRecordResponse>(getContext(), swipeRefreshLayout) {
            @Override
            public void onResponse(GetConstructionRecordResponse getConstructionRecordResponse) {
                adapter.setList(getConstructionRecordResponse.value);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        super.onActivityResult(requestCode, data);
        if (MATERIAL_CHANGE_REQUEST_CODE == requestCode) {

            // The spinner is turned on by hand because this reload is not started by a swipe
            // gesture.
            swipeRefreshLayout.setRefreshing(true);
            getConstructionRecord();


        }
    }
}
