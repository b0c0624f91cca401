/*
 * Shows a paged list of questions for one project and opens a chosen question on a separate answer
 * screen. initData reads the project id from the arguments and, when the list is still null, loads
 * page 1. initView binds the adapter to the shared list and wires the item clicks and both pull
 * gestures. getSaleProject posts a page request. Its success callback reads the refresh field to
 * decide between replacing and appending, and then advances pageIndex. The outer onSuccess and
 * onFail hooks end the pull-to-refresh animation whichever way the request ends.
 */
package cn.com.cymevan.epumping.staff.fragment.salesperson;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.adapter.MessageBoardListAdapter;
import cn.com.cymevan.epumping.staff.constants.Refresh;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.mode.QuestionList;
import cn.com.cymevan.epumping.staff.service.HttpCallback;
import cn.com.cymevan.epumping.staff.service.JsonParamString;
import cn.com.cymevan.epumping.staff.utils.HttpService;
import cn.com.cymevan.epumping.staff.utils.JsonAnalysis;
import cn.com.cymevan.epumping.staff.utils.T;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 留言板
 */

@ContentView(R.layout.fragment_messageboardlist)
public class MessageBoardListFragment extends BaseFragment {

    @ViewInject(R.id.fragment_messageboardist_listview)
    private PullToRefreshListView listview;

    private List<QuestionList> list;

    private BaseAdapter adapter;

    /**
     * Project id read from the "Project" argument; it stays 0 when no argument is given, and 0
     * blocks loading.
     */
    private int id;

    /**
     * Next page to request, starting at 1; it moves forward only after a page arrives.
     */
    private int pageIndex = 1;

    /**
     * Records which gesture started the pending request, so the callback knows whether to replace
     * or append.
     */
    private Refresh refresh;

    @Override
    protected void init() {
        left = true;
        title = "留言板";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity)activity);
        builder.setTitleTxt("留言板");
        builder.create().show();
    }

    @Override
    protected void initView() {
        // The adapter is given the same list object that doSuccess clears and fills, so
        // notifyDataSetChanged is enough to show new rows.
        adapter = new MessageBoardListAdapter(list, activity);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The pull-to-refresh list counts its header row as position 0, so tapping row 1
                // maps to list index 0.
                bundle.putParcelable("questionId", (Parcelable) list.get(position - 1));
                MessageBoardAnswerFragment fragment = new MessageBoardAnswerFragment();
                fragment.setArguments(bundle);
                ((MainFragmentActivity)activity).replaceFragment(fragment, StackAnimType.LEFT);
            }
        });
        // BOTH enables pull-down to reload and pull-up to load more.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1, and the matching PULLDOWN flag makes the
                // callback drop the old rows.
                pageIndex = 1;
                refresh = Refresh.PULLDOWN;
                getSaleProject();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex is not changed here because the last successful load already moved it
                // forward. For example, after page 1 arrives it is 2, so this pull fetches rows 11
                // to 20.
                refresh = Refresh.PULLUP;
                getSaleProject();
            }
        });
    }

    @Override
    protected void initData() {
        if(getArguments() != null) {
            id = getArguments().getInt("Project");
        }
        // list is null only on first creation, so a recreated view keeps its rows and sends no new
        // request.
        if(list == null){
            list = new ArrayList<>();
            // Without a project id no request is sent and only a toast is shown.
            if(id != 0) {
                pageIndex = 1;
                refresh = Refresh.PULLDOWN;
                getSaleProject();
            }else
                T.showShort(activity, "信息不匹配！");
        }
    }

    /**
     * 获取问题列表
     */
    private void getSaleProject(){
        // Pages hold 10 rows, and the project id is sent as a string.
        String saleProject = JsonParamString.getProQuestionList(id + "", "1", pageIndex, 10);
        HttpService.getHttpService().HttpPost("MyProject/getQuestionList", saleProject, new HttpCallback() {
            @Override
            public void doErry(String errStr) {
                Util.showAlterDialog(activity, "获取数据失败", false);
            }

            @Override
            public void doFail(String failue) {
                Util.showAlterDialog(activity, "连接服务器失败", false);
                Log.e("TAG", failue);
            }

            @Override
            public void doSuccess(String result) {
                List<QuestionList> questionList = JsonAnalysis.getInstance().getQuestionList(result);
                // The refresh value is read when the response arrives, so if a newer gesture has
                // started by then, that gesture decides.
                if (refresh == Refresh.PULLDOWN)
                    list.clear();
                list.addAll(questionList);
                adapter.notifyDataSetChanged();
                // The counter moves forward only on success, so after a failure the next pull-up
                // asks for the same page again.
                pageIndex++;
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The spinner is stopped here, after the base handling, so that it ends for every
                // kind of outcome.
                listview.onRefreshComplete();
            }

            @Override
            public void onFail(String errStr) {
                super.onFail(errStr);
                listview.onRefreshComplete();
            }
        });
    }
}
