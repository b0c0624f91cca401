/*
 * Shows the repair schedule of one project: the project's name and codes in a header, and its
 * timeline entries in a pull-to-refresh list. initData takes the Project from the fragment
 * arguments, sends the first getServiceData request in append mode and binds the header. Both pull
 * gestures call getServiceData again in replace mode. The refresh field is set before each request
 * and read in the success callback to decide whether the shared list is cleared before the
 * reversed server rows are added. The adapter built over that same list is then notified.
 */
package cn.com.cymevan.epumping.staff.fragment.servicecentre;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.adapter.ServicecentreRepairdetailAdapter;
import cn.com.cymevan.epumping.staff.constants.Refresh;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.mode.ForumModule;
import cn.com.cymevan.epumping.staff.mode.Project;
import cn.com.cymevan.epumping.staff.mode.Timeline;
import cn.com.cymevan.epumping.staff.service.HttpCallback;
import cn.com.cymevan.epumping.staff.service.JsonParamString;
import cn.com.cymevan.epumping.staff.utils.HttpService;
import cn.com.cymevan.epumping.staff.utils.JsonAnalysis;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_servicecentre_reqairlist)
public class ServicecentreRepairDetailFragment extends BaseFragment{

    private Project project;
    private ForumModule servicecentreEquipmentr;
    /**
     * Rows shown by the list view; the adapter is built over this same instance, so changes made
     * here appear after notifyDataSetChanged.
     */
    private List<Timeline> list;
    private BaseAdapter adapter;

    /**
     * Set right before each request and read when its reply arrives: PULLDOWN makes the reply
     * replace the rows, PULLUP makes it append to them.
     */
    private Refresh refresh;



    @ViewInject(R.id.fragment_servicecenter_equipmentrelist_scrollView)
    private PullToRefreshScrollView scrollView;
    @ViewInject(R.id.fragment_servicecenter_equipmentrelist_listView)
    private ListView listView;

    /**
     * Reset to 1 on the first load and on pull-down, and raised by one after each successful
     * reply; the request itself is built only from the project's CraID.
     */
    private int pageIndex = 1;
    private int id;

    @ViewInject(R.id.fragment_servicecenter_equipmentrelist_txt_code)
    private TextView txt_code;
    @ViewInject(R.id.fragment_servicecenter_equipmentrelist_txt_name)
    private TextView txt_name;
    @ViewInject(R.id.fragment_servicecenter_equipmentrelist_txt_number)
    private TextView txt_number;


    @Override
    protected void init() {
        title = "维修进度";
        left = true;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("维修进度");
        builder.create().show();
    }

    @Override
    protected void initView() {
        listView.setAdapter(adapter);
        // BOTH enables the pull-down and pull-up gestures, and each is routed to the listener
        // below.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pageIndex = 1;
                refresh = Refresh.PULLDOWN;
                getServiceData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The request returns the whole schedule, so pull-up replaces the existing rows
                // instead of appending to them.
                refresh = Refresh.PULLDOWN;
                getServiceData();
            }
        });

        // Every row opens the same spare-parts screen; the tapped position is not passed on.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //点击物料清单
                ((MainFragmentActivity)activity).replaceFragment(new ServicecentreSparePartsInfoFragment(), StackAnimType.LEFT);
            }
        });
    }

    @Override
    protected void initData() {
        // project is only replaced when a Project parcel is present, so a call without one keeps
        // the previous project.
        if (getArguments() != null && getArguments().getParcelable("Project") != null){
            project = getArguments().getParcelable("Project");

        }
        // An existing list is kept, so rows survive a repeated initData.
        if (list == null){
            list = new ArrayList<>();
        }
        // Without a project no request is sent and the header texts are left unset.
        if (project != null){
            pageIndex = 1;
            // PULLUP here means the first reply is appended to the list rather than clearing it
            // first.
            refresh = Refresh.PULLUP;
            getServiceData();
            updataViewData();
        }
        // The adapter wraps the same list object that doSuccess fills.
        adapter = new ServicecentreRepairdetailAdapter(activity, list);
    }

    /**
     * 获取数据
     */
    public void getServiceData() {
        // Needs project to be non-null; the request body carries only its CraID.
        String param = JsonParamString.getProSchedule(project.getCraID());


        HttpService.getHttpService().HttpPost("MyProject/getProSchedule", param, new HttpCallback() {

            @Override
            public void doSuccess(String json) {
                List<Timeline> _list = JsonAnalysis.getInstance().getTimelineList(json);

                if (refresh == Refresh.PULLDOWN){
                    list.clear();
                }
                // 倒序加入
                List<Timeline> ee = new ArrayList<Timeline>();
                // Rows are added in the reverse of the server's order: a reply [A, B, C] becomes
                // C, B, A, added at the end of list or making up the whole list when it was
                // cleared for PULLDOWN.
                for(int i = _list.size() - 1; i >= 0; i--) {
                    ee.add(_list.get(i));

                }
                pageIndex++;
                list.addAll(ee);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void doErry(String json) {
                // An error reply still ends the refresh indicator, so the pull gesture is
                // released.
                scrollView.onRefreshComplete();
            }

            @Override
            public void doFail(String error) {
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // The refresh indicator is stopped here on success, not in doSuccess.
                scrollView.onRefreshComplete();
            }

        });
    }

    /**
     * Binds the header texts and replaces a null field with an empty string: txt_name gets
     * ProName, txt_number gets ProCode and txt_code gets ItemCode.
     */
    private void updataViewData() {
        txt_name.setText(project.getProName() == null ? "" : project.getProName());
        txt_number.setText(project.getProCode() == null ? "" : project.getProCode());
        txt_code.setText(project.getItemCode() == null ? "" : project.getItemCode());

    }
}
