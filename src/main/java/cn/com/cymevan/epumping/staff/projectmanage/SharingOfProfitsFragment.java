/*
 * Shows one person's shared-profit figures for one month, fetched from the working-hours server.
 * initData reads the person code and month from the fragment arguments, prepares the list and
 * makes the first request. Picking a date, or confirming a new person code in the edit dialog,
 * rewrites the shared psncode, monthCode and monthLabel fields and then requests again. Each
 * response fills the item list through the adapter, the totals from the first ProfitTotal row, and
 * the work-hours block from ProjectProfit.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.DistributionOfProfitsAdapter_manager;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.SharingProfitBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ProjectSharingProfitResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.selvenor.ui.wheelView.DatePickerWidget1;
import com.selvenor.utils.DigitalUtils;
import com.selvenor.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 共享利润
 */
@ContentView(R.layout.sharingofprofits_new)
public class SharingOfProfitsFragment extends BaseFragment {

    /**
     * Built in initView; its date callback rewrites monthCode, monthLabel and psncode before
     * fetching again.
     */
    private DatePickerWidget1 pickerWidget2;
    @ViewInject(R.id.proprofits_lvw)
    RecyclerView proprofits_lv;
    @ViewInject(R.id.txt_time_search_profits)
    TextView txt_time_search;

    @ViewInject(R.id.monthly_sales)
    TextView sales;
    @ViewInject(R.id.monthly_sales_addition)
    TextView sales_addition;

    //员工
    @ViewInject(R.id.monthly_yf_sharedprofits_staff)
    TextView monthly_yf_sharedprofits_staff;

    //项目经理
    @ViewInject(R.id.monthly_yf_sharedprofits_manager)
    TextView monthly_yf_sharedprofits_manager;

    @ViewInject(R.id.monthly_yf_sharedprofits_p)
    TextView monthly_yf_sharedprofits_p;

    //本月实得共享利润
    @ViewInject(R.id.monthly_shif_sharedprofits)
    TextView shif_sharedprofits;

    /*上月结转*/
    @ViewInject(R.id.lastmonth_carryfoward1)
    TextView lastmonth_carryfoward1;
    /*本月结转*/
    @ViewInject(R.id.thismonth_carryforward1)
    TextView thismonth_carryforward1;

    /*工作信息*/
    @ViewInject(R.id.txt_clock_hours)
    TextView txt_clock_hours;
    @ViewInject(R.id.txt_calibration_hours)
    TextView txt_calibration_hours;
    @ViewInject(R.id.txt_fact_workinghours)
    TextView txt_fact_workinghours;
    @ViewInject(R.id.txt_fact_perprice)
    TextView txt_fact_perprice;
    @ViewInject(R.id.txt_gapshours)
    TextView txt_gapshours;
    @ViewInject(R.id.txt_gapshours_perprice)
    TextView txt_gapshours_perprice;
    @ViewInject(R.id.txt_hourmoney)
    TextView txt_hourmoney;


    /*员工工号*/
    @ViewInject(R.id.psn_code_sp)
    TextView psn_code_sp;
     /**
      * Holds the sensitive figures; each response that has totals shows it only when the displayed
      * person code equals the signed-in user's code in upper case.
      */
     @ViewInject(R.id.lay_sensitive)
    LinearLayout lay_sensitive;
    @ViewInject(R.id.psn_name_sp)
    TextView psn_name_sp;
    @ViewInject(R.id.scrollview_manager)
    ScrollView scrollview_manager;

    //传过来的员工号
    private String psncode;
    private String psncode1;
    /**
     * Month text for txt_time_search; a date pick puts it on screen only when a response passes
     * the no-data check, while the edit dialog shows it at once.
     */
    private String monthLabel;
    /**
     * Month sent as str_Month; monthLabel is always derived from it or from the same picked date.
     */
    private String monthCode;
    /**
     * Created once in initData and reused, so each response must replace or clear its rows.
     */
    DistributionOfProfitsAdapter_manager adapter;
    private String workingHoursMonth;
    /**
     * Caller name from the arguments; when it is "MyGradeCardFragment" the month is read from
     * "date" instead of "d".
     */
    private String from;

    @Override
    protected void init() {
        title = "共享利润";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder ba = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        ba.setTitleTxt("共享利润");
        // Both the left button and the back action send an empty result Bundle and then move the
        // activity to its previous page.
        ba.setOnAppBarEventListener(new AppBarEventManager() {

            @Override
            public boolean onBtnLeftClick() {
                //返回
                sendResult(new Bundle());
                MainFragmentActivity.Companion.getInstance().prePage();
                return true;
            }

            @Override
            public boolean onBackClick() {
                sendResult(new Bundle());
                MainFragmentActivity.Companion.getInstance().prePage();
                return true;
            }
        });
        ba.create().show();
    }

    @Override
    protected void initData() {
        // The arguments must exist and carry "from", because from.equals below throws
        // NullPointerException on a null value.
        from = getArguments().getString("from");
        psncode = getArguments().getString("psnCode");
        monthCode = getArguments().getString("d");
        psn_code_sp.setText(psncode);
        txt_time_search.setClickable(false);
        psn_code_sp.setClickable(false);
        Log.i("iiiiiiiiiiii", "initData: " + from);
        if (from.equals("MyGradeCardFragment")) {
            monthCode = getArguments().getString("date");
        }
        // Converts the request month from FORMAT_YYMM into the display format; the adapter is
        // attached to the RecyclerView only when the first response arrives.
        monthLabel = TimeUtil.formatInterTransformation(monthCode, TimeUtil.FORMAT_YYMM, TimeUtil.FORMAT_YYYYyMMM);
        txt_time_search.setText(monthLabel);
        adapter = new DistributionOfProfitsAdapter_manager();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        proprofits_lv.setLayoutManager(mLayoutManager);
        proprofits_lv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        get_ProjectSharingProfit();

    }

    @Override
    protected void initView() {
        // The picker delivers dates in FORMAT_YYYY_MM, and the callback derives both the request
        // month and the display label from that one string.
        pickerWidget2 = new DatePickerWidget1(activity, 5, TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD), TimeUtil.FORMAT_YYYY_MM)
                .setOnDateSelectedListener(new DatePickerWidget1.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int type, String date) {
                Log.i("ppppppppppp", "onDateSelected: " + date);
                //传给接口的日期
                monthCode = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM, TimeUtil.FORMAT_YYMM);
                //显示在界面上的日期
                monthLabel = TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM, TimeUtil.FORMAT_YYYYyMMM);
                // Re-reads the code from the view, so a date pick queries whoever is currently
                // displayed rather than the original argument.
                psncode = psn_code_sp.getText().toString();
                get_ProjectSharingProfit();
            }
        });
        txt_time_search.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                from.equals("MyGradeCardFragment");
            }
        });
    }

    /**
     * 项目经理获取项目共享利润信息
     */
    private void get_ProjectSharingProfit() {
        // Posts psn_Code, psn_Identity and str_Month as form fields; the callback receives the
        // body typed as ProjectSharingProfitResponse.
        String url = APIConstants.WORKING_HOURS_HOST + "get_ProjectSharingProfit";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("psn_Code", psncode);
        params.addBodyParameter("psn_Identity", "");
        params.addBodyParameter("str_Month", monthCode);
        x.http().post(params, new HttpResponseCallback<ProjectSharingProfitResponse>(activity, showLoading()) {
            @Override
            public void onResponse(ProjectSharingProfitResponse response) {
                Log.i("ProjectSharingProfit", "onResponse: " + String.valueOf(response.value.ProfitTotal));
                List<SharingProfitBean> list = new ArrayList<>();
                // The no-data alert appears and the method returns only when all three parts are
                // empty: no SharingProfit rows, no ProfitTotal rows, and ProjectProfit null or
                // printing as empty. Every view, the month label included, then keeps its earlier
                // content. For example, an empty SharingProfit with one ProfitTotal row falls
                // through, so the list is cleared and the totals are filled.
                if (response.value.SharingProfit == null || response.value.SharingProfit.size() == 0) {
                    if (response.value.ProfitTotal == null || response.value.ProfitTotal.size() == 0) {
                        if (response.value.ProjectProfit == null || response.value.ProjectProfit.toString().equals("")) {
                            Util.showAlterDialog(mContext, "暂无数据!", false);
                            return;
                        }
                    }
                }
                // A non-empty list replaces the adapter rows; a null or empty one clears them, so
                // rows from an earlier query do not stay on screen.
                if (response.value.SharingProfit != null) {
                    list = response.value.SharingProfit;
                    if(list.size()>0){
                        adapter.setList(list);
                    }else{
                        adapter.clear();
                    }
                } else {
                    adapter.clear();
                }
                // Attaching the adapter here covers the first response, and notifyDataSetChanged
                // redraws it on later ones.
                proprofits_lv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                txt_time_search.setText(monthLabel);
                if (response.value.ProfitTotal != null) {
                    // Only the first ProfitTotal row is read, and any null field is shown as an
                    // empty string.
                    if (response.value.ProfitTotal.size() > 0) {
                        //项目经理共享利润
                        monthly_yf_sharedprofits_manager.setText(response.value.ProfitTotal.get(0).SalesProfit == null ? "" : response.value.ProfitTotal.get(0).SalesProfit);
                        //员工姓名
                        psn_name_sp.setText(response.value.ProfitTotal.get(0).psn_Name == null ? "" : response.value.ProfitTotal.get(0).psn_Name);
                        //员工工号
                        psncode1 = psncode;
                        // The displayed code becomes the code that was just queried, and later
                        // date picks read it back as psncode.
                        psn_code_sp.setText(psncode1);
                        // This is an exact string comparison, and only codes typed into the dialog
                        // are upper-cased, so a code passed in lower case never matches. When
                        // ProfitTotal is empty this step is skipped and the block keeps its
                        // previous visibility.
                        if(!psn_code_sp.getText().toString().equals(Constants.USER.getPersonCode().toUpperCase())){
                            //如果查询的不是自己就不让查看敏感信息
                            lay_sensitive.setVisibility(View.GONE);
                        }else {
                            lay_sensitive.setVisibility(View.VISIBLE);
                        }
                        monthly_yf_sharedprofits_p.setText(response.value.ProfitTotal.get(0).PrincipalProfit == null ? "" : response.value.ProfitTotal.get(0).PrincipalProfit);
                        //员工薪酬
                        monthly_yf_sharedprofits_staff.setText(response.value.ProfitTotal.get(0).WorkerProfit == null ? "" : response.value.ProfitTotal.get(0).WorkerProfit);
                        //销售费用
                        sales.setText(response.value.ProfitTotal.get(0).SalesExpenseSum == null ? "" : response.value.ProfitTotal.get(0).SalesExpenseSum);
                        sales_addition.setText(response.value.ProfitTotal.get(0).SalesExpenseAdditionalSum == null ? "" : response.value.ProfitTotal.get(0).SalesExpenseAdditionalSum);
                        Log.i("11111111111111", "onResponse: " + response.value.ProfitTotal.get(0).ReallyThisMonthSum);
                        //本月实得共享利润
                        shif_sharedprofits.setText(response.value.ProfitTotal.get(0).ReallyThisMonthSum == null ? "" : response.value.ProfitTotal.get(0).ReallyThisMonthSum);
                        lastmonth_carryfoward1.setText(response.value.ProfitTotal.get(0).LM_CarryOverSum == null ? "" : response.value.ProfitTotal.get(0).LM_CarryOverSum);
                        thismonth_carryforward1.setText(response.value.ProfitTotal.get(0).TM_CarryOverSum == null ? "" : response.value.ProfitTotal.get(0).TM_CarryOverSum);
                    }
                }
                if (response.value.ProjectProfit != null) {
                    // In each work-hours value, null shows a bare "0" without a unit. Otherwise
                    // the value is rounded to 2 places by DigitalUtils.RoundOf and gets " h" or "
                    // 元" appended; Total gets no unit.
                    txt_clock_hours.setText(response.value.ProjectProfit.PunchTime == null ? "0" : DigitalUtils.RoundOf(response.value.ProjectProfit.PunchTime, 2) + " h");
                    txt_calibration_hours.setText(response.value.ProjectProfit.CalibrationWork == null ? "0" : DigitalUtils.RoundOf(response.value.ProjectProfit.CalibrationWork, 2) + " h");
                    txt_fact_workinghours.setText(response.value.ProjectProfit.ActualWorkingHours == null ? "0" : DigitalUtils.RoundOf(response.value.ProjectProfit.ActualWorkingHours, 2) + " h");
                    txt_fact_perprice.setText(response.value.ProjectProfit.ActualWorkingUnitPrice == null ? "0" : DigitalUtils.RoundOf(response.value.ProjectProfit.ActualWorkingUnitPrice, 2) + " 元");
                    txt_gapshours.setText(response.value.ProjectProfit.DifferentialWorkingHours == null ? "0" : DigitalUtils.RoundOf(response.value.ProjectProfit.DifferentialWorkingHours, 2) + " h");
                    txt_gapshours_perprice.setText(response.value.ProjectProfit.DifferentialWorkingUnitPrice == null ? "0" : DigitalUtils.RoundOf(response.value.ProjectProfit.DifferentialWorkingUnitPrice, 2) + " 元");
                    txt_hourmoney.setText(response.value.ProjectProfit.Total == null ? "0" : DigitalUtils.RoundOf(response.value.ProjectProfit.Total, 2));
                }
            }
        });

    }
    //修改弹框出现
    @Event(value = {R.id.psn_code_sp})
    private void Modify(View view) {
        // Only psn_code_sp is bound by the @Event annotation, so tapping the code opens the edit
        // dialog.
        switch (view.getId()) {
            case R.id.psn_code_sp:
                onModifyDialog(psn_code_sp, "员工工号");
                break;
        }
    }

    //修改弹框
    private void onModifyDialog(final TextView textView, String dialoTitle) {
        // The input is prefilled with the current text of the given view, centred and limited to
        // one line; Cancel has no listener and only closes the dialog.
        final EditText inputServer = new EditText(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        inputServer.setGravity(Gravity.CENTER);
        builder.setTitle(dialoTitle).setIcon(R.mipmap.modify_icon).setView(inputServer).setNegativeButton("取消", null);
        inputServer.setText(textView.getText().toString());
        inputServer.setSingleLine();
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming upper-cases the typed code so that it can match the signed-in user's
                // code, and resets the month to the previous calendar month.
                psncode = inputServer.getText().toString().toUpperCase();
                Calendar calendar = Calendar.getInstance();
                // Calendar.add rolls the year as well, so in January this yields December of the
                // previous year, formatted as four-digit year then two-digit month.
                calendar.add(Calendar.MONTH, -1);
                Date m = calendar.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
                monthCode = sdf.format(m);
                //显示在界面上的日期
                monthLabel = TimeUtil.formatInterTransformation(monthCode, TimeUtil.FORMAT_YYMM, TimeUtil.FORMAT_YYYYyMMM);
                // The label is written at once here, so it shows the new month even if the request
                // then hits the no-data alert.
                txt_time_search.setText(monthLabel);
                get_ProjectSharingProfit();

            }
        });
        builder.show();
    }
}
