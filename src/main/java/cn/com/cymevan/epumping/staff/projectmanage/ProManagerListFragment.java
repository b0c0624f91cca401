/*
 * Lists project managers filtered by a search string and opens the analysis screen for a tapped
 * row. initData loads the list with an empty search. Pull-to-refresh reloads it with the last
 * submitted search, and the keyboard search action stores new text and reloads. A tap passes
 * pro_ManagerCode and pro_ManagerName as arguments, which ProManagerAnalysisFragment reads in its
 * initData.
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
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ProManagerAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectManagerListBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ProjectManagerListResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.ui.RefreshLayout;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_promanager_list)
public class ProManagerListFragment extends BaseFragment {

    @ViewInject(R.id.etxt_search)
    EditText etxtSearch;
    @ViewInject(R.id.lvw_manager)
    ListView lvw;
    @ViewInject(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    ProManagerAdapter adapter;

    /**
     * Holds the last submitted search text, empty at first, and is reused by every refresh until a
     * new search gets submitted.
     */
    String search="";

    @Override
    protected void init() {
        title="项目经理列表";
        left = true;
        historyjob = true;
        txt_historyjob = "";//历史任务
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("项目经理列表");
        builder.create().show();

    }
    @Override
    protected void initView() {
        refreshLayout.setMoreData(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getProjectManagerList();
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_purple, android.R.color.holo_orange_light);
        adapter=new ProManagerAdapter(activity);
        lvw.setAdapter(adapter);
        lvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle=new Bundle();
                // Adapter items are cast to ProjectManagerListBean, so the adapter must hold only
                // that type.
                bundle.putString("pro_ManagerCode", ((ProjectManagerListBean)adapter.getItem(position)).pro_ManagerCode);
                bundle.putString("pro_ManagerName", ((ProjectManagerListBean)adapter.getItem(position)).pro_ManagerName);
                ProManagerAnalysisFragment fragment=new ProManagerAnalysisFragment();
                fragment.setArguments(bundle);
                ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
            }
        });

        etxtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action updates search and reloads, but the keyboard gets hidden
                // for any editor action. Returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search=v.getText().toString();
                    getProjectManagerList();
                }
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                return false;
            }
        });
    }

    @Override
    protected void initData() {
        getProjectManagerList();
    }



    private void getProjectManagerList() {
        String url = APIConstants.API_HOST + "ProAnalysis.asmx/getProjectManagerList";
        RequestParams params = new RequestParams(url);
        // The search goes as a request parameter of the POST, and an empty string asks for the
        // unfiltered list.
        params.addParameter("search",search);
        x.http().post(params, new HttpResponseCallback<ProjectManagerListResponse>(activity, refreshLayout) {
            @Override
            public void onResponse(ProjectManagerListResponse response) {
                // Each response replaces the adapter's list with response.value rather than
                // appending to it.
                adapter.setList(response.value);
            }
        });
    }
}
