/*
 * Lists the members of one job's process, fetched over HTTP using the job ID from the "myJobInfo"
 * argument and shown in a pull-to-refresh list through MyJobInfoProcessMemberAdapter. The list is
 * created and the request sent only once per instance, when initData first finds a job and no
 * list.
 */
package cn.com.cymevan.epumping.staff.fragment.staff;

import android.widget.BaseAdapter;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.adapter.MyJobInfoProcessMemberAdapter;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.mode.MyJob;
import cn.com.cymevan.epumping.staff.mode.Properson;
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

@ContentView(R.layout.fragment_myjobinfo_processmember)
public class MyJobInfoProcessMemberFragment extends BaseFragment {

    @ViewInject(R.id.fragment_myjobinfo_processmember_listView)
    private PullToRefreshListView listview;
    private BaseAdapter adapter;
    private MyJob myJob;
    private List<Properson> list;


    @Override
    protected void init() {
        title = "我的工作";
        left = true;
        isbc = false;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("我的工作");
        builder.create().show();
    }

    @Override
    protected void initView() {
        adapter = new MyJobInfoProcessMemberAdapter(list, activity);
        listview.setAdapter(adapter);
    }


    @Override
    protected void initData() {
        if (myJob == null) {
            myJob = getArguments().getParcelable("myJobInfo");
        }
        // list doubles as a loaded flag: once it is non-null, later initData calls skip the
        // request.
        if (myJob != null && list == null) {
            list = new ArrayList<>();
            getProPersonList();
        }
    }


    /**
     * 获取工序成员列表
     */
    private void getProPersonList() {
        // The job ID is sent as a string inside the JSON body built by JsonParamString.
        String json = JsonParamString.getProPersonList(myJob.getID() + "");
        HttpService.getHttpService().HttpPost("MyProject/getProPersonList", json, new HttpCallback() {
            @Override
            public void doSuccess(String waterName) {
                List<Properson> l = JsonAnalysis.getInstance().getPropersonList(waterName);
                // The rows are replaced inside the existing list object instead of assigning a new
                // one, so the same object keeps being used; the adapter is then told to redraw.
                list.clear();
                list.addAll(l);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doFail(String msg) {
                // A failed request only shows a short network-error toast, and the list keeps its
                // previous rows.
                T.showShort(activity, "网络异常");
            }

            @Override
            public void doErry(String msg) {
            }
        });
    }

}
