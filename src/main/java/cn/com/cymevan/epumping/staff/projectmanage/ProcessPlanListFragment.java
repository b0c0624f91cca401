/*
 * Shows one construction project's process plan: a project header, an expandable details panel and
 * a drag-reorderable list of process steps. initData reads the project values from the fragment
 * arguments and starts two separate POSTs, one for the project details and one for the process
 * list, whose planned and finished hours are summed into the header. The ProcessPlanListAdapter
 * built in initView holds a sparse position-to-ID map, and onActivityResult and onPause turn it
 * into a 1-based order for the RecordSort endpoint. Edits to the hour limit or to the construction
 * principal go through modifyProject, which resends the whole loaded project and then reloads the
 * details.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.InputType;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment2;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.lecheng.LeChengDeviceFragment;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.ProcessPlanListAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProcessBean2;
import cn.com.cymevan.epumping.staff.projectmanage.common.request.RecordSortRequest;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ConstructionProjectDetailsResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.GetProcessListResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.selvenor.app.LoadingFragment;
import com.selvenor.domain.response.HttpResponse;
import com.selvenor.inter.SimpleItemTouchHelperCallback;
import com.selvenor.utils.FormatFactory;
import com.selvenor.utils.GsonUtils;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 工序计划列表
 */
@ContentView(R.layout.fragment_process_plan_list)
public class ProcessPlanListFragment extends BaseFragment2 {


    private static final String TAG = "ProcessPlanListFragment";
    /**
     * Filled by getProjectDetails, lowercased, or empty when the server sends null, so the app-bar
     * check can compare it with the lowercased user number.
     */
    String pro_Principal;//施工负责人工号
    String pro_Manager;//车间主任工号
    @ViewInject(R.id.textView39)
    private TextView textLabel;
    @ViewInject(R.id.txtProType)
    private TextView txtProType;//项目类型
    @ViewInject(R.id.txtHoursLimit)
    private TextView txtHoursLimit;//工时限额
    @ViewInject(R.id.txtPlanWorkHours)
    private TextView txtPlanWorkHours;//计划工时
    @ViewInject(R.id.txtCompleteWorkHours)
    private TextView txtCompleteWorkHours;//完成工时
    @ViewInject(R.id.txtSeeDetail)
    private TextView txtSeeDetail;//查看详情
    @ViewInject(R.id.txtEpType)
    private TextView txtEpType;//泵机型号
    @ViewInject(R.id.txtFaultDescription)
    private TextView txtFaultDescription;//故障描述
    @ViewInject(R.id.txtMaintenanceRequirements)
    private TextView txtMaintenanceRequirements;//维保要求
    @ViewInject(R.id.detailLayout)
    private ConstraintLayout detailLayout;
    @ViewInject(R.id.vDivider)
    private View vDivider;
    @ViewInject(R.id.txtProCode)
    private TextView txtProCode;//项目编号
    @ViewInject(R.id.txtProName)
    private TextView txtProName;//项目名称

    @ViewInject(R.id.txtProPrincipalName)
    private TextView txtProPrincipalName;//施工负责人
    @ViewInject(R.id.txtExpectedDeliveryDate)
    private TextView txtExpectedDeliveryDate;//期望交货日期

    /**
     * These five values come from the fragment arguments in initData, so they stay null until
     * initData has run.
     */
    private String proCode;
    private String proName;
    private String typeCod;
    private String hoursLimit;
    private String proPrincipalCode;
    /**
     * Null until the first getProjectDetails response arrives; the app-bar click, the principal
     * click and modifyProject all dereference it, so they depend on that response having come
     * back.
     */
    private ConstructionProjectDetailsResponse mConstructionProjectDetailsResponse;
    /**
     * Created in initView; both network callbacks write into it, so initView must run before
     * either response is handled.
     */
    private ProcessPlanListAdapter adapter;
    @ViewInject(com.xm.videolibrary.R.id.recyclerView)
    private RecyclerView recyclerView;
    private String planWorkingHoursCount;
    private String status;

    @Override
    protected void init() {
        // Flags read by BaseFragment2 for the title bar: show the back arrow and the history-job
        // slot with empty text.
        title = "工序计划列表";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // Replaces the base title bar with one whose right-hand text opens device configuration
        // for this project.
        MainFragmentActivity.Builder mBuilder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        mBuilder.setTitleTxt("工序计划列表");
        mBuilder.setRightTxt("配置设备");
        mBuilder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public void onTxtRightClick() {
                super.onTxtRightClick();
                // Only the workshop manager or the construction principal of this project may open
                // the device fragment; both sides are lowercased, so the match ignores case.
                if (!Constants.USER.getcPsn_Num().toLowerCase().equals(pro_Manager) &&
                        !Constants.USER.getcPsn_Num().toLowerCase().equals(pro_Principal)) {
                    Toast.makeText(mContext, "无法操作!", Toast.LENGTH_SHORT).show();
                } else {
                    LeChengDeviceFragment leChengDeviceFragment = new LeChengDeviceFragment();
                    Bundle bundl = new Bundle();
                    bundl.putString("PRO_TYPE", mConstructionProjectDetailsResponse.value.pro_Type);
                    bundl.putString("CODE", mConstructionProjectDetailsResponse.value.pro_Code);
                    // The start time falls back in steps: the project's StartTime if set, else the
                    // CreateTime of the first record, else the previous day from TimeUtil with a
                    // fixed time suffix.
                    bundl.putString("START_TIME", mConstructionProjectDetailsResponse.value.StartTime != null ? mConstructionProjectDetailsResponse.value.StartTime :
                            mConstructionProjectDetailsResponse.value.lstRecord.size() != 0 ? mConstructionProjectDetailsResponse.value.lstRecord.get(0).CreateTime :
                                    TimeUtil.getLastDay() + "T00:00:37");
                    bundl.putString("END_TIME", mConstructionProjectDetailsResponse.value.ExpectedDeliveryDate);
                    leChengDeviceFragment.setArguments(bundl);
                    ((MainFragmentActivity) activity).replaceFragment(leChengDeviceFragment, StackAnimType.LEFT);
                }
            }

        });

        mBuilder.create().show();
    }

    @Override
    protected void initView() {
        txtProCode.setText(proCode);
        txtProName.setText(proName);
        // Normalises the argument "0.00" to "0.0", so the label reads "0.0 h" and the adapter gets
        // the same value.
        if (hoursLimit.equals("0.00")) {
            hoursLimit = "0.0";
        }
        txtHoursLimit.setText(hoursLimit + " h");
        // Maps the six known type codes to their labels; any other code leaves the text as set in
        // the layout.
        if (typeCod.equals("001")) {
            txtProType.setText("备修");
        }
        if (typeCod.equals("002")) {
            txtProType.setText("检修");
        }
        if (typeCod.equals("003")) {
            txtProType.setText("环氧");
        }
        if (typeCod.equals("004")) {
            txtProType.setText("贸易");
        }
        if (typeCod.equals("005")) {
            txtProType.setText("内部管理");
        }
        if (typeCod.equals("006")) {
            txtProType.setText("涂装");
        }


        //recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));//使用默认的layoutManage
        // The adapter receives the same project code, type, principal and status that initData
        // read, plus the hour limit as normalised above.
        adapter = new ProcessPlanListAdapter(mContext, proCode, typeCod, proPrincipalCode, status, hoursLimit);
        adapter.setTargetFragment(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new MyDivider(activity, DividerItemDecoration.VERTICAL));
        // Fixed size and disabled nested scrolling suit a list that sits inside a scrolling parent
        // and is resized only through the adapter.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        //调用ItemTouchHelper
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }


    @Override
    protected void initData() {
        proCode = getArguments().getString("pro_Code");
        proName = getArguments().getString("pro_Name");
        typeCod = getArguments().getString("TypeCod");
        // A missing hour limit becomes the empty string, so the equals check in initView never
        // runs on null.
        hoursLimit = getArguments().getString("hours_Limit") == null ? "" : getArguments().getString("hours_Limit");

        Log.i(TAG, "initData: " + hoursLimit);

        proPrincipalCode = getArguments().getString("pro_PrincipalCode");
        planWorkingHoursCount = getArguments().getString("plan_WorkingHoursCount");//计划工时
        status = getArguments().getString("Status");


        // The two requests are independent and may complete in either order; each callback fills
        // only its own part of the screen.
        getProjectDetails();
        getProcessList();
    }

    private void getProjectDetails() {
        String url = APIConstants.WORKING_HOURS_HOST + "getProjectDetails";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pro_Code", proCode);
        x.http().post(params,
                new HttpResponseCallback<ConstructionProjectDetailsResponse>(activity, LoadingFragment.getInstance(), getChildFragmentManager()) {
                    @Override
                    public void onResponse(ConstructionProjectDetailsResponse response) {
                        mConstructionProjectDetailsResponse = response;
                        txtEpType.setText(response.value.MaintenanceEquipment);//泵机型号
                        txtFaultDescription.setText(response.value.FaultDescription);//故障描述
                        txtMaintenanceRequirements.setText(response.value.MaintenanceRequirements);//维保要求
                        // The delivery date comes back in date-time form and is shown as date
                        // only.
                        txtExpectedDeliveryDate.setText(TimeUtil.formatInterTransformation(response.value.ExpectedDeliveryDate,//交货日期
                                TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD));
                        pro_Principal = response.value.pro_PrincipalCode == null ? "" : response.value.pro_PrincipalCode.toLowerCase();
                        pro_Manager = response.value.pro_ManagerCode == null ? "" : response.value.pro_ManagerCode.toLowerCase();
                        // The server's limit replaces the value from the arguments; an empty limit
                        // shows "0 h" while the adapter gets "0.0".
                        txtHoursLimit.setText(StringUtils.isEmpty(response.value.WorkingHourLimit) ? "0 h" : response.value.WorkingHourLimit + " h");
                        adapter.setTimeLimt(StringUtils.isEmpty(response.value.WorkingHourLimit) ? "0.0" : response.value.WorkingHourLimit);

                        txtProPrincipalName.setText(response.value.pro_PrincipalName);
                    }
                });
    }

    /**
     * 工序计划列表
     */
    private void getProcessList() {
        String url = APIConstants.WORKING_HOURS_HOST + "getProcessList";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pro_Code", proCode);
        x.http().post(params, new HttpResponseCallback<GetProcessListResponse>(mContext, showLoading()) {

            @Override
            public void onResponse(GetProcessListResponse response) {
                // The adapter gets the raw list first; the loop below only computes header totals.
                adapter.setList(response.value);

                float f_planHours = 0.0f;
                float s_planCompleteHours = 0.0f;


                // Empty hour strings count as zero; for example, planned hours "1.5", "" and "2"
                // give 3.5, and a null list entry value is skipped the same way.
                for (ProcessBean2 value : response.value) {
                    f_planHours += StringUtils.isNotEmpty(value.plan_WorkingHours) ?
                            Float.parseFloat(value.plan_WorkingHours) : 0.0f;

                    s_planCompleteHours += StringUtils.isNotEmpty(value.Finsh_WorkingHours) ?
                            Float.parseFloat(value.Finsh_WorkingHours) : 0.0f;
                }
                // Both totals are formatted by FormatFactory with a precision of 2 before the unit
                // is appended.
                txtPlanWorkHours.setText(FormatFactory.toAccurateFloat(f_planHours, 2) + " h");
                txtCompleteWorkHours.setText(FormatFactory.toAccurateFloat(s_planCompleteHours, 2) + " h");
            }
        });
    }

    @Event(R.id.txtSeeDetail)
    private void onSeeDetailClick(View view) {
        // The link hides itself, so the panel can be opened but not closed from here.
        txtSeeDetail.setVisibility(View.GONE);
        detailLayout.setVisibility(View.VISIBLE);
        if (detailLayout.getVisibility() == View.VISIBLE) {
            // Re-anchors the divider below the details panel so the list below moves down instead
            // of being covered by it.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vDivider.getLayoutParams();
            layoutParams.topToBottom = R.id.detailLayout;
            vDivider.setLayoutParams(layoutParams);
        }
    }

    @Event(R.id.txtHoursLimit)
    private void onHoursLimitClick(View view) {
        // Only users of user type "7" may change the hour limit; everyone else gets a message
        // dialog and nothing changes.
        if (!Constants.USER.getUserType().equals("7")) {
            Util.showAlterDialog(activity, "暂无权限,车间主任可调整", false);
            return;
        }

        showInputHoursLimitDialog(txtHoursLimit);
    }

    @Event(R.id.txtProPrincipalName)
    private void onProPrincipalNameClick(View view) {
        // Allowed when the login name equals the manager or principal code ignoring case, or when
        // the user type is "7"; the prompt is pre-filled with the current principal code.
        if (!Constants.USER.getLoginName().equalsIgnoreCase(mConstructionProjectDetailsResponse.value.pro_ManagerCode)
                && !Constants.USER.getLoginName().equalsIgnoreCase(mConstructionProjectDetailsResponse.value.pro_PrincipalCode)
                && !Constants.USER.getUserType().equals("7")) {
            Util.showAlterDialog(activity, "暂无权限", false);
            return;
        }

        showInputProPrincipalNameDialog(mConstructionProjectDetailsResponse.value.pro_PrincipalCode);
    }

    /**
     * 修改工时限额
     *
     * @param view
     */
    private void showInputHoursLimitDialog(final TextView view) {
        // Both the edit field and the dialog are built on the activity returned by
        // MainFragmentActivity's companion instance, not on this fragment's context.
        final EditText etxtLimit = new EditText(MainFragmentActivity.Companion.getInstance());
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(MainFragmentActivity.Companion.getInstance());
        etxtLimit.setGravity(Gravity.CENTER);
        inputDialog.setTitle("工时限额")
                .setIcon(R.mipmap.modify_icon)
                .setView(etxtLimit)
                .setNegativeButton("取消", null);
        // Pre-fills the field by stripping the " h" suffix, so "40 h" becomes "40".
        etxtLimit.setText(view.getText().toString().replace(" h", ""));
        etxtLimit.setSingleLine();
        etxtLimit.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputDialog.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On confirm the adapter, the label and the server are updated in that
                        // order; the label changes before the server answers and is only corrected
                        // when getProjectDetails reloads after success.
                        adapter.setTimeLimt(etxtLimit.getText().toString());
                        view.setText(etxtLimit.getText().toString() + " h");
                        modifyProject("WorkingHourLimit", etxtLimit.getText().toString());
                    }
                }).show();
    }

    /**
     * 修改施工负责人
     *
     * @param principalCode
     */
    private void showInputProPrincipalNameDialog(final String principalCode) {
        final EditText etxtLimit = new EditText(MainFragmentActivity.Companion.getInstance());
        AlertDialog.Builder inputDialog = new AlertDialog.Builder(MainFragmentActivity.Companion.getInstance());
        etxtLimit.setGravity(Gravity.CENTER);
        inputDialog.setTitle("修改施工负责人工号")
                .setIcon(R.mipmap.modify_icon)
                .setView(etxtLimit)
                .setNegativeButton("取消", null);
        etxtLimit.setText(principalCode);
        etxtLimit.setSingleLine();
        etxtLimit.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputDialog.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the typed text as the new principal code; the screen shows the new
                        // name only after modifyProject's reload of the details.
                        modifyProject("pro_PrincipalCode", etxtLimit.getText().toString());
                    }
                }).show();
    }

    /**
     * 修改项目的指定字段
     *
     * @param key
     * @param limitValue
     */
    private void modifyProject(String key, String limitValue) {
        // The endpoint takes a full project record in edit mode (bEdit true), so every loaded
        // field is copied into the body and only one is replaced.
        String url = APIConstants.WORKING_HOURS_HOST + "insertProject_EC";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("bEdit", true);
        RequestParams bodyParams = new RequestParams();
        bodyParams.addParameter("pro_Code", mConstructionProjectDetailsResponse.value.pro_Code);
        bodyParams.addParameter("pro_Name", mConstructionProjectDetailsResponse.value.pro_Name);
        bodyParams.addParameter("pro_Customer", mConstructionProjectDetailsResponse.value.pro_Customer);
        bodyParams.addParameter("pro_CustomerCode", mConstructionProjectDetailsResponse.value.pro_CustomerCode);
        bodyParams.addParameter("pro_Type", mConstructionProjectDetailsResponse.value.pro_Type);
        bodyParams.addParameter("ItemAmount", mConstructionProjectDetailsResponse.value.ItemAmount);
        bodyParams.addParameter("ExpectedDeliveryDate", mConstructionProjectDetailsResponse.value.ExpectedDeliveryDate);
        bodyParams.addParameter("pro_PrincipalCode", mConstructionProjectDetailsResponse.value.pro_PrincipalCode);
        bodyParams.addParameter("pro_ManagerCode", mConstructionProjectDetailsResponse.value.pro_ManagerCode);
        bodyParams.addParameter("WorkingHourLimit", mConstructionProjectDetailsResponse.value.WorkingHourLimit);
        bodyParams.addParameter("CustomerDepartment", mConstructionProjectDetailsResponse.value.CustomerDepartment);
        bodyParams.addParameter("CustomerContact", mConstructionProjectDetailsResponse.value.CustomerContact);
        bodyParams.addParameter("ContactNumber", mConstructionProjectDetailsResponse.value.ContactNumber);
        bodyParams.addParameter("ContractRemark", mConstructionProjectDetailsResponse.value.ContractRemark);
        bodyParams.addParameter("MaintenanceEquipment", mConstructionProjectDetailsResponse.value.MaintenanceEquipment);
        bodyParams.addParameter("FaultDescription", mConstructionProjectDetailsResponse.value.FaultDescription);
        bodyParams.addParameter("MaintenanceRequirements", mConstructionProjectDetailsResponse.value.MaintenanceRequirements);
        bodyParams.addParameter("WarrantyDays", mConstructionProjectDetailsResponse.value.WarrantyDays);
        bodyParams.addParameter("DeviceType", mConstructionProjectDetailsResponse.value.DeviceType);
        bodyParams.addParameter("EPDeviceNumbe", mConstructionProjectDetailsResponse.value.EPDeviceNumbe);
        bodyParams.addParameter("DeviceTypeCode", mConstructionProjectDetailsResponse.value.DeviceTypeCode);
        bodyParams.addParameter("CompanyType", mConstructionProjectDetailsResponse.value.CompanyType);
        bodyParams.addParameter("OrderNumber", mConstructionProjectDetailsResponse.value.OrderNumber);
        bodyParams.addParameter("DeviceModelNumber", mConstructionProjectDetailsResponse.value.DeviceModelNumber);
        bodyParams.addParameter("DeviceModelName", mConstructionProjectDetailsResponse.value.DeviceModelName);
        // Removing the key before adding it keeps a single entry for the edited field; for
        // example, key "WorkingHourLimit" with "40" sends the loaded project with WorkingHourLimit
        // 40.
        bodyParams.removeParameter(key);
        bodyParams.addParameter(key, limitValue);
        params.addParameter("fileType", "");
        params.addParameter("bytes", "");
        // The body is wrapped in square brackets, so the server receives a JSON array holding one
        // project object.
        String jsonData = "[" + bodyParams.toJSONString() + "]";
        params.addParameter("jsonData", jsonData);
        // The two customer lists from the loaded details are sent back unchanged as separate JSON
        // parameters.
        String customerJson = GsonUtils.toJsonString(mConstructionProjectDetailsResponse.value.customers);
        String customerJsonTwo = GsonUtils.toJsonString(mConstructionProjectDetailsResponse.value.customersTwo);
        params.addParameter("jsonDataTwo", customerJson);
        params.addParameter("jsonDataThree", customerJsonTwo);
        LogsUtils.longLog(TAG, "url：" + url + " postBody：" + jsonData);
        x.http().post(params, new HttpResponseCallback<HttpResponse>(getContext()) {
            @Override
            public void onResponse(HttpResponse response) {
                // Reloading the details after success refreshes the labels, the lowercased people
                // codes and the adapter's hour limit from the server.
                getProjectDetails();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results do nothing; an OK result is expected to carry an extras
        // bundle with "ID".
        if (resultCode != Activity.RESULT_OK) return;

        final String ID = data.getExtras().getString("ID");


        //未返回ID时直接刷新列表
        if (StringUtils.isEmpty(ID)) {
            getProcessList();
            return;
        }

        //将新条目插入到指定位置后提交排序
        final int position = data.getExtras().getInt("position");
        // Edits the adapter's own map in place: it is cloned, cleared and rebuilt with the new ID
        // at the given position.
        SparseArray<String> sparse = adapter.getSparse();

        SparseArray<String> oldSparse = sparse.clone();
        sparse.clear();

        // Shifts every entry at or after the position up by one; for example, {0:A,1:B,2:C} with
        // position 1 and ID X becomes {0:A,1:X,2:B,3:C}.
        for (int i = 0; i < oldSparse.size() + 1; i++) {
            if (i < position) {
                sparse.put(i, oldSparse.get(i));
            } else if (i == position) {
                sparse.put(position, ID);
            } else if (i > position) {
                sparse.put(i, oldSparse.get(i - 1));
            }
        }

        List<RecordSortRequest> list = new ArrayList<>();
        // The counter is incremented inside the call, so each request gets its 0-based key plus
        // one as its order; the map above yields (A,"1"), (X,"2"), (B,"3"), (C,"4").
        for (int i = 0; i < sparse.size(); ) {
            list.add(new RecordSortRequest(sparse.get(i), ++i + ""));
        }
        // Passes true so the list is reloaded from the server once the new order is saved.
        recordSort(list, true);
    }


    /**
     * 当页面暂停时,若顺序已经改变,将排序结果提交给服务器
     */
    @Override
    public void onPause() {
        super.onPause();
        //判断条目顺序是否被拖动改变
        if (adapter.getSortEnum() == ProcessPlanListAdapter.SortEnum.REORDER) {
            adapter.setSortEnum(ProcessPlanListAdapter.SortEnum.NEED_NOT_SORT);
            SparseArray<String> sparse = adapter.getSparse();

            List<RecordSortRequest> list = new ArrayList<>();
            for (int i = 0; i < sparse.size(); ) {
                list.add(new RecordSortRequest(sparse.get(i), ++i + ""));
            }
            // Passes false because the page is leaving and needs no reload after the order is
            // saved.
            recordSort(list, false);
        }
    }


    private void recordSort(List<RecordSortRequest> list, boolean isRefresh) {
        String url = APIConstants.WORKING_HOURS_HOST + "RecordSort";
        RequestParams params = new RequestParams(url);
        // The whole order list goes as one JSON array under the "json" parameter of the request.
        params.addParameter("json", GsonUtils.toJsonString(list));

        Log.i(TAG, "recordSort: " + GsonUtils.toJsonString(list));

        x.http().post(params, new HttpResponseCallback<HttpResponse>(mContext) {
            @Override
            public void onResponse(HttpResponse response) {
                //按需刷新列表
                if (isRefresh) {
                    getProcessList();
                }
            }
        });
    }

}
