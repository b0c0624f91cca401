/*
 * Shows each person's working hours for one chosen date, along with totals for the day, the month
 * and the differential hours. initData puts today's date in the date label and sets up a date
 * picker. initView wires the list, pull-to-refresh and row taps, then fetches. Every fetch posts
 * date1, which the picker, the refresh listener and the first load all share, and rebuilds the
 * list and the two total labels from the reply. Tapping a row opens IndividualTimeFragment with
 * that person's code and name.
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
import cn.com.cymevan.epumping.staff.fragment.BaseFragment2;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ManHourAnalysisAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.PsnlistBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ProjectBoard_PersonResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.ui.RefreshLayout;
import com.selvenor.ui.wheelView.DatePickerWidget;
import com.selvenor.utils.DigitalUtils;
import com.selvenor.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description: 人员工时分析
 */

@ContentView(R.layout.fragment_manhour_analysis)
public class ManHourAnalysisFragment extends BaseFragment2 {

    private String TAG = "ManHourAnalysisFragment";
    @ViewInject(R.id.manhour_refreshLayout)
    RefreshLayout manhour_refreshLayout;

    @ViewInject(R.id.manhour_lvw)
    ListView manhour_lvw;
    @ViewInject(R.id.day_month_hours_all)
    TextView day_month_hours_all;
    @ViewInject(R.id.monthce_hours_all)
    TextView monthce_hours_all;
    /**
     * Replaced by a new adapter on every response, so the row click listener must read this field
     * rather than keep the first instance.
     */
    ManHourAnalysisAdapter adapter;
    @ViewInject(R.id.txt_time_search_man)
    TextView time_search_man;

    private DatePickerWidget pickerWidget2;
    /**
     * Date sent as the "date" body parameter. It is set from the label in initData and from the
     * picker, and read by every fetch.
     */
    String date1;

    @Override
    protected void init() {
        this.title = "人员工时分析";
        this.left = true;
        this.historyjob = true;
        this.txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("人员工时分析");
        builder.create().show();
    }

    @Override
    protected void initView() {
        // Turns off the layout's more-data option, so each refresh reloads the whole list for
        // date1 instead of paging.
        manhour_refreshLayout.setMoreData(false);
        manhour_refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Re-sends the current date1, so a refresh keeps showing the last date picked.
                getProjectBoard_Person1(date1);

            }
        });
        adapter = new ManHourAnalysisAdapter(activity);
        manhour_lvw.setAdapter(adapter);
        manhour_lvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Bundle bundle = new Bundle();
                // Appending "" turns a null code or name into the string "null" instead of passing
                // null in the bundle.
                bundle.putString("psn_Code", ((PsnlistBean) adapter.getItem(position)).psn_Code + "");
                bundle.putString("psn_Name", ((PsnlistBean) adapter.getItem(position)).psn_Name + "");
                IndividualTimeFragment fragment = new IndividualTimeFragment();
                fragment.setArguments(bundle);
                ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);

            }
        });


        getProjectBoard_Person1(date1);
    }

    @Override
    protected void initData() {

        // The label text and date1 are both set from this yyyy-MM-dd string, so the first load
        // asks for today.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String str = format.format(new Date());
        time_search_man.setText(str);
        date1 = time_search_man.getText().toString();
        Log.i(TAG, "initData: " + date1);
        // The picker starts at the current time formatted with TimeUtil.FORMAT_YYYY_MM_DD, and its
        // selected string is written straight into date1.
        pickerWidget2 = new DatePickerWidget(activity, 5, false, TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD),
                TimeUtil.FORMAT_YYYY_MM_DD).setOnDateSelectedListener(new DatePickerWidget.OnDateSelectedListener() {
            @Override
            public void onDateSelected(final int flag, String time) {
                // A picked date updates the label and date1, then fetches at once; no refresh
                // gesture is needed.
                time_search_man.setText(time);
                date1 = time;

                getProjectBoard_Person1(date1);
            }
        });

        time_search_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pickerWidget2.show();
            }
        });


    }


    private void getProjectBoard_Person1(String date) {
        String uri = APIConstants.WORKING_HOURS_HOST + "getProjectBoard_Person1";
        RequestParams params = new RequestParams(uri);
        params.addBodyParameter("date", date);
        x.http().post(params, new HttpResponseCallback<ProjectBoard_PersonResponse>(mContext, manhour_refreshLayout) {

            @Override
            public void onResponse(ProjectBoard_PersonResponse response) {
                // A fresh adapter drops the previous date's rows before the new list is set.
                adapter = new ManHourAnalysisAdapter(activity);
                manhour_lvw.setAdapter(adapter);
                // Expects response.value.psnlist to be present. An empty list leaves all three
                // sums at 0.
                List<PsnlistBean> list = response.value.psnlist;
                adapter.setList(response.value.psnlist);
                for (int i = 0; i < list.size(); i++) {
                    Log.i(TAG, "onResponse: " + list.get(i).toString());
                }

                // The three sums run over the same list as the rows shown, so the totals always
                // match the displayed people.
                float DayHours = 0;
                float MonthHoursf = 0;
                float Monthcha = 0;
                for (int i = 0; i < response.value.psnlist.size(); i++) {
                    DayHours += response.value.psnlist.get(i).psn_WorkingHoursToday;
                    MonthHoursf += response.value.psnlist.get(i).psn_WorkingHoursMonth;
                    // A null DifferentialWorkingHours counts as 0, which avoids unboxing null
                    // while summing.
                    Monthcha += response.value.psnlist.get(i).DifferentialWorkingHours == null ? 0 : response.value.psnlist.get(i).DifferentialWorkingHours;
                }
                Log.i(TAG, "onResponse22222" + DayHours + "---" + MonthHoursf + "---" + Monthcha);
                // Example: two people with today 3.5 and 4 and month 40 and 52.25 give sums 7.5
                // and 92.25. Each is rounded by RoundOf to 2 places and joined as day/month
                // followed by "h".
                day_month_hours_all.setText(DigitalUtils.RoundOf(DayHours + "", 2) + "/" + DigitalUtils.RoundOf(MonthHoursf + "", 2) + "h");
                monthce_hours_all.setText(DigitalUtils.RoundOf(Monthcha + "", 2) + "h");
            }
        });
    }


}
