/*
 * Form page that adds or edits one repair scheme under a maintenance plan. The "action" argument
 * chooses the mode, which sets the app bar title and right text and decides which service a tap on
 * that text calls. The content can be typed, or picked in MaintenancePartsPickFragment, whose
 * result fills the content field, checkName and checkCode. The spinner picks 更换 or 修复, and its
 * position is sent as RepairPlan. Both save paths post a one-element JSON array with the user's
 * token, then on onResponse send an empty Bundle back and return to the previous page.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.app.BaseFragment;
import com.selvenor.app.LoadingFragment;
import com.selvenor.domain.response.HttpResponse;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class AddSchemeFragment extends BaseFragment {
    /**
     * This request code is set on the parts picker page and checked in onActivityResult, so the
     * two must match.
     */
    private static final int CHECK_CODE_REQUEST_CODE = 106;
    private static final String TAG = "AddSchemeFragmentL";

    private EditText etxtContent;
    private Spinner spinnerScheme;
    private EditText etxtDescribe;


    public AddSchemeFragment() {
        super(R.layout.fragment_add_scheme);
    }

    /**
     * Set only by the parts picker result. While it is empty, the typed content is sent as
     * Description; otherwise the picked name is sent.
     */
    private String checkCode = "";
    private String checkName = "";
    String pro_Code;
    String action = "";

    /**
     * Row id of the scheme being edited, parsed from the "ID" argument string in edit mode and
     * sent by editScheme; it stays 0 in add mode.
     */
    int ID;
    String content = "";
    String description = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "action" argument must be present, since equals is called on it. In edit mode the
        // "ID" argument must also parse as an int, or parseInt throws NumberFormatException.
        if (getArguments() != null) {
            action = getArguments().getString("action");
            pro_Code = getArguments().getString("pro_Code", "");
            if (action.equals("edit")) {
                ID = Integer.parseInt(getArguments().getString("ID"));
            }
            Log.i(TAG, "onCreate_AddSchemeFragment: " + ID);
        }
    }

    @Override
    public void updateTitle() {
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder(MainFragmentActivity.Companion.getInstance());
        // Only "add" and "edit" set a title and right text; any other action leaves both unset,
        // and tapping the right text does nothing.
        if (action.equals("add")) {
            builder.setTitleTxt("添加方案");
            builder.setRightTxt("添加");
        }
        if (action.equals("edit")) {
            builder.setTitleTxt("编辑方案");
            builder.setRightTxt("确定");
        }
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public void onTxtRightClick() {
                super.onTxtRightClick();
                if (action.equals("add")) {
                    addScheme();
                }
                if (action.equals("edit")) {
                    editScheme();
                }

            }
        });
        builder.create().show();
    }

    @Override
    public void initView() {
        etxtContent = getRootView().findViewById(R.id.etxtContent);
        spinnerScheme = getRootView().findViewById(R.id.spinnerScheme);
        etxtDescribe = getRootView().findViewById(R.id.etxtDescribe);

        List<String> lis = new ArrayList<>();

        lis.add("更换");
        lis.add("修复");

        // The list order fixes what RepairPlan means: position 0 is 更换 and position 1 is 修复.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.cell_spinner_text, lis);


        spinnerScheme.setAdapter(adapter);

    }

    @Override
    public void initListener() {
        getRootView().findViewById(R.id.imgContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment fragment = new MaintenancePartsPickFragment();
                Bundle bundle = new Bundle();
                bundle.putString("pro_Code", pro_Code);
                Log.i(TAG, "onAddSchemeFragment: " + pro_Code);
                fragment.setArguments(bundle);
                fragment.setTargetFragment(AddSchemeFragment.this, CHECK_CODE_REQUEST_CODE);
                MainFragmentActivity.Companion.getInstance().replaceFragment(fragment, StackAnimType.LEFT);
            }
        });
    }

    @Override
    public void initData() {

        if (action.equals("edit")) {
            ID = Integer.parseInt(getArguments().getString("ID"));
            content = getArguments().getString("content");
            description = getArguments().getString("description");
            // The stored scheme value selects the spinner row, capped at 1. So 0 selects 更换, while
            // 1 or anything larger selects 修复. Add mode defaults to 修复.
            int fangan = Integer.parseInt(getArguments().getString("fangan"));
            spinnerScheme.setSelection(fangan > 1 ? 1 : fangan);
            etxtContent.setText(content);
            etxtDescribe.setText(description);
        } else {
            spinnerScheme.setSelection(1);
        }


    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        super.onActivityResult(requestCode, data);
        if (requestCode == CHECK_CODE_REQUEST_CODE) {
            checkName = data.getExtras().getString("CheckName");
            etxtContent.setText(checkName);
            checkCode = data.getExtras().getString("CheckCode");
        }
    }

    private void addScheme() {
        // Only the content field is required; the description may be empty, and Source is always
        // sent as an empty string.
        if (StringUtils.isEmpty(etxtContent.getText().toString())) {
            toast("请填写完整!");
            return;
        }
        String url = APIConstants.API_MAINTENANCE_PLAN + "insertService_Description";
        RequestParams jsonData = new RequestParams();
        // MaintenancePlanCode falls back to an empty string when the argument is absent.
        jsonData.addParameter("MaintenancePlanCode",getArguments().getString("MaintenancePlanCode", ""));
        jsonData.addParameter("Description", StringUtils.isNotEmpty(checkCode) ? checkName : etxtContent.getText().toString());
        jsonData.addParameter("RepairPlan", spinnerScheme.getSelectedItemPosition());
        jsonData.addParameter("Source", "");
        jsonData.addParameter("RepairPlanContent", etxtDescribe.getText().toString());
        jsonData.addParameter("CheckCode",checkCode);

        RequestParams postBody = new RequestParams(url);
        postBody.addParameter("token", Constants.USER.getToken());
        // Wrapping the serialized fields in brackets makes jsonData a one-element JSON array
        // string.
        postBody.addParameter("jsonData", "[" + jsonData.toJSONString() + "]");
        LogsUtils.longLog(TAG, "url ：" + url);
        LogsUtils.longLog(TAG, "postBody ：" + postBody.toJSONString());
        x.http().post(postBody, new HttpResponseCallback<HttpResponse>(getContext(), LoadingFragment.getInstance(), getChildFragmentManager()) {
            @Override
            public void onResponse(HttpResponse response) {
                {
                    toast("添加成功");
                    sendResult(new Bundle());
                    MainFragmentActivity.Companion.getInstance().prePage();
                }
            }
        });
    }

    private void editScheme() {
        if (StringUtils.isEmpty(etxtContent.getText().toString())) {
            toast("请填写完整!");
            return;
        }
        String url = APIConstants.API_MAINTENANCE_PLAN + "updateService_Description";
        RequestParams jsonData = new RequestParams();
        jsonData.addParameter("MaintenancePlanCode",getArguments().getString("MaintenancePlanCode", ""));
        jsonData.addParameter("Description", StringUtils.isNotEmpty(checkCode) ? checkName : etxtContent.getText().toString());
        jsonData.addParameter("RepairPlan", spinnerScheme.getSelectedItemPosition());
        jsonData.addParameter("Source", "");
        jsonData.addParameter("RepairPlanContent", etxtDescribe.getText().toString());
        jsonData.addParameter("CheckCode",checkCode);
        // Same fields as addScheme plus ID, which selects the row to update.
        jsonData.addParameter("ID",ID);

        RequestParams postBody = new RequestParams(url);
        postBody.addParameter("token", Constants.USER.getToken());
        postBody.addParameter("jsonData", "[" + jsonData.toJSONString() + "]");
        LogsUtils.longLog(TAG, "url ：" + url);
        LogsUtils.longLog(TAG, "postBody ：" + postBody.toJSONString());
        x.http().post(postBody, new HttpResponseCallback<HttpResponse>(getContext(), LoadingFragment.getInstance(), getChildFragmentManager()) {
            @Override
            public void onResponse(HttpResponse response) {
                {
                    toast("修改成功");
                    sendResult(new Bundle());
                    MainFragmentActivity.Companion.getInstance().prePage();
                }
            }
        });
    }


}
