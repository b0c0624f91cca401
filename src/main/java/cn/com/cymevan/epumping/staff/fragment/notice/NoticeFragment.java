/*
 * Shows a notice list fetched from "System/getNotice". initData creates the list and starts the
 * request only while the list is still null, so later calls reuse the loaded rows. initView builds
 * a NoticeAdapter over that same list. A tap opens NoticeInfoFragment with the tapped Notice
 * passed as a Parcelable. Error and failure replies both show a short toast and log the response.
 */
package cn.com.cymevan.epumping.staff.fragment.notice;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.adapter.NoticeAdapter;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.mode.Notice;
import cn.com.cymevan.epumping.staff.service.HttpCallback;
import cn.com.cymevan.epumping.staff.service.JsonParamString;
import cn.com.cymevan.epumping.staff.utils.HttpService;
import cn.com.cymevan.epumping.staff.utils.JsonAnalysis;
import cn.com.cymevan.epumping.staff.utils.T;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * <p>
 * 类描述：公告列表
 */
@ContentView(R.layout.fragment_notice)
public class NoticeFragment extends BaseFragment {


    @ViewInject(R.id.fragment_notice_listview)
    private PullToRefreshListView listview;
    private List<Notice> list;
    private BaseAdapter adapter;

    public NoticeFragment() {
        // Required empty public constructor
    }

    @Override
    protected void init() {
        title = "公告";
        left = true;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder(((MainFragmentActivity) activity));
        builder.setTitleTxt("公告").create().show();
    }

    @Override
    protected void initView() {
        // The adapter and the request callback share this list object, so the callback's addAll
        // shows up after notifyDataSetChanged.
        adapter = new NoticeAdapter(list, activity);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The offset of one skips the pull-to-refresh header row, and the key "notice"
                // matches the one NoticeInfoFragment reads.
                bundle.putParcelable("notice", list.get(position - 1));
                NoticeInfoFragment fragment = new NoticeInfoFragment();
                fragment.setArguments(bundle);
                ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
            }
        });
    }


    @Override
    protected void initData() {
        // Because of this null check, only the first initData sends a request.
        if (list == null) {
            list = new ArrayList<>();
            getNotice();
        }
    }

    private void getNotice() {
        String jsonString = JsonParamString.getNotice("all", 0);
        HttpService.getHttpService().HttpPost("System/getNotice", jsonString, new HttpCallback() {
            @Override
            public void doSuccess(String s) {
                List<Notice> list1 = JsonAnalysis.getInstance().getNoticeList(s);
                // Rows are appended without clearing, which works because the list is filled only
                // once.
                list.addAll(list1);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doErry(String s) {
                T.showShort(activity, "网络异常");
                // Both error paths log the raw reply under the tag "TAG".
                Log.e("TAG", s);
            }

            @Override
            public void doFail(String s) {
                T.showShort(activity, "网络异常");
                Log.e("TAG", s);
            }
        });
    }
}
