/*
 * Shows a searchable list of knowledge points, loaded from the server and filtered by type, read
 * state and search text. Every reload goes through getKnowledgePoint1, which reads the shared
 * fields type and isread and the current search box text. Changing the radio group, submitting a
 * search or pulling to refresh each updates that state and then calls the loader again. Tapping an
 * item in the adapter posts a read mark through readKnowledgePoint, which reloads the list on
 * success. The loader uses the adapter and refresh layout set up in initView, so initView must run
 * before the first load.
 */
package cn.com.cymevan.epumping.staff.examactivity;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.adapter.ExamStudyKenowsAdapter;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.examactivity.Class.Exam_KnowsCalss;
import cn.com.cymevan.epumping.staff.examactivity.Class.ExamknowsState;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.ho.MyHoListFragmentNew;
import cn.com.cymevan.epumping.staff.utils.JsonAnalysis;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.selvenor.ui.RefreshLayout;
import com.google.gson.Gson;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description  : 在线学习 -》 知识学习
 * Package Name  : cn.com.cymevan.epumping.staff
 * Class Name    : ExamStudyKenowsfg.java
 */
@ContentView(R.layout.exam_kenows_fg)
public class ExamStudyKenowsfg extends BaseFragment {
    /**
     * Holds the rows; setList replaces them all after each successful load.
     */
    ExamStudyKenowsAdapter adapter;
    @ViewInject(R.id.lvw)
    ListView lvw;
    @ViewInject(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @ViewInject(R.id.etxtSearch)
    EditText etxtSearch;
    @ViewInject(R.id.rdg)
    RadioGroup rdg;//筛选 已读未读
    /**
     * Starts false, so the first load asks for unread points until the read button is checked; the
     * value is also passed to the adapter so rows match the filter.
     */
    boolean isread; //true已读  false未读
    /**
     * Category taken from the fragment arguments in initData and sent as the type parameter on
     * every load.
     */
    int type;

    @Override
    protected void init() {
        title = "知识学习";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void initView() {

        adapter = new ExamStudyKenowsAdapter(activity);
        lvw.setAdapter(adapter);
        // Single choice mode lets getKnowledgePoint1 find and clear the last highlighted row
        // through getCheckedItemPosition before new data arrives.
        lvw.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Paging is off, so only a pull-down refresh reloads, and it fetches the whole filtered
        // list again.
        refreshLayout.setMoreData(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getKnowledgePoint1();
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_purple,
                android.R.color.holo_orange_light);  //刷新的动画颜色

        adapter.setOnEventChangeListener(new ExamStudyKenowsAdapter.OnEventChangeListener() {
            @Override
            public void onEventChange(String code) {
                // The code identifies the tapped knowledge point; marking it read leads to a full
                // reload.
                readKnowledgePoint(code);
            }
        });
    }

    @Override
    protected void initData() {
        // Bundle.getInt returns 0 when the key is missing, so without typeknow the fragment
        // requests type 0.
        type = getArguments().getInt("typeknow");
        getKnowledgePoint1();

        rdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup arg0, int checkId) {

                // Only the two known buttons change state, and any other id leaves the filter and
                // list as they are. Each case updates the adapter's read flag before reloading, so
                // rows built from the new data use the matching flag.
                switch (checkId) {
                    case R.id.rdoAlreadyStudy:
                        isread = true;
                        adapter.setRead(isread);
                        getKnowledgePoint1();
                        break;
                    case R.id.rdoUnlearned:
                        isread = false;
                        adapter.setRead(isread);
                        getKnowledgePoint1();
                        break;

                }
            }
        });

        //搜索
        etxtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key reloads; other editor actions just hide the keyboard below.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getKnowledgePoint1();
                }
                // 隐藏输入法，让EditText失去焦点
                ((InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(v.getWindowToken(),
                                0);
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs after the keyboard is hidden.
                return false;
            }
        });
    }

    //知识学习
    private void getKnowledgePoint1() {
        // Unchecks the previously selected row so its highlight does not stay on the same position
        // in the new list.
        lvw.setItemChecked(lvw.getCheckedItemPosition(), false);
        //将上一次的点击状态修改回来
        //最新数据
        String uri = APIConstants.EMP_TEST_HOST + "getKnowledgePoint1";
        RequestParams params = new RequestParams(uri);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("type", type + "");
        params.addParameter("isread", isread);
        params.addBodyParameter("search", etxtSearch.getText().toString());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getKnowledgePoint---", "result : " + result);
                // The text between the markers ":[" and "]," is cut out here and wrapped back in
                // brackets below, so the list is parsed apart from the state object.
                String list = MyHoListFragmentNew.subcutString(result, ":[", "],");

                Gson gson = new Gson();
                ExamknowsState examknowsState = gson.fromJson(result, ExamknowsState.class);
                // State 1 means success; any other value shows the server's errMsg instead and
                // leaves the current rows in place.
                if (examknowsState.getState() == 1) {
                    List<Exam_KnowsCalss> exam_knowsCalsses = JsonAnalysis.getInstance().getExamKnows("[" + list + "]");
                    Log.i("hhhhhhhhhhhhlist", exam_knowsCalsses.toString());
                    // An empty result shows the no-data dialog and then still replaces the adapter
                    // list, clearing the old rows.
                    if (exam_knowsCalsses.isEmpty()) {
                        Util.showAlterDialog(activity, "暂未查询到数据", true);
                    }
                    adapter.setList(exam_knowsCalsses);
                } else {
                    Util.showAlterDialog(activity, examknowsState.getErrMsg(), false);
                }
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getKnowledgePoint---", "result : " + ex);
                Util.showAlterDialog(activity, "没有获取到新的知识点", false);
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);

            }

            @Override
            public void onCancelled(CancelledException cex) {
                Util.showAlterDialog(activity, "网络异常", false);
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
            }

            // xUtils calls onFinished after the other callbacks, so resetting the indicators here
            // covers every outcome.
            @Override
            public void onFinished() {
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
            }
        });
    }

    //阅读知识点
    private void readKnowledgePoint(String code) {
        String uri = APIConstants.EMP_TEST_HOST + "readKnowledgePoint";
        RequestParams params = new RequestParams(uri);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("kp_Code", code);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Reloads with the current filters so the list shows the new read state.
                getKnowledgePoint1();//刷新数据
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed read mark only stops the loading indicator; no message is shown and the
                // list is unchanged.
                refreshLayout.setLoading(false);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Util.showAlterDialog(activity, "网络异常", false);
            }

            @Override
            public void onFinished() {
            }
        });
    }

}
