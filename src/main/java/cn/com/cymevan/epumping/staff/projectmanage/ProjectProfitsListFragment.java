/*
 * Lists projects from the working-hours service by search term and opens the accounting screen for
 * a tapped project. The search action and pull-to-refresh both call getProjectList, which posts
 * the current term and replaces the adapter's rows with the response. Unlike the cost list, it
 * reads no arguments, has no filter menus and shows no total.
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
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ProjectProfitsListAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectListBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ProjectListResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.ui.RefreshLayout;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_project_profits_list)
public class ProjectProfitsListFragment extends BaseFragment {
    @ViewInject(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @ViewInject(R.id.lvw_proprofits)
    ListView lvw;
    ProjectProfitsListAdapter adapter;

    @ViewInject(R.id.etxt_search)
    EditText etxtSearch;
    /**
     * Starts empty, so the first load from initData sends an empty term.
     */
    String search = "";

    @Override
    protected void init() {
        title = "项目利润列表";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder mBuilder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        // Always uses a fixed title, since no arguments are read.
        mBuilder.setTitleTxt("项目利润列表");
        mBuilder.create().show();
    }

    @Override
    protected void initView() {
        // 关闭加载更多
        refreshLayout.setMoreData(false);
        // Pull-to-refresh repeats the last search term.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getProjectList();
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_purple, android.R.color.holo_orange_light);
        adapter = new ProjectProfitsListAdapter(activity);
        lvw.setAdapter(adapter);
        lvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Bundle bundle = new Bundle();
                bundle.putString("pro_Code", ((ProjectListBean) adapter.getItem(position)).pro_Code);
                // Null counts and amounts are sent as "0", so ProjectAccountingFragment always
                // receives strings.
                bundle.putString("plan_WorkingHoursCount", ((ProjectListBean) adapter.getItem(position)).plan_WorkingHoursCount == null ? "0" : ((ProjectListBean) adapter.getItem(position)).plan_WorkingHoursCount);
                bundle.putString("ItemAmount", ((ProjectListBean) adapter.getItem(position)).ItemAmount != null ? ((ProjectListBean) adapter.getItem(position)).ItemAmount : "0");
                // Fixed account flag "1"; the cost list sends "0" under this key.
                bundle.putString("account", "1");
                ProjectAccountingFragment frag = new ProjectAccountingFragment();
                frag.setArguments(bundle);
                ((MainFragmentActivity) activity).replaceFragment(frag, StackAnimType.LEFT);
            }
        });
        etxtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action stores the term and reloads, but the keyboard is hidden
                // for every editor action.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    search = textView.getText().toString();
                    getProjectList();
                }
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // 执行查询
        getProjectList();
    }

    /**
     * Posts only the search term to getProjectList, without the token or filter codes the cost
     * list sends.
     */
    private void getProjectList() {
        String url = APIConstants.WORKING_HOURS_HOST + "getProjectList";
        RequestParams params = new RequestParams(url);
        params.addParameter("search", search);
        x.http().post(params, new HttpResponseCallback<ProjectListResponse>(activity, refreshLayout) {
            @Override
            public void onResponse(ProjectListResponse response) {
                // Replaces all rows with the response; nothing is appended.
                adapter.setList(response.value);
            }
        });
    }
}
