package cn.com.cymevan.epumping.staff.examactivity;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.examactivity.adapter.KnowledgePointLearnAdapter;
import cn.com.cymevan.epumping.staff.examactivity.common.response.KnowledgePointResponse;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.ui.RefreshLayout;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description  : 知识学习
 * Package Name : cn.com.cymevan.epumping.staff.examactivity.ExamStudyKnowledgeFragment
 */
@ContentView(R.layout.exam_kenows_fg)
public class ExamStudyKnowledgeFragment extends BaseFragment {

    /**
     * This is the paged version of the knowledge list. It asks for 10 points per page, starting at
     * page 0, and appends each page to the adapter.
     */
    KnowledgePointLearnAdapter adapter;
    @ViewInject(R.id.lvw)
    ListView lvw;
    @ViewInject(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @ViewInject(R.id.etxtSearch)
    EditText etxtSearch;
    @ViewInject(R.id.rdg)
    RadioGroup rdg;//筛选 已读未读
    boolean isRead; //true已读  false未读
    int type;

    /**
     * Zero-based. Load-more adds one, and refreshData puts it back to 0.
     */
    int page;//页数

    @Override
    protected void init() {
        title = "知识学习";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("知识学习");
        builder.create().show();
    }

    @Override
    protected void initView() {

        adapter = new KnowledgePointLearnAdapter(mContext, this);
        lvw.setAdapter(adapter);
        lvw.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });


        //上拉加载
        refreshLayout.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request. A failed load is not rolled back, so the
                // next load-more skips that page.
                page++;
                getKnowledgePoint();
                }
        });
        //刷新数据
        refreshLayout.setRefreshing(true);

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_purple,
                android.R.color.holo_orange_light);  //刷新的动画颜色

        rdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup arg0, int checkId) {

                switch (checkId) {
                    case R.id.rdoAlreadyStudy:
                        isRead = true;
                        adapter.setRead(isRead);
                        // Switching filters shows the spinner and restarts from page 0 with an
                        // emptied list, so results from both filters never mix.
                        refreshLayout.setRefreshing(true);
                        refreshData();
                        break;
                    case R.id.rdoUnlearned:
                        isRead = false;
                        adapter.setRead(isRead);
                        refreshLayout.setRefreshing(true);
                        refreshData();
                        break;

                }
            }
        });

        //搜索
        etxtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshData();
                }
                // 隐藏输入法，让EditText失去焦点
                ((InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(v.getWindowToken(),
                                0);
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        type = getArguments().getInt("typeknow");

        // The first load runs without refreshData, so the more-data flag stays at the layout's
        // default until a refresh happens.
        getKnowledgePoint();
    }

    public void refreshData(){

        // A refresh re-enables load-more, because an earlier short page may have turned it off.
        refreshLayout.setMoreData(true);
        page = 0;
        adapter.clear();

        getKnowledgePoint();

    }


    //知识学习
    private void getKnowledgePoint() {

        String uri = APIConstants.EMP_TEST_HOST + "getKnowledgePoint";

        RequestParams params = new RequestParams(uri);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("type", type + "");
        params.addParameter("isread", isRead);
        params.addBodyParameter("search", etxtSearch.getText().toString());
        // "Page" is capitalised and sent with addParameter, like isread.
        params.addParameter("Page", page);
        params.addParameter("pageSize", 10);

        Log.i("20201029","getKnowledgePoint:" + "  type:"+type
                + "  isread:"+ isRead+ "  search:"+etxtSearch.getText().toString()+"  Page:"+
                page+ "  pageSize:"+10);

        x.http().post(params, new HttpResponseCallback<KnowledgePointResponse>(mContext, refreshLayout) {
            @Override
            public void onResponse(KnowledgePointResponse response) {
                // A null value hides the whole list. Nothing in this class makes it visible again.
                if (response.getValue() == null) {

                    lvw.setVisibility(View.GONE);
                    return;
                }
                // A page with fewer than 10 items is taken as the last one. For example, 7 items
                // turn load-more off, while exactly 10 leave it on, even when no more points
                // remain.
                if (response.getValue().size()<10){
                    refreshLayout.setMoreData(false);
                }
                adapter.add(response.getValue());

            }


        });

    }

}
