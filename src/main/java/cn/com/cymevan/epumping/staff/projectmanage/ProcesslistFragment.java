/*
 * Shows one construction project's header and its process records, reloading them from the server
 * on every resume. initData copies the project code, state code and a flag from the arguments.
 * getProjectDetails posts the code, fills the header views, hands the record list to the adapter
 * and builds the state label. Tapping a row opens either the e-coating clock-in screen or the
 * progress details screen, chosen by the row's process id, and carries the project code and the
 * stored flag along.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.ecoating.ui.ECoatingClockInFragment;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ProjectDetailsAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.LstRecordBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.WorkStepEnum2;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ConstructionProjectDetailsResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.workrecord.ProgressDetailsFragment;

import com.selvenor.utils.AppUtils;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.project_details_pglist)
public class ProcesslistFragment extends BaseFragment {

    String TAG = "ProcesslistFragment";
    @ViewInject(R.id.prodetail_number)
    TextView prodetail_number;
    @ViewInject(R.id.prodetail_name)
    TextView prodetail_name;
    @ViewInject(R.id.state_number)
    TextView state_number;
    @ViewInject(R.id.client_number)
    TextView client_number;
    @ViewInject(R.id.prodetail_pglist_lv)
    ListView prodetail_pglist_lv;
    ProjectDetailsAdapter adapter;
    ConstructionProjectDetailsResponse response;
    String pro_Code;
    String record_state;
    /**
     * Filled from each response; a null isStop from the server is stored as false, so after the
     * first response IsStop is never null.
     */
    public String StopPsnName;
    public Boolean IsStop;
    String news;
    /**
     * Holds the value of the incoming "news" argument, which is forwarded to the details screen
     * under the key "news_stop".
     */
    String news_stop;
    @Override
    protected void init() {
        title = "工序列表";
        left = true;
        historyjob=true;
        txt_historyjob = "";

    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("工序列表");
        builder.create().show();
    }

    @Override
    protected void initView() {

        // The adapter is created here because getProjectDetails calls setList on it, so it must
        // exist before the first response arrives.
        adapter = new ProjectDetailsAdapter(activity);
        prodetail_pglist_lv.setAdapter(adapter);

        prodetail_pglist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Concatenating with "" turns the enum's id into text so it can be compared with
                // the string field Process_PID; matching rows open the clock-in screen with that
                // row's code, state, person name and project code.
                if (((LstRecordBean) adapter.getItem(position)).Process_PID.equals(WorkStepEnum2.PROJECT_STATE74.getP_id() + "")) {
                    MainFragmentActivity.Companion.getInstance().replaceFragment(
                            ECoatingClockInFragment.Companion.getInstance(((LstRecordBean) adapter.getItem(position)).CRCode,
                                    ((LstRecordBean) adapter.getItem(position)).State,
                                    ((LstRecordBean) adapter.getItem(position)).psn_Name,
                                    ((LstRecordBean) adapter.getItem(position)).pro_Code),
                            StackAnimType.LEFT);
                } else {
                    // Other rows open the details screen with the row's CRCode and person, but
                    // with this fragment's pro_Code rather than the row's; "news" is always "1"
                    // here.
                    Bundle bundle = new Bundle();
                    bundle.putString("CRCode", ((LstRecordBean) adapter.getItem(position)).CRCode);
                    bundle.putString("new_staff", ((LstRecordBean) adapter.getItem(position)).psn_Name);
                    bundle.putString("pro_Code", pro_Code);
                    bundle.putString("news", "1");
                    bundle.putString("news_stop", news_stop);
                    Log.i(TAG, "onItemClick: " + news_stop);
                    ProgressDetailsFragment fragment = new ProgressDetailsFragment();
                    fragment.setArguments(bundle);
                    ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
                }
            }
        });
        // Making the list unfocusable and the project number focusable keeps initial focus on the
        // header rather than in the list.
        prodetail_pglist_lv.setFocusable(false);
        prodetail_number.setFocusable(true);
    }

    @Override
    protected void initData() {
        // Callers must supply arguments with "pro_Code", "pro_State" and "news"; the state code
        // later picks the label shown in state_number.
        Bundle bundle = getArguments();
        pro_Code = bundle.getString("pro_Code");
        record_state = bundle.getString("pro_State");
        news_stop = bundle.getString("news");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume means returning from a pushed details screen fetches fresh data.
        getProjectDetails();
    }

    /**
     * 获取项目详情
     */
    private void getProjectDetails() {
        String url = APIConstants.WORKING_HOURS_HOST + "getProjectDetails";
        RequestParams params = new RequestParams(url);
        // The project code is the only body parameter; HttpResponseCallback turns the reply into a
        // ConstructionProjectDetailsResponse.
        params.addBodyParameter("pro_Code", pro_Code);
        x.http().post(params, new HttpResponseCallback<ConstructionProjectDetailsResponse>(activity) {
            @Override
            public void onResponse(ConstructionProjectDetailsResponse response) {
                ProcesslistFragment.this.response = response;
                prodetail_number.setText(ProcesslistFragment.this.response.value.pro_Code);
                prodetail_name.setText(ProcesslistFragment.this.response.value.pro_Name);
                // Working hours are shown with an " h" suffix, for example 12 becomes "12 h".
                client_number.setText(ProcesslistFragment.this.response.value.pro_WorkingHours + " h");
                List<LstRecordBean> lstRecord = response.value.lstRecord;
                adapter.setList(lstRecord);
                IsStop=response.value.isStop;
                StopPsnName=response.value.StopPsnName;
                // s stays empty unless the project is stopped; for state "1", isStop true and
                // StopPsnName "A" the label becomes "施工中 | 停卡 (A)".
                String s="";
                if(response.value.isStop==null){
                    IsStop=false;
                }else IsStop=response.value.isStop;
                if(IsStop){
                    s=" | 停卡 ("+response.value.StopPsnName+")";
                }
                // Codes "0" to "3" each set one fixed label; any other code leaves state_number
                // unchanged.
                if (record_state.equals("0")) {

                    state_number.setText("待施工"+s);
                }
                if (record_state.equals("1")) {

                    state_number.setText("施工中"+s);
                }
                if (record_state.equals("2")) {

                    state_number.setText("完工"+s);
                }
                if (record_state.equals("3")) {

                    state_number.setText("已交付"+s);
                }

                for (int i = 0; i < lstRecord.size(); i++) {
                    Log.d(TAG, "onResponse: " + lstRecord.get(i).toString());
                }
                // Called after setList so the list's height is computed from the new rows.
                AppUtils.setListViewHeightBasedOnChildren(prodetail_pglist_lv);
            }
        });
    }

}
