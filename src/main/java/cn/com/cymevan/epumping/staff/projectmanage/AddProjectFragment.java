/*
 * Collects the fields of a new project on one form, shows or hides sections by the chosen project
 * type code, and posts the result to the insertProject_EC endpoint. Picks made on child screens
 * (contract, equipment, owner or client name, contacts, PDF) come back through onActivityResult,
 * which mostly stores them in fields; onViewCreated copies those fields into the views when the
 * form is shown again. A project type must be picked through getProjectTypeList before
 * confirmClick gets past its checks, because most checks read its TypeCode and the isRepair and
 * isCoating flags that the type picker sets. confirmClick then passes the held epCode to
 * insertProject_EC, which sends form text, held device fields, both contact lists and an optional
 * PDF in one request.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment2;
import cn.com.cymevan.epumping.staff.fragment.FilesFilterFragment;
import cn.com.cymevan.epumping.staff.index.AddressBookFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.bean.AddressBookBean;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.BusinessContactAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.BusinessContactBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ContractBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.DiviceTypeBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.EquipmentBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.IndustryTypeBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectTypeListBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ConstructionProjectDetailsResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ProjectTypeListResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.selvenor.app.LoadingFragment;
import com.selvenor.ui.wheelView.CustomSelectedWidget;
import com.selvenor.ui.wheelView.DatePickerWidget;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.DensityUtil;
import com.selvenor.utils.GsonUtils;
import com.selvenor.utils.LocalFileTool;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_add_project)
public class AddProjectFragment extends BaseFragment2 {

    private final static String TAG = "AddProjectFragment";
    /**
     * Request code for the PDF picker opened by getfile; onActivityResult keeps only the returned
     * AbsolutePath for this code and returns before any other handling. The other codes used here
     * are 0 (contract, equipment and owner search), 1 (client search), 608 and 609 (the two
     * contact pickers).
     */
    private static final int REPORT_WRITE_REQUEST_CODE = 555;//上传pdf文件请求码

    @ViewInject(R.id.etxtProjectSum)
    EditText etxtProjectSum; //项目金额

    @ViewInject(R.id.txtContractNo)
    TextView txtContractNo; //合同号

    /**
     * Written by onViewCreated from a contract's principal (or its shipyard name), from
     * shipyardName and from shipyardName1, with the later of these winning; its text scopes the
     * address book opened from the second contacts grid and is sent as pro_Customer.
     */
    @ViewInject(R.id.txtCustomerName)
    TextView txtCustomerName; //业主单位

    /**
     * Written by onViewCreated from a contract's shipyard name and from shipyardName; its text
     * scopes the address book opened from the first contacts grid and is sent as OwnerName.
     */
    @ViewInject(R.id.txtCustomerName1)
    TextView txtCustomerName1; //委托方

    @ViewInject(R.id.etxtProjectName)
    EditText etxtProjectName; //项目名称

    @ViewInject(R.id.txtProjectType)
    TextView txtProjectType; //项目类型

    @ViewInject(R.id.etxtCustomerDepartment)
    EditText etxtCustomerDepartment; //业主部门

    /**
     * Holds the date in FORMAT_YYYYyMMmDDd display form, as written by the picker listener;
     * insertProject_EC converts it back before sending.
     */
    @ViewInject(R.id.txtDeliveryDate)
    TextView txtDeliveryDate; //交货日期

    @ViewInject(R.id.etxtContractRemark)
    EditText etxtContractRemark; //合同备注

    /**
     * initView reads this and chiocepro_shebei once to decide whether the EP code row shows.
     */
    @ViewInject(R.id.add_shebei)
    RadioButton add_shebei;

    @ViewInject(R.id.chiocepro_shebei)
    RadioButton chiocepro_shebei;

    @ViewInject(R.id.addpro_shebei_layout)
    View addpro_shebei_layout;

    @ViewInject(R.id.addpro_type)
    TextView addpro_type; //设备类型

    @ViewInject(R.id.addpro_shebeimiaoshu)
    EditText addpro_shebeimiaoshu; //设备描述

    @ViewInject(R.id.addpro_guzhang)
    EditText addpro_guzhang; //故障描述

    @ViewInject(R.id.addpro_weixiuyaoqiu)
    EditText addpro_weixiuyaoqiu; //维修要求

    @ViewInject(R.id.add_pro_okday_layout)
    View add_pro_okday_layout; //质保期控件

    @ViewInject(R.id.add_pro_okday)
    EditText add_pro_okday; //质保期

    @ViewInject(R.id.RepairContent)
    TextView RepairContent; //品类

    /**
     * Shown only when type 002 is picked.
     */
    @ViewInject(R.id.projectedWorkloadLayout)
    View projectedWorkloadLayout;

    @ViewInject(R.id.rdgAmountCompositionLayout)
    View rdgAmountCompositionLayout; //承包形式 物料组成

    @ViewInject(R.id.amountCompositionLayout)
    View amountCompositionLayout;

    @ViewInject(R.id.etxtProjectedWorkload)
    EditText etxtProjectedWorkload; //预计工作量

    @ViewInject(R.id.etxtProjectedSales)
    EditText etxtProjectedSales; //预计销售额

    @ViewInject(R.id.etxtMaterialCosts)
    EditText etxtMaterialCosts; //材料成本

    /**
     * Toggled by rdgAmountComposition: hidden for the material-included choice, shown for
     * rdoPartyASupply.
     */
    @ViewInject(R.id.costAndSalesLayout)
    View costAndSalesLayout;

    /**
     * Visible only while the two customer name fields hold different text; otherwise onViewCreated
     * hides it and empties customersTwo.
     */
    @ViewInject(R.id.customersTwoLayout)
    View customersTwoLayout;

    @ViewInject(R.id.rdgAmountComposition)
    RadioGroup rdgAmountComposition;

    @ViewInject(R.id.addpro_epcode_layout)
    View addpro_epcode_layout; //EPCODE

    @ViewInject(R.id.txtorder_num)
    EditText txtorder_num;//订单编号定义

    @ViewInject(R.id.orderFormLayout)
    View orderFormLayout; //订单编号视图

    @ViewInject(R.id.industry_type)
    TextView industry_type; //行业类型

    @ViewInject(R.id.layProductLine)
    LinearLayout layProductLine; //生产线视图

    @ViewInject(R.id.txtProductLine)
    TextView txtProductLine; //生产线信息

    @ViewInject(R.id.layTypeSpecification)
    LinearLayout layTypeSpecification; //品类视图

    @ViewInject(R.id.layErrorDescription)
    LinearLayout layErrorDescription; //故障描述视图

    @ViewInject(R.id.layRepairContent)
    LinearLayout layRepairContent; //维修内容视图

    @ViewInject(R.id.title_money)
    TextView title_money; //金额

    @ViewInject(R.id.title_finshDate)
    TextView title_finshDate; //交货日期

    @ViewInject(R.id.layout_hangye)
    View layout_hangye;

    @ViewInject(R.id.layout_hangye1)
    View layout_hangye1;

    @ViewInject(R.id.extxOwnersEqno)
    EditText extxOwnersEqno; //EO单号

    @ViewInject(R.id.industryTypeLayout)
    View industryTypeLayout;

    @ViewInject(R.id.layouy_customer)
    View layouy_customer;

    @ViewInject(R.id.view_contract)
    View view_contract; //合同

    @ViewInject(R.id.reportFile_name)
    TextView reportFile_name; //pdf文件名称

    @ViewInject(R.id.recyclerViewCustomers)
    RecyclerView recyclerViewCustomers; //列表

    @ViewInject(R.id.recyclerViewCustomersTwo)
    RecyclerView recyclerViewCustomersTwo; //列表

    private BusinessContactAdapter customersAdapter; //列表适配器
    private BusinessContactAdapter customersTwoAdapter; //列表适配器
    /**
     * customers feeds the first grid (request 608) and customersTwo the second (609). Each starts
     * as its own ArrayList and, once a contact result adds someone, is pointed at the list its
     * adapter's getList returns. Both are sent as JSON in insertProject_EC.
     */
    private List<BusinessContactBean> customers;
    private List<BusinessContactBean> customersTwo;
    /**
     * Set from the ContractBean extra of a child result; null means no contract, and
     * insertProject_EC then sends empty strings for every contract-derived field.
     */
    ContractBean contract; //合同
    /**
     * Built in initView and shown by deliveryDateClick; its listener writes the picked date into
     * txtDeliveryDate.
     */
    DatePickerWidget pickerWidget;
    /**
     * Null until a type is picked; confirmClick stops before any TypeCode comparison while it is
     * blank.
     */
    ProjectTypeListBean projectTypeListBean; //项目类型
    private IndustryTypeBean industryType; //行业类型
    /**
     * Null until picked in getIndustry_type and sent as CompanyType; confirmClick checks the
     * industry_type text, not this code.
     */
    private String industry_type_Code; //行业类型
    private String industryName;
    private ListPopupWindow mListPop;
    /**
     * Index-aligned pair filled by getService_DeviceType: entry i of the names list belongs to
     * entry i of the codes list, and both are cleared before each request.
     */
    private ArrayList<String> deviceTypeNameCode_lists = new ArrayList<>();
    private ArrayList<String> deviceTypeName_lists = new ArrayList<>();

    /**
     * Same index-aligned pairing, filled by getIndustry_type for industry types.
     */
    private ArrayList<String> deviceTypeNameCode_lists2 = new ArrayList<>();
    private ArrayList<String> deviceTypeName_lists2 = new ArrayList<>();
    private DiviceTypeBean prostateOb; //设备类型
    /**
     * These four held device values are sent as DeviceModelName, DeviceModelNumber, DeviceType and
     * DeviceTypeCode; equipment results fill all four, the device type picker fills the last two,
     * add_shebei resets all four to "", and every type branch resets the type name and code.
     */
    private String deviceModelName = "";
    private String deviceModelNumber = "";
    private String deviceTypeName = "";
    private String deviceTypeNameCode = "";

    /**
     * Filled from an equipment result in onViewCreated and reset by add_shebei; confirmClick
     * passes it to insertProject_EC.
     */
    private String epCode = ""; //设备编号

    /**
     * Replaced on every OK result that carries extras, except the PDF result, so a result without
     * an EquipmentClass extra sets it to null.
     */
    private EquipmentBean equipment_parameter; //设备信息
    /**
     * shipyardName comes from request code 0 and shipyardName1 from request code 1; both stay held
     * and are re-applied on every onViewCreated.
     */
    String shipyardName;
    String shipyardName1;
    /**
     * Set by the type picker: 001 and 002 turn on isRepair, 006 turns on isCoating, and 003, 004
     * and 005 turn both off. They gate confirmClick checks and which text is sent as
     * MaintenanceRequirements.
     */
    private boolean isRepair = false; //是否维修
    private boolean isCoating = false; //是否涂装
    /**
     * Set from the PDF picker result and cleared by clearPDFClick; insertProject_EC attaches the
     * file only when this path names an existing file.
     */
    private String reportFilePath; //报告路径

    /**
     * One picker instance for PDF files, prepared in initView and reopened by every getfile tap.
     */
    private FilesFilterFragment fragment = new FilesFilterFragment(LocalFileTool.getPdfType());

    @Override
    protected void init() {
        title = "添加项目";
        left = true;
        historyjob = true;//判断是否有履历
        txt_historyjob = "";
    }

    /**
     * Adapters and contact lists are created once per fragment object here rather than in
     * initView, so contacts already picked stay with the fragment and onViewCreated can hand them
     * back to the adapters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customersAdapter = new BusinessContactAdapter();//列表适配器
        customersTwoAdapter = new BusinessContactAdapter();//列表适配器
        customers = new ArrayList<>();
        customersTwo = new ArrayList<>();
    }

    /**
     * Builds the title bar through MainFragmentActivity.Builder, so the host activity must be a
     * MainFragmentActivity or the cast throws.
     */
    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("添加项目");
        builder.create().show();
    }

    @Override
    protected void initView() {
        //绑定初始年月日，并且为数值类型
        pickerWidget = new DatePickerWidget(activity, 5, false, TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD), TimeUtil.FORMAT_YYYY_MM_DD).setOnDateSelectedListener(new DatePickerWidget.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int position, String dateTime) {
                // The widget reports the date in FORMAT_YYYY_MM_DD and the field shows it in
                // FORMAT_YYYYyMMmDDd; insertProject_EC reverses this conversion before sending
                // ExpectedDeliveryDate.
                txtDeliveryDate.setText(TimeUtil.formatInterTransformation(dateTime, TimeUtil.FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_YYYYyMMmDDd));
            }
        });
        // Read once when the view is built: the EP code row is hidden for a new device and shown
        // for an existing one; with neither radio checked the layout keeps its own visibility.
        if (add_shebei.isChecked()) {
            addpro_epcode_layout.setVisibility(View.GONE);
        } else if (chiocepro_shebei.isChecked()) {
            addpro_epcode_layout.setVisibility(View.VISIBLE);
        }

        // Prepares the picker's data ahead of time so getfile can open it directly.
        fragment.prepareData();
        //设置列表样式
        recyclerViewCustomers.setLayoutManager(new GridLayoutManager(mContext, 3));
        GridSpacingItemDecoration decoration;
        // One decoration of 3 columns with spacing 15 is built here and reused for the second
        // grid, so both grids share the same spacing.
        recyclerViewCustomers.addItemDecoration(decoration = new GridSpacingItemDecoration(3, 15, false));
        recyclerViewCustomers.setAdapter(customersAdapter);
        //设置列表样式
        recyclerViewCustomersTwo.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerViewCustomersTwo.addItemDecoration(decoration);
        recyclerViewCustomersTwo.setAdapter(customersTwoAdapter);

        //添加点击事件 跳转联系人页面
        customersAdapter.setOnItemClickListener((parent, view, position, id) -> {
            // The first grid only opens the address book once txtCustomerName1 has text; that text
            // filters the list, and the chosen people come back under request code 608 to be
            // merged into customersAdapter.
            if (StringUtils.isEmpty(txtCustomerName1.getText().toString())) {
                AppUtils.showToast(MainFragmentActivity.Companion.getInstance(), "请先填写业主单位");
                return;
            }
            // This local name hides the FilesFilterFragment field, which is left untouched.
            AddressBookFragment fragment = AddressBookFragment.newInstance(true, txtCustomerName1.getText().toString());
            fragment.setTargetFragment(this, 608);
            MainFragmentActivity.Companion.getInstance().replaceFragment(fragment, StackAnimType.LEFT);
        });

        //添加点击事件 跳转联系人页面
        customersTwoAdapter.setOnItemClickListener((parent, view, position, id) -> {
            // Same flow for the second grid, gated and filtered by txtCustomerName and answered
            // with request code 609.
            if (StringUtils.isEmpty(txtCustomerName.getText().toString())) {
                AppUtils.showToast(MainFragmentActivity.Companion.getInstance(), "请先填写委托方");
                return;
            }
            AddressBookFragment fragment = AddressBookFragment.newInstance(true, txtCustomerName.getText().toString());
            fragment.setTargetFragment(this, 609);
            MainFragmentActivity.Companion.getInstance().replaceFragment(fragment, StackAnimType.LEFT);
        });

    }

    @Event(value = R.id.rdgAmountComposition, type = RadioGroup.OnCheckedChangeListener.class)
    private void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only these two radio ids change anything. Material costs and projected sales show, and
        // are later required by confirmClick for types 001 and 002, only when rdoPartyASupply is
        // checked.
        switch (checkedId) {
            case R.id.rdoIncludeGc: //检测的包材料
                etxtProjectSum.setHint("含材料");
                costAndSalesLayout.setVisibility(View.GONE);

                break;
            case R.id.rdoPartyASupply://检测的不包材料
                etxtProjectSum.setHint("不含材料");
                costAndSalesLayout.setVisibility(View.VISIBLE);

                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Copies everything held in fields back into the views, in an order where later steps
        // overwrite earlier ones: contract names first, then shipyardName into both name fields,
        // then shipyardName1 into txtCustomerName only. For example contract shipyard A,
        // shipyardName B and shipyardName1 C end as txtCustomerName C and txtCustomerName1 B, so
        // the second contacts row shows. The last step compares the two names and shows or clears
        // the client contacts.
        super.onViewCreated(view, savedInstanceState);
        LogsUtils.e(TAG, "onViewCreated.............");
        //初始化 设置业主单位与委托方
        if (StringUtils.isNotBlank(contract)) {

            txtCustomerName1.setText(contract.getShipyardName());
            // With an empty principal both fields show the shipyard name, e.g. shipyard A gives A
            // and A, and the equality check at the end then hides the second contacts row.
            txtCustomerName.setText(StringUtils.isEmpty(contract.getPrincipal()) ? contract.getShipyardName() : contract.getPrincipal());

            txtContractNo.setText(contract.getContractNo());
        }
        //框入 设备
        if (StringUtils.isNotBlank(equipment_parameter)) {
            // A non-null equipment pick overwrites the held type name, type code, EP code, model
            // name and model number; null values for the model fields become "".
            deviceTypeName = equipment_parameter.getDeviceType();
            deviceTypeNameCode = equipment_parameter.getDeviceTypeCode();
            epCode = equipment_parameter.getEPDeviceNumber();
            // This local copy shadows the field of the same name; both receive the same null-safe
            // value, and the local one feeds the description text.
            String deviceModelName = equipment_parameter.getDeviceModelName() == null ? "" : equipment_parameter.getDeviceModelName();
            this.deviceModelName = equipment_parameter.getDeviceModelName() == null ? "" : equipment_parameter.getDeviceModelName();
            this.deviceModelNumber = equipment_parameter.getDeviceModelNumber() == null ? "" : equipment_parameter.getDeviceModelNumber();

            // The type field shows name and code separated by two spaces, while the description
            // shows type name and model name.
            addpro_type.setText(equipment_parameter.getDeviceType() + "  " + equipment_parameter.getDeviceTypeCode());
            addpro_shebeimiaoshu.setText(deviceTypeName + "  " + deviceModelName);
        }
        // Because shipyardName stays held, every later onViewCreated writes it over both names
        // again, even after a contract was picked.
        if (StringUtils.isNotEmpty(shipyardName)) {
            txtCustomerName.setText(shipyardName);
            txtCustomerName1.setText(shipyardName);
        }
        if (StringUtils.isNotEmpty(shipyardName1)) {
            txtCustomerName.setText(shipyardName1);
        }
        //刷新pdf名称显示
        if (StringUtils.isNotEmpty(reportFilePath)) {
            // reportFilePath is stored by onActivityResult, so the file name appears only when the
            // view is shown again; clearPDFClick blanks it directly.
            reportFile_name.setText(reportFilePath);
        }

        //回显人员项目
        if (StringUtils.isNotBlank(customers)) {
            // Contact lists are handed back to the adapters only when non-blank, so empty lists
            // leave the adapters as they are.
            customersAdapter.setList(customers); //业主
        }
        if (StringUtils.isNotBlank(customersTwo)) {
            customersTwoAdapter.setList(customersTwo); //委托方
        }
        //判读委托方是否与业主相同
        if (!Objects.equals(txtCustomerName.getText().toString(), txtCustomerName1.getText().toString())) {
            customersTwoLayout.setVisibility(View.VISIBLE);
        } else {
            // Clearing here keeps a stale client contact list from being submitted once both names
            // match, and confirmClick skips the client contact check in that case too.
            customersTwo.clear();
            customersTwoAdapter.setList(customersTwo);
            customersTwoLayout.setVisibility(View.GONE);
        }

    }


    //销售物料按钮
    @Event(R.id.projectConsumables)
    private void projectConsumablesClick(View view) {
        // Opens the consumables screen without arguments, unlike the post-submit path in
        // insertProject_EC, which passes the new pro_code.
        MainFragmentActivity.Companion.getInstance().replaceFragment(new ProjectConsumablesFragment(), StackAnimType.LEFT);
    }

    //添加项目类型按钮
    @Event(R.id.projectTypeLayout)
    private void projectTypeClick(View v) {
        // The type list is requested anew on every tap, so the picker reflects the server's list
        // at that moment.
        getProjectTypeList();
    }

    //清空pdf
    @Event(R.id.clearPDF)
    private void clearPDFClick(View v) {
        // Also makes insertProject_EC send empty fileType and bytes, since it attaches a file only
        // when a path is held.
        reportFilePath = null;
        reportFile_name.setText("");
    }

    //获取项目类型列表
    private void getProjectTypeList() {
        // Posts with no body parameters; onResponse receives the reply as ProjectTypeListResponse.
        String url = APIConstants.WORKING_HOURS_HOST + "getProjectTypeList";
        RequestParams params = new RequestParams(url);
        x.http().post(params, new HttpResponseCallback<ProjectTypeListResponse>(activity) {
            @Override
            public void onResponse(ProjectTypeListResponse projectTypeListResponse) {

                // Only types with a non-empty TypeCode are listed. position in the picker then
                // indexes the filtered list, and the matching bean is read from types.
                List<String> list = new ArrayList<>();
                List<ProjectTypeListBean> types = new ArrayList<>();
                for (int i = 0; i < projectTypeListResponse.value.size(); i++) {
                    if (!StringUtils.isEmpty(projectTypeListResponse.value.get(i).TypeCode)) {
                        list.add(projectTypeListResponse.value.get(i).TypeName);
                        types.add(projectTypeListResponse.value.get(i));
                    }
                }

                // The picker shows names only; its handler reconfigures the form for the picked
                // TypeCode and resets deviceTypeName and deviceTypeNameCode in each of the five
                // branches.
                new CustomSelectedWidget(activity, list)
                        .setTitle("项目类型")
                        .setOnItemClickListener(new CustomSelectedWidget.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                projectTypeListBean = types.get(position);
                                txtProjectType.setText(projectTypeListBean.TypeName);

                                // Only 002 shows projected workload, and confirmClick requires
                                // etxtProjectedWorkload for 002 alone. A code matching no branch
                                // below still updates txtProjectType and hides this layout but
                                // leaves the rest of the form and both flags as they were.
                                if (projectTypeListBean.TypeCode.equals("002")) {
                                    projectedWorkloadLayout.setVisibility(View.VISIBLE); //显示预计销售量、工作量
                                } else {
                                    projectedWorkloadLayout.setVisibility(View.GONE);
                                }
                                // Repair types 001 and 002 show the amount-composition choice,
                                // device section, warranty, order number and the repair detail
                                // views, and isRepair makes confirmClick require model, fault and
                                // repair content.
                                if (projectTypeListBean.TypeCode.equals("001") | projectTypeListBean.TypeCode.equals("002")) {
                                    rdgAmountCompositionLayout.setVisibility(View.VISIBLE);
                                    amountCompositionLayout.setVisibility(View.VISIBLE);
                                    addpro_shebei_layout.setVisibility(View.VISIBLE);
                                    add_pro_okday_layout.setVisibility(View.VISIBLE);

                                    layouy_customer.setVisibility(View.VISIBLE);
                                    industryTypeLayout.setVisibility(View.VISIBLE);
                                    orderFormLayout.setVisibility(View.VISIBLE); //订单编号视图

                                    view_contract.setVisibility(View.GONE); //合同
                                    layTypeSpecification.setVisibility(View.VISIBLE); //品类视图
                                    layErrorDescription.setVisibility(View.VISIBLE); //故障描述视图
                                    layRepairContent.setVisibility(View.VISIBLE); //维修内容视图
                                    contract = null;

                                    deviceTypeName = "";
                                    deviceTypeNameCode = "";
                                    layout_hangye.setVisibility(View.VISIBLE);
                                    layout_hangye1.setVisibility(View.VISIBLE);

                                    isRepair = true;
                                    isCoating = false;

                                    txtCustomerName.setEnabled(true);
                                    txtCustomerName1.setEnabled(true);

                                    layProductLine.setVisibility(View.GONE);
                                } else if (projectTypeListBean.TypeCode.equals("006")) {
                                    rdgAmountCompositionLayout.setVisibility(View.GONE);
                                    amountCompositionLayout.setVisibility(View.VISIBLE);
                                    addpro_shebei_layout.setVisibility(View.VISIBLE);
                                    add_pro_okday_layout.setVisibility(View.VISIBLE);

                                    layouy_customer.setVisibility(View.VISIBLE);
                                    industryTypeLayout.setVisibility(View.VISIBLE);
                                    orderFormLayout.setVisibility(View.VISIBLE); //订单编号视图

                                    view_contract.setVisibility(View.GONE);
                                    layTypeSpecification.setVisibility(View.GONE); //品类视图
                                    layErrorDescription.setVisibility(View.GONE); //故障描述视图
                                    layRepairContent.setVisibility(View.GONE); //维修内容视图
                                    layProductLine.setVisibility(View.VISIBLE); //生产线视图

                                    contract = null;
                                    deviceTypeName = "";
                                    deviceTypeNameCode = "";
                                    layout_hangye.setVisibility(View.VISIBLE);
                                    layout_hangye1.setVisibility(View.VISIBLE);

                                    isRepair = false;
                                    isCoating = true;

                                    txtCustomerName.setEnabled(true);
                                    txtCustomerName1.setEnabled(true);
                                } else if (projectTypeListBean.TypeCode.equals("003")) {

                                    // Contract type 003 shows the contract row and disables both
                                    // name fields, leaving onViewCreated to fill them from the
                                    // chosen contract; the device section is hidden and its texts
                                    // emptied. The held contract is kept, and confirmClick
                                    // requires txtContractNo for this type.
                                    layProductLine.setVisibility(View.GONE);
                                    txtCustomerName.setEnabled(false);
                                    txtCustomerName1.setEnabled(false);
                                    rdgAmountCompositionLayout.setVisibility(View.GONE);
                                    amountCompositionLayout.setVisibility(View.GONE);
                                    view_contract.setVisibility(View.VISIBLE); //合同
                                    add_pro_okday_layout.setVisibility(View.VISIBLE);
                                    layouy_customer.setVisibility(View.VISIBLE);
                                    industryTypeLayout.setVisibility(View.VISIBLE);
                                    orderFormLayout.setVisibility(View.GONE);
                                    addpro_shebei_layout.setVisibility(View.GONE);
                                    layout_hangye.setVisibility(View.VISIBLE);
                                    layout_hangye1.setVisibility(View.VISIBLE);
                                    deviceTypeName = "";
                                    deviceTypeNameCode = "";
                                    add_shebei.setText("");
                                    addpro_weixiuyaoqiu.setText("");
                                    addpro_guzhang.setText("");
                                    addpro_shebeimiaoshu.setText("");
                                    isRepair = false;
                                    isCoating = false;
                                } else if (projectTypeListBean.TypeCode.equals("004")) {
                                    // Type 004 hides the device, warranty and amount sections and
                                    // empties the device texts but keeps the customer, industry
                                    // and order rows.
                                    layProductLine.setVisibility(View.GONE);
                                    rdgAmountCompositionLayout.setVisibility(View.GONE);
                                    amountCompositionLayout.setVisibility(View.GONE);
                                    addpro_shebei_layout.setVisibility(View.GONE);
                                    add_pro_okday_layout.setVisibility(View.GONE);

                                    layouy_customer.setVisibility(View.VISIBLE);
                                    industryTypeLayout.setVisibility(View.VISIBLE);
                                    orderFormLayout.setVisibility(View.VISIBLE); //订单编号视图

                                    view_contract.setVisibility(View.GONE); //合同
                                    layout_hangye.setVisibility(View.VISIBLE);
                                    layout_hangye1.setVisibility(View.VISIBLE);
                                    contract = null;
                                    deviceTypeName = "";
                                    deviceTypeNameCode = "";

                                    isRepair = false;
                                    isCoating = false;
                                    add_shebei.setText("");
                                    addpro_weixiuyaoqiu.setText("");
                                    addpro_guzhang.setText("");
                                    addpro_shebeimiaoshu.setText("");


                                    txtCustomerName.setEnabled(true);
                                    txtCustomerName1.setEnabled(true);
                                } else if (projectTypeListBean.TypeCode.equals("005")) {

                                    // Type 005 hides the customer, industry, order, contract and
                                    // device sections, and confirmClick skips the owner, contact,
                                    // amount, date and industry checks for it.
                                    layProductLine.setVisibility(View.GONE);
                                    rdgAmountCompositionLayout.setVisibility(View.GONE);
                                    amountCompositionLayout.setVisibility(View.GONE);
                                    layouy_customer.setVisibility(View.GONE);
                                    industryTypeLayout.setVisibility(View.GONE);
                                    orderFormLayout.setVisibility(View.GONE); //订单编号视图
                                    view_contract.setVisibility(View.GONE); //合同
                                    addpro_shebei_layout.setVisibility(View.GONE);
                                    add_pro_okday_layout.setVisibility(View.GONE);

                                    contract = null;
                                    deviceTypeName = "";
                                    deviceTypeNameCode = "";

                                    isRepair = false;
                                    isCoating = false;
                                    add_shebei.setText("");
                                    addpro_weixiuyaoqiu.setText("");
                                    addpro_guzhang.setText("");
                                    addpro_shebeimiaoshu.setText("");


                                    // Removes the required stars from the date and amount titles
                                    // through setMustStartDrawableLeft.
                                    setMustStartDrawableLeft(title_finshDate, false);
                                    setMustStartDrawableLeft(title_money, false);
                                    txtCustomerName.setEnabled(true);
                                    txtCustomerName1.setEnabled(true);
                                }
                            }
                        }).show();
            }
        });
    }

    //交货日期按钮
    @Event(R.id.deliveryDateLayout)
    private void deliveryDateClick(View view) {
        // Shows the widget built in initView; the chosen date reaches txtDeliveryDate through its
        // listener.
        pickerWidget.show();
    }

    @Event(R.id.getfile)
    private void getfile(View view) {
        // The same picker instance is targeted back here with REPORT_WRITE_REQUEST_CODE each time;
        // the returned path shows once onViewCreated runs again, and the cast needs a
        // MainFragmentActivity host.
        fragment.setTargetFragment(this, REPORT_WRITE_REQUEST_CODE);
        ((MainFragmentActivity) getActivity()).replaceFragment(fragment, StackAnimType.LEFT);

    }

    //品类按鈕
    @Event(R.id.addpro_type_layout)
    private void addpro_type(View view) {
        // Loads device types from the server and opens a picker when the reply reports success.
        getService_DeviceType();
    }

    //行业类型按钮
    @Event(R.id.industry_type_layout)
    private void addindustry_type(View view) {
        Log.i("adddddd", "aaa");
        // Requests the industry types and opens a picker when the reply reports success.
        getIndustry_type();
    }


    private void getIndustry_type() {

        // Cleared before the request so a repeated tap does not append a second copy of the names.
        deviceTypeName_lists2.clear();
        deviceTypeNameCode_lists2.clear();

        String url = APIConstants.WORKREPORTRECORD + "getTYPEName";
        final RequestParams params = new RequestParams(url);

        // The request carries this fixed TYPE_CODE body parameter and nothing else.
        params.addBodyParameter("TYPE_CODE", "002");
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i(getClass().getName(), ": getService_DeviceType----" + result);
                Gson getIndustry = new Gson();
                industryType = getIndustry.fromJson(result, IndustryTypeBean.class);
                // Only state 1 fills the lists and opens the picker.
                if (industryType.getState() == 1) {
                    for (int i = 0; i < industryType.getValue().size(); i++) {

                        String VALUE_NAME = industryType.getValue().get(i).getVALUE_NAME();
                        String VALUE_CODE = industryType.getValue().get(i).getVALUE_CODE();

                        deviceTypeName_lists2.add(VALUE_NAME);
                        deviceTypeNameCode_lists2.add(VALUE_CODE);
                    }
                    new CustomSelectedWidget(activity, deviceTypeName_lists2).setTitle("行业类型")
                            .setOnItemClickListener(new CustomSelectedWidget.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {

                                    // position indexes both aligned lists, e.g. position 2 takes
                                    // the third name and the third code; the name is shown and the
                                    // code is kept for CompanyType.
                                    industryName = deviceTypeName_lists2.get(position);
                                    industry_type_Code = deviceTypeNameCode_lists2.get(position);
                                    industry_type.setText(industryName + "   ");

                                }
                            }).show();

                    Log.i(getClass().getName(), ": getProstate" + deviceTypeName_lists.toString());
                } else {
                    // This reports the error from industryType, the industry type response.
                    AppUtils.showToast(activity, industryType.getErrMsg());
                }
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // Failures are only logged: no toast appears and no picker opens.
                Log.i(getClass().getName(), ": Throwable" + arg0.toString());

            }

            @Override
            public void onCancelled(CancelledException arg0) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /*
     * 维修 涂装
     * */
    //是否新设备
    @Event(R.id.add_shebei_layout)
    private void add_shebei(View view) {
        // Switches to a new device: equipment_parameter and every held device value are cleared so
        // nothing from an earlier pick is sent, and addpro_type is emptied and gets its arrow
        // back.
        addpro_type.setCompoundDrawables(null, null, getResources().getDrawable(R.mipmap.right_arrow), null);
        addpro_type.setHint("请选择");
        addpro_type.setText("");
        equipment_parameter = null;
        epCode = "";
        deviceTypeName = "";
        deviceTypeNameCode = "";
        deviceModelName = "";
        deviceModelNumber = "";

        addpro_shebeimiaoshu.setHint("请输入型号、编码等信息");
    }

    //是否已有设备
    @Event(R.id.chiocepro_shebei_layout)
    private void chiocepro_shebei(View v) {
        // Existing device: the arrow is removed and EquipmentListFragment opens with request code
        // 0; its EquipmentClass extra is read in onActivityResult and copied into the device
        // fields by onViewCreated.
        addpro_type.setCompoundDrawables(null, null, null, null);
        Fragment fragment = new EquipmentListFragment();
        //当前页面回退刷新返回页面
        fragment.setTargetFragment(this, 0);
        ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
    }

    //合同号
    @Event(R.id.txtContractNo)
    private void contractNoClick(View v) {
        // The contract list answers with request code 0; onActivityResult takes the contract from
        // the ContractBean extra, not from the code.
        Fragment fragment = new ContractListFragment();
        //当前页面回退刷新返回页面
        fragment.setTargetFragment(this, 0);
        ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
    }

    //业主单位
    @Event(R.id.txtCustomerName1)
    private void customerClick(View v) {
        // Owner search answers with request code 0, so its ShipyardName goes into shipyardName and
        // onViewCreated writes it into both name fields.
        Fragment fragment = new CustomerSearchFragment();
        //当前页面回退刷新返回页面
        fragment.setTargetFragment(this, 0);
        ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
    }

    //委托方
    @Event(R.id.txtCustomerName)
    private void customerClick1(View v) {
        // Client search answers with request code 1; its ShipyardName goes into shipyardName1,
        // which onViewCreated writes into txtCustomerName only, so the two names can differ and
        // the second contacts row shows.
        Fragment fragment = new CustomerSearchFragment();
        //当前页面回退刷新返回页面
        fragment.setTargetFragment(this, 1);
        ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
    }

    //确认添加按钮
    @Event(R.id.Confirm_add)
    private void confirmClick(View v) {

        // Checks run top to bottom; the first failure shows its toast and returns, and
        // insertProject_EC runs only when all pass.
        if (StringUtils.isEmpty(etxtProjectName.getText() + "")) {
            AppUtils.showToast(activity, "请填写项目名称");
            return;
        }
        // Every type-dependent check needs a selected type.
        if (StringUtils.isBlank(projectTypeListBean)) {
            AppUtils.showToast(activity, "请选择项目类型");
            return;
        }
        // Type 005 skips this check and each of the department, contact, amount and date checks
        // that follow.
        if ((StringUtils.isEmpty(txtCustomerName.getText() + "")) && !projectTypeListBean.TypeCode.equals("005")) {
            AppUtils.showToast(activity, "请填写业主单位");
            return;
        }
        if ((StringUtils.isEmpty(etxtCustomerDepartment.getText() + "")) && !projectTypeListBean.TypeCode.equals("005")) {
            AppUtils.showToast(activity, "请填写业主部门");
            return;
        }
        // isBlank covers a null list and size() == 0 an empty one; e.g. an owner name with no
        // contacts picked stops here.
        if ((StringUtils.isBlank(customers) || customers.size() == 0) && !projectTypeListBean.TypeCode.equals("005")) {
            AppUtils.showToast(activity, "请填写业主联系人");
            return;
        }
        // Client contacts are needed only when the two name fields differ; when they match,
        // onViewCreated has already emptied customersTwo.
        if (!Objects.equals(txtCustomerName.getText().toString(), txtCustomerName1.getText().toString())) {
            if ((StringUtils.isBlank(customersTwo) || customersTwo.size() == 0) && !projectTypeListBean.TypeCode.equals("005")) {
                AppUtils.showToast(activity, "请填写委托方联系人");
                return;
            }
        }
        if ((StringUtils.isEmpty(etxtProjectSum.getText() + "")) && !projectTypeListBean.TypeCode.equals("005")) {
            AppUtils.showToast(activity, "请填写项目金额");
            return;
        }
        if ((StringUtils.isEmpty(txtDeliveryDate.getText() + "")) && !projectTypeListBean.TypeCode.equals("005")) {
            AppUtils.showToast(activity, "请选择交货日期");
            return;
        }

        // These three apply only to repair types 001 and 002, through isRepair set by the type
        // picker.
        if (StringUtils.isEmpty(addpro_shebeimiaoshu.getText() + "") && isRepair) {
            AppUtils.showToast(activity, "请输入型号规格");
            return;
        }
        if (StringUtils.isEmpty(addpro_guzhang.getText() + "") && isRepair) {
            AppUtils.showToast(activity, "请输入故障描述");
            return;
        }
        if (StringUtils.isEmpty(addpro_weixiuyaoqiu.getText() + "") && isRepair) {
            AppUtils.showToast(activity, "请输入修复内容");
            return;
        }
        // Applies only to coating type 006, through isCoating.
        if (StringUtils.isEmpty(txtProductLine.getText() + "") && isCoating) {
            AppUtils.showToast(activity, "请输入生产线信息");
            return;
        }

        // "003" short-circuits to true without parsing; any other TypeCode is parsed as an int, so
        // "3" also counts as the contract type and a non-numeric code throws NumberFormatException
        // here.
        if ((projectTypeListBean.TypeCode.equals("003") || Integer.parseInt(projectTypeListBean.TypeCode) == 3) && StringUtils.isEmpty(txtContractNo.getText() + "")) {
            AppUtils.showToast(activity, "请选择合同");
            return;
        }
        // For "005" the equals test short-circuits before parsing; any code that parses to 5, such
        // as "5", also skips the industry check.
        if ((StringUtils.isEmpty(industry_type.getText() + "")) && !projectTypeListBean.TypeCode.equals("005") && Integer.parseInt(projectTypeListBean.TypeCode) != 5) {
            AppUtils.showToast(activity, "请选择行业类型");
            return;
        }

        if (projectTypeListBean.TypeCode.equals("002") && StringUtils.isEmpty(etxtProjectedWorkload.getText() + "")) {
            AppUtils.showToast(activity, "请输入预计工作量");
            return;
        }
        // Material cost and sales are required only for 001 or 002 with rdoPartyASupply checked;
        // with the other radio or none checked they are not checked.
        if (projectTypeListBean.TypeCode.equals("001") || projectTypeListBean.TypeCode.equals("002")) {
            if (rdgAmountComposition.getCheckedRadioButtonId() == R.id.rdoPartyASupply) {
                if (StringUtils.isEmpty(etxtMaterialCosts.getText() + "")) {
                    AppUtils.showToast(activity, "请输入材料成本");
                    return;
                }
                if (StringUtils.isEmpty(etxtProjectedSales.getText() + "")) {
                    AppUtils.showToast(activity, "请输入材料销售额");
                    return;
                }
            }
        }

        // Hands the submit to LoadingFragment with this fragment's child fragment manager; epCode
        // is read when the lambda runs.
        LoadingFragment.getInstance().runOnUiThread(() -> insertProject_EC(epCode), getChildFragmentManager());
    }

    /**
     *
     * 与下级页面交互回调
     *
     * @param requestCode 请求码
     *                    意在确定返回请求来自哪个界面
     * @param resultCode  结果码
     *                    意在确定返回结果该如何处理
     *                    RESULT_OK：成功
     *                    RESULT_CANCEL：失败
     * @param data        数据通过intent对象传递返回给上级
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtils.e(TAG, "onActivityResult.............");
        Log.i("onActivityResult", requestCode + "_AddProjectFragment_" + "  resultCode" + resultCode);
        if (resultCode != Activity.RESULT_OK) { //请求失败不做处理
            return;
        }
        if (StringUtils.isBlank(data.getExtras())) {//这块是为判断你是否有传值过来
            return;
        }
        // Returning here keeps the held equipment and contract: the EquipmentClass read below
        // replaces equipment_parameter with whatever the result holds, null included.
        if (requestCode == REPORT_WRITE_REQUEST_CODE) {
            String absolutePath = data.getStringExtra("AbsolutePath");
            reportFilePath = absolutePath;
            return;
        }
        // A returned contract replaces the one held; results without one keep it. Only choosing
        // type 001, 002, 004, 005 or 006 clears it back to null.
        if (StringUtils.isNotBlank(data.getExtras().getSerializable(ContractBean.class.getSimpleName()))) {
            contract = (ContractBean) data.getExtras().getSerializable(ContractBean.class.getSimpleName());
        }
        // Any other OK result with extras lands here, so a contract or customer result without
        // this extra sets equipment_parameter to null; device fields already copied by
        // onViewCreated keep their values.
        equipment_parameter = (EquipmentBean) data.getExtras().getSerializable("EquipmentClass");

        // Request code 0 is shared by the contract list, equipment list and owner search, so any
        // of them sets shipyardName to its ShipyardName extra, or to null when absent;
        // onViewCreated ignores a null.
        if (requestCode == 0) {
            shipyardName = data.getExtras().getString("ShipyardName");
        }
        if (requestCode == 1) {
            shipyardName1 = data.getExtras().getString("ShipyardName");
        }

        if (StringUtils.isNotBlank(contract)) {
            Log.i("onActivityResult", shipyardName + shipyardName1 + "" + "contract" + "  resultCode" + contract.getContractNo() + contract.getConstructionShipyardAddress());
        }
        Log.i("onActivityResult", shipyardName + "" + shipyardName1);
        if (requestCode == 608) {
            // Unchecked cast of the list extra; Objects.requireNonNull below throws
            // NullPointerException when that extra is missing.
            List<AddressBookBean> list = (List<AddressBookBean>) data.getExtras().getSerializable("list");
            //去除已存在人员
            for (int i = 0; i < customersAdapter.getList().size(); i++) {
                // Removes from the returned list each person whose Phone equals an existing
                // ContactNumber, e.g. held [111] and returned [111, 222] leaves [222], so nobody
                // is listed twice.
                for (Iterator<AddressBookBean> it = Objects.requireNonNull(list).iterator(); it.hasNext(); ) {
                    AddressBookBean f = it.next();
                    if (f.Phone.equals(customersAdapter.getList().get(i).ContactNumber)) {
                        it.remove();
                    }
                }
            }
            //填入新人员
            for (int i = 0; i < Objects.requireNonNull(list).size(); i++) {
                // Each remaining person becomes a BusinessContactBean of department, name and
                // phone appended to the adapter's list.
                customersAdapter.getList().add(new BusinessContactBean(list.get(i).Department, list.get(i).UserName, list.get(i).Phone));
                // customers is reassigned inside the loop, so it refers to the adapter's list only
                // when at least one new person was added.
                customers = customersAdapter.getList();
            }
        }
        if (requestCode == 609) {
            List<AddressBookBean> list = (List<AddressBookBean>) data.getExtras().getSerializable("list");
            // Unlike the 608 case, a blank adapter list is checked before duplicates are removed.
            if (StringUtils.isNotBlank(customersTwoAdapter.getList())) {
                if (customersTwoAdapter.getList().size() > 0) { //去重
                    for (int i = 0; i < customersTwoAdapter.getList().size(); i++) {
                        for (Iterator<AddressBookBean> it = Objects.requireNonNull(list).iterator(); it.hasNext(); ) {
                            AddressBookBean f = it.next();
                            if (f.Phone.equals(customersTwoAdapter.getList().get(i).ContactNumber)) {
                                it.remove();
                            }
                        }
                    }
                }
            }
            // Remaining people are appended the same way, and customersTwo then refers to the
            // adapter's list.
            for (int i = 0; i < Objects.requireNonNull(list).size(); i++) {
                customersTwoAdapter.getList().add(new BusinessContactBean(list.get(i).Department, list.get(i).UserName, list.get(i).Phone));
                customersTwo = customersTwoAdapter.getList();
            }
        }
    }


    //添加项目
    private void insertProject_EC(String epDeviceNumber) {
        // Builds one post with two layers: outer parameters carry token, bEdit, a JSON array with
        // the project fields, both contact lists and an optional PDF, while paramsData only
        // collects the project fields. On success the previous screen is sent a result and the
        // form closes, with type 002 first offering to open the consumables screen for the new
        // project.
        String url = APIConstants.WORKING_HOURS_HOST + "insertProject_EC";
        RequestParams jsonParam = new RequestParams(url);
        // The token comes from Constants.USER and bEdit is always false for this call.
        jsonParam.addParameter("token", Constants.USER.getToken());
        jsonParam.addParameter("bEdit", false);
        RequestParams paramsData = new RequestParams();
        // Sent empty; the created project's code comes back as result.value.pro_Code.
        paramsData.addParameter("pro_Code", "");
        paramsData.addParameter("pro_Name", etxtProjectName.getText() + "");
        paramsData.addParameter("OWNERS_EQNO", extxOwnersEqno.getText() + "");
        paramsData.addParameter("OrderNumber", txtorder_num.getText() + ""); //订单编号
        paramsData.addParameter("CompanyType", industry_type_Code); //行业类型
        paramsData.addParameter("pro_Customer", txtCustomerName.getText() + ""); //业主单位
        paramsData.addParameter("OwnerName", txtCustomerName1.getText() + ""); //委托方
        paramsData.addParameter("CustomerDepartment", etxtCustomerDepartment.getText() + "");
        // Contract-derived fields fall back to "" when no contract is held, as for every type but
        // 003 after a type pick.
        paramsData.addParameter("ContactNumber", contract != null ? contract.getShipyardContactTel() : ""); //业主电话
        paramsData.addParameter("CustomerContact", contract != null ? contract.getShipyardContacts() : ""); //业主联系人
        paramsData.addParameter("pro_Type", projectTypeListBean.TypeCode);   //项目类型
        paramsData.addParameter("ItemAmount", etxtProjectSum.getText() + ""); //金额
        // Converts the displayed date back to FORMAT_YYYY_MM_DD, the format the date picker
        // reported.
        paramsData.addParameter("ExpectedDeliveryDate", TimeUtil.formatInterTransformation(txtDeliveryDate.getText() + "", TimeUtil.FORMAT_YYYYyMMmDDd, TimeUtil.FORMAT_YYYY_MM_DD));//交货日期
        paramsData.addParameter("ContractNo", contract != null ? contract.getRefno() : "");//合同
        Log.i(TAG, "insertProject_EC: " + (StringUtils.isNotBlank(contract) ? txtContractNo.getText() : "xxxxxxxxxx") + txtContractNo.getText());
        paramsData.addParameter("ContractRemark", etxtContractRemark.getText() + ""); //合同备注
        paramsData.addParameter("pro_CustomerCode", contract != null ? contract.getShipyardCode() : ""); //业主编码
        paramsData.addParameter("Principal", contract != null ? contract.getPrincipal() : ""); //委托方
        paramsData.addParameter("MaintenanceEquipment", addpro_shebeimiaoshu.getText() == null ? "" : addpro_shebeimiaoshu.getText() + "");
        paramsData.addParameter("FaultDescription", addpro_guzhang.getText() + ""); //故障描述
        // isCoating decides which text fills MaintenanceRequirements; for every other type it is
        // the repair requirement field, which 003, 004 and 005 empty.
        if (isCoating) {  //涂装
            paramsData.addParameter("MaintenanceRequirements", txtProductLine.getText() + ""); //涂装维修 绑定到 生产线信息
        } else { //维修
            paramsData.addParameter("MaintenanceRequirements", addpro_weixiuyaoqiu.getText() + "");
        }
        paramsData.addParameter("WarrantyDays", add_pro_okday.getText() + "");

        // The key is sent exactly as spelled; the value is the epCode confirmClick passed in, ""
        // until an equipment pick sets it.
        paramsData.addParameter("EPDeviceNumbe", epDeviceNumber); //epCode
        paramsData.addParameter("DeviceType", deviceTypeName); //kindof
        paramsData.addParameter("DeviceTypeCode", deviceTypeNameCode);
        paramsData.addParameter("DeviceModelNumber", deviceModelNumber);
        paramsData.addParameter("DeviceModelName", deviceModelName);

        // The workload unit is fixed to square metres whatever the entered workload.
        paramsData.addParameter("WorkloadUnit", "㎡");
        paramsData.addParameter("ProjectedWorkload", etxtProjectedWorkload.getText() + ""); //预计工作量
        paramsData.addParameter("ProjectedSales", etxtProjectedSales.getText() + ""); //预计销售额
        paramsData.addParameter("MaterialCosts", etxtMaterialCosts.getText() + ""); //材料成本
        // paramsData is turned to JSON and wrapped in brackets, so jsonData carries a one-element
        // array.
        jsonParam.addParameter("jsonData", "[" + paramsData.toJSONString() + "]");

        // Both lists are serialised as they stand; an empty customersTwo, as after matching names,
        // is sent as an empty list.
        jsonParam.addParameter("jsonDataTwo", GsonUtils.toJsonString(customers));
        jsonParam.addParameter("jsonDataThree", GsonUtils.toJsonString(customersTwo));
        File file = null;
        // The file is attached only when a path is held and the file exists; otherwise fileType
        // and bytes are both "".
        if (StringUtils.isNotEmpty(reportFilePath)) {
            file = new File(reportFilePath);
        }
        jsonParam.addParameter("fileType", file != null && file.exists() ? ".pdf" : "");
        // Util.fileToBase64 puts the whole file into the request body.
        jsonParam.addParameter("bytes", file != null && file.exists() ? Util.fileToBase64(file) : "");

        Log.i(TAG, "insertProject_EC: " + paramsData.toJSONString());
        x.http().post(jsonParam, new HttpResponseCallback<ConstructionProjectDetailsResponse>(mContext) {
            @Override
            public void onResponse(ConstructionProjectDetailsResponse result) {

                // The branch depends on the type the server returns for the new project, not on
                // the locally picked bean.
                if (result.value.pro_Type.equals("002")) {
                    // sendResult runs before the dialog, so the previous screen gets its result
                    // whichever button is pressed.
                    sendResult(new Bundle());
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainFragmentActivity.Companion.getInstance()); //先得到构造器
                    builder.setIcon(R.drawable.gantanhao); //设置图标，图片id即可
                    builder.setTitle("项目添加成功，是否添加物料预计用量?"); //设置标题
                    builder.setNegativeButton("取消", (dialog, which) -> ((MainFragmentActivity) activity).prePage());
                    // Closes this form first, then opens the consumables screen with the new
                    // pro_code as its only argument.
                    builder.setPositiveButton("添加", (dialog, which) -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("pro_code", result.value.pro_Code);
                        ProjectConsumablesFragment fragment = new ProjectConsumablesFragment();
                        fragment.setArguments(bundle);
                        ((MainFragmentActivity) activity).prePage();
                        MainFragmentActivity.Companion.getInstance().replaceFragment(fragment, StackAnimType.LEFT);
                    }); //设置确定按钮，点击后跳转物料预计用量页面
                    builder.show();

                } else {
                    // Other types show a toast, send the result and close the form at once.
                    AppUtils.showToast(activity, "添加成功");
                    sendResult(new Bundle());
                    ((MainFragmentActivity) activity).prePage();
                }

            }
        });
    }

    /**
     * Fetches device types without body parameters, fills the two aligned lists and opens a
     * picker; the pick sets the held type name and code and shows the name only.
     */
    private void getService_DeviceType() {

        // Cleared before the request so a repeated tap does not append a second copy of the types.
        deviceTypeName_lists.clear();
        deviceTypeNameCode_lists.clear();

        String url = APIConstants.API_MAINTENANCE_PLAN + "getService_DeviceType";
        final RequestParams params = new RequestParams(url);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i(getClass().getName(), ": getService_DeviceType----" + result);
                Gson gson = new Gson();
                prostateOb = gson.fromJson(result, DiviceTypeBean.class);
                // Only state 1 fills the lists and opens the picker; any other state shows the
                // server's error message.
                if (prostateOb.getState() == 1) {
                    for (int i = 0; i < prostateOb.getValue().size(); i++) {

                        String value = prostateOb.getValue().get(i).getDeviceTypeName();
                        String value1 = prostateOb.getValue().get(i).getDeviceTypeCode();

                        deviceTypeName_lists.add(value);
                        deviceTypeNameCode_lists.add(value1);
                    }
                    new CustomSelectedWidget(activity, deviceTypeName_lists).setTitle("设备类型")
                            .setOnItemClickListener(new CustomSelectedWidget.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {

                                    // position indexes both aligned lists, e.g. position 0 takes
                                    // the first name and the first code, later sent as DeviceType
                                    // and DeviceTypeCode.
                                    deviceTypeName = deviceTypeName_lists.get(position);
                                    deviceTypeNameCode = deviceTypeNameCode_lists.get(position);
                                    addpro_type.setText(deviceTypeName);

                                }
                            }).show();

                    Log.i(getClass().getName(), ": getProstate" + deviceTypeName_lists.toString());
                } else {
                    AppUtils.showToast(activity, prostateOb.getErrMsg());
                }
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // Failures are only logged: no toast appears and no picker opens.
                Log.i(getClass().getName(), ": Throwable" + arg0.toString());
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        StringUtils.isNotBlank(contract);

    }

    //是否有星 "此为必填项按钮"
    public void setMustStartDrawableLeft(TextView textView, Boolean state) {
        // true puts the muststart drawable left of the text; false removes every compound drawable
        // and sets the left padding to 16dp in pixels, zeroing the other three. Only the 005
        // branch calls it, each time with false.
        Drawable rightDrawable = getResources().getDrawable(R.mipmap.muststart);
        if (state) {
            textView.setCompoundDrawables(rightDrawable, null, null, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
            textView.setPadding(DensityUtil.dip2px(mContext, 16), 0, 0, 0);
        }
    }
}
