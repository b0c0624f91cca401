/*
 * Builds a month grid from the arguments. The month and the person are read in onCreate, the
 * template code is fetched in initData, and initView fills a GridView with seven weekday headers,
 * blank cells up to the weekday of the 1st, then one cell per day. A tap on a day cell maps its
 * position back to a date and replaces this fragment with the evaluation page for that person and
 * day, passing the fetched template code.
 */
package cn.com.cymevan.epumping.staff.activity.supercalendar;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.ReportEvaluateFragment;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ReportTemplateResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 汇报日历：按排名行给的月份("date")和人员(psnCode/psnName)显示当月日历，点某一天打开该人当天的汇报评价
 * (ReportEvaluateFragment，from "calendar")。汇报模板取当前用户的第一个模板。
 */
@ContentView(R.layout.fragment_report_calendar)
public class ReportCalendarFragment extends BaseFragment {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    @ViewInject(R.id.txtReportCalendarMonth)
    private TextView txtReportCalendarMonth;
    @ViewInject(R.id.grdReportCalendar)
    private GridView grdReportCalendar;

    private String psnCode;
    private String psnName;
    /**
     * Filled asynchronously by initData; until the reply arrives, or if the reply lists no
     * template, taps pass null as TEMPLATE_CODE.
     */
    private String templateCode;
    /** 当月 1 日 */
    private final Calendar month = Calendar.getInstance();

    @Override
    protected void init() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be set; psnName may be absent, and then the title shows only the
        // suffix.
        psnCode = getArguments().getString("psnCode");
        psnName = getArguments().getString("psnName");
        // The month comes as digits with any separators ("2020-03", "202003"): the first four
        // are the year and the next two the month.
        String digits = String.valueOf(getArguments().getString("date")).replaceAll("\\D", "");
        // A missing "date" becomes the text "null", which has no digits, so it falls back like any
        // value with fewer than five digits. "20203" gives year 2020 and month 3, because the
        // month takes whatever digits follow, up to two.
        if (digits.length() >= 5) {
            month.set(Integer.parseInt(digits.substring(0, 4)),
                    Integer.parseInt(digits.substring(4, Math.min(6, digits.length()))) - 1, 1);
        } else {
            // Only the day changes, so the current month and year are kept.
            month.set(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    protected void updateTitle() {
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt((psnName == null ? "" : psnName) + "汇报日历");
        builder.create().show();
    }

    @Override
    protected void initData() {
        String url = APIConstants.WORKREPORTRECORD + "getWorkReportTempByToken";
        RequestParams params = new RequestParams(url);
        // Assumes a signed-in user, since Constants.USER supplies the token.
        params.addParameter("token", Constants.USER.getToken());
        x.http().post(params, new HttpResponseCallback<ReportTemplateResponse>(activity) {
            @Override
            public void onResponse(ReportTemplateResponse response) {
                if (response.value != null && response.value.size() > 0) {
                    templateCode = response.value.get(0).TEMPLATE_CODE;
                }
            }
        });
    }

    @Override
    protected void initView() {
        txtReportCalendarMonth.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, matching the order of WEEK, so the 1st lands
        // under its weekday. For a month starting on a Wednesday (4) the offset is 10: headers
        // fill cells 0–6, blanks fill 7–9 and day 1 sits at 10.
        final int offset = WEEK.length + month.get(Calendar.DAY_OF_WEEK) - 1;
        List<String> cells = new ArrayList<>();
        for (String day : WEEK) {
            cells.add(day);
        }
        for (int i = WEEK.length; i < offset; i++) {
            cells.add("");
        }
        for (int day = 1; day <= month.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            cells.add(String.valueOf(day));
        }
        grdReportCalendar.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, cells));
        grdReportCalendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header and blank cells do nothing when tapped.
                if (position < offset) {
                    return;
                }
                Calendar day = (Calendar) month.clone();
                // The cell position maps back to the day: with offset 10, position 12 is day 3.
                day.set(Calendar.DAY_OF_MONTH, position - offset + 1);
                Bundle bundle = new Bundle();
                bundle.putString("from", "calendar");
                bundle.putString("type", "1");
                bundle.putString("psnCode", psnCode);
                bundle.putString("date", TimeUtil.formatTime(TimeUtil.FORMAT_YYYYyMmDd, day.getTime()));
                bundle.putString("TEMPLATE_CODE", templateCode);
                ReportEvaluateFragment fragment = new ReportEvaluateFragment();
                fragment.setArguments(bundle);
                ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
            }
        });
    }
}
