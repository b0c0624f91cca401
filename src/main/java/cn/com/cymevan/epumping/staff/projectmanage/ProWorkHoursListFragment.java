/*
 * Shows a searchable, pull-to-refresh list of projects for work-hour tracking and opens a detail
 * screen for the tapped project. The list loads on start, on swipe refresh and on the keyboard
 * search action. Each load posts the current search text to the getProjectList endpoint and
 * replaces the adapter's list with the response's value. The search text is kept in a field, so
 * later refreshes reuse the same filter. Tapping a row passes the project's code, type code and
 * status to ProjectTimeDetailsFragment.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ProWorkHoursAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectListBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ProjectListResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.ui.RefreshLayout;
import com.selvenor.utils.StringUtils;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功能：项目工时 列表
 */
@ContentView(R.layout.fragment_project_workhours_list)
public class ProWorkHoursListFragment extends BaseFragment {

    @ViewInject(R.id.lvw_workhours)
    ListView lvw;
    @ViewInject(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @ViewInject(R.id.etxt_search)
    EditText etxtSearch;
    ProWorkHoursAdapter adapter;
    /**
     * Starts empty, so the first load sends an empty filter; it only changes on the search action
     * and is reused by swipe refreshes.
     */
    String search = "";

    @Override
    protected void init() {
        title = "项目工时列表";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("项目工时列表");
        builder.create().show();
    }

    @Override
    protected void initView() {
        // Turns off load-more, because the whole list comes back in a single request and refresh
        // only reloads it.
        refreshLayout.setMoreData(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getProjectList();
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_purple,
                android.R.color.holo_orange_light);
        adapter = new ProWorkHoursAdapter(activity);
        lvw.setAdapter(adapter);

        lvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("pro_Code",((ProjectListBean) adapter.getItem(position)).pro_Code);

                //类型码不以0开头时补上前缀00
                String pro_Type = ((ProjectListBean) adapter.getItem(position)).pro_Type;
                // Type codes not starting with '0' get the prefix "00", so "12" becomes "0012"
                // while "034" stays "034". An empty value is passed on unchanged, and the
                // emptiness check runs first so charAt(0) is never reached for it.
                bundle.putString("TypeCod",StringUtils.isNotEmpty(pro_Type)&&pro_Type.charAt(0)!='0'?"00"+pro_Type:pro_Type);
                bundle.putString("Status",((ProjectListBean) adapter.getItem(position)).Status);
                ProjectTimeDetailsFragment fragment = new ProjectTimeDetailsFragment();
                fragment.setArguments(bundle);
                ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
            }

        });

        //搜索
        etxtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action updates the filter and reloads; any other editor action
                // still falls through to hide the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = v.getText().toString();
                    getProjectList();
                }
                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Returning false reports the action as not consumed, so the editor's default
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        getProjectList();
    }

    private void getProjectList() {
        String url = APIConstants.WORKING_HOURS_HOST + "getProjectList";
        RequestParams params = new RequestParams(url);

        // The parameter is always sent, even when empty, so a cleared search can return the
        // unfiltered list.
        params.addParameter("search", search);

        x.http().post(params, new HttpResponseCallback<ProjectListResponse>(activity, refreshLayout) {
            @Override
            public void onResponse(ProjectListResponse result) {
                // Replaces the adapter's contents rather than appending, matching the disabled
                // load-more above.
                adapter.setList(result.value);
            }
        });
    }
}
