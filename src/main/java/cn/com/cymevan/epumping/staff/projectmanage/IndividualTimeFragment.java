/*
 * Shows one staff member's working hours for a chosen date, in either day or month mode. Two
 * things start a query: the day/month buttons and the date picker. Both post the mode and date to
 * getProjectBoard_psnWorkingHours. The shared field choice keeps the active mode, and the search
 * text field keeps the date. The response fills five summary fields and the per-project list. The
 * response also yields two totals summed across projects. When the fragment was opened with
 * IS_A_ROUTE set, going back also finishes the hosting activity.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.IndividualTimeAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.PsnWorkingHoursResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.app.LoadingFragment;
import com.selvenor.ui.wheelView.DatePickerWidget;
import com.selvenor.utils.DigitalUtils;
import com.selvenor.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_individual_time)
public class IndividualTimeFragment extends BaseFragment {
    private static final String TAG = "IndividualTimeFragment";
    /**
     * This flag is read from the IS_A_ROUTE argument in onCreate. When it is true, both the back
     * action and the left app-bar action finish the activity before the default handling runs.
     */
    boolean isARouteMsg = false;
    private DatePickerWidget pickerWidget2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isARouteMsg = getArguments().getBoolean("IS_A_ROUTE");
    }

    @Override
    protected void init() {
        title = "个人工时分析";
        left = true;
        historyjob = true;
        txt_historyjob = " ";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("个人工时");
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public boolean onBackClick() {
                if (isARouteMsg) {
                    activity.finish();
                }
                return super.onBackClick();
            }

            @Override
            public boolean onBtnLeftClick() {
                if (isARouteMsg) {
                    activity.finish();
                }
                return super.onBtnLeftClick();
            }
        });
        builder.create().show();
    }

    @ViewInject(R.id.staff_code)
    TextView staff_code;
    @ViewInject(R.id.staff_name)
    TextView staff_name;
    @ViewInject(R.id.this_day)
    TextView this_day;
    @ViewInject(R.id.this_month)
    TextView this_month;
    @ViewInject(R.id.individual_lvw)
    ListView individual_lvw;

    @ViewInject(R.id.txt_days_of_month)
    TextView txt_days_of_month;
    @ViewInject(R.id.txt_monthcehour)
    TextView txt_monthcehour;
    @ViewInject(R.id.txt_monthhour)
    TextView txt_monthhour;
    @ViewInject(R.id.txt_weekhour)
    TextView txt_weekhour;
    @ViewInject(R.id.txt_todayhour)
    TextView txt_todayhour;
    @ViewInject(R.id.total_lay)
    LinearLayout total_lay;


    @ViewInject(R.id.txt_myallworkinghoursce)
    TextView txt_myallworkinghoursce;
    @ViewInject(R.id.txt_time_search)
    TextView txt_time_search;
    @ViewInject(R.id.txt_myallworkinghours)
    TextView txt_myallworkinghours;

    IndividualTimeAdapter adapter;

    @Override
    protected void initView() {
        // The picker starts at today's date in yyyy-MM-dd form. Choosing a date writes it into
        // txt_time_search and repaints the two mode buttons to match choice. It then queries that
        // date in the same mode, so changing the date never switches between day and month.
        pickerWidget2 = new DatePickerWidget(activity,
                5, false, TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD),
                TimeUtil.FORMAT_YYYY_MM_DD)
                .setOnDateSelectedListener(new DatePickerWidget.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int year, String value) {

                        txt_time_search.setText(value);
                        if (choice.equals("day")){
                            this_day.setBackgroundResource(R.drawable.btn_chg);
                            this_month.setBackgroundResource(R.drawable.btn_chg_before);
                        }else if (choice.equals("month")){
                            this_day.setBackgroundResource(R.drawable.btn_chg_before);
                            this_month.setBackgroundResource(R.drawable.btn_chg);
                        }
                        getProjectBoard_psnWorkingHours(choice, value);
                    }
                });
        txt_time_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickerWidget2.show();
            }
        });
        staff_code.setText(psn_Code);
        staff_name.setText(psn_Name);
    }

    /**
     * The staff code and name are read from the psn_Code and psn_Name arguments. psn_Code is also
     * the value posted as token in the query.
     */
    String psn_Code, psn_Name;

    @Override
    protected void initData() {
        psn_Code = getArguments().getString("psn_Code");
        psn_Name = getArguments().getString("psn_Name");

        staff_code.requestFocus();
        individual_lvw.setFocusable(false);

        // The search field starts at today's date, and date1 copies it. No query is sent here, so
        // the summary fields stay unfilled until a mode button or a date is chosen.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        txt_time_search.setText(date);
        date1=txt_time_search.getText().toString();

        // The first adapter is built for day mode and only the day button is highlighted, which
        // matches the starting value of choice.
        adapter = new IndividualTimeAdapter(mContext, "day");
        individual_lvw.setAdapter(adapter);
        this_day.setBackgroundResource(R.drawable.btn_chg);
    }

    /**
     * choice is either "day" or "month". The button handler sets it, and the date picker reuses it
     * for its query.
     */
    String choice = "day";
    private String date1;

    @Event({R.id.this_day, R.id.this_month})
    private void onClick(View view) {

        staff_code.requestFocus();
        adapter.notifyDataSetChanged();
        // The date is read from the search field on every press. A mode switch therefore queries
        // whichever date is shown there, whether it was set at start or picked later.
        date1=txt_time_search.getText().toString();
        Log.i(TAG, "onClick1: "+date1);
        switch (view.getId()) {
            case R.id.this_day:
                this_day.setBackgroundResource(R.drawable.btn_chg);
                this_month.setBackgroundResource(R.drawable.btn_chg_before);

                // Pressing either button builds a new adapter for that mode and replaces the old
                // one before the request is sent.
                adapter = new IndividualTimeAdapter(mContext, "day");
                individual_lvw.setAdapter(adapter);

                Log.i(TAG, "onClick1: "+date1);
                choice = "day";
                getProjectBoard_psnWorkingHours("day",date1);
                break;
            case R.id.this_month:
                this_day.setBackgroundResource(R.drawable.btn_chg_before);
                this_month.setBackgroundResource(R.drawable.btn_chg);

                adapter = new IndividualTimeAdapter(mContext, "month");
                individual_lvw.setAdapter(adapter);

                Log.i(TAG, "onClick1: "+date1);
                choice = "month";
                getProjectBoard_psnWorkingHours("month",date1);
                break;
        }
    }

    /**
     * Posts the mode t and the date, showing LoadingFragment while the request runs. t is final
     * because the callback reads it to decide which per-project hours field to add up.
     */
    private void getProjectBoard_psnWorkingHours(final String t,String time) {
        String url = APIConstants.WORKING_HOURS_HOST + "getProjectBoard_psnWorkingHours";

        RequestParams params = new RequestParams(url);

        params.addBodyParameter("token", psn_Code);//人员编号
        params.addBodyParameter("type", t);//day or month
        params.addBodyParameter("date", time);
        x.http().post(params, new HttpResponseCallback<PsnWorkingHoursResponse>(mContext, LoadingFragment.getInstance(), getChildFragmentManager()) {
            @Override
            public void onResponse(PsnWorkingHoursResponse response) {

                // The five summary fields are filled straight from the response before ProjectList
                // is checked, so they update even when there is no project list.
                txt_weekhour.setText(response.value.WorkingHoursWeeks + " h");
                txt_days_of_month.setText(response.value.AttendanceNum + " 天");
                txt_todayhour.setText(response.value.WorkingHoursToday + " h");
                txt_monthhour.setText(response.value.WorkingHoursMonth + " h");
                txt_monthcehour.setText(response.value.DifferentialWorkingHours + " h");


                // In day mode each project's ProWorkingHoursToday is added, and in month mode
                // ProWorkingHoursTotal. DifferentialWorkingHours is added in both modes, with null
                // counted as 0. For example, day mode with today's hours of 2.5 and 4.0 and
                // differentials of 1.0 and null gives totals of 6.5 and 1.0.
                float AllWorHoTo = 0f, AllDifWorHo = 0f;
                // The null check in the loop condition skips the loop when ProjectList is null, so
                // both totals stay at 0.
                for (int i = 0; response.value.ProjectList != null && i < response.value.ProjectList.size(); i++) {
                    if (t.equals("day"))
                    {    AllWorHoTo += (response.value.ProjectList.get(i).ProWorkingHoursToday);
                        Log.i(TAG, "--- " + response.value.ProjectList.get(i).ProWorkingHoursToday+" "+AllWorHoTo);}

                    if (t.equals("month"))
                    {    AllWorHoTo += (response.value.ProjectList.get(i).ProWorkingHoursTotal);
                        Log.i(TAG, "--- " + response.value.ProjectList.get(i).ProWorkingHoursTotal+" "+AllWorHoTo);}

                    AllDifWorHo += (response.value.ProjectList.get(i).DifferentialWorkingHours == null ? 0f : response.value.ProjectList.get(i).DifferentialWorkingHours.floatValue());
                }
                // With no project list, the totals row is hidden and a toast says there is no
                // data. The list adapter is replaced so earlier rows are cleared.
                if(response.value.ProjectList==null){

                    // The totals row is shown again when a later response has a project list.
                    total_lay.setVisibility(View.GONE);
                    adapter = new IndividualTimeAdapter(mContext, t);
                    individual_lvw.setAdapter(adapter);
                    Toast.makeText(mContext,"本人项目信息列表暂无数据",Toast.LENGTH_LONG).show();
                }
                else {
                    total_lay.setVisibility(View.VISIBLE);
                    // The list goes to the current adapter. After a button press that is the
                    // adapter just built for the new mode; after a date pick it is the adapter
                    // kept from before.
                    adapter.setList(response.value.ProjectList);
                    // The float totals are turned into strings and passed to DigitalUtils.RoundOf
                    // with 2 before the " h" suffix is added.
                    txt_myallworkinghours.setText(DigitalUtils.RoundOf((AllWorHoTo + ""), 2) + " h");
                    txt_myallworkinghoursce.setText(DigitalUtils.RoundOf((AllDifWorHo + ""), 2) + " h");
                }
            }
        });
    }


}
