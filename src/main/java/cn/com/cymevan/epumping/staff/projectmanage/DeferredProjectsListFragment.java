/*
 * Shows the deferred-project list fetched from the server, reloads it on pull-to-refresh, and
 * opens a project's details on tap. The base class drives setup through init, updateTitle,
 * initView and initData. The first load and every refresh go through getDeferredProjectList, which
 * replaces the adapter contents with the response. The request in initData uses the adapter, so it
 * relies on initView having created the adapter first.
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
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.DeferredProjectListAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectListBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ProjectListResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.ui.RefreshLayout;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_deferred_project)
public class DeferredProjectsListFragment extends BaseFragment {
    @ViewInject(R.id.deferred_lvw)
    ListView deferred_lvw;
    @ViewInject(R.id.deferred_refreshLayout)
    RefreshLayout deferred_refreshLayout;
    DeferredProjectListAdapter adapter;
    String search = "";
    private String TAG = "DeferredProjectsListFragment";

    @Override
    protected void init() {
        // Fills the base-class title and flag fields; the title matches the text updateTitle puts
        // on the app bar.
        title = "延期项目信息";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("延期项目信息");
        builder.create().show();
    }

    @Override
    protected void initView() {
        // Load-more is turned off; the request sends no paging parameters and the whole list comes
        // back in one response.
        deferred_refreshLayout.setMoreData(false);
        deferred_refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDeferredProjectList();
            }
        });
        adapter = new DeferredProjectListAdapter(activity);
        deferred_lvw.setAdapter(adapter);
        deferred_lvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Only the tapped item's pro_Code is passed, under the key "pro_Code", as the
                // details fragment's arguments.
                bundle.putString("pro_Code", ((ProjectListBean) adapter.getItem(position)).pro_Code);
                ProjectDetailsFragment projectDetailsFragment = new ProjectDetailsFragment();
                projectDetailsFragment.setArguments(bundle);
                ((MainFragmentActivity) activity).replaceFragment(projectDetailsFragment, StackAnimType.LEFT);
            }
        });
    }

    @Override
    protected void initData() {
        getDeferredProjectList();
    }

    /*获得项目列表数据*/
    private void getDeferredProjectList() {
        String url = APIConstants.WORKING_HOURS_HOST + "getExtensionProjectList";
        RequestParams params = new RequestParams(url);
        // The refresh layout is passed to the callback along with the context, and the same method
        // serves both the initial load and pull-to-refresh.
        x.http().post(params, new HttpResponseCallback<ProjectListResponse>(mContext, deferred_refreshLayout) {
            @Override
            public void onResponse(ProjectListResponse result) {
                // Replaces the list rather than appending, so after a refresh the screen shows
                // exactly the set the server returned.
                adapter.setList(result.value);
                Log.i(TAG, "onResponse: "+result.value.toString());
            }
        });
    }
}
