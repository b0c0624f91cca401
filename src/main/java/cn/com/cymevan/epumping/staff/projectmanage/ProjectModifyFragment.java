/*
 * Edits an existing construction project that arrives as a parcelable bean and then posts it back
 * to the server. onCreate reads the bean, initView binds the views and shows or hides sections by
 * pro_Type and by which fields are filled, initListener wires the pickers and the navigation to
 * the search, contact and file screens, and initData copies the bean into the form. Child screens
 * answer through onActivityResult, keyed by request code, which updates both the widgets and the
 * bean. The bean is therefore shared mutable state between the form and its sub-screens.
 * Submitting checks the form by type and sends the form fields, the bean-only codes and both
 * contact lists as JSON.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.activity.BigPicActivity;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.FilesFilterFragment;
import cn.com.cymevan.epumping.staff.fragment.staff.MyJobInfoBookFile;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.CompanyTypeBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ConstructiontProjectDetailsBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.CompanyTypeResponse;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ConstructionProjectDetailsResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.selvenor.app.BaseFragment;
import com.selvenor.app.LoadingFragment;
import com.selvenor.domain.response.CommonResponse;
import com.selvenor.ui.wheelView.CustomSelectedWidget;
import com.selvenor.ui.wheelView.DatePickerWidget;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.GsonUtils;
import com.selvenor.utils.LocalFileTool;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class ProjectModifyFragment extends BaseFragment {
    private EditText etxtProName, etxtCustomerDepartment, etxtOwnersEqno;
    private EditText etxtMaintenanceEquipment, etxtFaultDescription, etxtMaintenanceRequirements, etxtWarrantyDays,
            etxtItemAmount, etxtProjectedWorkload,
            etxtMaterialCosts, etxtProjectedSales, etxtOrderNumber, etxtRemark;
    private TextView txtProCustomer, txtOwnerName, txtExpectedDeliveryDate, txtCompanyType, txtOrderFileName;
    private TextView txtCustomers, txtCustomersTwo, tvChangedContent;
    private DatePickerWidget pickerWidget;
    private RadioGroup rdgAmountComposition;
    /**
     * Holds the project being edited; it carries values that have no widget (codes, device data,
     * contact lists), and child-screen results and server answers write into it, so projectModify
     * reads from both the widgets and this bean.
     */
    private ConstructiontProjectDetailsBean mProjectDetailsBean;
    /**
     * These sections are shown or hidden by pro_Type in initView and, for the cost and sales rows,
     * by the amount-composition radio group.
     */
    private LinearLayout projectedWorkloadLayout, materialCostLayout, projectedSalesLayout, orderFormLayout,
            maintenanceEquipmentLayout, faultDescriptionLayout, maintenanceRequirementsLayout,
            amountCompositionLayout, warrantyDaysLayout, ownerLayout, customersTwoLayout;
    /**
     * onActivityResult branches on these values alone, so each must stay distinct; the customer
     * and owner searches open the same fragment class and differ only by code.
     */
    private static final int CUSTOMER_REQUEST_CODE = 110; //相关单位请求码
    private static final int OWNER_REQUEST_CODE = 111; //船主请求码
    private static final int FILE_REQUEST_CODE = 112; //订单文件请求码
    private static final int CUSTOMERS_REQUEST_CODE = 113; //联系人请求码
    private static final int CUSTOMERS_TWO_REQUEST_CODE = 114; //第二联系人请求码

    /**
     * One picker instance, filtered by the PDF type, is reused by both the reportFile and clearPDF
     * buttons; initData prepares its data once.
     */
    private FilesFilterFragment fragment = new FilesFilterFragment(LocalFileTool.getPdfType());


    public ProjectModifyFragment() {
        super(R.layout.fragment_project_modify);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the bean stays null, and initView then returns before binding any
        // view.
        if (getArguments() != null) {
            mProjectDetailsBean = getArguments().getParcelable("ConstructiontProjectDetailsBean");
        }
    }

    @Override
    public void updateTitle() {
        // The title is set on the single shared activity instance, not on this fragment's own
        // views.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder(MainFragmentActivity.Companion.getInstance());
        builder.setTitleTxt("修改项目");
        builder.create().show();
    }

    @Override
    public void initView() {
        if (getRootView() == null) {
            return;
        }
        // The listener and data setup that follow use the views and the bean without checks, so
        // they rely on this method having got past both early returns.
        if (mProjectDetailsBean == null) {
            return;
        }
        etxtProName = getRootView().findViewById(R.id.etxtProName);
        txtCustomers = getRootView().findViewById(R.id.txtCustomers);
        txtCustomersTwo = getRootView().findViewById(R.id.txtCustomersTwo);
        txtProCustomer = getRootView().findViewById(R.id.txtProCustomer);
        txtOwnerName = getRootView().findViewById(R.id.txtOwnerName);
        etxtCustomerDepartment = getRootView().findViewById(R.id.etxtCustomerDepartment);
        txtCompanyType = getRootView().findViewById(R.id.txtCompanyType);

        etxtOwnersEqno = getRootView().findViewById(R.id.etxtOwnersEqno);
        etxtMaintenanceEquipment = getRootView().findViewById(R.id.etxtMaintenanceEquipment);
        etxtFaultDescription = getRootView().findViewById(R.id.etxtFaultDescription);
        etxtMaintenanceRequirements = getRootView().findViewById(R.id.etxtMaintenanceRequirements);
        etxtWarrantyDays = getRootView().findViewById(R.id.etxtWarrantyDays);
        etxtItemAmount = getRootView().findViewById(R.id.etxtItemAmount);
        etxtProjectedWorkload = getRootView().findViewById(R.id.etxtProjectedWorkload);
        etxtMaterialCosts = getRootView().findViewById(R.id.etxtMaterialCosts);
        etxtProjectedSales = getRootView().findViewById(R.id.etxtProjectedSales);
        txtExpectedDeliveryDate = getRootView().findViewById(R.id.txtExpectedDeliveryDate);
        etxtOrderNumber = getRootView().findViewById(R.id.etxtOrderNumber);
        etxtRemark = getRootView().findViewById(R.id.etxtRemark);

        rdgAmountComposition = getRootView().findViewById(R.id.rdgAmountComposition);

        txtOrderFileName = getRootView().findViewById(R.id.txtOrderFileName);

        projectedWorkloadLayout = getRootView().findViewById(R.id.projectedWorkloadLayout);
        materialCostLayout = getRootView().findViewById(R.id.materialCostLayout);
        projectedSalesLayout = getRootView().findViewById(R.id.projectedSalesLayout);
        orderFormLayout = getRootView().findViewById(R.id.orderFormLayout);
        maintenanceEquipmentLayout = getRootView().findViewById(R.id.maintenanceEquipmentLayout);
        faultDescriptionLayout = getRootView().findViewById(R.id.faultDescriptionLayout);
        maintenanceRequirementsLayout = getRootView().findViewById(R.id.maintenanceRequirementsLayout);
        tvChangedContent = getRootView().findViewById(R.id.tvChangedContent);
        amountCompositionLayout = getRootView().findViewById(R.id.amountCompositionLayout);
        warrantyDaysLayout = getRootView().findViewById(R.id.warrantyDaysLayout);
        ownerLayout = getRootView().findViewById(R.id.ownerLayout);
        customersTwoLayout = getRootView().findViewById(R.id.customersTwoLayout);

        // pro_Type is dereferenced directly here and in every check below, so it must be non-null;
        // the workload row has no else branch and keeps its layout visibility for type 002.
        if (!mProjectDetailsBean.pro_Type.equals("002")) {
            projectedWorkloadLayout.setVisibility(View.GONE);
        }
        // Cost and sales rows start visible only when the loaded project already has a value for
        // them.
        if (StringUtils.isEmpty(mProjectDetailsBean.MaterialCosts)) {
            materialCostLayout.setVisibility(View.GONE);
        } else {
            materialCostLayout.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpty(mProjectDetailsBean.ProjectedSales)) {
            projectedSalesLayout.setVisibility(View.GONE);
        } else {
            projectedSalesLayout.setVisibility(View.VISIBLE);
        }
        // Example: MaterialCosts "100" and ProjectedSales "200" select rdoPartyASupply; if either
        // one is empty, rdoIncludeGc is selected.
        if (StringUtils.isNotEmpty(mProjectDetailsBean.MaterialCosts) && StringUtils.isNotEmpty(mProjectDetailsBean.ProjectedSales)) {
            rdgAmountComposition.check(R.id.rdoPartyASupply);
        } else {
            rdgAmountComposition.check(R.id.rdoIncludeGc);
        }
        // If there is no order file the label keeps its layout text, and tapping reportFile opens
        // the picker instead of a viewer.
        if (StringUtils.isNotEmpty(mProjectDetailsBean.OrderFile)) {
            txtOrderFileName.setText("已上传");
        }


        // The order-form row is shown only for types 001, 002, 004 and 006.
        if (!mProjectDetailsBean.pro_Type.equals("001") && !mProjectDetailsBean.pro_Type.equals("002") &&
                !mProjectDetailsBean.pro_Type.equals("004") && !mProjectDetailsBean.pro_Type.equals("006")) {
            orderFormLayout.setVisibility(View.GONE);
        } else {
            orderFormLayout.setVisibility(View.VISIBLE);
        }

        // The maintenance, amount-composition and warranty rows belong to types 001 and 002.
        if (!mProjectDetailsBean.pro_Type.equals("001") && !mProjectDetailsBean.pro_Type.equals("002")) {
            maintenanceEquipmentLayout.setVisibility(View.GONE);
            faultDescriptionLayout.setVisibility(View.GONE);
            maintenanceRequirementsLayout.setVisibility(View.GONE);
            amountCompositionLayout.setVisibility(View.GONE);
            warrantyDaysLayout.setVisibility(View.GONE);
        } else {
            maintenanceEquipmentLayout.setVisibility(View.VISIBLE);
            faultDescriptionLayout.setVisibility(View.VISIBLE);
            maintenanceRequirementsLayout.setVisibility(View.VISIBLE);
            amountCompositionLayout.setVisibility(View.VISIBLE);
            warrantyDaysLayout.setVisibility(View.VISIBLE);
        }

        // This runs after the block above and overrides part of it for type 006, which was hidden
        // there: only maintenance requirements comes back, under a new label, while amount
        // composition and warranty stay hidden.
        if (mProjectDetailsBean.pro_Type.equals("006")) {
            maintenanceEquipmentLayout.setVisibility(View.GONE);
            maintenanceRequirementsLayout.setVisibility(View.VISIBLE);
            faultDescriptionLayout.setVisibility(View.GONE);
            tvChangedContent.setText("生产线");
        }

        // Type 005 hides the owner row, and projectModify skips the owner, department and
        // second-contact checks for that type.
        if (mProjectDetailsBean.pro_Type.equals("005")) {
            ownerLayout.setVisibility(View.GONE);
        } else {
            ownerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        // The picker starts on today's date in yyyy-MM-dd form, and the chosen date string is
        // later submitted exactly as shown in the text view.
        pickerWidget = new DatePickerWidget(getActivity(), 5, false, TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD),
                TimeUtil.FORMAT_YYYY_MM_DD)
                .setOnDateSelectedListener((year, date) -> {
                    txtExpectedDeliveryDate.setText(date);
                });
        // Switching composition only changes the hint and hides or shows the cost and sales rows;
        // the hidden fields keep their text, and projectModify still sends it.
        rdgAmountComposition.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rdoIncludeGc:
                    etxtItemAmount.setHint("含材料");
                    materialCostLayout.setVisibility(View.GONE);
                    projectedSalesLayout.setVisibility(View.GONE);
                    break;
                case R.id.rdoPartyASupply:
                    etxtItemAmount.setHint("不含材料");
                    materialCostLayout.setVisibility(View.VISIBLE);
                    projectedSalesLayout.setVisibility(View.VISIBLE);
                    break;
            }

        });
        // Customer and owner both open CustomerSearchFragment; the request code decides which
        // field its result fills.
        txtProCustomer.setOnClickListener(v -> {
            Fragment contractsFragment = new CustomerSearchFragment();
            contractsFragment.setTargetFragment(this, CUSTOMER_REQUEST_CODE);
            MainFragmentActivity.Companion.getInstance().replaceFragment(contractsFragment, StackAnimType.LEFT);
        });
        txtOwnerName.setOnClickListener(v -> {
            Fragment contractsFragment = new CustomerSearchFragment();
            contractsFragment.setTargetFragment(this, OWNER_REQUEST_CODE);
            MainFragmentActivity.Companion.getInstance().replaceFragment(contractsFragment, StackAnimType.LEFT);
        });
        // The company-type list is fetched from the server on every tap, not cached.
        txtCompanyType.setOnClickListener(v -> {
            getCompanyType();
        });
        txtExpectedDeliveryDate.setOnClickListener(v -> {
            pickerWidget.show();
        });
        // With no order file this opens the picker; otherwise the file name is matched by
        // substring, images first, so a name containing both ".png" and ".pdf" opens as a picture.
        // Any other type only shows a toast.
        getRootView().findViewById(R.id.reportFile).setOnClickListener(v -> {
            if (StringUtils.isEmpty(mProjectDetailsBean.OrderFile)) {
                fragment.setTargetFragment(this, FILE_REQUEST_CODE);
                MainFragmentActivity.Companion.getInstance().replaceFragment(fragment, StackAnimType.LEFT);
            } else {
                if (mProjectDetailsBean.OrderFile.contains(".jpg") || mProjectDetailsBean.OrderFile.contains(".jpeg") || mProjectDetailsBean.OrderFile.contains(".gif")
                        || mProjectDetailsBean.OrderFile.contains(".png")) {
                    // Stored order files are relative names, so the file host prefix is added
                    // before showing the picture.
                    bigerPic(Constants.FILE_URL_API + mProjectDetailsBean.OrderFile);
                } else if (mProjectDetailsBean.OrderFile.contains(".pdf")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bookfile", "2" + mProjectDetailsBean.OrderFile);
                    Fragment bookFragment = new MyJobInfoBookFile();
                    bookFragment.setArguments(bundle);
                    MainFragmentActivity.Companion.getInstance().replaceFragment(bookFragment, StackAnimType.LEFT);
                } else {
                    toast("格式不支持,修改后查看");
                }
            }
        });
        // This always opens the picker, so choosing a new file replaces the order file through the
        // same upload path even when one exists.
        getRootView().findViewById(R.id.clearPDF).setOnClickListener(v -> {
            fragment.setTargetFragment(this, FILE_REQUEST_CODE);
            MainFragmentActivity.Companion.getInstance().replaceFragment(fragment, StackAnimType.LEFT);
        });
        getRootView().findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            projectModify();
        });
        // The first contact list is edited against OwnerName; onActivityResult clears it when the
        // owner changes, keeping contacts tied to their company.
        txtCustomers.setOnClickListener(v -> {
            Fragment contactsFragment = new ContactsModifyFragment();
            Bundle bundle = new Bundle();
            // The list is handed over through the bundle, and the edited list comes back as the
            // "mList" result and replaces the bean's list.
            bundle.putSerializable("List", (Serializable) mProjectDetailsBean.customers);
            bundle.putInt("Type", 2);

            bundle.putString("Company", mProjectDetailsBean.OwnerName);
            bundle.putBoolean("isModify", true);
            contactsFragment.setArguments(bundle);
            contactsFragment.setTargetFragment(this, CUSTOMERS_REQUEST_CODE);
            MainFragmentActivity.Companion.getInstance().replaceFragment(contactsFragment, StackAnimType.LEFT);
        });
        // The second contact list goes with pro_Customer and is cleared when that customer changes
        // or becomes equal to the owner.
        txtCustomersTwo.setOnClickListener(v -> {
            Fragment contactsFragment = new ContactsModifyFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("List", (Serializable) mProjectDetailsBean.customersTwo);
            bundle.putInt("Type", 1);
            bundle.putBoolean("isModify", true);

            bundle.putString("Company", mProjectDetailsBean.pro_Customer);
            contactsFragment.setArguments(bundle);
            contactsFragment.setTargetFragment(this, CUSTOMERS_TWO_REQUEST_CODE);
            MainFragmentActivity.Companion.getInstance().replaceFragment(contactsFragment, StackAnimType.LEFT);
        });


    }

    @Override
    public void initData() {
        // Prepares the picker's data here so it is ready before the user opens it.
        fragment.prepareData();

        etxtProName.setText(mProjectDetailsBean.pro_Name);
        txtProCustomer.setText(mProjectDetailsBean.pro_Customer);
        txtOwnerName.setText(mProjectDetailsBean.OwnerName);
        etxtCustomerDepartment.setText(mProjectDetailsBean.CustomerDepartment);
        txtCompanyType.setText(mProjectDetailsBean.CompanyType);

        etxtOwnersEqno.setText(mProjectDetailsBean.OWNERS_EQNO);
        etxtMaintenanceEquipment.setText(mProjectDetailsBean.MaintenanceEquipment);
        etxtFaultDescription.setText(mProjectDetailsBean.FaultDescription);
        etxtMaintenanceRequirements.setText(mProjectDetailsBean.MaintenanceRequirements);
        etxtWarrantyDays.setText(mProjectDetailsBean.WarrantyDays);
        etxtItemAmount.setText(mProjectDetailsBean.ItemAmount);
        etxtProjectedWorkload.setText(mProjectDetailsBean.ProjectedWorkload);
        etxtMaterialCosts.setText(mProjectDetailsBean.MaterialCosts);
        etxtProjectedSales.setText(mProjectDetailsBean.ProjectedSales);
        // The server date carries a time part in the T-separated format; only the yyyy-MM-dd part
        // is shown and later submitted.
        txtExpectedDeliveryDate.setText(TimeUtil.formatInterTransformation(mProjectDetailsBean.ExpectedDeliveryDate,
                TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD));
        etxtOrderNumber.setText(mProjectDetailsBean.OrderNumber);
        etxtRemark.setText(mProjectDetailsBean.ContractRemark);

        // A second contact group is needed only when customer and owner differ; the same rule is
        // applied again after every search result and in projectModify.
        if (Objects.equals(txtProCustomer.getText().toString(), txtOwnerName.getText().toString())) {
            customersTwoLayout.setVisibility(View.GONE);
        } else {
            customersTwoLayout.setVisibility(View.VISIBLE);
        }

        // Contacts are joined with a trailing separator, e.g. contacts A and B give "A;B;"; a null
        // or empty list leaves the label's layout text.
        if (StringUtils.isNotBlank(mProjectDetailsBean.customers)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mProjectDetailsBean.customers.size(); i++) {
                stringBuilder.append(mProjectDetailsBean.customers.get(i).CustomerContact).append(";");
            }
            txtCustomers.setText(stringBuilder.toString());
        }

        if (StringUtils.isNotBlank(mProjectDetailsBean.customersTwo)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < mProjectDetailsBean.customersTwo.size(); i++) {
                stringBuilder.append(mProjectDetailsBean.customersTwo.get(i).CustomerContact).append(";");
            }
            txtCustomersTwo.setText(stringBuilder.toString());
        }

    }

    /**
     * getContext must be non-null here, so this is only valid while the fragment is attached;
     * requireNonNull throws otherwise.
     */
    public void bigerPic(String url) {
        Intent intent = new Intent();
        intent.setClass(Objects.requireNonNull(getContext()), BigPicActivity.class);
        intent.putExtra("pic_url_anli", url);
        startActivity(intent);
    }

    /**
     * Posts the fixed type code "002" and lists the names in response order, so the picked
     * position indexes response.value directly.
     */
    private void getCompanyType() {
        String url = APIConstants.WORKREPORTRECORD + "getTYPEName";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("TYPE_CODE", "002");
        x.http().post(params, new HttpResponseCallback<CompanyTypeResponse>(getContext()) {
            @Override
            public void onResponse(CompanyTypeResponse response) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < response.value.size(); i++) {
                    list.add(response.value.get(i).VALUE_NAME);
                }
                new CustomSelectedWidget(getActivity(), list)
                        .setTitle("行业类型")
                        .setOnItemClickListener(position -> {
                            CompanyTypeBean bean = response.value.get(position);
                            // The display name and its code are stored together; projectModify
                            // submits the code, not the name, as CompanyType.
                            mProjectDetailsBean.CompanyType = bean.VALUE_NAME;
                            mProjectDetailsBean.CompanyTypeNumber = bean.VALUE_CODE;
                            txtCompanyType.setText(bean.VALUE_NAME);
                        }).show();

            }
        });
    }

    /**
     * Results come from child fragments through the base class, not from an Activity, and every
     * branch writes into the bean as well as the widgets.
     */
    @Override
    public void onActivityResult(int requestCode, Intent data) {
        super.onActivityResult(requestCode, data);
        // A changed customer makes the second contact list stale, so it is cleared before the new
        // name is stored.
        if (CUSTOMER_REQUEST_CODE == requestCode) {  //船厂
            if (data != null) {
                String name = Objects.requireNonNull(data.getExtras()).getString("ShipyardName");
                if (!Objects.equals(txtProCustomer.getText().toString(), name)) {
                    mProjectDetailsBean.customersTwo.clear();
                    txtCustomersTwo.setText("");
                }
                txtProCustomer.setText(name);
                mProjectDetailsBean.pro_Customer = name;
            }
            // This visibility check also runs when no data came back, e.g. after backing out of
            // the search.
            if (Objects.equals(txtProCustomer.getText().toString(), txtOwnerName.getText().toString())) {
                mProjectDetailsBean.customersTwo.clear();
                txtCustomersTwo.setText("");
                customersTwoLayout.setVisibility(View.GONE);
            } else {
                customersTwoLayout.setVisibility(View.VISIBLE);
            }
        } else if (OWNER_REQUEST_CODE == requestCode) {  //船主
            // Mirrors the customer branch, but a changed owner clears the first contact list,
            // which belongs to the owner.
            if (data != null) {
                String name = Objects.requireNonNull(data.getExtras()).getString("ShipyardName");
                if (!Objects.equals(txtOwnerName.getText().toString(), name)) {
                    mProjectDetailsBean.customers.clear();
                    txtCustomers.setText("");
                }
                txtOwnerName.setText(name);
                mProjectDetailsBean.OwnerName = name;
            }
            if (Objects.equals(txtProCustomer.getText().toString(), txtOwnerName.getText().toString())) {
                mProjectDetailsBean.customersTwo.clear();
                txtCustomersTwo.setText("");
                customersTwoLayout.setVisibility(View.GONE);
            } else {
                customersTwoLayout.setVisibility(View.VISIBLE);
            }
        } else if (FILE_REQUEST_CODE == requestCode) {
            // A path that is missing or points to no existing file is ignored without a message.
            if (data != null) {
                String absolutePath = data.getStringExtra("AbsolutePath");
                if (absolutePath != null) {
                    File file = new File(absolutePath);
                    if (!file.exists()) {
                        return;
                    }
                    insertProjectOrder(file);
                }
            }
        } else if (CUSTOMERS_REQUEST_CODE == requestCode) {
            // This branch and the next read data without a null check, so the contacts screen must
            // always return a result Intent; an empty returned list leaves the old label text.
            mProjectDetailsBean.customers = (List) Objects.requireNonNull(data.getExtras()).getSerializable("mList");
            if (StringUtils.isNotBlank(mProjectDetailsBean.customers)) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < mProjectDetailsBean.customers.size(); i++) {
                    stringBuilder.append(mProjectDetailsBean.customers.get(i).CustomerContact).append(";");
                }
                txtCustomers.setText(stringBuilder.toString());
            }
        } else if (CUSTOMERS_TWO_REQUEST_CODE == requestCode) {
            mProjectDetailsBean.customersTwo = (List) Objects.requireNonNull(data.getExtras()).getSerializable("mList");
            if (StringUtils.isNotBlank(mProjectDetailsBean.customersTwo)) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < mProjectDetailsBean.customersTwo.size(); i++) {
                    stringBuilder.append(mProjectDetailsBean.customersTwo.get(i).CustomerContact).append(";");
                }
                txtCustomersTwo.setText(stringBuilder.toString());
            }
        }
    }

    /**
     * The whole file is read into memory as base64, sent under the project code as its file name
     * with a fixed ".pdf" type, and wrapped in the loading fragment so progress shows during the
     * post.
     */
    private void insertProjectOrder(File file) {
        String url = APIConstants.WORKING_HOURS_HOST + "insertProjectOrder";
        RequestParams params = new RequestParams(url);
        params.addParameter("fileName", mProjectDetailsBean.pro_Code);
        params.addParameter("pro_Code", mProjectDetailsBean.pro_Code);
        params.addParameter("fileType", ".pdf");
        params.addParameter("Bytes", Util.fileToBase64(file));

        LoadingFragment.getInstance().runOnUiThread(() -> {
            x.http().post(params, new HttpResponseCallback<CommonResponse>(getContext(), LoadingFragment.getInstance()) {
                @Override
                public void onResponse(CommonResponse response) {
                    AppUtils.showToast(getContext(), "上传成功");
                    // The upload answer does not carry the stored file name, so the project is
                    // fetched again to learn it.
                    updateProjectOrder();
                }
            });
        }, getChildFragmentManager());

    }

    /**
     * Only OrderFile is taken from the fresh details, so unsaved edits in the form are kept.
     */
    final void updateProjectOrder() {
        String url = APIConstants.WORKING_HOURS_HOST + "getProjectDetails";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pro_Code", mProjectDetailsBean.pro_Code);
        x.http().post(params, new HttpResponseCallback<ConstructionProjectDetailsResponse>(getContext()) {
            @Override
            public void onResponse(ConstructionProjectDetailsResponse response) {
                mProjectDetailsBean.OrderFile = response.value.OrderFile;
                if (StringUtils.isNotEmpty(mProjectDetailsBean.OrderFile)) {
                    txtOrderFileName.setText("已上传");
                }
            }
        });
    }

    /**
     * Checks run in order and each failure shows the same toast and stops. Example: type 003,
     * customer "Y", owner "X" and an empty second list pass the first checks and fail the last
     * one.
     */
    private void projectModify() {

        if (StringUtils.isEmpty(etxtProName.getText().toString()) ||
                StringUtils.isEmpty(etxtItemAmount.getText().toString())) {
            toast("项目未填写完整");
            return;
        }
        if (StringUtils.isEmpty(txtOwnerName.getText().toString().trim()) &&
                !mProjectDetailsBean.pro_Type.equals("005")) {
            toast("项目未填写完整");
            return;
        }
        if (StringUtils.isEmpty(etxtCustomerDepartment.getText().toString().trim()) &&
                !mProjectDetailsBean.pro_Type.equals("005")) {
            toast("项目未填写完整");
            return;
        }
        // For types 001 and 002 the maintenance texts and at least one first-group contact are
        // required; isBlank is tested before size() so a null list never reaches size().
        if ((mProjectDetailsBean.pro_Type.equals("001") || mProjectDetailsBean.pro_Type.equals("002"))
                &&
                (StringUtils.isEmpty(etxtMaintenanceEquipment.getText().toString()) ||
                        StringUtils.isEmpty(etxtFaultDescription.getText().toString()) ||
                        StringUtils.isEmpty(etxtMaintenanceRequirements.getText().toString()) ||
                        StringUtils.isBlank(mProjectDetailsBean.customers) ||
                        mProjectDetailsBean.customers.size() == 0
                )) {
            toast("项目未填写完整");
            return;
        }
        if (mProjectDetailsBean.pro_Type.equals("006") &&
                (StringUtils.isEmpty(etxtMaintenanceRequirements.getText().toString()) ||
                        StringUtils.isBlank(mProjectDetailsBean.customers) ||
                        mProjectDetailsBean.customers.size() == 0
                )) {
            toast("项目未填写完整");
            return;

        }
        // Outside type 005, a customer different from the owner needs at least one second-group
        // contact, matching the section made visible in initData.
        if (!mProjectDetailsBean.pro_Type.equals("005")) {
            if (!Objects.equals(txtProCustomer.getText().toString(), txtOwnerName.getText().toString())) {
                if (StringUtils.isBlank(mProjectDetailsBean.customersTwo) ||
                        mProjectDetailsBean.customersTwo.size() == 0
                ) {
                    toast("项目未填写完整");
                    return;
                }
            }
        }
        // Two parameter objects are used: params is the posted request with the token and an edit
        // flag, while param only collects the project fields to be serialized into jsonData.
        String url = APIConstants.WORKING_HOURS_HOST + "insertProject_EC";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("bEdit", true);
        RequestParams param = new RequestParams();
        param.addParameter("pro_Code", mProjectDetailsBean.pro_Code);
        param.addParameter("pro_Name", etxtProName.getText().toString());
        param.addParameter("pro_Customer", txtProCustomer.getText().toString());
        param.addParameter("OwnerName", txtOwnerName.getText().toString());
        param.addParameter("CustomerDepartment", etxtCustomerDepartment.getText().toString());
        param.addParameter("pro_CustomerCode", mProjectDetailsBean.pro_CustomerCode);
        param.addParameter("pro_Type", mProjectDetailsBean.pro_Type);
        param.addParameter("ItemAmount", etxtItemAmount.getText().toString());
        param.addParameter("ExpectedDeliveryDate", txtExpectedDeliveryDate.getText().toString());
        param.addParameter("pro_PrincipalCode", mProjectDetailsBean.pro_PrincipalCode);
        param.addParameter("pro_ManagerCode", mProjectDetailsBean.pro_ManagerCode);
        param.addParameter("WorkingHourLimit", mProjectDetailsBean.WorkingHourLimit);
        param.addParameter("CustomerId2", mProjectDetailsBean.CustomerId2);
        param.addParameter("OWNERS_EQNO", etxtOwnersEqno.getText().toString());
        param.addParameter("ContractRemark", etxtRemark.getText().toString());
        param.addParameter("MaintenanceEquipment", etxtMaintenanceEquipment.getText().toString());
        param.addParameter("FaultDescription", etxtFaultDescription.getText().toString());
        param.addParameter("MaintenanceRequirements", etxtMaintenanceRequirements.getText().toString());
        param.addParameter("WarrantyDays", etxtWarrantyDays.getText().toString());
        param.addParameter("DeviceType", mProjectDetailsBean.DeviceType);
        param.addParameter("EPDeviceNumbe", mProjectDetailsBean.EPDeviceNumbe);
        param.addParameter("DeviceTypeCode", mProjectDetailsBean.DeviceTypeCode);
        // Sends the code the company-type picker stored, not the name shown in txtCompanyType.
        param.addParameter("CompanyType", mProjectDetailsBean.CompanyTypeNumber);
        param.addParameter("OrderNumber", etxtOrderNumber.getText().toString());
        param.addParameter("DeviceModelNumber", mProjectDetailsBean.DeviceModelNumber);
        param.addParameter("DeviceModelName", mProjectDetailsBean.DeviceModelName);
        param.addParameter("WorkloadUnit", "㎡");
        // Appending "" turns each Editable into a String; these three are sent whether their rows
        // are visible or not.
        param.addParameter("ProjectedWorkload", etxtProjectedWorkload.getText() + "");
        param.addParameter("ProjectedSales", etxtProjectedSales.getText() + "");
        param.addParameter("MaterialCosts", etxtMaterialCosts.getText() + "");
        // The file fields stay empty because the order file is uploaded separately by
        // insertProjectOrder.
        params.addParameter("fileType", "");
        params.addParameter("bytes", "");
        // The project fields go as a JSON array holding one object.
        params.addParameter("jsonData", "[" + param.toJSONString() + "]");
        params.addParameter("jsonDataTwo", GsonUtils.toJsonString(mProjectDetailsBean.customers));
        // When customer and owner are equal this list has been cleared, so an empty list is sent.
        params.addParameter("jsonDataThree", GsonUtils.toJsonString(mProjectDetailsBean.customersTwo));
        // only the project data is logged, the request also carries the user token
        LogsUtils.i("AddProjectFragment", "insertProject_EC: " + param.toJSONString());
        x.http().post(params, new HttpResponseCallback<CommonResponse>(getContext()) {
            @Override
            public void onResponse(CommonResponse response) {
                // On success the fragment returns to the previous page; the bean is not refreshed
                // here.
                toast("修改成功");
                MainFragmentActivity.Companion.getInstance().prePage();
            }
        });
    }

}
