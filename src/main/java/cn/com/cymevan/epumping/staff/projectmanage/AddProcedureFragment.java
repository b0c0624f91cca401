/*
 * Shows a form for adding a process plan to a project or editing an existing one, and sends it to
 * the working-hours service. initData picks the mode from the fragment arguments. With no
 * ProcessBean it starts an empty bean in add mode; otherwise it fills the form from that bean,
 * works out each staff member's hour difference, and locks fields when the user may not operate or
 * the process has status 3. The single bean is the shared working copy: the pickers, selection
 * dialogs and confirm handler all write into it, and insertProcess serializes it. Each remote call
 * goes through x.http() with a callback that, on success, updates the UI or hands a result Bundle
 * back through sendResult and prePage.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.BuilderAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.StaffWorkingHoursAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProcessBean2;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefPersonBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.StaffWorkingHoursBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.ProcessStateEnum;
import cn.com.cymevan.epumping.staff.projectmanage.common.enums.WorkStepEnum2;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.InsertProcessResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.RefPersonResponse;
import cn.com.cymevan.epumping.staff.projectmanage.widget.BuilderWidget;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.view.ProcedureButtomTwoMenuWidget;
import cn.com.cymevan.epumping.staff.workrecord.common.bean.ProcessBasicInformationBean;
import cn.com.cymevan.epumping.staff.workrecord.common.response.ConstructionForemanResponse;
import cn.com.cymevan.epumping.staff.workrecord.common.response.ProcessBasicInformationResponse;

import com.selvenor.domain.response.CommonResponse;
import com.selvenor.domain.response.HttpResponse;
import com.selvenor.ui.wheelView.CustomSelectedWidget;
import com.selvenor.ui.wheelView.DatePickerWidget;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.FormatFactory;
import com.selvenor.utils.GsonUtils;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;
import com.selvenor.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_add_procedure)
public class AddProcedureFragment extends BaseFragment {

    private static final String TAG = "AddProcedureFragment";

    /**
     * Project type code from the arguments; when it is empty or "003" the procedure and foreman
     * lookups do nothing.
     */
    String proType;
    /**
     * Index supplied by the caller; it is sent back in the result Bundle, but only after a
     * successful add.
     */
    int position;
    /**
     * When false, staff changes, saving and finishing are refused with a toast, and in edit mode
     * the hours field is disabled.
     */
    boolean isOperate;
    /**
     * Working copy of the process that every handler shares; in add mode it starts empty apart
     * from pro_Code, and insertProcess sends its fields as they stand.
     */
    ProcessBean2 bean;
    /**
     * Fixed in initData; it sets the bEdit flag and decides what the result Bundle carries.
     */
    ProcedureOperTypeEnum operTypeEnum;
    BuilderAdapter adapter;
    StaffWorkingHoursAdapter staffWorkingHoursAdapter;
    /**
     * Pickers for plan start and end; each checks the picked value against the other bound stored
     * on bean before accepting it.
     */
    DatePickerWidget pickerWidget;
    DatePickerWidget pickerWidget2;

    @ViewInject(R.id.processTrackLayout)
    LinearLayout processTrackLayout;
    @ViewInject(R.id.stateLayout)
    LinearLayout stateLayout;
    @ViewInject(R.id.txtProcedure)
    TextView txtProcedure;
    @ViewInject(R.id.txtForeman)
    TextView txtForeman;
    @ViewInject(R.id.etxtTaskTime)
    EditText etxtTaskTime;
    @ViewInject(R.id.txtDifferWorkingHours)
    TextView txtDifferWorkingHours;
    @ViewInject(R.id.txtState)
    TextView txtState;
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    @ViewInject(R.id.dispatchLayout)
    LinearLayout dispatchLayout;
    @ViewInject(R.id.txtStartTime)
    TextView txtStartTime;
    @ViewInject(R.id.txtEndTime)
    TextView txtEndTime;
    @ViewInject(R.id.txtAssignmentNumber)
    TextView txtAssignmentNumber;
    @ViewInject(R.id.txtActualStartTime)
    TextView txtActualStartTime;
    @ViewInject(R.id.txtActualEndTime)
    TextView txtActualEndTime;
    @ViewInject(R.id.recyclerViewProcedure)
    RecyclerView recyclerViewProcedure;
    @ViewInject(R.id.txtActualWorkingHours)
    TextView txtActualWorkingHours;

    @Override
    protected void init() {
        // Sets the page header fields inherited from BaseFragment.
        title = "工序计划列表";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void initView() {
        pickerWidget = new DatePickerWidget(
                activity,
                5,
                true,
                TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD_HH),
                TimeUtil.FORMAT_YYYY_MM_DD_HH)
                .setOnDateSelectedListener(new DatePickerWidget.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int flag, String date) {
                        // The stored end time is in yyyy-MM-ddTHH:mm:ss form, so it is converted
                        // to yyyy-MM-dd HH:mm before isDateSize compares it with the picked date.
                        // A false result rejects the pick and leaves bean unchanged; when no end
                        // time is set there is no check.
                        if (StringUtils.isNotEmpty(bean.plan_EndTime) && !TimeUtil.isDateSize(date, TimeUtil.formatInterTransformation(bean.plan_EndTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD_HH_MM), TimeUtil.FORMAT_YYYY_MM_DD_HH_MM)) {
                            AppUtils.showToast(mContext, "开始时间必须小于结束时间！");
                            return;
                        }
                        // The picked string is stored in picker format; confirmClick checks this
                        // value for emptiness and insertProcess sends it.
                        bean.plan_StartTime = date;
                        txtStartTime.setText(date);
                    }
                });

        pickerWidget2 = new DatePickerWidget(
                activity,
                5,
                true,
                TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD_HH),
                TimeUtil.FORMAT_YYYY_MM_DD_HH)
                .setOnDateSelectedListener(new DatePickerWidget.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int flag, String date) {
                        // Mirror of the start check: when isDateSize reports true for the picked
                        // end against the converted start time, the pick is rejected.
                        if (StringUtils.isNotEmpty(bean.plan_StartTime) && TimeUtil.isDateSize(date, TimeUtil.formatInterTransformation(bean.plan_StartTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD_HH_MM), TimeUtil.FORMAT_YYYY_MM_DD_HH_MM)) {
                            AppUtils.showToast(mContext, "结束时间必须大于开始时间！");
                            return;
                        }
                        bean.plan_EndTime = date;
                        txtEndTime.setText(date);
                    }
                });
    }

    @Override
    protected void initData() {
        // getArguments() must be non-null here; the Status, Process_CID and AssignmentNumber
        // strings read below go through Integer.parseInt, so a non-numeric value throws.
        proType = getArguments().getString("pro_Type");
        position = getArguments().getInt("position");
        isOperate = getArguments().getBoolean("isOperate");
        bean = (ProcessBean2) getArguments().getSerializable("ProcessBean");

        adapter = new BuilderAdapter();
        staffWorkingHoursAdapter = new StaffWorkingHoursAdapter(mContext);

        // Chosen staff show in a three-column grid, and the same span count is passed to the
        // spacing decoration.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 50, false));

        recyclerView.setAdapter(adapter);

        recyclerViewProcedure.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewProcedure.setAdapter(staffWorkingHoursAdapter);

        // A missing ProcessBean means add mode. Only pro_Code is known, so the tracking, dispatch
        // and state sections are hidden.
        if (StringUtils.isBlank(bean)) {
            bean = new ProcessBean2();
            bean.pro_Code = getArguments().getString("pro_Code");
            operTypeEnum = ProcedureOperTypeEnum.OPER_TYPE_ADD;

            processTrackLayout.setVisibility(View.GONE);
            dispatchLayout.setVisibility(View.GONE);
            stateLayout.setVisibility(View.GONE);
        } else {
            // Edit mode: the procedure cannot be changed. A Status above 0 shows the tracking
            // sections, and Status 3 or a user who may not operate locks the foreman and plan time
            // fields.
            if (StringUtils.isNotBlank(bean)) {
                operTypeEnum = ProcedureOperTypeEnum.OPER_TYPE_EDIT;
                txtProcedure.setEnabled(false);
                if (StringUtils.isNotEmpty(bean.Status) && Integer.parseInt(bean.Status) > 0) {
                    processTrackLayout.setVisibility(View.VISIBLE);
                    dispatchLayout.setVisibility(View.VISIBLE);
                    stateLayout.setVisibility(View.VISIBLE);
                } else {
                    processTrackLayout.setVisibility(View.GONE);
                    dispatchLayout.setVisibility(View.GONE);
                    stateLayout.setVisibility(View.GONE);
                }
                if (!isOperate) {
                    etxtTaskTime.setEnabled(false);
                }
                if (!isOperate || (StringUtils.isNotEmpty(bean.Status) && Integer.parseInt(bean.Status) == 3)) {
                    txtForeman.setEnabled(false);
                    txtStartTime.setEnabled(false);
                    txtEndTime.setEnabled(false);
                }
                // A child id other than -1 or 0 names a sub-step and is shown; otherwise the
                // parent name is shown. getProcessBasicInformation stores -1 as the child id for
                // top-level picks, so those fall through to the parent here.
                if (StringUtils.isNotEmpty(bean.Process_CID) && Integer.parseInt(bean.Process_CID) != -1 && Integer.parseInt(bean.Process_CID) != 0) {
                    txtProcedure.setText(WorkStepEnum2.cIdToValue(Integer.parseInt(bean.Process_CID)));
                } else if (StringUtils.isNotEmpty(bean.Process_PID)) {
                    txtProcedure.setText(WorkStepEnum2.pIdToValue(Integer.parseInt(bean.Process_PID)));
                }
                // PsnLst is split on ';' into one entry per staff member. Each entry is a comma
                // list of record code, person number, name, actual hours and state, and entries
                // with fewer than five fields are skipped.
                String[] perStr = null;
                if (StringUtils.isNotEmpty(bean.PsnLst)) {
                    perStr = bean.PsnLst.split(";");
                }
                List<RefPersonBean> lists = new ArrayList<>();
                List<StaffWorkingHoursBean> staffWorkingHoursBeaList = new ArrayList<>();
                float sum = 0;
                if (StringUtils.isNotBlank((Object) perStr)) {
                    for (String str : perStr) {
                        String[] cars = str.split(",");
                        if (cars.length >= 5) {
                            RefPersonBean refPersonBean = new RefPersonBean();
                            refPersonBean.cRCode = cars[0];
                            refPersonBean.cPsn_Num = cars[1];
                            refPersonBean.cPsn_Name = cars[2];
                            lists.add(refPersonBean);

                            StaffWorkingHoursBean staffBean = new StaffWorkingHoursBean();
                            staffBean.workOrdId = cars[0];
                            staffBean.psnNum = cars[1];
                            staffBean.psnName = cars[2];
                            staffBean.actualWorkingHours = cars[3];
                            staffBean.state = cars[4];

                            // Each person's difference scales the plan by their share of the
                            // finished hours. With plan 8, finished 10 and actual 5 it is 5/10*8-5
                            // = -1. With no finished total, finsh falls back to actual, so actual
                            // 3 and plan 8 give 3/3*8-3 = 5. When actual is also 0 the result is
                            // plan - 0 = 8.
                            float actual = StringUtils.isNotEmpty(cars[3]) ? Float.parseFloat(cars[3]) : 0;
                            float finsh = StringUtils.isNotEmpty(bean.Finsh_WorkingHours) ? Float.parseFloat(bean.Finsh_WorkingHours) : 0;
                            float plan = StringUtils.isNotEmpty(bean.plan_WorkingHours) ? Float.parseFloat(bean.plan_WorkingHours) : 0;
                            if (finsh == 0) {
                                finsh = actual;
                            }
                            float balance = finsh == 0 ? plan - actual : actual / finsh * plan - actual;
                            // Non-zero balances are rounded to two decimals before they are added,
                            // so the total is a sum of already-rounded values.
                            if (balance != 0) {
                                balance = FormatFactory.toAccurateFloat(balance, 2);
                            }
                            sum += balance;
                            staffBean.setDifferWorkHours(balance + "");
                            staffWorkingHoursBeaList.add(staffBean);
                        }
                    }
                }
                // Only a positive total is rounded again; a zero or negative total keeps its raw
                // float value.
                if (sum > 0) {
                    sum = FormatFactory.toAccurateFloat(sum, 2);
                }
                // The total and the per-person difference column appear only for a finished
                // process (status 3).
                if (StringUtils.isNotEmpty(bean.Status) && Integer.parseInt(bean.Status) == 3) {
                    txtDifferWorkingHours.setText(sum + " h");
                    staffWorkingHoursAdapter.setShowDifferWorkingHours(true);
                }
                txtState.setText(StringUtils.isNotEmpty(bean.Status) ? ProcessStateEnum.getValue(Integer.parseInt(bean.Status)) : "");
                adapter.setList(lists);
                txtForeman.setText(bean.Foreman);
                etxtTaskTime.setText(bean.plan_WorkingHours);
                txtStartTime.setText(TimeUtil.formatInterTransformation(bean.plan_StartTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD_HH_MM));
                txtEndTime.setText(TimeUtil.formatInterTransformation(bean.plan_EndTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD_HH_MM));
                // Parsing and then printing drops leading zeros, so "007" shows as 7.
                txtAssignmentNumber.setText(StringUtils.isNotEmpty(bean.AssignmentNumber) ? Integer.parseInt(bean.AssignmentNumber) + "" : "");
                txtActualStartTime.setText(TimeUtil.formatInterTransformation(bean.Actual_StartTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD_HH_MM));
                txtActualEndTime.setText(TimeUtil.formatInterTransformation(bean.Actual_EndTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD_HH_MM));
                txtActualWorkingHours.setText(StringUtils.isNotEmpty(bean.Finsh_WorkingHours) ? bean.Finsh_WorkingHours + " h" : "");
                staffWorkingHoursAdapter.setList(staffWorkingHoursBeaList);
            }
        }
        // Staff add and delete are both refused for a finished process or a user who may not
        // operate, and these checks run before any request is made.
        adapter.setOnItemEventListener(new BuilderAdapter.OnItemEventListener() {
            @Override
            public void onItemAdd() {
                if (StringUtils.isNotBlank(bean) && StringUtils.isNotEmpty(bean.Status) && Integer.parseInt(bean.Status) == 3) {
                    AppUtils.showToast(mContext, "该工序已完工");
                    return;
                }
                if (!isOperate) {
                    AppUtils.showToast(mContext, "不是施工负责人，不能操作");
                    return;
                }
                getRefPerson();
            }

            @Override
            public void onItemDelete(int position, String cr_code) {
                if (StringUtils.isNotBlank(bean) && StringUtils.isNotEmpty(bean.Status) && Integer.parseInt(bean.Status) == 3) {
                    AppUtils.showToast(mContext, "该工序已完工");
                    return;
                }
                if (!isOperate) {
                    AppUtils.showToast(mContext, "不是施工负责人，不能操作");
                    return;
                }
                deleteConstructionRecord(position, cr_code);
            }
        });
    }

    /**
     * Opens the procedure menu. In edit mode txtProcedure is disabled, so this only fires while
     * adding.
     */
    @Event(R.id.txtProcedure)
    private void procedureClick(View view) {
        getProcessBasicInformation();
    }

    /**
     * Fires only while txtForeman is enabled, that is, when it has not been locked by status 3 or
     * by lack of permission.
     */
    @Event(R.id.txtForeman)
    private void foremanClick(View view) {
        getConstructionForeman();
    }

    @Event(R.id.txtStartTime)
    private void startTimeClick(View view) {
        pickerWidget.show();
    }

    @Event(R.id.txtEndTime)
    private void endTimeClick(View view) {
        pickerWidget2.show();
    }

    /**
     * Checks run in this order and stop at the first failure: finished, permission, procedure,
     * start time, end time, hours, staff. bean is updated and sent only when all of them pass.
     */
    @Event(R.id.btnConfirm)
    private void confirmClick(View view) {
        if (StringUtils.isNotBlank(bean) && StringUtils.isNotEmpty(bean.Status) && Integer.parseInt(bean.Status) == 3) {
            AppUtils.showToast(mContext, "该工序已完工");
            return;
        }
        if (!isOperate) {
            AppUtils.showToast(mContext, "不是施工负责人，不能操作");
            return;
        }
        if (StringUtils.isEmpty(bean.Process_CID) && StringUtils.isEmpty(bean.Process_PID)) {
            AppUtils.showToast(mContext, "请选择工序名称");
            return;
        }
        if (StringUtils.isEmpty(bean.plan_StartTime)) {
            AppUtils.showToast(mContext, "请选择计划开始时间");
            return;
        }
        if (StringUtils.isEmpty(bean.plan_EndTime)) {
            AppUtils.showToast(mContext, "请选择计划结束时间");
            return;
        }
        // Appending "" turns the Editable into a String for the emptiness check; the content is
        // not checked as a number.
        if (StringUtils.isEmpty(etxtTaskTime.getText() + "")) {
            AppUtils.showToast(mContext, "请输入计划工时");
            return;
        }
        List<RefPersonBean> psnList = adapter.getList();
        if (StringUtils.isBlank(psnList) || psnList.size() == 0) {
            AppUtils.showToast(mContext, "请选择施工人员");
        } else {
            // Joins person numbers with ';' and leaves an empty slot for a missing number. A01 and
            // A02 give "A01;A02", while A01 and a blank number give "A01;". Every entry adds a
            // trailing ';', so removing the last character drops exactly one separator.
            StringBuilder builder = new StringBuilder();
            for (RefPersonBean psn : psnList) {
                builder.append(StringUtils.isNotEmpty(psn.cPsn_Num) ? psn.cPsn_Num + ";" : ";");
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            // PsnLst is replaced by person numbers alone, not by the five-field entries that
            // initData parses.
            bean.PsnLst = builder.toString();
            bean.plan_WorkingHours = etxtTaskTime.getText() + "";
            insertProcess();
        }
    }

    @Event(R.id.btnConfirmFinished)
    private void confirmFinishedClick(View view) {
        // Finishing uses the same status and permission checks as saving but needs no form fields.
        if (StringUtils.isNotEmpty(bean.Status) && Integer.parseInt(bean.Status) == 3) {
            AppUtils.showToast(mContext, "该工序已完工");
            return;
        }
        if (!isOperate) {
            AppUtils.showToast(mContext, "不是施工负责人，不能操作");
            return;
        }
        sureFinish();
    }

    private void sureFinish() {
        // Marks the process finished by its ListCode; on success the caller gets an empty Bundle
        // and the page closes.
        String url = APIConstants.WORKING_HOURS_HOST + "SureFinish";
        RequestParams params = new RequestParams(url);
        params.addParameter("listCode", bean.ListCode);

        x.http().post(params, new HttpResponseCallback<HttpResponse>(mContext, showLoading()) {

            @Override
            public void onResponse(HttpResponse result) {
                sendResult(new Bundle());
                ((MainFragmentActivity) activity).prePage();
            }
        });
    }

    private void getProcessBasicInformation() {
        // For an empty type or type "003" the click is ignored and no toast is shown.
        if (StringUtils.isEmpty(proType)) {
            return;
        }
        if (proType.equals("003")) {
            return;
        }
        String url = APIConstants.WORKING_HOURS_HOST + "getProcessBasicInformation";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("typeCode", proType);
        params.addParameter("pareneID", 0);

        x.http().post(params, new HttpResponseCallback<ProcessBasicInformationResponse>(mContext, showLoading()) {

            @Override
            public void onResponse(final ProcessBasicInformationResponse response) {
                // The 其它 option is removed from the response before the menu is built, so it
                // cannot be picked.
                for (int i = 0; i < response.value.size(); i++) {
                    if (response.value.get(i).Name.equals("其它")) {
                        response.value.remove(i);
                    }
                }
                new ProcedureButtomTwoMenuWidget(activity, proType, response.value)
                        .setOnItemClickListener(new ProcedureButtomTwoMenuWidget.OnItemClickListener() {
                            @Override
                            public void onItemClick(ProcessBasicInformationBean bean2) {
                                // A pick with pID "0" has no parent, so its own PB_ID becomes the
                                // parent id and -1 marks the child as absent. For example, pID 0
                                // and PB_ID 12 become Process_PID 12 and Process_CID -1. Other
                                // picks keep pID and PB_ID as parent and child.
                                if (StringUtils.isNotEmpty(bean2.pID) && bean2.pID.equals("0")) {
                                    bean2.pID = bean2.PB_ID;
                                    bean2.PB_ID = "-1";
                                }
                                bean.Process_PID = bean2.pID;
                                bean.Process_CID = bean2.PB_ID;
                                txtProcedure.setText(bean2.Name);
                            }
                        })
                        .show();
            }
        });
    }

    private void getConstructionForeman() {
        if (StringUtils.isEmpty(proType)) {
            return;
        }
        if (proType.equals("003")) {
            return;
        }
        String url = APIConstants.WORKING_HOURS_HOST + "getConstructionForeman";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("typeCode", proType);

        x.http().post(params, new HttpResponseCallback<ConstructionForemanResponse>(activity, showLoading()) {

            @Override
            public void onResponse(final ConstructionForemanResponse response) {
                // Names are listed in response order, so the chosen position indexes straight back
                // into response.value for the code and the name.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < response.value.size(); i++) {
                    list.add(response.value.get(i).psn_Name);
                }
                // An empty list shows no dialog and leaves the foreman unchanged.
                if (list.size() == 0) {
                    return;
                }
                new CustomSelectedWidget(activity, list)
                        .setTitle("领班")
                        .setOnItemClickListener(new CustomSelectedWidget.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                bean.ForemanCode = response.value.get(position).psn_Code;
                                bean.Foreman = response.value.get(position).psn_Name;
                                txtForeman.setText(response.value.get(position).psn_Name);
                            }
                        })
                        .show();
            }
        });
    }

    private void getRefPerson() {
        String url = APIConstants.WORKING_HOURS_HOST + "getRefPerson";
        RequestParams params = new RequestParams(url);

        x.http().post(params, new HttpResponseCallback<RefPersonResponse>(mContext, showLoading()) {

            @Override
            public void onResponse(final RefPersonResponse response) {
                // Ticks people who are already in the grid by matching cPsn_Num, so the picker
                // opens with the current selection.
                if (StringUtils.isNotBlank(adapter.getList())) {
                    for (int i = 0; i < adapter.getList().size(); i++) {
                        for (int j = 0; j < response.value.size(); j++) {
                            if (((RefPersonBean) adapter.getList().get(i)).cPsn_Num.equals(response.value.get(j).cPsn_Num)) {
                                response.value.get(j).isChoose = true;
                            }
                        }
                    }
                }
                new BuilderWidget(activity, 2)
                        .setList(response.value)
                        .setOnItemCheckListener(new BuilderWidget.OnItemCheckListener() {

                            // The widget hands back the whole chosen list, which replaces the grid
                            // contents rather than being appended.
                            @Override
                            public void updateList(List<RefPersonBean> lists) {
                                adapter.setList(lists);
                            }

                            @Override
                            public void onItemCheck(int position, RefPersonBean refPersonBean) {

                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Deletes one staff record of the project. The server answers "false" when that person already
     * has hours booked, and then the row stays.
     */
    private void deleteConstructionRecord(final int position, String cr_code) {
        String url = APIConstants.WORKING_HOURS_HOST + "DeleteConstructionRecord";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("pro_Code", bean.pro_Code);
        params.addParameter("cr_Code", cr_code);

        x.http().post(params, new HttpResponseCallback<CommonResponse>(mContext, showLoading()) {

            @Override
            public void onResponse(CommonResponse result) {
                if (result.value.equals("false")) {
                    AppUtils.showToast(mContext, "该人员已存在工时，无法删除");
                } else {
                    // The row is removed only after the server agrees, at the position captured
                    // when delete was tapped.
                    adapter.remove(position);
                }
            }
        });
    }

    private void insertProcess() {
        String url = APIConstants.WORKING_HOURS_HOST + "insertProcess";
        RequestParams params = new RequestParams(url);
        params.addParameter("pro_Code", bean.pro_Code);
        params.addParameter("Process_PID", bean.Process_PID);
        params.addParameter("Process_CID", bean.Process_CID);
        if (operTypeEnum == ProcedureOperTypeEnum.OPER_TYPE_EDIT) {
            params.addParameter("bEdit", "true");
        }
        if (operTypeEnum == ProcedureOperTypeEnum.OPER_TYPE_ADD) {
            params.addParameter("bEdit", "false");
        }
        // bean is sent as a JSON array of one element that carries every field, including the
        // PsnLst and plan hours set in confirmClick.
        params.addParameter("jsondata", "[" + GsonUtils.toJsonString(bean) + "]");
        Log.i("x_log", "url: " + url);
        Log.i("x_log", "postBody: " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<InsertProcessResponse>(mContext, showLoading()) {

            @Override
            public void onResponse(InsertProcessResponse result) {
                // Edit returns an empty Bundle; add returns the new ID from the server together
                // with the position received in the arguments.
                if (operTypeEnum == ProcedureOperTypeEnum.OPER_TYPE_EDIT) {
                    sendResult(new Bundle());
                    ((MainFragmentActivity) activity).prePage();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("ID", result.value.ID);
                    bundle.putInt("position", position);
                    sendResult(bundle);
                    ((MainFragmentActivity) activity).prePage();
                }
            }
        });
    }

    /**
     * Form mode, chosen in initData by whether a ProcessBean argument was present.
     */
    public enum ProcedureOperTypeEnum {
        /**
         * 新增
         */
        OPER_TYPE_ADD,
        /**
         * 编辑
         */
        OPER_TYPE_EDIT;
    }
}
