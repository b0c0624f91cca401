/*
 * Shows the message list of one project with paged pull-to-refresh loading, plus a text box for
 * posting a message. initData reads the project id, creates the list once and loads page 1.
 * Pulling down or up calls gettServiceQuestionList, which posts the request and, on success,
 * either replaces or appends to the list. The fields list, pageIndex and refresh are shared
 * between the refresh listener and the HTTP callback. The mode set before a request therefore
 * decides how its result is merged, and pageIndex advances only after a successful parse.
 */
package cn.com.cymevan.epumping.staff.fragment.servicecentre;

import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.adapter.ServicecentreQuestionListAdapter;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.constants.Refresh;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.mode.QuestionList;
import cn.com.cymevan.epumping.staff.service.HttpCallback;
import cn.com.cymevan.epumping.staff.service.JsonParamString;
import cn.com.cymevan.epumping.staff.utils.HttpService;
import cn.com.cymevan.epumping.staff.utils.JsonAnalysis;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述：服务中心，留言板界面
 */
@ContentView(R.layout.fragment_servicecentre_messageboard)
public class ServicecentreMessageBoardFragment extends BaseFragment{

    @ViewInject(R.id.fragment_servicecentre_messageboard_ScrollView)
    private PullToRefreshScrollView scrollView;

    @ViewInject(R.id.fragment_servicecentre_messageboard_listview)
    private ListView listView;

    @ViewInject(R.id.fragment_servicecentre_messageboard_et_remarks)
    private EditText et_remarks;

    @ViewInject(R.id.fragment_servicecentre_messageboard_txt_conmit)
    private TextView txt_conmit;
    @ViewInject(R.id.fragment_servicecentre_messageboard_up_data)
    private LinearLayout up_data;
    /**
     * Project id from the "Project" argument, sent as a string in every list request. It stays 0
     * when there are no arguments.
     */
    private int id;
    private List<QuestionList> list;
    private BaseAdapter adapter;

    private Refresh refresh;
    /**
     * Next page number to request, starting at 1. It is incremented only in doSuccess, so a failed
     * load leaves it unchanged and the next pull retries the same page.
     */
    private int pageIndex=1;
    @Override
    protected void init() {
        title="留言板";
        left=true;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder=new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("留言板");
        builder.create().show();
    }

    @Override
    protected void initView() {
        adapter=new ServicecentreQuestionListAdapter(activity, list);
        up_data.setVisibility(View.GONE);
        listView.setAdapter(adapter);
        // BOTH enables pulling from the top to reload and from the bottom to load more.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ScrollView> refreshView) {
//                刷新事件
                // Pull-down restarts at page 1 and, as PULLDOWN, makes doSuccess clear the list
                // before adding results.
                pageIndex=1;
                refresh=Refresh.PULLDOWN;
                up_data.setVisibility(View.GONE);
                gettServiceQuestionList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // Pull-up keeps pageIndex, so it fetches the page after the last one loaded. As
                // PULLUP, the results are appended rather than replacing the list.
                refresh=Refresh.PULLUP;
                up_data.setVisibility(View.GONE);
                gettServiceQuestionList();
            }
        });
    }

    @Override
    protected void initData() {
        if (getArguments()!=null)
            id = getArguments().getInt("Project");
        // The list is created only once per fragment instance. If initData runs again with the
        // list already present, no reload is triggered.
        if(list==null){
            list = new ArrayList<>();
            pageIndex=1;
            refresh=Refresh.PULLDOWN;
            gettServiceQuestionList();
        }
    }

    /**
     * 获取服务中心留言版
     */
    private void gettServiceQuestionList(){
        // The request sends the project id, the fixed value "1", the current page number and a
        // page size of 10.
        String json= JsonParamString.getProQuestionList(id + "", "1",pageIndex,10);
        HttpService.getHttpService().HttpPost("MyProject/getQuestionList", json, new HttpCallback() {
            @Override
            public void doSuccess(String result) {
                List<QuestionList> mlist=JsonAnalysis.getInstance().getQuestionList(result);
                // Worked case: after pages 1 and 2 have loaded, pageIndex is 3. A pull-down resets
                // it to 1, the list is cleared, page 1 is added and pageIndex becomes 2.
                if(refresh==Refresh.PULLDOWN){
                    list.clear();
                }
                list.addAll(mlist);
                adapter.notifyDataSetChanged();
                pageIndex+=1;
            }

            @Override
            public void doErry(String msg) {
                Util.showAlterDialog(activity, "获取数据失败", false);
            }

            @Override
            public void doFail(String error) {
                Util.showAlterDialog(activity, "连接服务器失败", false);
                Log.e("TAG", error);
            }

            // onRefreshComplete is called from both onSuccess and onFail, so the pull indicator is
            // reset whether the request succeeded or not.
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                scrollView.onRefreshComplete();
            }

            @Override
            public void onFail(String result) {
                super.onFail(result);
                scrollView.onRefreshComplete();
            }
        });
    }
    /**监听留言的提交
     * @param view
     */
    @Event(R.id.fragment_servicecentre_messageboard_txt_conmit)
    private void onEvenClick(View view){
        // Posting requires a logged-in user (Constants.USER set).
        if (Constants.USER==null){
            Util.showAlterDialog(activity, "您还未登录，未能开放此功能", false);
        }else {
            // The text is trimmed first, so input containing only whitespace counts as empty and
            // shows the prompt.
            if(!"".equals(et_remarks.getText().toString().trim())){
            //发送留言
                sendMessage();
            }else {
                Util.showAlterDialog(activity, "请输入留言", false);
            }
        }
    }

    /**
     * 显示提交成功弹出框
     */
    private void showDialog(){
        View view= LayoutInflater.from(activity).inflate(R.layout.alert_messageboard,null);
        TextView txt_info=(TextView)view.findViewById(R.id.alert_messageboard_info);
        TextView txt_no=(TextView)view.findViewById(R.id.alert_messageboard_no);
        TextView txt_yes=(TextView)view.findViewById(R.id.alert_messageboard_yes);
        // The dialog is kept in a final local so both button listeners can dismiss it. The "yes"
        // button dismisses it and then calls sendMessage.
        final AlertDialog dialog=new AlertDialog.Builder(activity).setView(view).show();
        txt_info.setText("您已提交留言成功！");
        txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //发送留言
                sendMessage();
            }
        });
    }

    /**
     * 发送留言
     */
    private void sendMessage(){

        // The input box is cleared once sendMessage runs.
        et_remarks.setText("");
    }
}
