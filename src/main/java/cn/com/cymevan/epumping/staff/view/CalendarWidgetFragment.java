/*
 * Shows a calendar limited to a start and end timestamp from the fragment arguments, opened on a
 * preset date. The app bar's right text sends the selected day back as a day-only string and
 * returns to the previous page. onCreate stores the argument strings, initView parses them to set
 * the calendar's limits, and the listener keeps the view's date in step with each tap so the app
 * bar handler can read it.
 */
package cn.com.cymevan.epumping.staff.view;

import android.os.Bundle;
import android.widget.CalendarView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;

import com.selvenor.app.BaseFragment;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public class CalendarWidgetFragment extends BaseFragment {

    private static final String TAG = "CalendarWidgetFragment";

    private CalendarView calendarView;
    private String startTime;
    private String endTime;
    private String mDate;

    public static CalendarWidgetFragment newInstance() {
        return new CalendarWidgetFragment();
    }

    public CalendarWidgetFragment() {
        super(R.layout.fragment_calendar_widget);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced with no check, so the fragment needs an arguments bundle
        // holding these keys.
        startTime = getArguments().getString("START_TIME");
        endTime = getArguments().getString("END_TIME");

        // A missing end time defaults to now, written in the same timestamp pattern that initView
        // parses.
        if (StringUtils.isEmpty(endTime))
            endTime = TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS);

        mDate = getArguments().getString("SET_DATE");

    }

    @Override
    public void updateTitle() {
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder(MainFragmentActivity.Companion.getInstance());
        builder.setTitleTxt("选择日期");
        builder.setRightTxt("选择");
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public void onTxtRightClick() {
                super.onTxtRightClick();
                Bundle bundle = new Bundle();
                // getDate() gives milliseconds, and only the year, month and day are kept. This
                // relies on initView having assigned calendarView.
                bundle.putString("CALENDAR_DATE", TimeUtil.formatTime(TimeUtil.FORMAT_YYYY_MM_DD, calendarView.getDate()));
                sendResult(bundle);
                MainFragmentActivity.Companion.getInstance().prePage();
            }
        });
        builder.create().show();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        Date min = null, max = null, set = null;
        try {
            // Each string must match the T-separated timestamp pattern, because the code after the
            // catch calls getTime on all three results.
            min = TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS.parse(startTime);
            max = TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS.parse(endTime);
            set = TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS.parse(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // An end later than now is cut to now, so no future day can be chosen.
        if (max.after(new Date())) {
            max = new Date();
        }

        calendarView = (CalendarView) getRootView().findViewById(R.id.calendarView);
        calendarView.setMinDate(min.getTime());
        calendarView.setMaxDate(max.getTime());
        calendarView.setDate(set.getTime());
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                try {
                    // CalendarView months start at zero, hence month + 1, so month 11 becomes
                    // "12". Parsing the day-only string gives that day at midnight, and setDate
                    // stores it so getDate returns the tapped day.
                    Date date = TimeUtil.FORMAT_YYYY_MM_DD.parse(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
                    view.setDate(date.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void initListener() {

    }
}
