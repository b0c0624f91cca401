/*
 * Shows a read-only contact detail screen for the phone number passed in the arguments, together
 * with the same paged login-record list as the edit form. initData sends two independent requests
 * with that phone. CustomersDetail fills the text fields from the first contact returned, and
 * getLoginDetail loads record pages that onLoadMore extends. Nothing is requested when the phone
 * argument is blank.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.bean.CompanyAddressBookBean;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.LoginRecordAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.LoginRecordResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.app.BaseFragment;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.StringUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class ReportAddClientFragment3 extends BaseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new LoginRecordAdapter();
        if (getArguments() != null) {
            // The phone is the only key for both requests; without arguments it stays null and
            // initData skips loading.
            Phone = getArguments().getString("Phone");
            Log.i("20201123", "onCreate: " + Phone);
        }
    }

    @Override
    public void updateTitle() {
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder(MainFragmentActivity.Companion.getInstance());
        builder.setTitleTxt("联系人详情");
        builder.create().show();
    }

    String Phone;
    private static final String TAG = "ReportAddClientFragmentL";
    /**
     * These fields keep the edit form's ids and names but are plain TextViews, so the screen only
     * displays values.
     */
    private TextView etxtName;
    private TextView spinnerGender;
    private TextView txtCompany;
    private TextView etxtPhone;
    private TextView etxtDepartment;
    private TextView etxtJobTitle;
    private Button btnCancel;
    private Button btnConfirm;
    private XRecyclerView recyclerView;
    private int page = 1;
    private LoginRecordAdapter adapter;

    public ReportAddClientFragment3() {
        super(R.layout.fragment_report_add_client3);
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
        recyclerView = getRootView().findViewById(com.xm.videolibrary.R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(false);
        // Loading more is on from the start; the first page comes from initData and later pages
        // come from onLoadMore.
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingMoreProgressStyle(0);
        recyclerView.refresh();
    }


    @Override
    public void initListener() {
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Raised before the request so the callback appends the next page rather than
                // replacing page 1.
                page++;
                getLoginDetail();
            }
        });
    }

    @Override
    public void initData() {
        if (StringUtils.isNotBlank(Phone)) {
            // The two requests run independently, so the header fields and the record list can
            // fill in either order.
            CustomersDetail();
            getLoginDetail();
        }
    }


    private void CustomersDetail() {
        String url = APIConstants.WORKING_HOURS_HOST + "CustomersDetail";
        RequestParams params = new RequestParams(url);
        params.addParameter("Phone", Phone);
        LogsUtils.longLog("20201123", "url = " + url);
        LogsUtils.longLog("20201123", "postBody = " + params.toJSONString());
        x.http().post(params,
                new HttpResponseCallback<CompanyAddressBookBean>(
                        getContext(),
                        recyclerView
                ) {
                    @Override
                    public void onResponse(CompanyAddressBookBean addressBookBean) {
                        // Only the first contact in the response is shown. A missing or empty list
                        // leaves the fields as laid out, and null properties are shown as empty
                        // strings.
                        if (addressBookBean.value != null && addressBookBean.value.size() != 0) {
                            etxtName.setText(addressBookBean.value.get(0).UserName == null ? "" : addressBookBean.value.get(0).UserName);
                            etxtPhone.setText(addressBookBean.value.get(0).Phone == null ? "" : addressBookBean.value.get(0).Phone);
                            txtCompany.setText(addressBookBean.value.get(0).CompanyName == null ? "" : addressBookBean.value.get(0).CompanyName);
                            etxtDepartment.setText(addressBookBean.value.get(0).Department == null ? "" : addressBookBean.value.get(0).Department);
                            etxtJobTitle.setText(addressBookBean.value.get(0).JobTitle == null ? "" : addressBookBean.value.get(0).JobTitle);
                            // Gender is shown as plain text here instead of as a spinner position.
                            spinnerGender.setText(addressBookBean.value.get(0).Gender != null ? addressBookBean.value.get(0).Gender : "");
                        }
                    }
                });
    }

    /**
     * Pages the same way as the edit form: 20 records per page keyed by Phone, a page shorter than
     * 20 turns loading off, page 1 replaces the list and later pages append.
     */
    private void getLoginDetail() {
        String url = APIConstants.WORKING_HOURS_HOST + "GetLoginDetail";
        RequestParams params = new RequestParams(url);
        params.addParameter("Phone", Phone);
        params.addParameter("PageIndex", page);
        params.addParameter("PageSize", 20);
        LogsUtils.longLog("20201123", "url = " + url);
        LogsUtils.longLog("20201123", "postBody = " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<LoginRecordResponse>(
                getContext(),
                recyclerView
        ) {
            @Override
            public void onResponse(LoginRecordResponse result) {
                if (result.value.size() < 20) recyclerView.setLoadingMoreEnabled(false);
                if (page == 1) adapter.setList(result.value);
                else adapter.add(result.value);
            }
        });
    }
}
