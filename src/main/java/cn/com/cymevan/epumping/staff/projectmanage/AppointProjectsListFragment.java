/*
 * Shows the projects tied to the current user's token, filtered by a search string from the
 * arguments, and opens a project's details when a row is tapped. onCreate reads the search value
 * and initView sets up the list and the refresh handler. initData and every pull-to-refresh call
 * getAppointProjectList, which replaces the adapter's contents with the server's list.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.AppointProjectListAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectListBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ProjectListResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.ui.RefreshLayout;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_appoint_project)
public class AppointProjectsListFragment extends BaseFragment {

    @ViewInject(R.id.appoint_lvw)
    ListView appoint_lvw;
    AppointProjectListAdapter adapter;


    @ViewInject(R.id.appoint_refreshLayout)
    RefreshLayout appoint_refreshLayout;

    private String TAG = "AppointProjectsListFragment";
    /**
     * Overwritten in onCreate by the "search" argument, which is null if the key is missing; each
     * list request sends it as it stands.
     */
    String search = "";

    @Override
    protected void init() {

        title = "关联项目列表";
        historyjob = true;
        left = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("关联项目列表");
        builder.create().show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once, so every later request, including refreshes, reuses this filter.
        search = getArguments().getString("search");

    }

    @Override
    protected void initView() {
        // Loading more is switched off, so only pull-to-refresh reloads, and it fetches the whole
        // list again rather than appending to it.
        appoint_refreshLayout.setMoreData(false);
        appoint_refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAppointProjectList();
            }
        });
        adapter = new AppointProjectListAdapter(activity);
        appoint_lvw.setAdapter(adapter);
        appoint_lvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The tapped row's pro_Code and pro_Type are the only values handed to
                // ProjectDetailsFragment.
                bundle.putString("pro_Code", ((ProjectListBean) adapter.getItem(position)).pro_Code);
                bundle.putString("pro_Type", ((ProjectListBean) adapter.getItem(position)).pro_Type);
                ProjectDetailsFragment projectDetailsFragment = new ProjectDetailsFragment();
                projectDetailsFragment.setArguments(bundle);
                ((MainFragmentActivity) activity).replaceFragment(projectDetailsFragment, StackAnimType.LEFT);
            }
        });
    }

    @Override
    protected void initData() {
        getAppointProjectList();
    }


    private void getAppointProjectList() {
        String requestUrl = APIConstants.WORKING_HOURS_HOST + "getListByToken_One";
        RequestParams requestParams = new RequestParams(requestUrl);
        requestParams.addParameter("token", Constants.USER.getToken());
        requestParams.addParameter("search", search);
        Log.i("HttpLog", "search: " + search);
        // The token identifies whose projects are listed, and search narrows them; the refresh
        // layout goes to the callback along with the context.
        x.http().post(requestParams, new HttpResponseCallback<ProjectListResponse>(mContext, appoint_refreshLayout) {
            @Override
            public void onResponse(ProjectListResponse result) {
                // A null value becomes an empty list, so an empty result clears rows left from an
                // earlier load instead of keeping them.
                adapter.setList(result.value == null ? new ArrayList<ProjectListBean>() : result.value);
                Log.i(TAG, "onResponse: " + result.value);
            }
        });
    }

}
