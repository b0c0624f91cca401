/*
 * Shows a pull-to-refresh list of plan templates and imports the one the user picks as check
 * records for a project. initData reads pro_Code from the fragment arguments and loads the list.
 * Tapping a row only stores that row's TEMPLATE_CODE in tempCode. Nothing is sent until the
 * right-hand app-bar text is tapped. That tap then posts pro_Code and tempCode to
 * insertCheckByTemp, and on success sends an empty result Bundle and calls prePage on the main
 * activity.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ImportPlanListAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ImportPlanBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ImportPlanResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.domain.response.CommonResponse;
import com.selvenor.ui.RefreshLayout;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_import_plan)
public class ImportPlanListFragment extends BaseFragment {
    private String TAG = "import_planProjectsListFragment";

    @Override
    protected void init() {
        title = " ";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // The app bar is set up on the hosting activity, so the cast requires this fragment to be
        // shown inside a MainFragmentActivity. The right-hand text is the import confirmation.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("方案列表");
        builder.setRightTxt("确认导入");
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public void onTxtRightClick() {
                super.onTxtRightClick();
                // tempCode starts empty, and a row whose template code is null also stores an
                // empty string, so both cases show the toast instead of posting the import.
                if (tempCode.equals("")){
                    Toast.makeText(mContext," 请选择一项方案!",Toast.LENGTH_SHORT).show();
                }else {
                    insertCheckByTemp();
                }
            }
        });
        builder.create().show();
    }
    @ViewInject(R.id.import_plan_lvw)
    ListView import_plan_lvw;
    @ViewInject(R.id.import_plan_refreshLayout)
    RefreshLayout import_plan_refreshLayout;
    ImportPlanListAdapter adapter;
    /**
     * tempCode holds the code of the last tapped row and is not cleared when the list is
     * refreshed. pro_Code is read from the arguments in initData.
     */
    String tempCode = "",pro_Code;

    @Override
    protected void initView() {
        // Loading more is turned off, so only pull-to-refresh reloads the list, and it sends the
        // same request as the first load.
        import_plan_refreshLayout.setMoreData(false);
        import_plan_refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getimport_planList();
            }
        });

        adapter = new ImportPlanListAdapter(activity);
        import_plan_lvw.setAdapter(adapter);

        import_plan_lvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean is looked up by the tapped position in the adapter; a null
                // TEMPLATE_CODE becomes an empty string.
                tempCode=((ImportPlanBean)adapter.getItem(position)).TEMPLATE_CODE==null?"":((ImportPlanBean)adapter.getItem(position)).TEMPLATE_CODE;
            }
        });
    }

    @Override
    protected void initData() {
        pro_Code = getArguments().getString("pro_Code");

        getimport_planList();
    }

    private void getimport_planList() {
        String url = APIConstants.API_MAINTENANCE_PLAN + "getXM_PJ_TEMPLATE_HEAD";

        RequestParams params = new RequestParams(url);

        params.addBodyParameter("token", Constants.USER.getToken());

        // An empty Search value is posted, so the request carries no search term.
        params.addBodyParameter("Search", "");
        x.http().post(params, new HttpResponseCallback<ImportPlanResponse>(mContext, import_plan_refreshLayout) {
            @Override
            public void onResponse(ImportPlanResponse response) {
                // Each successful load replaces the whole adapter list with the response value.
                adapter.setList(response.value);
                Log.i(TAG, "onResponse: " + response.value.toString());
            }
        });
    }

    //导入该方案为本项目检查记录
    private void insertCheckByTemp() {
        String url = APIConstants.API_MAINTENANCE_PLAN + "insertCheckByTemp";

        RequestParams params = new RequestParams(url);

        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("proCode", pro_Code);
        params.addBodyParameter("tempCode", tempCode);

        // This runs only through the callback's onResponse. The toast shows, an empty Bundle is
        // passed to sendResult, and prePage is called on the MainFragmentActivity instance.
        x.http().post(params, new HttpResponseCallback<CommonResponse>(activity) {
            @Override
            public void onResponse(CommonResponse response) {
                Toast.makeText(mContext,"导入成功!",Toast.LENGTH_SHORT).show();

                sendResult(new Bundle());
                MainFragmentActivity.Companion.getInstance().prePage();
            }
        });
    }
}
