/*
 * Shows one customer's details, loaded by the custId argument, and lets the user agree to or
 * refuse that customer. initView fetches the record and wires two buttons. Agree posts type "1" at
 * once, while refuse first asks for confirmation in a dialog and only then posts type "-1". Both
 * actions go through UpdateCorrespondent, which sends the current user's token, shows a toast
 * matching the type and then calls prePage on the hosting activity. When the loaded status is "1",
 * the rayRA layout is hidden.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.RefereeStaffDetailsResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.TimeUtil;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.referee_staff_details)
public class RefereeStaffDetailsFragment extends BaseFragment {

    @ViewInject(R.id.CUST_NAME)
    TextView CUST_NAME;
    @ViewInject(R.id.STATUS)
    TextView STATUS;
    @ViewInject(R.id.CUST_SEX)
    TextView CUST_SEX;
    @ViewInject(R.id.CUST_PHONE)
    TextView CUST_PHONE;
    @ViewInject(R.id.CUST_COMPANY)
    TextView CUST_COMPANY;
    @ViewInject(R.id.CUST_DEPT)
    TextView CUST_DEPT;
    @ViewInject(R.id.REGIST_TIME)
    TextView REGIST_TIME;

    /**
     * Read from the "custId" argument in onCreate and used by both the detail request and the
     * agree/refuse request.
     */
    String custId;

    @ViewInject(R.id.tvAgree)
    TextView tvAgree;
    @ViewInject(R.id.tvRefuse)
    TextView tvRefuse;
    @ViewInject(R.id.rayRA)
    RelativeLayout rayRA;

    @Override
    protected void init() {
        title = "客户详情";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("客户详情");
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        custId = getArguments().getString("custId");
        Log.e("--------iii", custId);
    }

    @Override
    protected void initView() {
        getStaffRefereeDetails();
        // Agreeing has no confirmation step, but refusing goes through showDialog so the user must
        // confirm first.
        tvAgree.setOnClickListener(v -> UpdateCorrespondent("1"));
        tvRefuse.setOnClickListener(v -> {
            showDialog();
        });
    }

    private void showDialog() {
        AlertDialog.Builder ad1 = new AlertDialog.Builder(getActivity());
        // Only the positive button sends the refusal; the negative button just dismisses the
        // dialog, and nothing is posted.
        ad1.setMessage("用户信息有误时方可否决!\n\n将注销该用户在此公司下的账号!\n");
        ad1.setTitle("提示");
        ad1.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                UpdateCorrespondent("-1");

            }
        });
        ad1.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        ad1.create().show();// 显示对话框
    }

    @Override
    protected void initData() {

    }

    /**
     * Posts custId, the logged-in user's token and the type code ("1" from the agree button, "-1"
     * from a confirmed refusal), then reacts to whatever response the callback delivers.
     */
    private void UpdateCorrespondent(final String type) {
        String url = APIConstants.WORKING_HOURS_HOST + "UpdateCorrespondent";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("custId", custId);
        // Constants.USER must be non-null here, because its token is read on every call.
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("type", type);
        LogsUtils.longLog("HttpLog", " url = " + url);
        x.http().post(params, new HttpResponseCallback<CommonResponse>(activity, showLoading()) {
            @Override
            public void onResponse(CommonResponse response) {
                // The toast is picked from the type that was sent, not from the response contents;
                // a type other than "1" or "-1" shows no toast but still reaches prePage.
                if (type.equals("1")) {
                    Toast.makeText(RefereeStaffDetailsFragment.this.getContext(), "认证成功!", Toast.LENGTH_SHORT).show();
                } else if (type.equals("-1")) {
                    Toast.makeText(RefereeStaffDetailsFragment.this.getContext(), "否决成功!", Toast.LENGTH_SHORT).show();
                }

                ((MainFragmentActivity) RefereeStaffDetailsFragment.this.activity).prePage();
            }
        });

    }

    private void getStaffRefereeDetails() {
        String url = APIConstants.WORKING_HOURS_HOST + "GetCorrespondentInfo";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("custId", custId);
        LogsUtils.longLog("HttpLog", " url = " + url);
        LogsUtils.longLog("HttpLog", " postBody = " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<RefereeStaffDetailsResponse>(activity, showLoading()) {
            @Override
            public void onResponse(RefereeStaffDetailsResponse response) {
                // When the value is null, nothing is written, so every field keeps what the layout
                // set.
                if (response.value != null) {
                    CUST_NAME.setText(response.value.CUST_NAME == null ? "" : response.value.CUST_NAME);
                    // STATUS "0" shows the first label and any other non-null value shows the
                    // second; for example, "2" shows the second label yet leaves rayRA visible,
                    // since only "1" hides it.
                    STATUS.setText(response.value.STATUS == null ? "" : response.value.STATUS.equals("0") ? "未认证" : "已认证");
                    // Written as "1".equals so a null STATUS does not throw.
                    if ("1".equals(response.value.STATUS)) {
                        rayRA.setVisibility(View.GONE);
                    }
                    CUST_SEX.setText(response.value.CUST_SEX == null ? "" : response.value.CUST_SEX);
                    CUST_PHONE.setText(response.value.CUST_PHONE == null ? "" : response.value.CUST_PHONE);
                    CUST_COMPANY.setText(response.value.CUST_COMPANY == null ? "" : response.value.CUST_COMPANY);
                    CUST_DEPT.setText(response.value.CUST_DEPT == null ? "" : response.value.CUST_DEPT);
                    // REGIST_TIME is converted by TimeUtil from the FORMAT_YYYY_MM_DD_T_HH_MM_SS
                    // pattern to FORMAT_YYYYyMmDd; only a null value is replaced by an empty
                    // string first.
                    REGIST_TIME.setText(response.value.REGIST_TIME == null ? "" : TimeUtil.formatInterTransformation(response.value.REGIST_TIME, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYYyMmDd));
                }

            }
        });
    }
}
