/*
 * Builds the salesperson's project screen and requests the first 10 "normal" projects. initView
 * starts a background thread that creates a history-job view. The thread hands that view to a
 * main-thread Handler with an ADDVIEW message, and the Handler adds it into lin. initData posts
 * the project request, and errors are shown as alert dialogs.
 */
package cn.com.cymevan.epumping.staff.fragment.salesperson;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.mode.MyJob;
import cn.com.cymevan.epumping.staff.service.HttpCallback;
import cn.com.cymevan.epumping.staff.service.JsonParamString;
import cn.com.cymevan.epumping.staff.utils.HttpService;
import cn.com.cymevan.epumping.staff.utils.Util;
import cn.com.cymevan.epumping.staff.view.MyHisteryjobView;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 历史项目
 */

@ContentView(R.layout.fragment_myhistoryjob)
public class MyHistoryProjectFragment extends BaseFragment {

    @ViewInject(R.id.fragment_myhistoryjob_lin)
    private LinearLayout lin;

    private List<MyJob> list;

    private BaseAdapter adapter;

    /**
     * Holds the view built on the background thread until the handler adds it to the layout.
     */
    private View view;

    /**
     * Message code the handler checks before adding the view.
     */
    private static final int ADDVIEW = 1;

    @Override
    protected void init() {
        title = "历史项目";
        left = true;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity)activity);
        builder.setTitleTxt("历史项目");
        builder.create().show();
    }

    @Override
    protected void initView() {
        // A Thread object can be started only once, so initView must run at most once per fragment
        // instance.
        thread.start();
    }

    @Override
    protected void initData() {
        getSaleProject();
    }

    /**
     * 获取销售项目的数据
     */
    private void getSaleProject(){
        // Empty first argument, "normal" type, page 1 and 10 rows per page.
        String param = JsonParamString.getSaleProject("", "normal", 1, 10);
        HttpService.getHttpService().HttpPost("MyProject/getSaleProject", param, new HttpCallback() {
            @Override
            public void doErry(String errStr) {
                Util.showAlterDialog(activity, "获取数据失败", false);
            }

            @Override
            public void doFail(String failue) {
                Util.showAlterDialog(activity, "网络异常", false);
                Log.e("TAG", failue);
            }


            @Override
            public void doSuccess(String result) {
            }
        });
    }

    /**
     * The view is written on this thread, and the handler reads it after the message arrives.
     */
    Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
            view = MyHisteryjobView.getHisteryjobView().getView(activity, null);
            handler.sendEmptyMessage(ADDVIEW);
        }
    });

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs there.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other message code is ignored.
            if(msg.what == ADDVIEW)
                lin.addView(view);
        }
    };
}
