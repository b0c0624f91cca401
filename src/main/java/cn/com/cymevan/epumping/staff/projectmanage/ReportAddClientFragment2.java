/*
 * Shows a contact form that creates a new contact when no "AddressBookBean" argument arrives, and
 * edits or deletes an existing one when it does, plus a paged list of login records fetched by
 * that contact's phone. onCreate reads the bean. initView binds the widgets and fills them from
 * the bean. initListener wires the buttons, the company picker and the load-more callback, and
 * initData fetches the first record page. The bean, the page counter and the adapter are state
 * shared by these callbacks. Each successful insert, update or delete sends an empty result bundle
 * back and returns to the previous page.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.bean.AddressBookBean;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.LoginRecordAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.LoginRecordResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.app.BaseFragment;
import com.selvenor.app.LoadingFragment;
import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.GsonUtils;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.StringUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class ReportAddClientFragment2 extends BaseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here so it already exists when initView attaches it to the list.
        adapter = new LoginRecordAdapter();
        if (getArguments() != null) {
            mAddressBookBean = (AddressBookBean) getArguments().getSerializable("AddressBookBean");
        }
    }

    @Override
    public void updateTitle() {
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder(MainFragmentActivity.Companion.getInstance());
        builder.setTitleTxt("联系人");
        builder.create().show();
    }

    private static final String TAG = "ReportAddClientFragmentL";
    private EditText etxtName;
    private Spinner spinnerGender;
    private TextView txtCompany;
    private EditText etxtPhone;
    private EditText etxtDepartment;
    private EditText etxtJobTitle;
    private Button btnCancel;
    private Button btnConfirm;
    /**
     * Stays null when the fragment was opened without an "AddressBookBean" argument; the
     * create-versus-edit choice in initView and in both button handlers depends on it.
     */
    private AddressBookBean mAddressBookBean;
    private XRecyclerView recyclerView;
    /**
     * One-based page index for GetLoginDetail; onLoadMore raises it before each request, so after
     * two load-more calls it is 3.
     */
    private int page = 1;
    private LoginRecordAdapter adapter;

    public ReportAddClientFragment2() {
        super(R.layout.fragment_report_add_client);
    }


    @Override
    public void initView() {
        if (getRootView() == null) return;
        if (getContext() == null) return;
        etxtName = getRootView().findViewById(R.id.etxtName);
        spinnerGender = getRootView().findViewById(R.id.spinnerGender);
        etxtPhone = getRootView().findViewById(R.id.etxtPhone);
        txtCompany = getRootView().findViewById(R.id.txtCompany);
        etxtDepartment = getRootView().findViewById(R.id.etxtDepartment);
        etxtJobTitle = getRootView().findViewById(R.id.etxtJobTitle);
        btnCancel = getRootView().findViewById(R.id.btnCancel);
        btnConfirm = getRootView().findViewById(com.xm.epumping.R.id.btnConfirm);
        recyclerView = getRootView().findViewById(com.xm.videolibrary.R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingMoreProgressStyle(0);
        recyclerView.refresh();
        // Position 0 is a placeholder, so the save methods require a position above 0; positions 1
        // and 2 hold the two gender strings that the edit branch below matches.
        spinnerGender.setAdapter(new ArrayAdapter(getContext(), R.layout.cell_spinner_text, Arrays.asList("请选择", "男", "女")));
        // The form is in create mode when isBlank reports the bean blank, and in edit mode
        // otherwise; the button captions follow the same split as the handlers in initListener.
        if (StringUtils.isBlank(mAddressBookBean)) {
            btnCancel.setText("取消");
            btnConfirm.setText("新建");
        } else {
            btnCancel.setText("删除");
            btnConfirm.setText("修改");
            // An existing contact whose XMID is empty or "0" gets no delete or modify buttons, so
            // it is shown read-only; updateCustom and deleteCustom both send this XMID.
            if (StringUtils.isEmpty(mAddressBookBean.XMID) || mAddressBookBean.XMID.equals("0")) {
                btnCancel.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
            }
            etxtName.setText(mAddressBookBean.UserName);
            // A stored gender matching neither spinner entry leaves the placeholder selected, and
            // updateCustom then rejects the form until the user picks one.
            if (StringUtils.isNotEmpty(mAddressBookBean.Gender)) {
                if (mAddressBookBean.Gender.equals("男")) {
                    spinnerGender.setSelection(1);
                } else if (mAddressBookBean.Gender.equals("女")) {
                    spinnerGender.setSelection(2);
                }
            }
            etxtPhone.setText(mAddressBookBean.Phone);
            txtCompany.setText(mAddressBookBean.CompanyName);
            etxtDepartment.setText(mAddressBookBean.Department);
            etxtJobTitle.setText(mAddressBookBean.JobTitle);
        }
    }

    @Override
    public void initListener() {
        txtCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new CustomerSearchFragment();
                // The search fragment reports back through its target fragment with
                // COMPANY_REQUEST_CODE, which onActivityResult checks before copying the chosen
                // name.
                fragment.setTargetFragment(ReportAddClientFragment2.this, COMPANY_REQUEST_CODE);
                MainFragmentActivity.Companion.getInstance().replaceFragment(fragment, StackAnimType.LEFT);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isBlank(mAddressBookBean)) {
                    insertCustom();
                } else {
                    updateCustom();
                }
            }
        });
        // In create mode cancel just goes back a page; in edit mode it asks for confirmation
        // before deleteCustom runs.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isBlank(mAddressBookBean)) {
                    MainFragmentActivity.Companion.getInstance().prePage();
                } else {
                    showDeleteDialog();
                }

            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The counter is bumped before the request so getLoginDetail asks for the next
                // page and its callback appends instead of replacing.
                page++;
                getLoginDetail();
            }
        });
    }

    @Override
    public void initData() {
        // Only an existing contact has a phone to look up, so the login-record list stays empty in
        // create mode.
        if (StringUtils.isNotBlank(mAddressBookBean)) {
            getLoginDetail();
        }
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        super.onActivityResult(requestCode, data);
        // Only results carrying the company request code are handled; the picked name arrives
        // under the "ShipyardName" extra and replaces the company text.
        if (COMPANY_REQUEST_CODE == requestCode) {
            String company = data.getExtras().getString("ShipyardName");
            txtCompany.setText(company);
        }
    }

    private void insertCustom() {
        // Name, phone and company must be non-empty after trimming, and a real gender must be
        // picked; department and job title may be empty and are sent as empty strings.
        if (!StringUtils.isEmpty(etxtName.getText().toString().trim()) &&
                spinnerGender.getSelectedItemPosition() > 0 &&
                !StringUtils.isEmpty(etxtPhone.getText().toString().trim()) &&
                !StringUtils.isEmpty(txtCompany.getText().toString().trim())) {
            // Only the trimmed length is checked. "13800138000" (11 characters) passes, while "138
            // 0013 8000" (13 characters) shows the invalid-number toast and nothing is sent.
            if (etxtPhone.getText().toString().trim().length() != 11) {
                toast("请输入正确的手机号");
                return;
            }
            Map<String, String> mHashMap = new HashMap<>();
            mHashMap.put("NAME", etxtName.getText().toString().trim());
            mHashMap.put("Gender", spinnerGender.getSelectedItem().toString());
            mHashMap.put("CONTENT", etxtPhone.getText().toString().trim());
            mHashMap.put("Company", txtCompany.getText().toString().trim());
            mHashMap.put("Department", etxtDepartment.getText().toString().trim());
            mHashMap.put("JobTitle", etxtJobTitle.getText().toString().trim());
            String url = APIConstants.WORKREPORTRECORD + "insertCustom";
            RequestParams params = new RequestParams(url);
            params.addParameter("token", Constants.USER.getToken());
            // The map is serialized and wrapped in brackets, so the server receives a one-element
            // JSON array such as [{"NAME":"...",...}].
            params.addParameter("personJson", "[" + GsonUtils.toJsonString(mHashMap) + "]");
            LogsUtils.longLog(TAG, " url = " + url);
            LogsUtils.longLog(TAG, " postBody = " + params.toJSONString());
            x.http().post(params, new HttpResponseCallback<CommonResponse>(
                    getContext(),
                    LoadingFragment.getInstance(),
                    getChildFragmentManager()
            ) {
                @Override
                public void onResponse(CommonResponse result) {
                    toast("添加成功");
                    // An empty bundle goes back as the result before the previous page is shown.
                    sendResult(new Bundle());
                    MainFragmentActivity.Companion.getInstance().prePage();
                }
            });
        } else {
            toast("请填写完整!");

        }
    }

    /**
     * Applies the same checks as insertCustom except the 11-character phone rule, and adds the
     * existing XMID so the request names the record to change.
     */
    private void updateCustom() {
        if (!StringUtils.isEmpty(etxtName.getText().toString().trim()) &&
                spinnerGender.getSelectedItemPosition() > 0 &&
                !StringUtils.isEmpty(etxtPhone.getText().toString().trim()) &&
                !StringUtils.isEmpty(txtCompany.getText().toString().trim())
        ) {
            Map<String, String> mHashMap = new HashMap<>();
            mHashMap.put("XMID", mAddressBookBean.XMID);
            mHashMap.put("NAME", etxtName.getText().toString().trim());
            mHashMap.put("Gender", spinnerGender.getSelectedItem().toString());
            mHashMap.put("CONTENT", etxtPhone.getText().toString().trim());
            mHashMap.put("Company", txtCompany.getText().toString().trim());
            mHashMap.put("Department", etxtDepartment.getText().toString().trim());
            mHashMap.put("JobTitle", etxtJobTitle.getText().toString().trim());
            String url = APIConstants.WORKREPORTRECORD + "updateCustom";
            RequestParams params = new RequestParams(url);
            params.addParameter("token", Constants.USER.getToken());
            // The update endpoint takes the array under "JsonData", not the "personJson" key that
            // insertCustom uses.
            params.addParameter("JsonData", "[" + GsonUtils.toJsonString(mHashMap) + "]");
            LogsUtils.longLog(TAG, " url = " + url);
            LogsUtils.longLog(TAG, " postBody = " + params.toJSONString());
            x.http().post(params, new HttpResponseCallback<CommonResponse>(
                    getContext(),
                    LoadingFragment.getInstance(),
                    getChildFragmentManager()
            ) {
                @Override
                public void onResponse(CommonResponse result) {
                    toast("修改成功");
                    sendResult(new Bundle());
                    MainFragmentActivity.Companion.getInstance().prePage();
                }
            });
        } else {
            toast("请填写完整!");
        }
    }

    /**
     * Sends only the token and the XMID; it is called only from the confirm button of
     * showDeleteDialog.
     */
    private void deleteCustom() {

        String url = APIConstants.WORKREPORTRECORD + "deleteCustom";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("XMID", mAddressBookBean.XMID);
        x.http().post(params, new HttpResponseCallback<CommonResponse>(
                getContext(),
                LoadingFragment.getInstance(),
                getChildFragmentManager()
        ) {
            @Override
            public void onResponse(CommonResponse result) {
                toast("删除成功");
                sendResult(new Bundle());
                MainFragmentActivity.Companion.getInstance().prePage();
            }
        });

    }

    private void showBackDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainFragmentActivity.Companion.getInstance());
        builder.setMessage("确认返回吗?\n\n返回后您所填写的数据将不被保存!");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                MainFragmentActivity.Companion.getInstance().prePage();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Deletion waits for the positive button; the negative button has no listener and just closes
     * the dialog.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainFragmentActivity.Companion.getInstance());
        builder.setMessage("确认删除吗?");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteCustom();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Ties the company picker's result to this form; any other request code reaching
     * onActivityResult is ignored.
     */
    private static final int COMPANY_REQUEST_CODE = 6300;

    /**
     * Loads one page of up to 20 login records for the bean's phone at the current page index.
     */
    private void getLoginDetail() {
        String url = APIConstants.WORKING_HOURS_HOST + "GetLoginDetail";
        RequestParams params = new RequestParams(url);
        params.addParameter("Phone", mAddressBookBean.Phone);
        params.addParameter("PageIndex", page);
        params.addParameter("PageSize", 20);
        LogsUtils.longLog("LoginRecordResponse", "url = " + url);
        LogsUtils.longLog("LoginRecordResponse", "postBody = " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<LoginRecordResponse>(
                getContext(),
                recyclerView
        ) {
            @Override
            public void onResponse(LoginRecordResponse result) {
                // A short page ends paging. For example, 20 records and then 7 stops loading after
                // the second page, while exactly 20 leaves it on, so one more request may come
                // back empty.
                if (result.value.size() < 20) recyclerView.setLoadingMoreEnabled(false);
                // Page 1 replaces the adapter's list; later pages are appended to it.
                if (page == 1) adapter.setList(result.value);
                else adapter.add(result.value);
            }
        });
    }
}
