/*
 * Fetches one project's details by pro_Code, fills nine text fields, and routes button taps to
 * child pages. onCreate reads pro_Code and IS_A_ROUTE. initData posts the request, and the
 * response is kept in projectDetails, which the modify button needs. The other buttons go through
 * open(), which passes proCode under the key each page is given. Back, from either the app bar or
 * the page's own button, goes through goBack.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ConstructiontProjectDetailsBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ConstructionProjectDetailsResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.utils.TimeUtil;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 项目详情：按 pro_Code 读取项目基本信息，并进入该项目的修改、二维码、关注人、发起签收、利润分享人员和耗材页面。
 * 宿主在本页隐藏标题栏，本页自带返回；经路由打开(IS_A_ROUTE)时返回关闭整个页面。
 */
@ContentView(R.layout.fragment_project_details)
public class ProjectDetailsFragment extends BaseFragment {

    @ViewInject(R.id.txtProDetailsCode)
    private TextView txtProDetailsCode;
    @ViewInject(R.id.txtProDetailsName)
    private TextView txtProDetailsName;
    @ViewInject(R.id.txtProDetailsCustomer)
    private TextView txtProDetailsCustomer;
    @ViewInject(R.id.txtProDetailsManager)
    private TextView txtProDetailsManager;
    @ViewInject(R.id.txtProDetailsPrincipal)
    private TextView txtProDetailsPrincipal;
    @ViewInject(R.id.txtProDetailsState)
    private TextView txtProDetailsState;
    @ViewInject(R.id.txtProDetailsStartTime)
    private TextView txtProDetailsStartTime;
    @ViewInject(R.id.txtProDetailsExpectedDate)
    private TextView txtProDetailsExpectedDate;
    @ViewInject(R.id.txtProDetailsActualDate)
    private TextView txtProDetailsActualDate;

    private String proCode;
    private boolean isARoute;
    /**
     * Null until the details response arrives; only onModify depends on it.
     */
    private ConstructiontProjectDetailsBean projectDetails;

    @Override
    protected void init() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be set, or onCreate throws NullPointerException here.
        proCode = getArguments().getString("pro_Code");
        // Bundle.getBoolean returns false for an absent key, so a page opened without IS_A_ROUTE
        // steps back inside the host.
        isARoute = getArguments().getBoolean("IS_A_ROUTE");
    }

    @Override
    protected void updateTitle() {
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        // The app-bar back runs the same goBack as the page's own button, so both follow
        // IS_A_ROUTE.
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public boolean onBackClick() {
                goBack();
                return true;
            }
        });
        builder.create().show();
    }

    @Override
    protected void initData() {
        String url = APIConstants.WORKING_HOURS_HOST + "getProjectDetails";
        RequestParams params = new RequestParams(url);
        // Sent as a body parameter; a missing argument leaves proCode null.
        params.addBodyParameter("pro_Code", proCode);
        x.http().post(params, new HttpResponseCallback<ConstructionProjectDetailsResponse>(activity, showLoading()) {
            @Override
            public void onResponse(ConstructionProjectDetailsResponse response) {
                // Every field below reads response.value directly, so the response must carry a
                // value.
                projectDetails = response.value;
                txtProDetailsCode.setText(projectDetails.pro_Code);
                txtProDetailsName.setText(projectDetails.pro_Name);
                txtProDetailsCustomer.setText(projectDetails.pro_Customer);
                txtProDetailsManager.setText(projectDetails.pro_ManagerName);
                txtProDetailsPrincipal.setText(projectDetails.pro_PrincipalName);
                txtProDetailsState.setText(projectDetails.Status_CN);
                // The three dates go through toDate, which keeps only the day.
                txtProDetailsStartTime.setText(toDate(projectDetails.StartTime));
                txtProDetailsExpectedDate.setText(toDate(projectDetails.ExpectedDeliveryDate));
                txtProDetailsActualDate.setText(toDate(projectDetails.ActualDeliveryDate));
            }
        });
    }

    @Override
    protected void initView() {
    }

    /** "2019-05-03T08:00:00" 显示为 "2019-05-03" */
    private static String toDate(String time) {
        return TimeUtil.formatInterTransformation(time, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD);
    }

    private void goBack() {
        // Routed opens close the whole activity, and in-host opens pop back one page.
        if (isARoute) {
            activity.finish();
        } else {
            ((MainFragmentActivity) activity).prePage();
        }
    }

    /**
     * Each call builds a fresh Bundle holding only proCode. The key differs per target: "pro_code"
     * for the QR code page, "ProCode" for followers and sign report, and "proCode" for sharing and
     * consumables. Bundle keys are case-sensitive, so these spellings are not interchangeable.
     */
    private void open(Fragment fragment, String key) {
        Bundle bundle = new Bundle();
        bundle.putString(key, proCode);
        fragment.setArguments(bundle);
        ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
    }

    @Event(R.id.txtProDetailsBack)
    private void onBack(View view) {
        goBack();
    }

    @Event(R.id.txtProDetailsModify)
    private void onModify(View view) {
        // The editor works on the loaded details, so it opens only after they have arrived.
        if (projectDetails == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The bean goes in as a Parcelable, so the editor receives the details exactly as last
        // loaded.
        bundle.putParcelable("ConstructiontProjectDetailsBean", projectDetails);
        ProjectModifyFragment fragment = new ProjectModifyFragment();
        fragment.setArguments(bundle);
        ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
    }

    @Event(R.id.txtProDetailsQRCode)
    private void onQRCode(View view) {
        // The QR page is the only target given the all-lowercase "pro_code" key.
        open(new ProjectQRCodeFragment(), "pro_code");
    }

    @Event(R.id.txtProDetailsFollower)
    private void onFollower(View view) {
        open(new FocusOnPeopleFragment(), "ProCode");
    }

    @Event(R.id.txtProDetailsSignReport)
    private void onSignReport(View view) {
        open(new ProFinishSignReportFragment(), "ProCode");
    }

    @Event(R.id.txtProDetailsSharingPsn)
    private void onSharingPsn(View view) {
        // Sharing and consumables both take the "proCode" spelling.
        open(new SPPro_PsnListFragment(), "proCode");
    }

    @Event(R.id.txtProDetailsConsumables)
    private void onConsumables(View view) {
        open(new OverhaulProcedureMaterialConsumablesFragment(), "proCode");
    }
}
