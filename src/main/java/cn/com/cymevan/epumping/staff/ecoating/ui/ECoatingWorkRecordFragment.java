/*
 * Shows the user's construction records in a pull-to-refresh list, loaded from the
 * GetConstructionRecord endpoint and opened in a clock-in screen on tap. initData runs the first
 * load, and pull-to-refresh reruns the same method, so both share one request path. Each response
 * replaces the adapter's whole list. Row taps read the bean back from the adapter, so they depend
 * on the latest loaded list.
 */
package cn.com.cymevan.epumping.staff.ecoating.ui;

import android.widget.ListView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.workrecord.adapter.WorkRecordAdapter;
import cn.com.cymevan.epumping.staff.workrecord.common.bean.ConstructionRecordBean;
import cn.com.cymevan.epumping.staff.workrecord.common.response.ConstructionRecordResponse;

import com.selvenor.ui.RefreshLayout;
import com.example.zhouwei.library.CustomPopWindow;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_work_record)
public class ECoatingWorkRecordFragment extends BaseFragment {
    @ViewInject(R.id.lvw)
    ListView lvw;
    @ViewInject(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    WorkRecordAdapter adapter;

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // The cast requires the hosting activity to be a MainFragmentActivity. The title bar is
        // rebuilt and shown each time updateTitle runs.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("工时打卡");
        builder.create().show();
    }


    @Override
    protected void initView() {
        refreshLayout.setMoreData(false);
        // Refresh reuses getConstructionRecord, so a pull sends the same token-only request as the
        // initial load.
        refreshLayout.setOnRefreshListener(ECoatingWorkRecordFragment.this::getConstructionRecord);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_purple, android.R.color.holo_orange_light);
        adapter = new WorkRecordAdapter(activity);
        lvw.setAdapter(adapter);
        // The tapped position indexes the adapter's current list. Its record code, state, person
        // name and project code are passed to the clock-in fragment, which slides in from the
        // left.
        lvw.setOnItemClickListener((parent, view, position, id) -> {
            ConstructionRecordBean bean = adapter.getItem(position);
            MainFragmentActivity.Companion.getInstance()
                    .replaceFragment(ECoatingClockInFragment.Companion
                            .getInstance(bean.CRCode, bean.State, bean.psn_Name, bean.pro_Code), StackAnimType.LEFT);
        });
    }

    @Override
    protected void initData() {
        getConstructionRecord();
    }

    private void getConstructionRecord() {
        String url = APIConstants.DATA_COLLECTION + "GetConstructionRecord";
        RequestParams params = new RequestParams(url);
        // The token is the only body parameter. It is read at call time, so Constants.USER must
        // already hold a logged-in user.
        params.addBodyParameter("token", Constants.USER.getToken());
        x.http().post(params, new HttpResponseCallback<ConstructionRecordResponse>(activity, refreshLayout) {
            @Override
            public void onResponse(ConstructionRecordResponse response) {
                // The whole list is replaced, not appended, so a refresh shows only the latest
                // server result.
                adapter.setList(response.value);
            }
        });
    }

    @Override
    protected void init() {

    }


    @ViewInject(R.id.workinghours_setingposition)
    TextView workinghours_setingposition;
    private CustomPopWindow mCustomPopWindow;

}
