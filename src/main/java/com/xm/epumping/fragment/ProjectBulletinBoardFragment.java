/*
 * Dashboard fragment that, each time it is made visible to the user, sends five independent POST
 * requests to the working-hours host and fills a grouped bar chart, a status count table, a
 * working-hours list and a delayed-project list from the responses. The table has one row per
 * category (standby repair, overhaul, epoxy) and columns for prepare, work, complete and delay.
 * Two responses fill it: each writes its own rows, then rebuilds the total row by reading back the
 * text of every cell. The same two responses store their counts in the fields standbyRepairYValue,
 * overhaulYValue and epoxyYValue, and any of them that finds all three lists set draws the chart
 * through setTwoBarChart and set4BarChartData. The two delay responses append to the single
 * ExtensionProjectAdapter that initData clears first.
 */
package com.xm.epumping.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvenor.utils.StringUtils;
import com.selvenor.widget.FullyLinearLayoutManager;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.xm.epumping.R;
import com.xm.epumping.adapter.ExtensionProjectAdapter;
import com.xm.epumping.adapter.ProjectWorkingHourChartAdapter;
import com.xm.epumping.app.BaseFragment;
import com.xm.epumping.constants.APIConstants;
import com.xm.epumping.module.bean.BoardDispatchBean;
import com.xm.epumping.module.bean.ExtensionProjectBean;
import com.xm.epumping.module.bean.ProjectInfo;
import com.xm.epumping.module.reponse.BoardDispatchResponse;
import com.xm.epumping.module.reponse.ExecutingResponse;
import com.xm.epumping.module.reponse.ExtensionProjectListResponse;
import com.xm.epumping.module.reponse.ProjectBoardAllProjectResponse;
import com.xm.epumping.module.reponse.ProjectBoardResponse;
import com.xm.epumping.utils.HttpResponseCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Holds the view references, the shared delay adapter and the three chart value lists that the
 * response callbacks read and write; the callbacks write straight into views, so they rely on
 * onCreateView having already looked those views up.
 */
public class ProjectBulletinBoardFragment extends BaseFragment {
    private final static String TAG = "ProjectBulletinBoardFra";

    /**
     * The one shared instance returned by both getInstance overloads; it is created on the first
     * call and never reset in this class.
     */
    private static ProjectBulletinBoardFragment mFragment = null;

    public static ProjectBulletinBoardFragment getInstance() {
        if (null == mFragment) {
            mFragment = new ProjectBulletinBoardFragment();
        }
        return mFragment;
    }

    /**
     * Reuses the shared instance like the overload above, but replaces its arguments with the
     * given bundle on every call, not only on the first.
     */
    public static ProjectBulletinBoardFragment getInstance(Bundle bundle) {
        if (null == mFragment) {
            mFragment = new ProjectBulletinBoardFragment();
        }
        mFragment.setArguments(bundle);
        return mFragment;
    }


    //实施进度公告栏
    private BarChart barChart;

    //项目工时表
    private RecyclerView recyclerViewWorkingHours;

    private TextView txtPrepareStandbyRepair;//筹备
    private TextView txtWorkStandbyRepair;//施工
    private TextView txtProjectCompleteStandbyRepair;//已完工
    private TextView txtProjectDelayStandbyRepair;//延期
    private TextView txtTotalStandbyRepair;

    private TextView txtPrepareOverhaul;//筹备
    private TextView txtWorkOverhaul;//施工
    private TextView txtProjectCompleteOverhaul;//已完工
    private TextView txtProjectDelayOverhaul;//延期
    private TextView txtTotalOverhaul;

    private TextView txtPrepareEpoxy;//筹备
    private TextView txtWorkEpoxy;//施工
    private TextView txtProjectCompleteEpoxy;//已完工
    private TextView txtProjectDelayEpoxy;//延期
    private TextView txtTotalEpoxy;

    private TextView txtTotalPrepare;
    private TextView txtTotalWork;
    private TextView txtTotalProjectComplete;
    private TextView txtTotalProjectDelay;
    private TextView txtTotal;

    /**
     * Built together with the fragment, so it binds to the Looper of the thread that constructs
     * the fragment; the Runnables the auto-scroll code posts to it run directly, without going
     * through handleMessage.
     */
    private final WeakHandler mHandler = new WeakHandler(this);

    //延期项目表
    private RecyclerView recyclerViewDelayProject;
    /**
     * Kept as a field so the auto-scroll loop can ask which rows are currently first and last
     * visible.
     */
    private LinearLayoutManager recyclerViewDelayProjectLayoutManager;
    /**
     * A single adapter shared by both delay requests; initData clears it and each response only
     * appends, so the list holds both sources in the order the responses arrive.
     */
    private ExtensionProjectAdapter extensionProjectAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up once here, and every later response callback writes into these
        // references.
        View view = inflater.inflate(R.layout.tv_fragment_project_bulletin_board, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        //实施进度公告栏
        barChart = (BarChart) view.findViewById(R.id.barChart);
        //项目工时表
        recyclerViewWorkingHours = (RecyclerView) view.findViewById(R.id.recyclerViewWorkingHours);

        recyclerViewDelayProject = (RecyclerView) view.findViewById(R.id.recyclerViewDelayProject);

        txtPrepareStandbyRepair = (TextView) view.findViewById(R.id.txtPrepareStandbyRepair);
        txtWorkStandbyRepair = (TextView) view.findViewById(R.id.txtWorkStandbyRepair);
        txtProjectCompleteStandbyRepair = (TextView) view.findViewById(R.id.txtProjectCompleteStandbyRepair);
        txtProjectDelayStandbyRepair = (TextView) view.findViewById(R.id.txtProjectDelayStandbyRepair);
        txtTotalStandbyRepair = (TextView) view.findViewById(R.id.txtTotalStandbyRepair);

        txtPrepareOverhaul = (TextView) view.findViewById(R.id.txtPrepareOverhaul);
        txtWorkOverhaul = (TextView) view.findViewById(R.id.txtWorkOverhaul);
        txtProjectCompleteOverhaul = (TextView) view.findViewById(R.id.txtProjectCompleteOverhaul);
        txtProjectDelayOverhaul = (TextView) view.findViewById(R.id.txtProjectDelayOverhaul);
        txtTotalOverhaul = (TextView) view.findViewById(R.id.txtTotalOverhaul);

        txtPrepareEpoxy = (TextView) view.findViewById(R.id.txtPrepareEpoxy);
        txtWorkEpoxy = (TextView) view.findViewById(R.id.txtWorkEpoxy);
        txtProjectCompleteEpoxy = (TextView) view.findViewById(R.id.txtProjectCompleteEpoxy);
        txtProjectDelayEpoxy = (TextView) view.findViewById(R.id.txtProjectDelayEpoxy);
        txtTotalEpoxy = (TextView) view.findViewById(R.id.txtTotalEpoxy);

        txtTotalPrepare = (TextView) view.findViewById(R.id.txtTotalPrepare);
        txtTotalWork = (TextView) view.findViewById(R.id.txtTotalWork);
        txtTotalProjectComplete = (TextView) view.findViewById(R.id.txtTotalProjectComplete);
        txtTotalProjectDelay = (TextView) view.findViewById(R.id.txtTotalProjectDelay);
        txtTotal = (TextView) view.findViewById(R.id.txtTotal);

        // The working-hours list turns off nested scrolling and declares a fixed size, so it does
        // not scroll on its own inside its parent and adapter changes do not make the RecyclerView
        // measure itself again.
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(mContext);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewWorkingHours.setLayoutManager(fullyLinearLayoutManager);
        recyclerViewWorkingHours.setHasFixedSize(true);
        recyclerViewWorkingHours.setNestedScrollingEnabled(false);


        // The delay list keeps a plain LinearLayoutManager and scrolls on its own, which the
        // auto-scroll loop's scrollBy and visible-position queries depend on.
        recyclerViewDelayProjectLayoutManager = new LinearLayoutManager(mContext);
        recyclerViewDelayProject.setLayoutManager(recyclerViewDelayProjectLayoutManager);
        extensionProjectAdapter = new ExtensionProjectAdapter(mContext);
        recyclerViewDelayProject.setAdapter(extensionProjectAdapter);
    }

    /**
     * Runs on every change to visible in setUserVisibleHint, so each visit sends all five requests
     * again; they run concurrently and their callbacks can complete in any order.
     */
    private void initData() {
        // Clearing comes before the two delay requests so a second visit does not duplicate rows,
        // because both of their callbacks only append.
        extensionProjectAdapter.clear();
        //chart数据1
        getProjectBoard_DispatchList_Executing();
        //获取延期项目
        getProjectBoard_DispatchList_Delay();

        //项目工时表
        getProjectBoard();
        //实施进度公告栏
        getProjectBoard_AllProject();
        //获取延期项目
        getExtensionProjectList();
    }


    /**
     * Sets up the axes and legend, then passes the data to set4BarChartData. yList holds the group
     * labels, and each value list holds four counts in the order prepare, work, complete, delay.
     * Every list must be non-empty, because Collections.min and max throw NoSuchElementException
     * on an empty collection.
     */
    public void setTwoBarChart(BarChart barChart, List<String> yList, List<Float> standbyRepairYValue, List<Float> overhaulYValue, List<Float> epoxyYValue) {
        barChart.getDescription().setEnabled(false);

        barChart.setPinchZoom(true);

        barChart.setExtraBottomOffset(10f);
        barChart.setExtraTopOffset(30f);


        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setGranularity(1f);
        // One label per category; with granularity 1 and centered labels, each label sits under
        // the middle of its group rather than on a group edge.
        xAxis.setLabelCount(yList.size());
        xAxis.setCenterAxisLabels(true);
        // IndexAxisValueFormatter maps x positions 0, 1 and 2 to the yList entries, which lines up
        // with group i spanning x from i to i+1 after groupBars.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(yList));


        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(true);
        // The y range comes from the standby-repair, overhaul and epoxy values.
        Float min1 = Collections.min(standbyRepairYValue);
        Float min2 = Collections.min(overhaulYValue);
        Float min3 = Collections.min(epoxyYValue);
        // The smallest and largest of all twelve counts decide the left axis range.
        Float min = (min1 < min2) ? min1 : min2;
        min = (min < min3) ? min : min3;
        Float max1 = Collections.max(standbyRepairYValue);
        Float max2 = Collections.max(overhaulYValue);
        Float max3 = Collections.max(epoxyYValue);
        Float max = (max1 > max2) ? max1 : max2;
        max = (max > max3) ? max : max3;
        // The axis runs from one tenth of the smallest count to 110% of the largest; counts
        // between 2 and 10 give a range of 0.2 to 11.0, and counts that are all 0 give 0 at both
        // ends.
        min = Double.valueOf(min * 0.1).floatValue();
        max = Double.valueOf(max * 1.1).floatValue();
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);


        // Only the left axis shows values; the right one is hidden.
        barChart.getAxisRight().setEnabled(false);


        Legend l = barChart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setTextSize(12f);
        // The data is set after the y range because set4BarChartData also fixes the x-axis range,
        // which it bases on the group width it computes.
        this.set4BarChartData(barChart, yList, standbyRepairYValue, overhaulYValue, epoxyYValue);
        // The 1500 ms animation replays on every call, so each response that redraws the chart
        // animates it again.
        barChart.animateX(1500);

        barChart.invalidate();
    }


    /**
     * Builds four datasets, one per status, where dataset s holds three entries: the s-th count of
     * standby repair, overhaul and epoxy, in that order. groupBars then places the i-th entry of
     * every dataset into group i, so group 0 is standby repair, group 1 overhaul and group 2
     * epoxy, each showing its four status bars side by side.
     */
    private static void set4BarChartData(BarChart barChart, List<String> yList, List<Float> standbyRepairYValue, List<Float> overhaulYValue, List<Float> epoxyYValue) {
        float start = 0f;
        float groupSpace = 0.08f;
        float barSpace = 0.03f;
        // The number of statuses, and so of datasets; each value list needs at least this many
        // items, or get(i) throws IndexOutOfBoundsException.
        int groupCount = 4;

        ArrayList<BarEntry> values1s = new ArrayList<>();
        ArrayList<BarEntry> values2s = new ArrayList<>();
        ArrayList<BarEntry> values3s = new ArrayList<>();
        ArrayList<BarEntry> values4s = new ArrayList<>();
        // Iteration i fills only dataset i; the x value i set here is overwritten by groupBars, so
        // it does not decide where the bars appear.
        for (int i = 0; i < groupCount; i++) {
            if (i == 0) {
                values1s.add(new BarEntry(i, standbyRepairYValue.get(i)));
                values1s.add(new BarEntry(i, overhaulYValue.get(i)));
                values1s.add(new BarEntry(i, epoxyYValue.get(i)));
            } else if (i == 1) {
                values2s.add(new BarEntry(i, standbyRepairYValue.get(i)));
                values2s.add(new BarEntry(i, overhaulYValue.get(i)));
                values2s.add(new BarEntry(i, epoxyYValue.get(i)));
            } else if (i == 2) {
                values3s.add(new BarEntry(i, standbyRepairYValue.get(i)));
                values3s.add(new BarEntry(i, overhaulYValue.get(i)));
                values3s.add(new BarEntry(i, epoxyYValue.get(i)));
            } else if (i == 3) {
                values4s.add(new BarEntry(i, standbyRepairYValue.get(i)));
                values4s.add(new BarEntry(i, overhaulYValue.get(i)));
                values4s.add(new BarEntry(i, epoxyYValue.get(i)));
            }
        }


        // On a redraw the existing datasets keep their colours and labels and only receive new
        // entries; this branch assumes the chart still holds the four BarDataSets built by the
        // else branch.
        if (barChart.getData() != null &&
            barChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            BarDataSet set2 = (BarDataSet) barChart.getData().getDataSetByIndex(1);
            BarDataSet set3 = (BarDataSet) barChart.getData().getDataSetByIndex(2);
            BarDataSet set4 = (BarDataSet) barChart.getData().getDataSetByIndex(3);
            set1.setValues(values1s);
            set2.setValues(values2s);
            set3.setValues(values3s);
            set4.setValues(values4s);
            // Both calls are needed: the first makes the data recompute its min and max from the
            // new entries, the second makes the chart update its own state before the next draw.
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();

        } else {
            // create 4 datasets, one per status
            BarDataSet set1 = new BarDataSet(values1s, "待施工");
            BarDataSet set2 = new BarDataSet(values2s, "施工中");
            BarDataSet set3 = new BarDataSet(values3s, "已完工");
            BarDataSet set4 = new BarDataSet(values4s, "延期");

            set1.setColor(Color.parseColor("#5B9BD5"));
            set2.setColor(Color.parseColor("#5fb878"));
            set3.setColor(Color.parseColor("#C55A11"));
            set4.setColor(Color.parseColor("#FFC000"));

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);
            dataSets.add(set2);
            dataSets.add(set3);
            dataSets.add(set4);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.9f); // set custom bar width
            // Values drawn above the bars are cast to int, so 3.0 shows as 3 and a fractional
            // value such as 2.7 would show as 2.
            data.setValueFormatter(new IValueFormatter() {//修改显示内容
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "" + (int) value;
                }
            });
            barChart.setData(data);
        }

        // These settings apply on both branches and replace the 0.9 width and text size 10 set
        // above; the group width calculation below depends on the 0.2 width.
        barChart.getBarData().setValueTextSize(7f);
        barChart.getBarData().setBarWidth(0.2f);

        // restrict the x-axis range
        barChart.getXAxis().setAxisMinimum(start);

        // Group width is 4 bars times (0.2 + 0.03) plus 0.08, which is 1.0, so with three labels
        // the x-axis runs from 0 to 3 and each group fills exactly one unit.
        barChart.getXAxis().setAxisMaximum(start + barChart.getBarData().getGroupWidth(groupSpace, barSpace) * yList.size());

        // Uses the bar width already set on the data and lays the groups out from start with the
        // given group and bar spacing, overwriting each entry's x.
        barChart.groupBars(start, groupSpace, barSpace);
    }

    //项目工时表
    private void getProjectBoard() {
        // No request goes out while mActivity is null; the callback then never runs and the views
        // keep whatever they showed before.
        if (null == mActivity) {
            return;
        }
        String url = APIConstants.WORKING_HOURS_HOST + "getProjectBoard";
        RequestParams params = new RequestParams(url);
        x.http().post(params, new HttpResponseCallback<ProjectBoardResponse>(mContext) {
            @Override
            public void onResponse(ProjectBoardResponse projectBoardResponse) {
                // A null or empty list leaves the previous adapter and its rows untouched.
                if (null != projectBoardResponse.value.WorkingHoursProjectToday && projectBoardResponse.value.WorkingHoursProjectToday.size() > 0) {
                    // Sorting uses the natural order of the element type, and the element at index
                    // 0 is then taken as the maximum, so that order has to put the largest
                    // ProWorkingHoursToday first.
                    Collections.sort(projectBoardResponse.value.WorkingHoursProjectToday);
                    // Every response gets a new adapter; the maximum is passed in before the list
                    // is handed over.
                    ProjectWorkingHourChartAdapter recyclerViewWorkingHouAdapter = new ProjectWorkingHourChartAdapter(ProjectBulletinBoardFragment.this.mContext);
                    recyclerViewWorkingHouAdapter.setMaxWorkingHours(projectBoardResponse.value.WorkingHoursProjectToday.get(0).ProWorkingHoursToday);
                    recyclerViewWorkingHours.setAdapter(recyclerViewWorkingHouAdapter);
                    recyclerViewWorkingHouAdapter.setList(projectBoardResponse.value.WorkingHoursProjectToday);
                }
            }
        });
    }

    //实施进度公告栏
    private void getProjectBoard_AllProject() {
        if (null == mActivity) {
            return;
        }
        String url = APIConstants.WORKING_HOURS_HOST + "getProjectBoard_AllProject";
        RequestParams params = new RequestParams(url);
        x.http().post(params, new HttpResponseCallback<ProjectBoardAllProjectResponse>(mContext) {
            @Override
            public void onResponse(ProjectBoardAllProjectResponse projectBoardResponse) {
                // Eight buckets: prepare, work, complete and delay for each of the two types this
                // response covers; the epoxy counts come from
                // getProjectBoard_DispatchList_Executing instead.
                List<ProjectInfo> standbyRepairProjectCompleteList = new ArrayList<>();
                List<ProjectInfo> overhaulProjectCompleteList = new ArrayList<>();
                List<ProjectInfo> overhaulWorkProjectList = new ArrayList<>();
                List<ProjectInfo> standbyRepairWorkProjectList = new ArrayList<>();
                List<ProjectInfo> standbyRepairPrepareProjectList = new ArrayList<>();
                List<ProjectInfo> overhaulPrepareProjectList = new ArrayList<>();
                List<ProjectInfo> overhaulProjectDelayTypeList = new ArrayList<>();//延期 检修
                List<ProjectInfo> standbyRepairProjectDelayTypeList = new ArrayList<>();//延期 备修
                // value.ProjectList has to be non-null, since an enhanced for loop over null
                // throws NullPointerException.
                for (ProjectInfo projectInfo : projectBoardResponse.value.ProjectList) {
                    // Type codes "001" and "1" both count as standby repair, and "002" and "2" as
                    // overhaul below; a project with an empty or other type is counted nowhere.
                    if (StringUtils.isNotEmpty(projectInfo.pro_Type) && (projectInfo.pro_Type.equals("001") || projectInfo.pro_Type.equals("1"))) {
                        // Status 0, 1 and 2 choose the prepare, work and complete buckets; any
                        // other Status puts the project in no status bucket.
                        if (projectInfo.Status == 0) {
                            standbyRepairPrepareProjectList.add(projectInfo);
                        }
                        if (projectInfo.Status == 1) {
                            standbyRepairWorkProjectList.add(projectInfo);
                        }
                        if (projectInfo.Status == 2) {
                            standbyRepairProjectCompleteList.add(projectInfo);
                        }
                        // The delay check is separate from the Status checks, so a project can be
                        // counted under a status and as delayed at the same time.
                        if (StringUtils.isNotBlank(projectInfo.pro_Status) && projectInfo.pro_Status == 1) {
                            standbyRepairProjectDelayTypeList.add(projectInfo);
                        }
                    }
                    if (StringUtils.isNotEmpty(projectInfo.pro_Type) && (projectInfo.pro_Type.equals("002") || projectInfo.pro_Type.equals("2"))) {
                        if (projectInfo.Status == 0) {
                            overhaulPrepareProjectList.add(projectInfo);
                        }
                        if (projectInfo.Status == 1) {
                            overhaulWorkProjectList.add(projectInfo);
                        }
                        if (projectInfo.Status == 2) {
                            overhaulProjectCompleteList.add(projectInfo);
                        }
                        if (StringUtils.isNotBlank(projectInfo.pro_Status) && projectInfo.pro_Status == 1) {
                            overhaulProjectDelayTypeList.add(projectInfo);
                        }
                    }
                }
                txtPrepareStandbyRepair.setText(standbyRepairPrepareProjectList.size() + "");
                txtWorkStandbyRepair.setText(standbyRepairWorkProjectList.size() + "");
                txtProjectCompleteStandbyRepair.setText(standbyRepairProjectCompleteList.size() + "");
                txtProjectDelayStandbyRepair.setText(standbyRepairProjectDelayTypeList.size() + "");
                // The row total adds only prepare, work and complete and leaves delayed projects
                // out: counts of 2, 3 and 1 give 6 even when 4 are delayed.
                int count = standbyRepairPrepareProjectList.size() + standbyRepairWorkProjectList.size() + standbyRepairProjectCompleteList.size();
                txtTotalStandbyRepair.setText(count + "");

                txtPrepareOverhaul.setText(overhaulPrepareProjectList.size() + "");
                txtWorkOverhaul.setText(overhaulWorkProjectList.size() + "");
                txtProjectCompleteOverhaul.setText(overhaulProjectCompleteList.size() + "");
                txtProjectDelayOverhaul.setText(overhaulProjectDelayTypeList.size() + "");
                count = overhaulPrepareProjectList.size() + overhaulWorkProjectList.size() + overhaulProjectCompleteList.size();
                txtTotalOverhaul.setText(count + "");


                // Column totals are rebuilt from the text of all three rows, so epoxy cells
                // written earlier by the other response are included. An empty cell counts as 0,
                // and text that is not an integer would make Integer.parseInt throw
                // NumberFormatException.
                int countWork = (StringUtils.isNotEmpty(txtPrepareStandbyRepair.getText().toString()) ? Integer.parseInt(txtPrepareStandbyRepair.getText().toString()) : 0) +
                    (StringUtils.isNotEmpty(txtPrepareOverhaul.getText().toString()) ? Integer.parseInt(txtPrepareOverhaul.getText().toString()) : 0) +
                    (StringUtils.isNotEmpty(txtPrepareEpoxy.getText().toString()) ? Integer.parseInt(txtPrepareEpoxy.getText().toString()) : 0);

                txtTotalPrepare.setText(countWork + "");

                countWork = (StringUtils.isNotEmpty(txtWorkStandbyRepair.getText().toString()) ? Integer.parseInt(txtWorkStandbyRepair.getText().toString()) : 0) +
                    (StringUtils.isNotEmpty(txtWorkOverhaul.getText().toString()) ? Integer.parseInt(txtWorkOverhaul.getText().toString()) : 0) +
                    (StringUtils.isNotEmpty(txtWorkEpoxy.getText().toString()) ? Integer.parseInt(txtWorkEpoxy.getText().toString()) : 0);

                txtTotalWork.setText(countWork + "");

                countWork = (StringUtils.isNotEmpty(txtProjectCompleteStandbyRepair.getText().toString()) ? Integer.parseInt(txtProjectCompleteStandbyRepair.getText().toString()) : 0) +
                    (StringUtils.isNotEmpty(txtProjectCompleteOverhaul.getText().toString()) ? Integer.parseInt(txtProjectCompleteOverhaul.getText().toString()) : 0) +
                    (StringUtils.isNotEmpty(txtProjectCompleteEpoxy.getText().toString()) ? Integer.parseInt(txtProjectCompleteEpoxy.getText().toString()) : 0);

                txtTotalProjectComplete.setText(countWork + "");

                countWork = (StringUtils.isNotEmpty(txtProjectDelayStandbyRepair.getText().toString()) ? Integer.parseInt(txtProjectDelayStandbyRepair.getText().toString()) : 0) +
                    (StringUtils.isNotEmpty(txtProjectDelayOverhaul.getText().toString()) ? Integer.parseInt(txtProjectDelayOverhaul.getText().toString()) : 0) +
                    (StringUtils.isNotEmpty(txtProjectDelayEpoxy.getText().toString()) ? Integer.parseInt(txtProjectDelayEpoxy.getText().toString()) : 0);

                txtTotalProjectDelay.setText(countWork + "");

                countWork = (StringUtils.isNotEmpty(txtTotalStandbyRepair.getText().toString()) ? Integer.parseInt(txtTotalStandbyRepair.getText().toString()) : 0) +
                    (StringUtils.isNotEmpty(txtTotalOverhaul.getText().toString()) ? Integer.parseInt(txtTotalOverhaul.getText().toString()) : 0) +
                    (StringUtils.isNotEmpty(txtTotalEpoxy.getText().toString()) ? Integer.parseInt(txtTotalEpoxy.getText().toString()) : 0);

                txtTotal.setText(countWork + "");

                // These lists are shared with the Executing callback; each response replaces them
                // rather than appending. Their order of prepare, work, complete, delay matches the
                // dataset order in set4BarChartData.
                standbyRepairYValue = new ArrayList<>();
                standbyRepairYValue.add((float) standbyRepairPrepareProjectList.size());
                standbyRepairYValue.add((float) standbyRepairWorkProjectList.size());
                standbyRepairYValue.add((float) standbyRepairProjectCompleteList.size());
                standbyRepairYValue.add((float) standbyRepairProjectDelayTypeList.size());

                overhaulYValue = new ArrayList<>();
                overhaulYValue.add((float) overhaulPrepareProjectList.size());
                overhaulYValue.add((float) overhaulWorkProjectList.size());
                overhaulYValue.add((float) overhaulProjectCompleteList.size());
                overhaulYValue.add((float) overhaulProjectDelayTypeList.size());

                // The chart is drawn only once all three lists exist. On the first visit,
                // whichever of this response and the Executing response arrives second draws it.
                // On later visits the lists from earlier responses are still set, so both
                // responses redraw, the first one partly with the older values.
                if (standbyRepairYValue != null && standbyRepairYValue.size() > 0 &&
                    overhaulYValue != null && overhaulYValue.size() > 0 &&
                    epoxyYValue != null && epoxyYValue.size() > 0) {
                    // The label order of standby repair, overhaul and epoxy matches the order of
                    // the three value lists passed after it.
                    setTwoBarChart(barChart, Arrays.asList("备修", "检修", "环氧"), standbyRepairYValue, overhaulYValue, epoxyYValue);
                }
            }
        });
    }

    //获取延期项目
    private void getExtensionProjectList() {
        if (null == mActivity) {
            return;
        }
        String url = APIConstants.WORKING_HOURS_HOST + "getExtensionProjectList";
        RequestParams params = new RequestParams(url);
        x.http().post(params, new HttpResponseCallback<ExtensionProjectListResponse>(mContext) {
            @Override
            public void onResponse(ExtensionProjectListResponse extensionProjectListResponse) {
                // Appends to the shared delay adapter; the other delay request also appends, so
                // the order in which responses arrive decides the order of the rows.
                extensionProjectAdapter.addList(extensionProjectListResponse.value);
            }
        });
    }

    /**
     * Chart inputs written by the two chart responses and read by both; each list holds four
     * counts once set and stays null until its response arrives.
     */
    List<Float> standbyRepairYValue;
    List<Float> epoxyYValue;
    List<Float> overhaulYValue;

    //chart数据1
    private void getProjectBoard_DispatchList_Executing() {
        if (null == mActivity) {
            return;
        }
        String url = APIConstants.WORKING_HOURS_HOST + "getProjectBoard_DispatchList_Executing";
        RequestParams params = new RequestParams(url);
        x.http().post(params, new HttpResponseCallback<ExecutingResponse>(mContext) {
            @Override
            public void onResponse(ExecutingResponse executingResponse) {
                // Num0 to num3 are read as the prepare, work, complete and delay counts, the same
                // order as the TextViews filled below; a null field would throw
                // NullPointerException on intValue().
                epoxyYValue = new ArrayList<>();
                epoxyYValue.add((float) executingResponse.value.Num0.intValue());
                epoxyYValue.add((float) executingResponse.value.Num1.intValue());
                epoxyYValue.add((float) executingResponse.value.Num2.intValue());
                epoxyYValue.add((float) executingResponse.value.num3.intValue());
                txtPrepareEpoxy.setText(executingResponse.value.Num0 + "");
                txtWorkEpoxy.setText(executingResponse.value.Num1 + "");
                txtProjectCompleteEpoxy.setText(executingResponse.value.Num2 + "");
                txtProjectDelayEpoxy.setText(executingResponse.value.num3 + "");
                // The epoxy row total also leaves out the delay count, matching the other two
                // rows.
                int count = executingResponse.value.Num0.intValue() + executingResponse.value.Num1.intValue() + executingResponse.value.Num2.intValue();
                txtTotalEpoxy.setText(count + "");
                // The same column-total rebuild as in getProjectBoard_AllProject; running it in
                // both callbacks keeps the totals right whichever response arrives last.
                count = (StringUtils.isNotEmpty(txtPrepareStandbyRepair.getText().toString()) ? Integer.parseInt(txtPrepareStandbyRepair.getText().toString()) : 0) +
                    (StringUtils.isNotEmpty(txtPrepareOverhaul.getText().toString()) ? Integer.parseInt(txtPrepareOverhaul.getText().toString()) : 0) +
                    (StringUtils.isNotEmpty(txtPrepareEpoxy.getText().toString()) ? Integer.parseInt(txtPrepareEpoxy.getText().toString()) : 0);

                txtTotalPrepare.setText(count + "");

                count = (StringUtils.isNotEmpty(txtWorkStandbyRepair.getText().toString()) ? Integer.parseInt(txtWorkStandbyRepair.getText().toString()) : 0) +
                    (StringUtils.isNotEmpty(txtWorkOverhaul.getText().toString()) ? Integer.parseInt(txtWorkOverhaul.getText().toString()) : 0) +
                    (StringUtils.isNotEmpty(txtWorkEpoxy.getText().toString()) ? Integer.parseInt(txtWorkEpoxy.getText().toString()) : 0);

                txtTotalWork.setText(count + "");

                count = (StringUtils.isNotEmpty(txtProjectCompleteStandbyRepair.getText().toString()) ? Integer.parseInt(txtProjectCompleteStandbyRepair.getText().toString()) : 0) +
                    (StringUtils.isNotEmpty(txtProjectCompleteOverhaul.getText().toString()) ? Integer.parseInt(txtProjectCompleteOverhaul.getText().toString()) : 0) +
                    (StringUtils.isNotEmpty(txtProjectCompleteEpoxy.getText().toString()) ? Integer.parseInt(txtProjectCompleteEpoxy.getText().toString()) : 0);

                txtTotalProjectComplete.setText(count + "");

                count = (StringUtils.isNotEmpty(txtProjectDelayStandbyRepair.getText().toString()) ? Integer.parseInt(txtProjectDelayStandbyRepair.getText().toString()) : 0) +
                    (StringUtils.isNotEmpty(txtProjectDelayOverhaul.getText().toString()) ? Integer.parseInt(txtProjectDelayOverhaul.getText().toString()) : 0) +
                    (StringUtils.isNotEmpty(txtProjectDelayEpoxy.getText().toString()) ? Integer.parseInt(txtProjectDelayEpoxy.getText().toString()) : 0);

                txtTotalProjectDelay.setText(count + "");


                count = (StringUtils.isNotEmpty(txtTotalStandbyRepair.getText().toString()) ? Integer.parseInt(txtTotalStandbyRepair.getText().toString()) : 0) +
                    (StringUtils.isNotEmpty(txtTotalOverhaul.getText().toString()) ? Integer.parseInt(txtTotalOverhaul.getText().toString()) : 0) +
                    (StringUtils.isNotEmpty(txtTotalEpoxy.getText().toString()) ? Integer.parseInt(txtTotalEpoxy.getText().toString()) : 0);

                txtTotal.setText(count + "");
                if (standbyRepairYValue != null && standbyRepairYValue.size() > 0 &&
                    overhaulYValue != null && overhaulYValue.size() > 0 &&
                    epoxyYValue != null && epoxyYValue.size() > 0) {
                    setTwoBarChart(barChart, Arrays.asList("备修", "检修", "环氧"), standbyRepairYValue, overhaulYValue, epoxyYValue);
                }
            }
        });
    }

    //获取延期项目
    private void getProjectBoard_DispatchList_Delay() {
        if (null == mActivity) {
            return;
        }
        String url = APIConstants.WORKING_HOURS_HOST + "getProjectBoard_DispatchList_Delay";
        RequestParams params = new RequestParams(url);
        x.http().post(params, new HttpResponseCallback<BoardDispatchResponse>(mContext) {
            @Override
            public void onResponse(BoardDispatchResponse response) {
                // Each dispatch entry is turned into the bean type the delay adapter shows, which
                // lets both delay requests share one adapter.
                List<ExtensionProjectBean> extensionProjectBeanList = new ArrayList<>();
                for (BoardDispatchBean boardDispatchBean : response.value) {
                    ExtensionProjectBean extensionProjectBean = new ExtensionProjectBean();
                    extensionProjectBean.pro_Code = boardDispatchBean.EpCode;
                    extensionProjectBean.DelayDay = boardDispatchBean.DelayDay;
                    // Every row gets fixed values for manager code and name instead of values
                    // taken from the response.
                    extensionProjectBean.pro_ManagerCode = "X000";
                    extensionProjectBean.pro_ManagerName = "张三";
                    extensionProjectBeanList.add(extensionProjectBean);
                }
                extensionProjectAdapter.addList(extensionProjectBeanList);
            }
        });
    }


    //延期项目 跑马灯
    private void scrollByDelayProjectLayoutManager() {
        // Every 5 seconds the outer Runnable posts a short burst that scrolls the delay list by
        // about one row. It reposts itself before doing any other work, so the 5-second cycle
        // keeps repeating.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHandler.postDelayed(this, 5000);
                int lastVisibleItemPosition = recyclerViewDelayProjectLayoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition != extensionProjectAdapter.getList().size() - 1) {
                    recyclerViewDelayProject.getChildAt(0).getHeight();
                }

                // The burst scrolls 20 px per step and repeats every 100 ms while the first
                // visible position stays the same, so it stops once the top row has scrolled out:
                // with 60 px rows that is 3 steps in about 200 ms.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //获取当前第一个可见item位置
                        int firstVisibleItem = recyclerViewDelayProjectLayoutManager.findFirstVisibleItemPosition();
                        //获取最后一个可见的item位置
                        int lastVisibleItem = recyclerViewDelayProjectLayoutManager.findLastVisibleItemPosition();
                        recyclerViewDelayProject.scrollBy(0, 20);
                        //第一个可见位置未变时继续滚动
                        if (firstVisibleItem == recyclerViewDelayProjectLayoutManager.findFirstVisibleItemPosition()) {
                            //最后一个可见item已到达底部则停止
                            if (lastVisibleItem == extensionProjectAdapter.getList().size() - 1) {
                                return;
                            }
                            mHandler.postDelayed(this, 100);
                        }
                    }
                });
            }
        }, 5000);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initData();
        }
    }

    /**
     * 防止MemoryLeak
     */
    private static class WeakHandler extends Handler {
        /**
         * The handler holds the fragment only through this weak reference; handleMessage only
         * reads it back, and posted Runnables run without calling handleMessage.
         */
        private final WeakReference<ProjectBulletinBoardFragment> mFragment;

        public WeakHandler(ProjectBulletinBoardFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ProjectBulletinBoardFragment baseFragment = mFragment.get();
        }
    }
}
