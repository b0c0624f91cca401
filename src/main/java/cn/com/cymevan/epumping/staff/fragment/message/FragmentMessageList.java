/*
 * Shows the current user's messages as a paged pull-to-refresh list. initData creates the shared
 * list once and goes back through prePage when Constants.USER is null. Otherwise it requests page
 * 1, and then it builds the adapter over that same list. initView binds the adapter and wires up
 * taps and pulls. A pull-down resets pageIndex to 1 and replaces the rows, and a pull-up appends
 * the next page. Tapping a row opens one of two detail fragments, chosen by the message class code
 * and given the message's AutoID.
 */
package cn.com.cymevan.epumping.staff.fragment.message;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.adapter.MessageListAdapter1;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.constants.Refresh;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.mode.Message;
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
 * 消息列表
 * A simple {@link Fragment} subclass.
 */
@ContentView(R.layout.fragment_message_messagelist)
public class FragmentMessageList extends BaseFragment {


    @ViewInject(R.id.fragment_message_messageList_listview)
    private PullToRefreshListView listView;
    /**
     * Next page to request, counted from 1; it advances only after a non-empty response.
     */
    private int pageIndex = 1;
    private BaseAdapter adapter;
    /**
     * Records which pull started the current request; the callback reads it to decide whether to
     * clear or append.
     */
    private Refresh refresh;
    private List<Message> list;
    public FragmentMessageList() {
        // Required empty public constructor
    }

    @Override
    protected void init() {
        title = "消息列表";
        left = true;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("消息列表");
        builder.create().show();
    }

    @Override
    protected void initView() {
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseFragment fragment;
                // The pull-to-refresh list counts its header as row 0, so list item i sits at
                // position i+1. Class code "00" opens FragmentMessageInfo, and any other code,
                // including null, opens FragmentMessagewarnInfo.
                if ("00".equals(list.get(position - 1).getMsgClassCode())) {
                    fragment = new FragmentMessageInfo();
                } else {
                    fragment = new FragmentMessagewarnInfo();
                }
                Bundle bundle = new Bundle();
                // Key "MessageInfo" matches the key both detail fragments read; an AutoID of 0
                // makes them skip their lookup.
                bundle.putInt("MessageInfo", list.get(position - 1).getAutoID());
                fragment.setArguments(bundle);
                ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);

            }
        });
        // BOTH enables pull-down and pull-up, which drive the two listener methods below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 1;
                refresh = Refresh.PULLDOWN;
                getUserMessageList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageIndex is not touched here because it already points one past the last loaded
                // page.
                refresh = Refresh.PULLUP;
                getUserMessageList();
            }
        });
    }

    @Override
    protected void initData() {
        // The list is created only when null, so an existing list and its rows survive repeated
        // initData calls, and the adapter keeps wrapping the same object.
        if(list==null){
            list = new ArrayList<>();
        }
        // Without a logged-in user, no request is sent and the app returns to the previous page.
        if(Constants.USER==null){
            ((MainFragmentActivity)activity).prePage();
        }else{
            pageIndex = 1;
            refresh=Refresh.PULLDOWN;
            getUserMessageList();
        }
        // The adapter wraps the same list the callback fills, so addAll followed by
        // notifyDataSetChanged shows the new rows.
        adapter = new MessageListAdapter1(list, activity);
    }

    //获取消息列表
    private void getUserMessageList() {
        // Each request asks for 10 items, sending pageIndex as the page number.
        int pageSize=10;
        String jsonString = JsonParamString.getList(pageSize,pageIndex);
        HttpService.getHttpService().HttpPost("MyProject/getUserMessage", jsonString, new HttpCallback() {
            @Override
            public void doSuccess(String s) {
                // A literal "[]" reply means no rows: the list and pageIndex stay unchanged. The
                // toast is skipped for pull-down, so an empty first page stays silent, while an
                // empty pull-up says there is no more data.
                if(!"[]".equals(s)){
                    // For example, a pull-down clears the list and adds page 1, while a pull-up
                    // after that keeps those rows and appends page 2.
                    if(refresh!=Refresh.PULLUP){
                        list.clear();
                    }
                    List<Message> messageList=JsonAnalysis.getInstance().getMessageList(s);
                    list.addAll(messageList);
                    // After page 1 loads, pageIndex becomes 2, which the next pull-up requests.
                    pageIndex++;
                    Log.i("xxxmlist",messageList+"-------"+list);
                    adapter.notifyDataSetChanged();
                }else{
                    if(refresh!=Refresh.PULLDOWN) {
                        T.showShort(activity,"没有更多数据了");
                    }
                }

            }

            @Override
            public void doErry(String s) {
                Util.showAlterDialog(activity, "获取数据失败", false);
            }

            @Override
            public void doFail(String s) {
                Util.showAlterDialog(activity, "网络异常", false);
                // Stops the pull indicator after a network failure, besides showing the alert.
                listView.onRefreshComplete();
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // Stops the pull indicator once a response arrives, after the base class handling.
                listView.onRefreshComplete();
            }
        });
    }
}
