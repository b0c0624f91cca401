/*
 * Lets the user add, edit or delete one consumable entry of a project, choosing the mode by
 * whether a MaterialPlanBean argument was passed. With no bean the screen adds, and the material
 * is picked in MaterielListFragment and comes back through onActivityResult. With a bean the
 * screen edits: initData loads that material's details, the submit button updates, and the app bar
 * offers a confirmed delete. The add, update and delete requests all carry the user token, and on
 * success each sends an empty result Bundle to the caller and goes back one page.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaterialPlanBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaterielBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.MaterielListResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.app.BaseFragment;
import com.selvenor.app.LoadingFragment;
import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.StringUtils;

import java.util.Objects;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class AddConsumablesFragment extends BaseFragment {

    /**
     * Project code sent with add and update requests; it becomes null if the arguments lack
     * "pro_Code", because Bundle.getString returns null for a missing key.
     */
    private String proCode = "";
    /**
     * Non-null only in edit mode; every mode branch in this class tests it.
     */
    private MaterialPlanBean mMaterialPlanBean;
    /**
     * Material currently shown, set either by the picker result or by getMaterielInfo; add and
     * update both refuse to send while it is null.
     */
    private MaterielBean mMaterielBean;

    private TextView txtName;
    private TextView txtBrand;
    private TextView txtType;
    private EditText etxtActualNum;
    private TextView txtUnit;
    private Button btnSubmit;

    /**
     * Request code handed to the picker and matched again in onActivityResult.
     */
    private static final int MATERIEL_REQUEST_CODE = 3221;

    public AddConsumablesFragment() {
        super(R.layout.fragment_add_consumables);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep their defaults and the screen opens in add mode.
        if (getArguments() != null) {
            proCode = getArguments().getString("pro_Code");
            mMaterialPlanBean = (MaterialPlanBean) getArguments().getSerializable("MaterialPlanBean");
        }
    }

    @Override
    public void updateTitle() {
        // The title depends on the mode, and only edit mode sets right-hand text, so the delete
        // handler below is reachable only when there is a record to delete.
        final MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder(MainFragmentActivity.Companion.getInstance());
        if (mMaterialPlanBean != null) {
            builder.setTitleTxt("物料信息");
            builder.setRightTxt("删除");
        } else {
            builder.setTitleTxt("添加物料");
        }
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public void onTxtRightClick() {
                super.onTxtRightClick();
                // The delete request runs only from the dialog's positive button; the negative
                // button passes a null listener and just closes the dialog.
                if (mMaterialPlanBean != null) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(MainFragmentActivity.Companion.getInstance());
                    dialog.setIcon(R.drawable.gantanhao);
                    dialog.setTitle("确认删除该记录?");
                    dialog.setMessage("删除后将无法撤销! ");
                    dialog.setNegativeButton("取消", null);
                    dialog.setPositiveButton("确定", (dialog1, which) -> deleteMaterialPlan());
                    dialog.show();
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void initView() {
        // Returns without binding views when the root view is absent, which leaves every view
        // field null.
        if (getRootView() == null) return;
        txtName = getRootView().findViewById(R.id.txtName);
        txtBrand = getRootView().findViewById(R.id.txtBrand);
        txtType = getRootView().findViewById(R.id.txtType);
        etxtActualNum = getRootView().findViewById(R.id.etxtActualNum);
        txtUnit = getRootView().findViewById(R.id.txtUnit);
        btnSubmit = getRootView().findViewById(R.id.btnSubmit);
        if (mMaterialPlanBean != null) {
            btnSubmit.setText("修改");
        } else {
            btnSubmit.setText("添加");
        }
    }

    @Override
    public void initListener() {
        // Sets this fragment as target with MATERIEL_REQUEST_CODE, so the chosen material comes
        // back to onActivityResult below.
        txtName.setOnClickListener(view -> {
            MaterielListFragment fragment = new MaterielListFragment();
            fragment.setTargetFragment(this, MATERIEL_REQUEST_CODE);
            MainFragmentActivity.Companion.getInstance().replaceFragment(fragment, StackAnimType.LEFT);
        });
        btnSubmit.setOnClickListener(view -> {
            // The same button updates in edit mode and adds otherwise, matching the label set in
            // initView.
            if (mMaterialPlanBean != null) {
                updateMaterialPlan();
            } else {
                addMateriel();
            }
        });
    }

    @Override
    public void initData() {
        // Add mode has nothing to load, because the user still has to pick a material.
        if (mMaterialPlanBean != null) {
            getMaterielInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        super.onActivityResult(requestCode, data);
        if (MATERIEL_REQUEST_CODE == requestCode) {
            if (data != null) {
                // requireNonNull throws if the result Intent has no extras; a missing "Materiel"
                // entry just leaves the views unchanged.
                mMaterielBean = (MaterielBean) Objects.requireNonNull(data.getExtras()).getSerializable("Materiel");
                if (mMaterielBean != null) {
                    txtName.setText(mMaterielBean.Name);
                    txtBrand.setText(mMaterielBean.Brand);
                    txtType.setText(mMaterielBean.Type);
                    txtUnit.setText(mMaterielBean.Unit);
                }
            }
        }
    }

    /**
     * Checks first that a material is chosen and then that an amount is entered, toasting and
     * sending nothing if either check fails.
     */
    private void addMateriel() {
        if (mMaterielBean == null) {
            toast("未添加物料");
            return;
        }
        if (StringUtils.isEmpty(etxtActualNum.getText().toString())) {
            toast("未填写用量");
            return;
        }

        String url = APIConstants.WORKING_HOURS_HOST + "insertMATERIAL_PLAN";

        // This RequestParams has no URL and only assembles one record; toJSONString turns it into
        // an object, and the brackets below wrap it as a one-element array, e.g.
        // [{"proCode":...,"ActualNum":"5"}].
        RequestParams requestParams = new RequestParams();
        requestParams.addParameter("proCode", proCode);
        requestParams.addParameter("AccessoriesCode", mMaterielBean.AccessoriesCode);
        requestParams.addParameter("Unit", mMaterielBean.Unit);
        requestParams.addParameter("AccessoriesName", mMaterielBean.Name);
        requestParams.addParameter("CreateTime", mMaterielBean.CreateTime);
        requestParams.addParameter("ActualNum", etxtActualNum.getText().toString());

        // The real request carries only the token and the jsonData string.
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("jsonData", "[" + requestParams.toJSONString() + "]");
        x.http().post(params, new HttpResponseCallback<CommonResponse>(getContext(), LoadingFragment.getInstance(), getChildFragmentManager()) {
            @Override
            public void onResponse(CommonResponse response) {
                // Shows the server's message text, then hands the caller an empty result and
                // leaves the page.
                toast(response.value);
                sendResult(new Bundle());
                MainFragmentActivity.Companion.getInstance().prePage();
            }
        });

    }

    /**
     * Looks the material up by the AccessoriesCode stored in the plan and fills the same views the
     * picker result fills.
     */
    private void getMaterielInfo() {
        String url = APIConstants.WORKING_HOURS_HOST + "getWH_PROJECT_MaterialByCode";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("code", mMaterialPlanBean.AccessoriesCode);
        x.http().post(params, new HttpResponseCallback<MaterielListResponse>(getContext(), LoadingFragment.getInstance(), getChildFragmentManager()) {
            @Override
            public void onResponse(MaterielListResponse response) {
                // Only the first element of the returned list is used.
                mMaterielBean = response.value.get(0);
                txtName.setText(mMaterielBean.Name);
                txtBrand.setText(mMaterielBean.Brand);
                txtType.setText(mMaterielBean.Type);
                txtUnit.setText(mMaterielBean.Unit);
                // The amount comes from the plan record and not from the looked-up material.
                etxtActualNum.setText(mMaterialPlanBean.ActualNum);
            }
        });
    }

    /**
     * Builds the same record as addMateriel, with the same two checks, plus the plan ID.
     */
    private void updateMaterialPlan() {
        if (mMaterielBean == null) {
            toast("未添加物料");
            return;
        }
        if (StringUtils.isEmpty(etxtActualNum.getText().toString())) {
            toast("未填写用量");
            return;
        }

        String url = APIConstants.WORKING_HOURS_HOST + "updateMATERIAL_PLAN";

        RequestParams requestParams = new RequestParams();
        // The ID of the existing plan is what sets this record apart from an insert.
        requestParams.addParameter("ID", mMaterialPlanBean.ID);
        requestParams.addParameter("proCode", proCode);
        requestParams.addParameter("AccessoriesCode", mMaterielBean.AccessoriesCode);
        requestParams.addParameter("Unit", mMaterielBean.Unit);
        requestParams.addParameter("AccessoriesName", mMaterielBean.Name);
        requestParams.addParameter("CreateTime", mMaterielBean.CreateTime);
        requestParams.addParameter("ActualNum", etxtActualNum.getText().toString());

        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("jsonData", "[" + requestParams.toJSONString() + "]");
        x.http().post(params, new HttpResponseCallback<CommonResponse>(getContext(), LoadingFragment.getInstance(), getChildFragmentManager()) {
            @Override
            public void onResponse(CommonResponse response) {
                toast(response.value);
                sendResult(new Bundle());
                MainFragmentActivity.Companion.getInstance().prePage();
            }
        });
    }


    /**
     * Sends only the token and the plan ID, without the jsonData wrapper; it is reached only from
     * the confirmation dialog in edit mode.
     */
    private void deleteMaterialPlan() {
        String url = APIConstants.WORKING_HOURS_HOST + "deleteMATERIAL_PLAN";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("ID", mMaterialPlanBean.ID);
        x.http().post(params, new HttpResponseCallback<CommonResponse>(getContext(), LoadingFragment.getInstance(), getChildFragmentManager()) {
            @Override
            public void onResponse(CommonResponse response) {
                toast(response.value);
                sendResult(new Bundle());
                MainFragmentActivity.Companion.getInstance().prePage();
            }
        });
    }
}
