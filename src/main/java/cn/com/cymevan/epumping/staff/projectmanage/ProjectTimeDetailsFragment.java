/*
 * Shows the working-hour details of one project, chosen by the "pro_Code" argument. On every
 * resume and on pull-to-refresh it posts two requests to the working-hours API. One fills the
 * header with code, name, customer, manager and dates. The other loads the process list into the
 * adapter and derives the hour totals and overall progress from it. Tapping a process row replaces
 * this fragment with ProcesslistFragment for that row's process code.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ProjectTimeListAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProcessListBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ConstructionProjectDetailsResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ProcessListResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.ui.RefreshLayout;
import com.selvenor.utils.DigitalUtils;
import com.selvenor.utils.TimeUtil;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.project_time_details)
public class ProjectTimeDetailsFragment extends BaseFragment {
    @ViewInject(R.id.ptd_all_savetime)
    TextView ptd_all_savetime;
    @ViewInject(R.id.protimedetail_number)
    TextView protimedetail_number;
    @ViewInject(R.id.protimedetail_name)
    TextView protimedetail_name;
    @ViewInject(R.id.client_name)
    TextView client_name;
    @ViewInject(R.id.protimedetail_manager_number)
    TextView protimedetail_manager_number;
    @ViewInject(R.id.protimedetail_manager_name)
    TextView protimedetail_manager_name;
    @ViewInject(R.id.plan_wh_all)
    TextView plan_wh_all;
    @ViewInject(R.id.fact_wh_all)
    TextView fact_wh_all;
    @ViewInject(R.id.protimedetail_overall_progress)
    TextView protimedetail_overall_progress;
    @ViewInject(R.id.protimedetail_date_plan)
    TextView protimedetail_date_plan;
    @ViewInject(R.id.protimedetail_date_infact)
    TextView protimedetail_date_infact;
    @ViewInject(R.id.protimedetail_date_startwork)
    TextView protimedetail_date_startwork;
    @ViewInject(R.id.prohoursdetails_lvw)
    ListView prohoursdetails_lvw;
    @ViewInject(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    ProjectTimeListAdapter adapter;
    /**
     * Project code read from the arguments in initData; both requests send it as their "pro_Code"
     * body parameter.
     */
    String pro_Code;
    /**
     * The "0" default is always replaced in initData by the "Status" argument, which is null when
     * the caller did not set it; it is forwarded unchanged as "pro_State".
     */
    String record_state="0";
    private String TAG = "ProjectTimeDetailsFragment";
    private String TypeCod;

    @Override
    protected void init() {
        title = "项目工时详情";
        left = true;
        historyjob=true;
        txt_historyjob="";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // Pushes the page title to the host activity's title bar through its Builder, so the host
        // must be a MainFragmentActivity.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("项目工时详情");
        builder.create().show();
    }

    @Override
    protected void initData() {
        // getArguments() must be non-null here; Bundle.getString returns null for a missing key,
        // and a null code is still sent with both requests.
        pro_Code = getArguments().getString("pro_Code");
        record_state= getArguments().getString("Status");
    }

    @Override
    protected void initView() {
        refreshLayout.setMoreData(false);
        // A pull re-issues both requests; no load-more is requested because setMoreData was given
        // false above.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getProcessList();
                getProjectDetails();
            }
        });
        adapter=new ProjectTimeListAdapter(activity);
        prohoursdetails_lvw.setAdapter(adapter);

        prohoursdetails_lvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle=new Bundle();
                // The adapter holds the list set in getProcessList, so position indexes that
                // response list directly.
                bundle.putString("pro_Code",((ProcessListBean)adapter.getItem(position)).pro_Code);
                bundle.putString("pro_State",record_state);
                // Marks the target fragment as opened from this time-details page.
                bundle.putString("news","fromTime");
                ProcesslistFragment fragment=new ProcesslistFragment();
                fragment.setArguments(bundle);
                ((MainFragmentActivity)activity)
                        .replaceFragment(fragment,StackAnimType.LEFT);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here means returning from ProcesslistFragment or another page always fetches
        // fresh details and totals.
        getProjectDetails();
        getProcessList();
    }


    //根据工号获取项目基本信息model
    private void getProjectDetails() {
        String url = APIConstants.WORKING_HOURS_HOST + "getProjectDetails";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pro_Code", pro_Code);
        x.http().post(params, new HttpResponseCallback<ConstructionProjectDetailsResponse>(activity, refreshLayout) {

            @Override
            public void onResponse(ConstructionProjectDetailsResponse response) {
                protimedetail_number.setText(response.value.pro_Code);
                protimedetail_name.setText(response.value.pro_Name);
                client_name.setText(response.value.pro_Customer);
                protimedetail_manager_number.setText(response.value.pro_ManagerCode);
                protimedetail_manager_name.setText(response.value.pro_ManagerName);

                // Each date is converted from the FORMAT_YYYY_MM_DD_T_HH_MM_SS pattern to
                // FORMAT_YYYY_MM_DD, so the time-of-day part is dropped before display.
                String strackPlan = TimeUtil.formatInterTransformation(response.value.ExpectedDeliveryDate, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD);
                String strackInFact = TimeUtil.formatInterTransformation(response.value.ActualDeliveryDate, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD);
                String strackBegin = TimeUtil.formatInterTransformation(response.value.StartTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD);
                protimedetail_date_plan.setText(strackPlan);
                protimedetail_date_infact.setText(strackInFact);
                protimedetail_date_startwork.setText(strackBegin);
            }
        });
    }

    //根据基本信息code获取工序列表
    private void getProcessList() {
        String url = APIConstants.WORKING_HOURS_HOST + "getProcessList";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pro_Code", pro_Code);
        // Unlike getProjectDetails, this callback is given showLoading() rather than the refresh
        // layout.
        x.http().post(params, new HttpResponseCallback<ProcessListResponse>(mContext, showLoading()) {
            @Override
            public void onResponse(ProcessListResponse response) {
                //计划工时和实际工时的总和
                Float rhs_plan_wh=0f;
                Float rhs_fact_wh=0f;
                Float rhs_save_wh=0f;
                //已完成工序的计划工时之和
                Float rhs_finish_wh=0f;
//                工序的完成度
                Float rhs_over_rate=0f;
                // The raw list goes to the adapter before any totals are computed, so rows appear
                // even if the arithmetic below throws.
                adapter.setList(response.value);
                for (int n = 0; n <response.value.size() ; n++) {
                    Log.i(TAG, "onResponse_getProcessList: "+response.value.get(n).toString());
                    // A null hour string counts as 0; any other non-numeric string makes
                    // Float.parseFloat throw NumberFormatException.
                    rhs_plan_wh += Float.parseFloat(response.value.get(n).plan_WorkingHours==null?"0":response.value.get(n).plan_WorkingHours);
                    rhs_fact_wh +=Float.parseFloat(response.value.get(n).Finsh_WorkingHours==null?"0":response.value.get(n).Finsh_WorkingHours);
                    // Recomputed on every pass, so after the loop it equals total planned minus
                    // total actual, and it stays 0 for an empty list. Example: planned 8 and 5,
                    // actual 6 and 4, gives 13 - 10 = 3.
                    rhs_save_wh = rhs_plan_wh - rhs_fact_wh;
                }
                // Each total is turned into a string and passed to RoundOf with 2 before " h" is
                // appended.
                plan_wh_all.setText(DigitalUtils.RoundOf(rhs_plan_wh + "", 2) + " h");
                fact_wh_all.setText(DigitalUtils.RoundOf(rhs_fact_wh + "", 2) + " h");
                ptd_all_savetime.setText(DigitalUtils.RoundOf(rhs_save_wh + "", 2) + " h");
                for (int j = 0; j <response.value.size() ; j++) {
                    Log.i(TAG, "onResponse: "+response.value.get(j).Status);
                    // Only processes whose Status is "3" add their planned hours to the finished
                    // sum; actual hours play no part in progress.
                    if (response.value.get(j).Status.equals("3")) {
                            rhs_finish_wh +=  Float.parseFloat(response.value.get(j).plan_WorkingHours==null?"0":response.value.get(j).plan_WorkingHours);
                            Log.i(TAG, "onResponse11: "+rhs_finish_wh);
                            // Dividing by 1 when the planned total is 0 avoids a division by zero.
                            // The rate is overwritten on each finished process, so only the last
                            // value, built from the full running sum, counts. Example: planned
                            // total 13 with finished processes planned at 8 gives 800 / 13 ≈ 61.5.
                            if (rhs_plan_wh==0f) {
                                rhs_over_rate =( rhs_finish_wh * 100 )/1f;
                            }else {
                                rhs_over_rate =( rhs_finish_wh * 100)/ rhs_plan_wh;
                            }
                    }
                }
                Log.i(TAG, "onResponse1111: "+rhs_finish_wh);
                Log.i(TAG, "onResponse1111: "+rhs_plan_wh);
                Log.i(TAG, "onResponse1111: "+rhs_over_rate);
                // The rate is passed to RoundOf with 0 and shown with a " %" suffix; with no
                // finished processes it stays 0.
                protimedetail_overall_progress.setText(DigitalUtils.RoundOf(rhs_over_rate + "", 0) + " %");
            }
        });
    }


}
