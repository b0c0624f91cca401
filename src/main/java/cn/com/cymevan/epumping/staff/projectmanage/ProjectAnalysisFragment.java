/*
 * Shows a project-analysis dashboard with two parts: a status board of project counts for each
 * row, and a period grid of completed counts over the last four months, quarters or years. It also
 * has buttons that open other list screens. initView starts two independent request chains.
 * getProjectBoard_AllProject counts the project list into the bx and jx status cells, then calls
 * getProjectBoard_HO_Project, which fills the hy cells and totals each column by reading the cells
 * back as integers. getProjectBoard_ProjectAnalysis_Completed fetches two completed lists, merges
 * them and places each entry's monthly counts into four period slots, chosen by the mode string,
 * the shared year, month and quarter fields set in initData, and the entry's year. The TextViews
 * themselves hold the intermediate counts, so every total comes from parsing text written by an
 * earlier step.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment2;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.ProjectListTypeEnum;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.AllHOProjectResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.AllProjectResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.CompletedProResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.utils.DateUtil;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 项目分析
 */
@ContentView(R.layout.fragment_project_analysis)
public class ProjectAnalysisFragment extends BaseFragment2 {

    /**
     * Log tag used only by the Log.i calls inside the analysis callback.
     */
    private static final String TAG = "ProjectAnalysisFragment";

    /**
     * Oldest of the four period slots in the hy row of the analysis grid; in the analysis callback
     * this row is filled from entries whose pro_Type is "003". Each slot is reset to "0" before
     * the entries are placed, so its text is always an integer that the row and column totals can
     * parse.
     */
    @ViewInject(R.id.txt_nearlyfour_hy)
    TextView nearlyfour_hy;

    //近三年
    @ViewInject(R.id.txt_nearlythree_hy)
    TextView nearlythree_hy;

    //近两年
    @ViewInject(R.id.txt_nearlytwo_hy)
    TextView nearlytwo_hy;

    //近一年
    @ViewInject(R.id.txt_nearlyone_hy)
    TextView nearlyone_hy;


    /**
     * Oldest period slot of the jx row, filled from entries whose pro_Type is "002"; like all
     * slots it is reset to "0" at the start of every analysis callback and later parsed by the row
     * and column totals.
     */
    @ViewInject(R.id.txt_nearlyfour_jx)
    TextView nearlyfour_jx;

    //近三年
    @ViewInject(R.id.txt_nearlythree_jx)
    TextView nearlythree_jx;

    //近两年
    @ViewInject(R.id.txt_nearlytwo_jx)
    TextView nearlytwo_jx;

    //近一年
    @ViewInject(R.id.txt_nearlyone_jx)
    TextView nearlyone_jx;


    /**
     * Oldest period slot of the bx row, filled from entries whose pro_Type is "001"; it is reset
     * to "0" at the start of every analysis callback, then possibly overwritten by one entry's
     * monthly, quarterly or yearly count.
     */
    @ViewInject(R.id.txt_nearlyfour_bx)
    TextView nearlyfour_bx;

    //近三年
    @ViewInject(R.id.txt_nearlythree_bx)
    TextView nearlythree_bx;

    //近两年
    @ViewInject(R.id.txt_nearlytwo_bx)
    TextView nearlytwo_bx;

    //近一年
    @ViewInject(R.id.txt_nearlyone_bx)
    TextView nearlyone_bx;

    /**
     * Column total for the oldest period: the sum of nearlyfour_bx, nearlyfour_jx and
     * nearlyfour_hy, rewritten after each entry of the analysis loop.
     */
    @ViewInject(R.id.txt_nearlyfour_hj)
    TextView nearlyfour_hj;

    //近三年
    @ViewInject(R.id.txt_nearlythree_hj)
    TextView nearlythree_hj;

    //近两年
    @ViewInject(R.id.txt_nearlytwo_hj)
    TextView nearlytwo_hj;

    //近一年
    @ViewInject(R.id.txt_nearlyone_hj)
    TextView nearlyone_hj;

    //全部
    @ViewInject(R.id.txt_all)
    TextView txt_all;

    /**
     * Row total of the hy period grid, the sum of its four period slots; the callback recomputes
     * it after each entry, so the text shown reflects the last entry.
     */
    @ViewInject(R.id.txt_all_hy_yjf)
    TextView all_hy;
    /**
     * Row total of the jx period grid, computed the same way from the four jx slots.
     */
    @ViewInject(R.id.txt_all_jx_yjf)
    TextView all_jx;
    /**
     * Row total of the bx period grid, computed the same way from the four bx slots.
     */
    @ViewInject(R.id.txt_all_bx_yjf)
    TextView all_bx;

    /**
     * Board total for the hy row, set to Num0 + Num1 + Num2 from the dispatch-executing response;
     * num3 is not added.
     */
    @ViewInject(R.id.txt_all_hy)
    TextView txt_all_hy;
    /**
     * Board total for the jx row: the number of list entries with pro_Type "002", written as each
     * one is counted.
     */
    @ViewInject(R.id.txt_all_jx)
    TextView txt_all_jx;
    /**
     * Board total for the bx row: the number of list entries with pro_Type "001", written as each
     * one is counted.
     */
    @ViewInject(R.id.txt_all_bx)
    TextView txt_all_bx;
    /**
     * Grand total of the board, the sum of the three row totals above, written by the
     * dispatch-executing callback.
     */
    @ViewInject(R.id.txt_all_hj)
    TextView txt_all_hj;

    /**
     * Board cell for the hy row counted from Num0; the bx and jx cells in this group count entries
     * whose Status is "0".
     */
    @ViewInject(R.id.txt_dsg_hy)
    TextView txt_dsg_hy;
    /**
     * Count of pro_Type "002" entries whose Status is "0".
     */
    @ViewInject(R.id.txt_dsg_jx)
    TextView txt_dsg_jx;
    /**
     * Count of pro_Type "001" entries whose Status is "0".
     */
    @ViewInject(R.id.txt_dsg_bx)
    TextView txt_dsg_bx;
    /**
     * Column total of the three Status "0" cells, parsed back from their text.
     */
    @ViewInject(R.id.txt_dsg_hj)
    TextView txt_dsg_hj;


    /**
     * Board cell for the hy row counted from Num1; the bx and jx cells in this group count entries
     * whose Status is "1".
     */
    @ViewInject(R.id.txt_sgz_hy)
    TextView txt_sgz_hy;
    /**
     * Count of pro_Type "002" entries whose Status is "1".
     */
    @ViewInject(R.id.txt_sgz_jx)
    TextView txt_sgz_jx;
    /**
     * Count of pro_Type "001" entries whose Status is "1".
     */
    @ViewInject(R.id.txt_sgz_bx)
    TextView txt_sgz_bx;
    /**
     * Column total of the three Status "1" cells.
     */
    @ViewInject(R.id.txt_sgz_hj)
    TextView txt_sgz_hj;

    /**
     * Board cell for the hy row counted from Num2; the bx and jx cells in this group count entries
     * whose Status is "2".
     */
    @ViewInject(R.id.txt_ywg_hy)
    TextView txt_ywg_hy;
    /**
     * Count of pro_Type "002" entries whose Status is "2".
     */
    @ViewInject(R.id.txt_ywg_jx)
    TextView txt_ywg_jx;
    /**
     * Count of pro_Type "001" entries whose Status is "2".
     */
    @ViewInject(R.id.txt_ywg_bx)
    TextView txt_ywg_bx;
    /**
     * Column total of the three Status "2" cells.
     */
    @ViewInject(R.id.txt_ywg_hj)
    TextView txt_ywg_hj;

    /**
     * Board cell for the hy row counted from num3; the bx and jx cells in this group count entries
     * whose pro_Status is "1", independent of their Status.
     */
    @ViewInject(R.id.txt_yq_hy)
    TextView txt_yq_hy;
    /**
     * Count of pro_Type "002" entries whose pro_Status is "1".
     */
    @ViewInject(R.id.txt_yq_jx)
    TextView txt_yq_jx;
    /**
     * Count of pro_Type "001" entries whose pro_Status is "1".
     */
    @ViewInject(R.id.txt_yq_bx)
    TextView txt_yq_bx;
    /**
     * Column total of the three pro_Status "1" cells.
     */
    @ViewInject(R.id.txt_yq_hj)
    TextView txt_yq_hj;

    // 时间段
    @ViewInject(R.id.txt_monthly)
    TextView monthly;//月度


    /**
     * Mode button for quarterly; its background switches to btn_chg when chosen and to
     * btn_chg_before otherwise.
     */
    @ViewInject(R.id.txt_quarterly)
    TextView quarterly;//季度

    /**
     * Mode button for yearly; exactly one of the three mode buttons gets btn_chg after each mode
     * click.
     */
    @ViewInject(R.id.txt_yearly)
    TextView yearly;//年度

    /**
     * Header naming the current period unit; initData and each mode branch overwrite it.
     */
    @ViewInject(R.id.classification)
    TextView classification;//当前年/月/季

    //当前
    @ViewInject(R.id.dangqian)
    TextView dangqian;
    /**
     * Label for the period one step before the current one. It matches the nearlytwo slots,
     * because the analysis puts the current period in nearlyone and each older period one slot
     * further.
     */
    @ViewInject(R.id.qianyi)
    TextView qianyi;
    /**
     * Label for two periods back, matching the nearlythree slots.
     */
    @ViewInject(R.id.qianer)
    TextView qianer;
    /**
     * Label for three periods back, matching the nearlyfour slots.
     */
    @ViewInject(R.id.qiansan)
    TextView qiansan;

    /**
     * The three period fields are set only in initData. onClick and the analysis callback unbox
     * them, so they must be set before either runs.
     */
    Integer month;//当前月份
    Integer year;//当前年份
    /**
     * Derived from month, never from the clock directly, so quarter and month always agree.
     */
    Integer quarter;//当前季度

    /**
     * Sets the inherited title-bar fields: the title text, the left flag, and historyjob with a
     * one-space label.
     */
    @Override
    protected void init() {
        title = "项目分析";
        left = true;
        historyjob = true;
        txt_historyjob = " ";
    }

    /**
     * Runs the base title update, then rebuilds the title through MainFragmentActivity.Builder.
     * The cast throws ClassCastException if the host activity is any other type.
     */
    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder(((MainFragmentActivity) activity));
        builder.setTitleTxt("项目分析");
        builder.create().show();
    }

    /**
     * Starts both request chains. The analysis is asked for in "monthly" mode to match the month
     * labels and the highlighted monthly button that initData sets up.
     */
    @Override
    protected void initView() {
        getProjectBoard_AllProject();//获取内部项目所有项目

        getProjectBoard_ProjectAnalysis_Completed("monthly");
    }

    /**
     * Reads the current year and month, derives the quarter, and shows month labels so the initial
     * screen matches the first "monthly" analysis request.
     */
    @Override
    protected void initData() {
        classification.setText("月");
        year = DateUtil.getNowYear();
        month = DateUtil.getNowMonth();
        // Integer division maps months to quarters: month 1 gives 3/3 = 1, month 5 gives 7/3 = 2,
        // month 9 gives 11/3 = 3 and month 12 gives 14/3 = 4.
        quarter = (month + 2) / 3;
        monthly.setBackgroundResource(R.drawable.btn_chg);
        classification.setText("月份");
        dangqian.setText(month + "月");
        // Earlier months wrap into the previous year by adding 12 once the difference reaches zero
        // or below. For month 2 the labels are 1月, then 12月 (2 − 2 = 0 → 12) and 11月 (2 − 3 = −1 →
        // 11).
        qianyi.setText((month - 1) <= 0 ? (month - 1 + 12) + "月" : (month - 1) + "月");
        qianer.setText((month - 2) <= 0 ? (month - 2 + 12) + "月" : (month - 2) + "月");
        qiansan.setText((month - 3) <= 0 ? (month - 3 + 12) + "月" : (month - 3) + "月");
    }

    /**
     * One handler serves the three mode buttons and four navigation buttons. The mode branches
     * relabel and re-request the analysis; the others replace this fragment.
     */
    @Event(value = {R.id.txt_monthly, R.id.txt_quarterly, R.id.txt_yearly,
            R.id.txt_profits,
            R.id.txt_staff,
            R.id.txt_manager,
            R.id.txt_pro_hours})
    private void onClick(View view) {
        // Any other view id falls to the empty default and does nothing.
        switch (view.getId()) {
            case R.id.txt_monthly://月度
                classification.setText("月份");
                //当前月份
                dangqian.setText(month + "月");
                // Same wrap-around as in initData: month 3 gives 2月, 1月 and 12月 (3 − 3 = 0 → 12).
                qianyi.setText((month - 1) <= 0 ? (month - 1 + 12) + "月" : (month - 1) + "月");
                qianer.setText((month - 2) <= 0 ? (month - 2 + 12) + "月" : (month - 2) + "月");
                qiansan.setText((month - 3) <= 0 ? (month - 3 + 12) + "月" : (month - 3) + "月");

                // Highlights only the chosen mode button and resets the other two, so only one
                // mode looks selected.
                monthly.setBackgroundResource(R.drawable.btn_chg);
                quarterly.setBackgroundResource(R.drawable.btn_chg_before);
                yearly.setBackgroundResource(R.drawable.btn_chg_before);

                // Every mode click fetches both completed lists again; the mode string only
                // decides how each entry's twelve monthly counts fill the four slots.
                getProjectBoard_ProjectAnalysis_Completed("monthly");//月度

                break;
            case R.id.txt_quarterly://季度
                classification.setText("季度");
                //当前季度
                dangqian.setText(quarter + "季度");
                // Quarters wrap by adding 4. For quarter 2 the labels are 1季度, then 4季度 (2 − 2 = 0
                // → 4) and 3季度 (2 − 3 = −1 → 3).
                qianyi.setText((quarter - 1) <= 0 ? (quarter - 1 + 4) + "季度" : (quarter - 1) + "季度");
                qianer.setText((quarter - 2) <= 0 ? (quarter - 2 + 4) + "季度" : (quarter - 2) + "季度");
                qiansan.setText((quarter - 3) <= 0 ? (quarter - 3 + 4) + "季度" : (quarter - 3) + "季度");

                //切换颜色
                quarterly.setBackgroundResource(R.drawable.btn_chg);
                yearly.setBackgroundResource(R.drawable.btn_chg_before);
                monthly.setBackgroundResource(R.drawable.btn_chg_before);

                getProjectBoard_ProjectAnalysis_Completed("quarterly");//季度

                break;
            case R.id.txt_yearly://年度
                classification.setText("年份");
                //当前年
                dangqian.setText(year + "");

                qianyi.setText((year - 1) + "");

                qianer.setText((year - 2) + "");

                qiansan.setText((year - 3) + "");

                yearly.setBackgroundResource(R.drawable.btn_chg);
                monthly.setBackgroundResource(R.drawable.btn_chg_before);
                quarterly.setBackgroundResource(R.drawable.btn_chg_before);

                // In yearly mode only entries whose year lies within the last four years write a
                // slot; any other slot keeps the "0" the callback resets it to.
                getProjectBoard_ProjectAnalysis_Completed("yearly");//年度
                break;
            case R.id.txt_manager:
                // Each navigation branch casts the host to MainFragmentActivity and swaps in a new
                // list fragment with the LEFT stack animation.
                MainFragmentActivity fragmentActivity = (MainFragmentActivity) activity;
                fragmentActivity.replaceFragment(new ProManagerListFragment(), StackAnimType.LEFT);
                break;
            case R.id.txt_staff:
                MainFragmentActivity fragmentActivity1 = (MainFragmentActivity) activity;
                fragmentActivity1.replaceFragment(new ManHourAnalysisFragment(), StackAnimType.LEFT);
                break;
            // Opens the profits list.
            case R.id.txt_profits://利润
                MainFragmentActivity fragmentActivity2 = (MainFragmentActivity) activity;
                fragmentActivity2.replaceFragment(new ProjectProfitsListFragment(), StackAnimType.LEFT);
                break;
            //项目工时
            case R.id.txt_pro_hours:
                MainFragmentActivity fragmentActivity3 = (MainFragmentActivity) activity;
                fragmentActivity3.replaceFragment(new ProWorkHoursListFragment(), StackAnimType.LEFT);
                break;
            default:
        }
    }

    //获取我的项目
    private void getProjectBoard_AllProject() {
        // Posts to the all-project board endpoint with no extra parameters. The response's
        // ProjectList is counted into the bx and jx board cells, after which the hy row is
        // requested.
        String url = APIConstants.WORKING_HOURS_HOST + "getProjectBoard_AllProject";
        RequestParams params = new RequestParams(url);

        // The callback runs only for a successful response; the counting below uses no state from
        // earlier calls, because every counter is local.
        x.http().post(params, new HttpResponseCallback<AllProjectResponse>(mContext, showLoading()) {
            @Override
            public void onResponse(AllProjectResponse response) {
                // Counters for pro_Type "001" entries; each starts at 0 for every response, so a
                // refresh recounts from scratch instead of adding to the previous numbers.
                int allBx = 0;
                int dsgBx = 0;
                int sgzBx = 0;
                int ywgBx = 0;

                int yqBx = 0;

                // Counters for pro_Type "002" entries, reset in the same way.
                int allJx = 0;
                int dsgJx = 0;
                int sgzJx = 0;
                int ywgJx = 0;

                int yqJx = 0;
                // Each entry is tested against both type codes; entries of any other pro_Type are
                // not counted anywhere.
                for (int i = 0; i < response.value.ProjectList.size(); i++) {
                    //工单类型为001
                    if (response.value.ProjectList.get(i).pro_Type.equals("001")) {
                        allBx += 1;
                        // The cell is rewritten on each increment, so after the loop it shows the
                        // final count. A category with no matching entries is never written and
                        // keeps whatever text it had.
                        txt_all_bx.setText(allBx + "");
                        //获取待施工
                        if (response.value.ProjectList.get(i).Status.equals("0")) {
                            dsgBx += 1;
                            txt_dsg_bx.setText(dsgBx + "");
                        }
                        //获取施工中
                        if (response.value.ProjectList.get(i).Status.equals("1")) {
                            sgzBx += 1;
                            txt_sgz_bx.setText(sgzBx + "");
                        }
                        //获取已完工
                        if (response.value.ProjectList.get(i).Status.equals("2")) {
                            ywgBx += 1;
                            txt_ywg_bx.setText(ywgBx + "");
                        }
                        // pro_Status is checked independently of Status. An entry with Status "1"
                        // and pro_Status "1" counts in both the Status "1" cell and this cell.
                        if (response.value.ProjectList.get(i).pro_Status.equals("1")) {

                            yqBx += 1;
                            txt_yq_bx.setText(yqBx + "");
                        }

                    }
                    //工单类型为002
                    if (response.value.ProjectList.get(i).pro_Type.equals("002")) {
                        // The 002 branch mirrors the 001 branch exactly, writing to the jx cells
                        // instead of the bx cells.
                        allJx += 1;
                        txt_all_jx.setText(allJx + "");
                        //获取待施工
                        if (response.value.ProjectList.get(i).Status.equals("0")) {
                            dsgJx += 1;
                            txt_dsg_jx.setText(dsgJx + "");
                        }
                        //获取施工中
                        if (response.value.ProjectList.get(i).Status.equals("1")) {
                            sgzJx += 1;
                            txt_sgz_jx.setText(sgzJx + "");
                        }
                        //获取已完工
                        if (response.value.ProjectList.get(i).Status.equals("2")) {
                            ywgJx += 1;
                            txt_ywg_jx.setText(ywgJx + "");
                        }
                        if (response.value.ProjectList.get(i).pro_Status.equals("1")) {

                            yqJx += 1;
                            txt_yq_jx.setText(yqJx + "");
                        }
                    }
                }

                // Started only after the loop has written the bx and jx cells, because the
                // dispatch-executing callback parses those cells to compute the column totals.
                getProjectBoard_HO_Project();
            }
        });
    }

    //获取转派订单
    private void getProjectBoard_HO_Project() {
        // Fetches the executing dispatch figures for the hy row as four ready-made numbers rather
        // than a list to count.
        String url = APIConstants.WORKING_HOURS_HOST + "getProjectBoard_DispatchList_Executing";

        RequestParams params = new RequestParams(url);

        x.http().post(params, new HttpResponseCallback<AllHOProjectResponse>(mContext, showLoading()) {
            @Override
            public void onResponse(AllHOProjectResponse response) {

                // Num0, Num1, Num2 and num3 go into the Status "0", "1", "2" and pro_Status "1"
                // cells of the hy row, in that order.
                txt_dsg_hy.setText("" + response.value.Num0);

                txt_sgz_hy.setText("" + response.value.Num1);

                txt_ywg_hy.setText("" + response.value.Num2);

                txt_yq_hy.setText("" + response.value.num3);

                // Only the three status figures are summed, since the pro_Status cell overlaps
                // them. For example, Num0 "2", Num1 "3" and Num2 "1" give an hy total of 6,
                // whatever num3 is. Integer.parseInt throws NumberFormatException on non-numeric
                // text.
                int allHy = Integer.parseInt(response.value.Num0) + Integer.parseInt(response.value.Num1) + Integer.parseInt(response.value.Num2);
                txt_all_hy.setText(allHy + "");

                // Each column total is read back from the three cells' text, so every bx and jx
                // cell read here must hold integer text or parseInt throws. For example, hy 2, bx
                // 4 and jx 1 give a Status "0" total of 7.
                int dsgHj = Integer.parseInt(txt_dsg_hy.getText().toString()) + Integer.parseInt(txt_dsg_bx.getText().toString()) + Integer.parseInt(txt_dsg_jx.getText().toString());
                txt_dsg_hj.setText(dsgHj + "");

                int sgzHj = Integer.parseInt(txt_sgz_hy.getText().toString()) + Integer.parseInt(txt_sgz_bx.getText().toString()) + Integer.parseInt(txt_sgz_jx.getText().toString());
                txt_sgz_hj.setText(sgzHj + "");


                int ywgHj = Integer.parseInt(txt_ywg_hy.getText().toString()) + Integer.parseInt(txt_ywg_bx.getText().toString()) + Integer.parseInt(txt_ywg_jx.getText().toString());
                txt_ywg_hj.setText(ywgHj + "");

                // The pro_Status "1" column is summed like the status columns, from its hy, bx and
                // jx cells.
                int yqHj = Integer.parseInt(txt_yq_hy.getText().toString()) + Integer.parseInt(txt_yq_bx.getText().toString()) + Integer.parseInt(txt_yq_jx.getText().toString());
                txt_yq_hj.setText(yqHj + "");

                // The grand total adds the three row totals. Because each row total counts every
                // entry of that row, it equals the number of listed projects plus Num0 + Num1 +
                // Num2.
                int allHj = Integer.parseInt(txt_all_hy.getText().toString()) + Integer.parseInt(txt_all_bx.getText().toString()) + Integer.parseInt(txt_all_jx.getText().toString());
                txt_all_hj.setText(allHj + "");


            }
        });
    }

    /**
     * 已完成订单（转派-内外）
     */

    private void getProjectBoard_HOProjectAnalysis_Completed(String type) {

        String url = APIConstants.WORKING_HOURS_HOST + "getProjectBoard_DispatchList_Completed";

        RequestParams params = new RequestParams(url);
        x.http().post(params, new HttpResponseCallback<CompletedProResponse>(mContext, showLoading()) {
            @Override
            public void onResponse(CompletedProResponse response) {

            }
        });

    }

    /**
     * 项目数据分析
     */
    private void getProjectBoard_ProjectAnalysis_Completed(String type) {

        // Builds the period grid. The project completed list and the dispatch completed list are
        // fetched one after the other, merged, and placed into the bx, jx and hy rows according to
        // type, which must be "monthly", "quarterly" or "yearly". Any other value leaves every
        // slot at "0".
        String url = APIConstants.WORKING_HOURS_HOST + "getProjectBoard_ProjectAnalysis_Completed";

        RequestParams params = new RequestParams(url);
        // The outer response is declared final so the inner callback can append to it; only the
        // inner request is given the loading argument.
        x.http().post(params, new HttpResponseCallback<CompletedProResponse>(mContext) {
            @Override
            public void onResponse(final CompletedProResponse response) {
                // This url and params shadow the outer method's locals; they target the dispatch
                // completed endpoint.
                String url = APIConstants.WORKING_HOURS_HOST + "getProjectBoard_DispatchList_Completed";
                RequestParams params = new RequestParams(url);
                x.http().post(params, new HttpResponseCallback<CompletedProResponse>(mContext, ProjectAnalysisFragment.this.showLoading()) {
                    @Override
                    public void onResponse(CompletedProResponse response1) {

                        // Appends the dispatch entries to the project entries, so one loop handles
                        // all three types, with the dispatch entries coming last. This changes the
                        // outer response's list in place.
                        response.value.addAll(response1.value);

                        // The rows are reset here because, in yearly mode, each branch only
                        // writes on a year match and never writes "0".
                        nearlyfour_hy.setText("0");
                        nearlythree_hy.setText("0");
                        nearlytwo_hy.setText("0");
                        nearlyone_hy.setText("0");
                        nearlyfour_bx.setText("0");
                        nearlythree_bx.setText("0");
                        nearlytwo_bx.setText("0");
                        nearlyone_bx.setText("0");
                        nearlyfour_jx.setText("0");
                        nearlythree_jx.setText("0");
                        nearlytwo_jx.setText("0");
                        nearlyone_jx.setText("0");

                        // Each entry carries one pro_Type, one year and twelve monthly counts num1
                        // to num12. An entry writes only the slots its type and year select, and
                        // setText replaces text rather than adding to it. If two entries share a
                        // type and year, the later one overwrites the earlier one in any slot both
                        // write.
                        for (int i = 0; i < response.value.size(); i++) {
                            //月份
                            int num1 = response.value.get(i).num1;
                            int num2 = response.value.get(i).num2;
                            int num3 = response.value.get(i).num3;
                            int num4 = response.value.get(i).num4;
                            int num5 = response.value.get(i).num5;
                            int num6 = response.value.get(i).num6;
                            int num7 = response.value.get(i).num7;
                            int num8 = response.value.get(i).num8;
                            int num9 = response.value.get(i).num9;
                            int num10 = response.value.get(i).num10;
                            int num11 = response.value.get(i).num11;
                            int num12 = response.value.get(i).num12;

                            //一季度 == jidu4

                            int jidu4 = num1 + num2 + num3;


                            //年度
                            int nian = num1 + num2 + num3 + num4 + num5 + num6 + num7 + num8 + num9 + num10 + num11 + num12;
                            //二季度 == jidu3
                            int jidu3 = num4 + num5 + num6;
                            //三季度 == jidu2
                            int jidu2 = num7 + num8 + num9;
                            //四季度 == jidu1
                            int jidu1 = num10 + num11 + num12;
                            // For example, monthly counts of 1 each give nian 12 and every quarter
                            // sum 3. Both the yearly total and the four quarter sums are computed
                            // for every entry, whatever the mode.
                            Log.i(TAG, "onResponse: " + nian + "  ");

                            Log.i(TAG, "onResponse: " + response.value.get(i).toString());

                            //类型001
                            //年度
                            if (type.equals("yearly")) {
                                // Yearly mode for 001: with current year Y, an entry for Y goes to
                                // nearlyone_bx, Y − 1 to nearlytwo_bx, Y − 2 to nearlythree_bx and
                                // Y − 3 to nearlyfour_bx, each with its twelve-month total. Older
                                // or future years write nothing.
                                if (response.value.get(i).pro_Type.equals("001")) {
                                    // In yearly mode, each 001 entry writes only its own year's
                                    // slot, if that year is within the last four years.
                                    if (response.value.get(i).year == year) {
                                        nearlyone_bx.setText(nian + "");
                                    }
                                    if (response.value.get(i).year == year - 1) {
                                        nearlytwo_bx.setText(nian + "");
                                    }
                                    if (response.value.get(i).year == year - 2) {
                                        nearlythree_bx.setText(nian + "");
                                    }
                                    if (response.value.get(i).year == year - 3) {
                                        nearlyfour_bx.setText(nian + "");
                                    }

                                }
                            }

                            // Monthly mode only reads the current-year and previous-year entries,
                            // because four months back from any month never reaches further than
                            // the previous year.
                            if (type.equals("monthly")) {
                                //月度

                                if (response.value.get(i).pro_Type.equals("001")) {

                                    Log.i(TAG, "onResponse0527: " + num1 + " " + num2 + " " + num3 + " " + num4 + " " + num5 + " " + num6 + " " + num7 + " " + num8 + " " + num9 + " " + num10 + " " + num11 + " " + num12);

                                    // Reached only when the current month is 1 to 3, where the
                                    // older slots fall in the previous year. For month 2,
                                    // nearlyfour gets last year's November (num11) and nearlythree
                                    // last year's December (num12), while this year's entry fills
                                    // nearlytwo with January and nearlyone with February.
                                    if (year - 1 == response.value.get(i).year) {


                                        // For month 1 the previous year supplies October, November
                                        // and December into nearlyfour, nearlythree and nearlytwo,
                                        // leaving only nearlyone for this year's January.
                                        if (month == 1) {
                                            nearlyfour_bx.setText(num10 + "");
                                            nearlythree_bx.setText(num11 + "");
                                            nearlytwo_bx.setText(num12 + "");
                                        }
                                        if (month == 2) {
                                            nearlyfour_bx.setText(num11 + "");
                                            nearlythree_bx.setText(num12 + "");
                                        }
                                        if (month == 3) {
                                            nearlyfour_bx.setText(num12 + "");
                                        }
                                    }


                                    // The current-year entry fills the four slots with the four
                                    // months ending in the current month. For example, month 6
                                    // gives four = March, three = April, two = May and one = June.
                                    // For months 1–3 it fills only this year's months, and the
                                    // previous-year entry the older slots.
                                    if (year == response.value.get(i).year) {
                                        // Each month branch writes the same slots that the
                                        // previous-year block leaves empty, so together the two
                                        // entries fill all four slots without overlap.
                                        if (month == 1) {
                                            nearlyone_bx.setText(num1 + "");
                                        }
                                        if (month == 2) {
                                            nearlytwo_bx.setText(num1 + "");
                                            nearlyone_bx.setText(num2 + "");
                                        }
                                        if (month == 3) {
                                            nearlythree_bx.setText(num1 + "");
                                            nearlytwo_bx.setText(num2 + "");
                                            nearlyone_bx.setText(num3 + "");
                                        }
                                        // From month 4 onward all four slots come from this year's
                                        // entry: slot one is num[month] and each older slot one
                                        // month earlier, e.g. month 4 gives January to April.
                                        if (month == 4) {
                                            nearlyfour_bx.setText(num1 + "");
                                            nearlythree_bx.setText(num2 + "");
                                            nearlytwo_bx.setText(num3 + "");
                                            nearlyone_bx.setText(num4 + "");
                                        }
                                        if (month == 5) {
                                            nearlyfour_bx.setText(num2 + "");
                                            nearlythree_bx.setText(num3 + "");
                                            nearlytwo_bx.setText(num4 + "");
                                            nearlyone_bx.setText(num5 + "");
                                        }

                                        if (month == 6) {
                                            nearlyfour_bx.setText(num3 + "");
                                            nearlythree_bx.setText(num4 + "");
                                            nearlytwo_bx.setText(num5 + "");
                                            nearlyone_bx.setText(num6 + "");
                                        }
                                        if (month == 7) {
                                            nearlyfour_bx.setText(num4 + "");
                                            nearlythree_bx.setText(num5 + "");
                                            nearlytwo_bx.setText(num6 + "");
                                            nearlyone_bx.setText(num7 + "");
                                        }
                                        if (month == 8) {
                                            nearlyfour_bx.setText(num5 + "");
                                            nearlythree_bx.setText(num6 + "");
                                            nearlytwo_bx.setText(num7 + "");
                                            nearlyone_bx.setText(num8 + "");
                                        }
                                        if (month == 9) {
                                            nearlyfour_bx.setText(num6 + "");
                                            nearlythree_bx.setText(num7 + "");
                                            nearlytwo_bx.setText(num8 + "");
                                            nearlyone_bx.setText(num9 + "");
                                        }
                                        if (month == 10) {
                                            nearlyfour_bx.setText(num7 + "");
                                            nearlythree_bx.setText(num8 + "");
                                            nearlytwo_bx.setText(num9 + "");
                                            nearlyone_bx.setText(num10 + "");
                                        }
                                        if (month == 11) {
                                            nearlyfour_bx.setText(num8 + "");
                                            nearlythree_bx.setText(num9 + "");
                                            nearlytwo_bx.setText(num10 + "");
                                            nearlyone_bx.setText(num11 + "");
                                        }

                                        // Month 12 shows September to December; only months 1 to
                                        // 12 match a branch, so any other month value leaves the
                                        // current-year slots at "0".
                                        if (month == 12) {
                                            nearlyfour_bx.setText(num9 + "");
                                            nearlythree_bx.setText(num10 + "");
                                            nearlytwo_bx.setText(num11 + "");
                                            nearlyone_bx.setText(num12 + "");
                                        }

                                    }


                                }

                            }

                            //季度
                            if (type.equals("quarterly")) {
                                if (response.value.get(i).pro_Type.equals("001")) {
                                    // Each year's entry fills only the slots of its own quarters,
                                    // rotated so slot one holds the current quarter. For example,
                                    // for quarter 2, this year's entry gives one = months 4–6 and
                                    // two = months 1–3, and last year's gives three = months 10–12
                                    // and four = months 7–9.
                                    if (year == response.value.get(i).year) {
                                        // In quarter 4 all four quarters of this year fill the
                                        // slots, oldest first: first quarter in nearlyfour through
                                        // fourth quarter in nearlyone.
                                        if (quarter == 4) {
                                            nearlyfour_bx.setText(jidu4 + "");
                                            nearlythree_bx.setText(jidu3 + "");
                                            nearlytwo_bx.setText(jidu2 + "");
                                            nearlyone_bx.setText(jidu1 + "");
                                        }
                                        // In quarter 3 this year supplies quarters 1 to 3 into
                                        // nearlythree, nearlytwo and nearlyone, and the previous
                                        // year's entry supplies its fourth quarter to nearlyfour.
                                        if (quarter == 3) {
                                            nearlythree_bx.setText(jidu4 + "");
                                            nearlytwo_bx.setText(jidu3 + "");
                                            nearlyone_bx.setText(jidu2 + "");
                                        }
                                        if (quarter == 2) {
                                            nearlytwo_bx.setText(jidu4 + "");
                                            nearlyone_bx.setText(jidu3 + "");
                                        }
                                        // In quarter 1 only nearlyone comes from this year. The
                                        // other three slots come from the previous year's quarters
                                        // 2 to 4, handled below.
                                        if (quarter == 1) {
                                            nearlyone_bx.setText(jidu4 + "");
                                        }
                                    }
                                    // The previous year's entry fills exactly the slots the
                                    // current-year branch leaves empty for the same quarter. In
                                    // quarter 4 it writes nothing, because all four slots are this
                                    // year's.
                                    if (year - 1 == response.value.get(i).year) {
                                        if (quarter == 3) {
                                            nearlyfour_bx.setText(jidu1 + "");
                                        }
                                        if (quarter == 2) {
                                            nearlyfour_bx.setText(jidu2 + "");
                                            nearlythree_bx.setText(jidu1 + "");
                                        }
                                        if (quarter == 1) {
                                            nearlyfour_bx.setText(jidu3 + "");
                                            nearlythree_bx.setText(jidu2 + "");
                                            nearlytwo_bx.setText(jidu1 + "");
                                        }
                                    }

                                }

                            }
                            // The row total is recomputed after every entry from the four slot
                            // texts, so after the final entry it is the sum over the four shown
                            // periods. For example, slots 3, 5, 0 and 2 give 10.
                            int allBx = Integer.parseInt(nearlyone_bx.getText().toString()) + Integer.parseInt(nearlytwo_bx.getText().toString()) + Integer.parseInt(nearlythree_bx.getText().toString()) + Integer.parseInt(nearlyfour_bx.getText().toString());

                            all_bx.setText(allBx + "");


                            //类型002

                            //年度
                            if (type.equals("yearly")) {
                                // Yearly mode for 002 applies the same year-to-slot mapping as for
                                // 001, writing each matching year's twelve-month total into the jx
                                // row.
                                if (response.value.get(i).pro_Type.equals("002")) {
                                    if (response.value.get(i).year == year) {
                                        nearlyone_jx.setText(nian + "");
                                    }
                                    if (response.value.get(i).year == year - 1) {
                                        nearlytwo_jx.setText(nian + "");
                                    }
                                    if (response.value.get(i).year == year - 2) {
                                        nearlythree_jx.setText(nian + "");
                                    }
                                    if (response.value.get(i).year == year - 3) {
                                        nearlyfour_jx.setText(nian + "");
                                    }
                                }
                            }
                            //月度
                            if (type.equals("monthly")) {
                                //月度

                                if (response.value.get(i).pro_Type.equals("002")) {

                                    Log.i(TAG, "onResponse0527: " + num1 + " " + num2 + " " + num3 + " " + num4 + " " + num5 + " " + num6 + " " + num7 + " " + num8 + " " + num9 + " " + num10 + " " + num11 + " " + num12);

                                    // For month 1 to 3 the previous year's late months fill the jx
                                    // slots that this year's entry cannot reach.
                                    if (year - 1 == response.value.get(i).year) {


                                        if (month == 1) {
                                            nearlyfour_jx.setText(num10 + "");
                                            nearlythree_jx.setText(num11 + "");
                                            nearlytwo_jx.setText(num12 + "");
                                        }
                                        if (month == 2) {
                                            nearlyfour_jx.setText(num11 + "");
                                            nearlythree_jx.setText(num12 + "");
                                        }
                                        if (month == 3) {
                                            nearlyfour_jx.setText(num12 + "");
                                        }
                                    }


                                    // This year's 002 entry places num[month] in nearlyone_jx and
                                    // each earlier month one slot further back.
                                    if (year == response.value.get(i).year) {
                                        if (month == 1) {
                                            nearlyone_jx.setText(num1 + "");
                                        }
                                        if (month == 2) {
                                            nearlytwo_jx.setText(num1 + "");
                                            nearlyone_jx.setText(num2 + "");
                                        }
                                        if (month == 3) {
                                            nearlythree_jx.setText(num1 + "");
                                            nearlytwo_jx.setText(num2 + "");
                                            nearlyone_jx.setText(num3 + "");
                                        }
                                        if (month == 4) {
                                            nearlyfour_jx.setText(num1 + "");
                                            nearlythree_jx.setText(num2 + "");
                                            nearlytwo_jx.setText(num3 + "");
                                            nearlyone_jx.setText(num4 + "");
                                        }
                                        if (month == 5) {
                                            nearlyfour_jx.setText(num2 + "");
                                            nearlythree_jx.setText(num3 + "");
                                            nearlytwo_jx.setText(num4 + "");
                                            nearlyone_jx.setText(num5 + "");
                                        }

                                        if (month == 6) {
                                            nearlyfour_jx.setText(num3 + "");
                                            nearlythree_jx.setText(num4 + "");
                                            nearlytwo_jx.setText(num5 + "");
                                            nearlyone_jx.setText(num6 + "");
                                        }
                                        if (month == 7) {
                                            nearlyfour_jx.setText(num4 + "");
                                            nearlythree_jx.setText(num5 + "");
                                            nearlytwo_jx.setText(num6 + "");
                                            nearlyone_jx.setText(num7 + "");
                                        }
                                        if (month == 8) {
                                            nearlyfour_jx.setText(num5 + "");
                                            nearlythree_jx.setText(num6 + "");
                                            nearlytwo_jx.setText(num7 + "");
                                            nearlyone_jx.setText(num8 + "");
                                        }
                                        if (month == 9) {
                                            nearlyfour_jx.setText(num6 + "");
                                            nearlythree_jx.setText(num7 + "");
                                            nearlytwo_jx.setText(num8 + "");
                                            nearlyone_jx.setText(num9 + "");
                                        }
                                        if (month == 10) {
                                            nearlyfour_jx.setText(num7 + "");
                                            nearlythree_jx.setText(num8 + "");
                                            nearlytwo_jx.setText(num9 + "");
                                            nearlyone_jx.setText(num10 + "");
                                        }
                                        if (month == 11) {
                                            nearlyfour_jx.setText(num8 + "");
                                            nearlythree_jx.setText(num9 + "");
                                            nearlytwo_jx.setText(num10 + "");
                                            nearlyone_jx.setText(num11 + "");
                                        }

                                        if (month == 12) {
                                            nearlyfour_jx.setText(num9 + "");
                                            nearlythree_jx.setText(num10 + "");
                                            nearlytwo_jx.setText(num11 + "");
                                            nearlyone_jx.setText(num12 + "");
                                        }

                                    }


                                }

                            }
                            //季度
                            if (type.equals("quarterly")) {
                                // Quarterly mode for 002 rotates the quarter sums into the jx
                                // slots exactly as for the bx row, so nearlyone_jx always holds
                                // the current quarter.
                                if (response.value.get(i).pro_Type.equals("002")) {
                                    if (year == response.value.get(i).year) {
                                        if (quarter == 4) {
                                            nearlyfour_jx.setText(jidu4 + "");
                                            nearlythree_jx.setText(jidu3 + "");
                                            nearlytwo_jx.setText(jidu2 + "");
                                            nearlyone_jx.setText(jidu1 + "");
                                        }
                                        if (quarter == 3) {
                                            nearlythree_jx.setText(jidu4 + "");
                                            nearlytwo_jx.setText(jidu3 + "");
                                            nearlyone_jx.setText(jidu2 + "");
                                        }
                                        if (quarter == 2) {
                                            nearlytwo_jx.setText(jidu4 + "");
                                            nearlyone_jx.setText(jidu3 + "");
                                        }
                                        if (quarter == 1) {
                                            nearlyone_jx.setText(jidu4 + "");
                                        }
                                    }
                                    // The previous year's 002 entry fills only the older jx slots
                                    // still at "0" for quarters 1 to 3.
                                    if (year - 1 == response.value.get(i).year) {
                                        if (quarter == 3) {
                                            nearlyfour_jx.setText(jidu1 + "");
                                        }
                                        if (quarter == 2) {
                                            nearlyfour_jx.setText(jidu2 + "");
                                            nearlythree_jx.setText(jidu1 + "");
                                        }
                                        if (quarter == 1) {
                                            nearlyfour_jx.setText(jidu3 + "");
                                            nearlythree_jx.setText(jidu2 + "");
                                            nearlytwo_jx.setText(jidu1 + "");
                                        }
                                    }
                                }


                            }
                            // Same running recomputation as the bx row total, over the four jx
                            // slots.
                            int allJx = Integer.parseInt(nearlyone_jx.getText().toString()) + Integer.parseInt(nearlytwo_jx.getText().toString()) + Integer.parseInt(nearlythree_jx.getText().toString()) + Integer.parseInt(nearlyfour_jx.getText().toString());

                            all_jx.setText(allJx + "");


                            //类型003
                            //年度
                            if (type.equals("yearly")) {
                                // Yearly mode for 003 writes the twelve-month total into the hy
                                // row slot matching the entry's year.
                                if (response.value.get(i).pro_Type.equals("003")) {
                                    if (response.value.get(i).year == year) {
                                        nearlyone_hy.setText(nian + "");
                                    }

                                    if (response.value.get(i).year == year - 1) {
                                        nearlytwo_hy.setText(nian + "");
                                    }

                                    if (response.value.get(i).year == year - 2) {
                                        nearlythree_hy.setText(nian + "");
                                    }

                                    if (response.value.get(i).year == year - 3) {
                                        nearlyfour_hy.setText(nian + "");
                                    }
                                }
                            }
                            //月度
                            if (type.equals("monthly")) {
                                //月度

                                if (response.value.get(i).pro_Type.equals("003")) {

                                    Log.i(TAG, "onResponse0527: " + num1 + " " + num2 + " " + num3 + " " + num4 + " " + num5 + " " + num6 + " " + num7 + " " + num8 + " " + num9 + " " + num10 + " " + num11 + " " + num12);

                                    if (year - 1 == response.value.get(i).year) {


                                        if (month == 1) {
                                            nearlyfour_hy.setText(num10 + "");
                                            nearlythree_hy.setText(num11 + "");
                                            nearlytwo_hy.setText(num12 + "");
                                        }
                                        if (month == 2) {
                                            nearlyfour_hy.setText(num11 + "");
                                            nearlythree_hy.setText(num12 + "");
                                        }
                                        if (month == 3) {
                                            nearlyfour_hy.setText(num12 + "");
                                        }
                                    }


                                    // This year's 003 entry fills the hy slots ending at the
                                    // current month; for month 7 they are April, May, June and
                                    // July.
                                    if (year == response.value.get(i).year) {
                                        if (month == 1) {
                                            nearlyone_hy.setText(num1 + "");
                                        }
                                        if (month == 2) {
                                            nearlytwo_hy.setText(num1 + "");
                                            nearlyone_hy.setText(num2 + "");
                                        }
                                        if (month == 3) {
                                            nearlythree_hy.setText(num1 + "");
                                            nearlytwo_hy.setText(num2 + "");
                                            nearlyone_hy.setText(num3 + "");
                                        }
                                        if (month == 4) {
                                            nearlyfour_hy.setText(num1 + "");
                                            nearlythree_hy.setText(num2 + "");
                                            nearlytwo_hy.setText(num3 + "");
                                            nearlyone_hy.setText(num4 + "");
                                        }
                                        if (month == 5) {
                                            nearlyfour_hy.setText(num2 + "");
                                            nearlythree_hy.setText(num3 + "");
                                            nearlytwo_hy.setText(num4 + "");
                                            nearlyone_hy.setText(num5 + "");
                                        }

                                        if (month == 6) {
                                            nearlyfour_hy.setText(num3 + "");
                                            nearlythree_hy.setText(num4 + "");
                                            nearlytwo_hy.setText(num5 + "");
                                            nearlyone_hy.setText(num6 + "");
                                        }
                                        if (month == 7) {
                                            nearlyfour_hy.setText(num4 + "");
                                            nearlythree_hy.setText(num5 + "");
                                            nearlytwo_hy.setText(num6 + "");
                                            nearlyone_hy.setText(num7 + "");
                                        }
                                        if (month == 8) {
                                            nearlyfour_hy.setText(num5 + "");
                                            nearlythree_hy.setText(num6 + "");
                                            nearlytwo_hy.setText(num7 + "");
                                            nearlyone_hy.setText(num8 + "");
                                        }
                                        if (month == 9) {
                                            nearlyfour_hy.setText(num6 + "");
                                            nearlythree_hy.setText(num7 + "");
                                            nearlytwo_hy.setText(num8 + "");
                                            nearlyone_hy.setText(num9 + "");
                                        }
                                        if (month == 10) {
                                            nearlyfour_hy.setText(num7 + "");
                                            nearlythree_hy.setText(num8 + "");
                                            nearlytwo_hy.setText(num9 + "");
                                            nearlyone_hy.setText(num10 + "");
                                        }
                                        if (month == 11) {
                                            nearlyfour_hy.setText(num8 + "");
                                            nearlythree_hy.setText(num9 + "");
                                            nearlytwo_hy.setText(num10 + "");
                                            nearlyone_hy.setText(num11 + "");
                                        }

                                        if (month == 12) {
                                            nearlyfour_hy.setText(num9 + "");
                                            nearlythree_hy.setText(num10 + "");
                                            nearlytwo_hy.setText(num11 + "");
                                            nearlyone_hy.setText(num12 + "");
                                        }

                                    }


                                }

                            }
                            // Quarterly mode for 003 places the quarter sums into the hy row with
                            // the same rotation used for bx and jx.
                            if (type.equals("quarterly")) {
                                if (response.value.get(i).pro_Type.equals("003")) {
                                    if (year == response.value.get(i).year) {
                                        if (quarter == 4) {
                                            nearlyfour_hy.setText(jidu4 + "");
                                            nearlythree_hy.setText(jidu3 + "");
                                            nearlytwo_hy.setText(jidu2 + "");
                                            nearlyone_hy.setText(jidu1 + "");
                                        }
                                        if (quarter == 3) {
                                            nearlythree_hy.setText(jidu4 + "");
                                            nearlytwo_hy.setText(jidu3 + "");
                                            nearlyone_hy.setText(jidu2 + "");
                                        }
                                        if (quarter == 2) {
                                            nearlytwo_hy.setText(jidu4 + "");
                                            nearlyone_hy.setText(jidu3 + "");
                                        }
                                        if (quarter == 1) {
                                            nearlyone_hy.setText(jidu4 + "");
                                        }
                                    }
                                    // For quarter 2 the previous year's 003 entry gives
                                    // nearlyfour_hy its third quarter (jidu2) and nearlythree_hy
                                    // its fourth quarter (jidu1).
                                    if (year - 1 == response.value.get(i).year) {
                                        if (quarter == 3) {
                                            nearlyfour_hy.setText(jidu1 + "");
                                        }
                                        if (quarter == 2) {
                                            nearlyfour_hy.setText(jidu2 + "");
                                            nearlythree_hy.setText(jidu1 + "");
                                        }
                                        if (quarter == 1) {
                                            nearlyfour_hy.setText(jidu3 + "");
                                            nearlythree_hy.setText(jidu2 + "");
                                            nearlytwo_hy.setText(jidu1 + "");
                                        }
                                    }
                                }

                            }
                            // Every slot of all three rows holds integer text, from the reset or
                            // from a count, so these parses succeed on every pass of the loop.
                            int allHy = Integer.parseInt(nearlyone_hy.getText().toString()) + Integer.parseInt(nearlytwo_hy.getText().toString()) + Integer.parseInt(nearlythree_hy.getText().toString()) + Integer.parseInt(nearlyfour_hy.getText().toString());
                            all_hy.setText(allHy + "");

                            //各列合计
                            int fourHj = Integer.parseInt(nearlyfour_bx.getText().toString()) + Integer.parseInt(nearlyfour_jx.getText().toString()) + Integer.parseInt(nearlyfour_hy.getText().toString());
                            // The column totals are rebuilt after each entry from the slots as
                            // they stand. With bx 2, jx 1 and hy 4 in the oldest column,
                            // nearlyfour_hj shows 7.
                            nearlyfour_hj.setText(fourHj + "");

                            int threeHj = Integer.parseInt(nearlythree_bx.getText().toString()) + Integer.parseInt(nearlythree_jx.getText().toString()) + Integer.parseInt(nearlythree_hy.getText().toString());
                            nearlythree_hj.setText(threeHj + "");

                            int twoHj = Integer.parseInt(nearlytwo_bx.getText().toString()) + Integer.parseInt(nearlytwo_jx.getText().toString()) + Integer.parseInt(nearlytwo_hy.getText().toString());
                            nearlytwo_hj.setText(twoHj + "");

                            int oneHj = Integer.parseInt(nearlyone_bx.getText().toString()) + Integer.parseInt(nearlyone_jx.getText().toString()) + Integer.parseInt(nearlyone_hy.getText().toString());
                            nearlyone_hj.setText(oneHj + "");

                            // The grid's grand total adds the four column totals just written, so
                            // it equals the sum of the three row totals after the last entry.
                            int txtall = Integer.parseInt(nearlyfour_hj.getText().toString()) + Integer.parseInt(nearlythree_hj.getText().toString()) + Integer.parseInt(nearlytwo_hj.getText().toString()) + Integer.parseInt(nearlyone_hj.getText().toString());
                            txt_all.setText(txtall + "");
                        }

                    }
                });

            }
        });
    }


    /**
     * Opens the project information list in project-accounting mode. The bundle carries the list
     * title, hides the floating action button and passes ProjectListTypeEnum.PROJECT_ACCOUNTING.
     */
    @Event(value = {R.id.left_project})
    private void showProjectAccountingList(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("titleName", "备修项目");
        bundle.putBoolean("isFloatingActionButtonShow", false);
        bundle.putSerializable("ProjectListTypeEnum", ProjectListTypeEnum.PROJECT_ACCOUNTING);
        // The arguments are attached before the fragment is handed to replaceFragment, so they are
        // in place when the list fragment reads them.
        ProjectInfoListFragment fragment = new ProjectInfoListFragment();
        fragment.setArguments(bundle);
        MainFragmentActivity fragmentActivity = (MainFragmentActivity) activity;
        fragmentActivity.replaceFragment(fragment, StackAnimType.LEFT);
    }
}
