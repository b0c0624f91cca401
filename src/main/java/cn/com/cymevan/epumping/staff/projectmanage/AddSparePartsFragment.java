/*
 * Collects a spare part's name, specification and quantity and posts it as a new checklist entry.
 * The entry carries the project and maintenance-plan codes taken from the fragment arguments. The
 * codes are read in onViewCreated. After that, the submit button and the keyboard's send, done or
 * Enter action both run the same name check and then insertProject_EC. insertProject_EC sends one
 * request and, on a successful response, shows a toast and returns to the previous page.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment2;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProjectTypeListBean;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.domain.response.CommonResponse;
import com.selvenor.ui.wheelView.DatePickerWidget;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.StringUtils;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_add_parts)
public class AddSparePartsFragment extends BaseFragment2 {
    /**
     * Sent as pro_Code. It stays "" when onViewCreated returns early; otherwise it takes whatever
     * the arguments hold under "pro_Code", which is null if the key is absent.
     */
    private String pro_Code = "";
    /**
     * Filled from the argument key "wxCode" and sent as MaintenancePlanCode.
     */
    private String maintenancePlanCode = "";
    @ViewInject(R.id.etxtProjectID)
    EditText etxtProjectID;
    @ViewInject(R.id.add_guige)
    EditText add_guige;
    @ViewInject(R.id.add_num)
    EditText add_num;
    DatePickerWidget pickerWidget;

    ProjectTypeListBean projectTypeListBean;
    String shipyardCode;

    @Override
    protected void init() {
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();

        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("添加检查内容");
        builder.create().show();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // When StringUtils.isBlank judges the arguments blank, both codes keep their "" defaults
        // and the editor-action listener is never attached, so only the button can submit.
        if (StringUtils.isBlank(getArguments())) return;
        pro_Code = getArguments().getString("pro_Code");
        maintenancePlanCode = getArguments().getString("wxCode");

        etxtProjectID.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the send or done IME actions, or on a hardware Enter key-down; an Enter
                // key-up does not match, so one key press submits at most once.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    // Prefixing "" turns the Editable into a String; only the name is checked, so
                    // the specification and quantity may go out blank.
                    if (StringUtils.isEmpty("" + etxtProjectID.getText())) {
                        AppUtils.showToast(activity, "请填写零件名称");
                    } else {
                        insertProject_EC();
                    }
                    // Returning false in both branches leaves the event to the view's default
                    // handling as well.
                    return false;
                }
                return false;
            }
        });
    }

    @Event(value = R.id.btn_summit)
    private void confirmClick(View view) {

        if (StringUtils.isEmpty("" + etxtProjectID.getText())) {
            AppUtils.showToast(activity, "请填写零件名称");
            return;
        } else {
            insertProject_EC();
        }

    }

    /**
     * 添加
     */
    private void insertProject_EC() {

        String requestUrl = APIConstants.API_MAINTENANCE_PLAN + "AddService_ComprehensiveChecklistName";
        RequestParams requestParams = new RequestParams(requestUrl);
        requestParams.addParameter("token", Constants.USER.getToken());

        // This second RequestParams is never posted itself; it only gathers the fields so
        // toJSONString can serialize them.
        RequestParams postBody = new RequestParams();
        postBody.addBodyParameter("pro_Code", pro_Code);
        postBody.addBodyParameter("MaintenancePlanCode", maintenancePlanCode);
        postBody.addBodyParameter("Name", "" + etxtProjectID.getText().toString());
        postBody.addBodyParameter("Specification", "" + add_guige.getText().toString());
        postBody.addBodyParameter("Quantity", "" + add_num.getText().toString());
        postBody.addBodyParameter("ReasonDescription", "");
        // The single object is wrapped in brackets, so the server receives a one-element JSON
        // array under jsonData, while the token stays a separate parameter.
        requestParams.addParameter("jsonData", "[" + postBody.toJSONString() + "]");

        Log.i("insertProject_EC", "insertProject_EC: " + postBody.toJSONString());

        x.http().post(requestParams, new HttpResponseCallback<CommonResponse>(mContext, showLoading()) {
            @Override
            public void onResponse(CommonResponse result) {
                // The toast and the return to the previous page happen only in onResponse, so a
                // failed request leaves the user on this form with the entered values.
                AppUtils.showToast(activity, "添加成功");
                ((MainFragmentActivity) activity).prePage();
            }
        });
    }
}
