/*
 * Shows the worker's history jobs by building their view on a background thread and adding it to
 * the screen through a Handler, and requests the history list from the server. initView starts the
 * builder thread, which reads the list field, while initData makes sure that list exists and sends
 * the request; request errors and network failures are reported in a dialog.
 */
package cn.com.cymevan.epumping.staff.fragment.staff;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.mode.HistoryMyJob;
import cn.com.cymevan.epumping.staff.service.HttpCallback;
import cn.com.cymevan.epumping.staff.service.JsonParamString;
import cn.com.cymevan.epumping.staff.utils.HttpService;
import cn.com.cymevan.epumping.staff.utils.Util;
import cn.com.cymevan.epumping.staff.view.MyHisteryjobView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_myhistoryjob)
public class MyHistoryJobFragment extends BaseFragment {
    @ViewInject(R.id.fragment_myhistoryjob_lin)
    private LinearLayout lin;
    private static final int ADDVIEW = 1;
    private List<HistoryMyJob> list;
    private BaseAdapter adapter;
    private View view;
    /**
     * Created without a Looper argument, so it uses the Looper of the thread that constructs the
     * fragment; ADDVIEW is its only message and adds the built view to lin on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ADDVIEW:
                    lin.addView(view);
                    break;
            }
        }
    };

    @Override
    protected void init() {
        title = "历史项目";
        left = true;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("历史项目");
        builder.create().show();
    }

    @Override
    protected void initView() {
        statrThread();
    }

    @Override
    protected void initData() {
        if (list == null) {
            list = new ArrayList<>();
        }
        getUserInfo();

    }

    //开启线程,生成view
    private void statrThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The view is stored in the shared field before the message is sent, so
                // handleMessage reads the finished view.
                view = MyHisteryjobView.getHisteryjobView().getView(activity,list);
                handler.sendEmptyMessage(ADDVIEW);
            }
        }).start();
    }

    private void getUserInfo() {
        // Always asks for page 1 with 10, using the "history" mode of the same parameter builder
        // the job list uses.
        String myjob = JsonParamString.getMyjob("history", 1, 10);
        HttpService.getHttpService().HttpPost("MyProject/getHistoryProList", myjob, new HttpCallback() {

            @Override
            public void doSuccess(String str_json) {
                Log.e("TAG", str_json);
            }

            @Override
            public void doErry(String str_json) {
                Util.showAlterDialog(activity, "获取数据失败", false);
            }

            @Override
            public void doFail(String str_json) {
                Util.showAlterDialog(activity, "网络异常", false);
            }
        });

    }


}
