/*
 * Lets the user add, edit or delete one material consumption record under an operation step. The
 * mode depends on whether a ProgMaterial argument arrived: null means add, otherwise edit, which
 * also adds a delete action to the app bar. The material comes from two places. Tapping the name
 * opens a list fragment whose pick returns through onActivityResult. In edit mode, initData also
 * looks up the saved material by its code and fills the fields. Submit checks the material and the
 * quantity, then posts the record as a one-element JSON array with the user token. Success shows
 * the server message, sends an empty result back to the previous page and returns to it.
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
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProgMaterial;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProgProcedure;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.MaterielListResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.app.BaseFragment;
import com.selvenor.app.LoadingFragment;
import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.StringUtils;

import java.util.Objects;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 项目 ->故障处理/详情 ->操作步骤->新增耗材
 *
 * @description 添加物料, 编辑物料
 */
public class OverhaulProcedureMaterialAddFragment extends BaseFragment {

    /**
     * Request code passed with setTargetFragment when opening the material list; onActivityResult
     * reacts only to results that carry it.
     */
    private static final int MATERIEL_REQUEST_CODE = 3221;

    private TextView txtName;//耗材名称
    private TextView txtBrand;//耗材品牌
    private TextView txtType;//产品类型
    private EditText etxtActualNum;//实际用量
    private TextView txtUnit;//单位
    private Button btnSubmit;//提交按钮
    private TextView txtDosageTitle;

    /**
     * Read from the arguments and sent only when adding; an edit resends the date already stored
     * on mProgMaterial.
     */
    private String mConstructionDate;//操作步骤日期
    /**
     * Supplies ListCode, PB_ID and PB_Name for new records; updates take these values from
     * mProgMaterial instead.
     */
    private ProgProcedure mProgProcedure;

    /**
     * The chosen material, set either by the picker result or by the lookup in edit mode; add and
     * update both refuse to submit while it is null.
     */
    private MaterielBean mMaterielBean;

    /**
     * 被编辑/删除的耗材信息
     */
    private ProgMaterial mProgMaterial;//新增时为null,编辑时非空
    /**
     * Project code forwarded only in the insert request.
     */
    private String proCode;

    public OverhaulProcedureMaterialAddFragment() {
        super(R.layout.fragment_add_consumables);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments every field stays null, which puts the screen in add mode.
        if (getArguments() != null) {
            mConstructionDate = getArguments().getString("ConstructionDate");
            proCode = getArguments().getString("proCode");
            mProgProcedure = (ProgProcedure) getArguments().getSerializable("ProgProcedure");
            // Whether this argument is present decides the title, the button label, the initial
            // lookup and which endpoint submit calls.
            mProgMaterial = (ProgMaterial) getArguments().getSerializable("ProgMaterial");
        }
    }

    @Override
    public void updateTitle() {
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder(MainFragmentActivity.Companion.getInstance());
        builder.setTitleTxt("物料信息");
        // Only edit mode gets the right-side delete text; the listener below checks mProgMaterial
        // again, so the action does nothing in add mode.
        if (mProgMaterial != null) {
            builder.setTitleTxt("物料信息");
            builder.setRightTxt("删除");
        } else {
            builder.setTitleTxt("添加物料");
        }
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public void onTxtRightClick() {
                super.onTxtRightClick();
                if (mProgMaterial != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainFragmentActivity.Companion.getInstance());
                    builder.setIcon(R.drawable.gantanhao);
                    builder.setTitle("确认删除该记录?");
                    builder.setMessage("删除后将无法撤销! ");
                    builder.setNegativeButton("取消", null);
                    // The delete request is sent only after the user confirms; cancel closes the
                    // dialog without a request.
                    builder.setPositiveButton("确定", (dialog, which) -> deleteMaterialPlan());
                    builder.show();
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void initView() {
        // Skips the lookups when there is no root view; initListener later assumes txtName and
        // btnSubmit were found.
        if (getRootView() == null) {
            return;
        }
        txtName = getRootView().findViewById(R.id.txtName);
        txtBrand = getRootView().findViewById(R.id.txtBrand);
        txtType = getRootView().findViewById(R.id.txtType);
        etxtActualNum = getRootView().findViewById(R.id.etxtActualNum);
        txtUnit = getRootView().findViewById(R.id.txtUnit);
        btnSubmit = getRootView().findViewById(R.id.btnSubmit);
        txtDosageTitle = getRootView().findViewById(R.id.txtDosageTitle);
        txtDosageTitle.setText("实际用量");
        if (mProgMaterial != null) {
            btnSubmit.setText("修改");
        } else {
            btnSubmit.setText("添加");
        }
    }

    @Override
    public void initListener() {
        txtName.setOnClickListener(v -> {
            MaterielListFragment materielListFragment = new MaterielListFragment();
            // Hands this fragment's own arguments to the list, so it sees the same proCode and
            // step data.
            materielListFragment.setArguments(getArguments());
            // Makes the picked material come back to onActivityResult tagged with
            // MATERIEL_REQUEST_CODE.
            materielListFragment.setTargetFragment(this, MATERIEL_REQUEST_CODE);
            MainFragmentActivity.Companion.getInstance().replaceFragment(materielListFragment, StackAnimType.LEFT);
        });
        btnSubmit.setOnClickListener(v -> {
            if (mProgMaterial != null) { //有数据 更新
                updateMateriel();
            } else { //无数据 添加
                addMateriel();
            }
        });
    }

    @Override
    public void initData() {
        // Only edit mode has a saved AccessoriesCode to look up; add mode waits for the picker.
        if (mProgMaterial != null) {  //有数据
            getMaterielInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, Intent intent) {
        super.onActivityResult(requestCode, intent);
        // Results with another code, or with no intent, are ignored; an intent with no extras
        // makes requireNonNull throw NullPointerException.
        if (MATERIEL_REQUEST_CODE == requestCode && intent != null) {
            mMaterielBean = (MaterielBean) Objects.requireNonNull(intent.getExtras()).getSerializable("Materiel");

            // A new pick replaces the name, brand, type and unit but keeps any quantity already
            // typed.
            if (mMaterielBean != null) {
                txtName.setText(mMaterielBean.Name);
                txtBrand.setText(mMaterielBean.Brand);
                txtType.setText(mMaterielBean.Type);
                txtUnit.setText(mMaterielBean.Unit);
            }
        }
    }

    /**
     * 默认带入原被选耗材信息
     */
    private void getMaterielInfo() {
        // 默认中的耗材编号
        final String url = APIConstants.WORKING_HOURS_HOST + "getWH_PROJECT_MaterialByCode";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        // Looks up the material by the code saved on the record being edited.
        params.addParameter("code", mProgMaterial.AccessoriesCode);
        x.http().post(params, new HttpResponseCallback<MaterielListResponse>(getContext(), LoadingFragment.getInstance(), getChildFragmentManager()) {
            @Override
            public void onResponse(MaterielListResponse response) {
                // Uses the first entry of the returned list as the material, so a later submit
                // sends that entry's code, name and unit.
                mMaterielBean = response.value.get(0);
                txtName.setText(mMaterielBean.Name);
                txtBrand.setText(mMaterielBean.Brand);
                txtType.setText(mMaterielBean.Type);
                txtUnit.setText(mMaterielBean.Unit);
                // Fills in the saved quantity; this happens only on this lookup, not when the user
                // picks another material.
                etxtActualNum.setText(mProgMaterial.ActualNum);
            }
        });
    }

    /**
     * 默认带入原被选耗材信息
     */
    private void getMaterielInfo(MaterialPlanBean mMaterReplacePlan) {
        // 默认中的耗材编号
        final String url = APIConstants.WORKING_HOURS_HOST + "getWH_PROJECT_MaterialByCode";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("code", mMaterReplacePlan.AccessoriesCode);
        x.http().post(params, new HttpResponseCallback<MaterielListResponse>(getContext(), LoadingFragment.getInstance(), getChildFragmentManager()) {
            @Override
            public void onResponse(MaterielListResponse response) {
                mMaterielBean = response.value.get(0);
                txtName.setText(mMaterielBean.Name);
                txtBrand.setText(mMaterielBean.Brand);
                txtType.setText(mMaterielBean.Type);
                txtUnit.setText(mMaterielBean.Unit);
            }
        });
    }

    /**
     * 提交 -> 添加耗材
     */
    private void addMateriel() {
        // The material is checked before the quantity; each failure shows a toast and sends
        // nothing.
        if (mMaterielBean == null) {
            toast("未添加物料");
            return;
        }
        // Only emptiness is checked; the text is sent as typed, without being parsed as a number.
        if (StringUtils.isEmpty(etxtActualNum.getText().toString())) {
            toast("未填写用量");
            return;
        }

        // Built without a URL and used only to collect fields; its JSON form becomes the payload.
        RequestParams params = new RequestParams();
        params.addParameter("proCode", proCode);
        params.addParameter("AccessoriesCode", mMaterielBean.AccessoriesCode);
        params.addParameter("ActualNum", etxtActualNum.getText().toString());
        params.addParameter("Unit", mMaterielBean.Unit);
        params.addParameter("ConstructionDate", mConstructionDate);
        params.addParameter("AccessoriesName", mMaterielBean.Name);
        params.addParameter("ListCode", mProgProcedure.ListCode);
        params.addParameter("PB_ID", mProgProcedure.PB_ID);
        params.addParameter("PB_Name", mProgProcedure.PB_Name);
        // For an insert, CreateTime comes from the picked material; an update resends the record's
        // own CreateTime.
        params.addParameter("CreateTime", mMaterielBean.CreateTime);

        final String url = APIConstants.WORKING_HOURS_HOST + "insertMATERIAL_REC";
        RequestParams params1 = new RequestParams(url);
        params1.addParameter("token", Constants.USER.getToken());
        // Wraps the one record's JSON in brackets, so the server gets an array with one element,
        // e.g. [{"proCode":...,"ActualNum":"3"}].
        params1.addParameter("jsonData", "[" + params.toJSONString() + "]");
        x.http().post(params1, new HttpResponseCallback<CommonResponse>(getContext(), LoadingFragment.getInstance(), getChildFragmentManager()) {
            @Override
            public void onResponse(CommonResponse response) {
                OverhaulProcedureMaterialAddFragment.this.toast(response.value);
                // The empty bundle only tells the previous fragment that the records changed;
                // prePage then returns to it.
                OverhaulProcedureMaterialAddFragment.this.sendResult(new Bundle());
                MainFragmentActivity.Companion.getInstance().prePage();
            }
        });
    }

    /**
     * 提交 -> 更新编辑
     */
    private void updateMateriel() {
        if (mMaterielBean == null) {
            toast("未添加物料");
            return;
        }
        if (StringUtils.isEmpty(etxtActualNum.getText().toString())) {
            toast("未填写用量");
            return;
        }
        RequestParams params = new RequestParams();
        // ID selects the record to overwrite. Material, quantity and unit can change; the date,
        // step fields and CreateTime are copied unchanged from the existing record.
        params.addParameter("ID", mProgMaterial.ID);
        params.addParameter("AccessoriesCode", mMaterielBean.AccessoriesCode);
        params.addParameter("ActualNum", etxtActualNum.getText().toString());
        params.addParameter("Unit", mMaterielBean.Unit);
        params.addParameter("ConstructionDate", mProgMaterial.ConstructionDate);
        params.addParameter("AccessoriesName", mMaterielBean.Name);
        params.addParameter("ListCode", mProgMaterial.ListCode);
        params.addParameter("PB_ID", mProgMaterial.PB_ID);
        params.addParameter("PB_Name", mProgMaterial.PB_Name);
        params.addParameter("CreateTime", mProgMaterial.CreateTime);

        final String url = APIConstants.WORKING_HOURS_HOST + "updateMATERIAL_REC";
        RequestParams params1 = new RequestParams(url);
        params1.addParameter("token", Constants.USER.getToken());
        // Uses the same one-element array format as the insert.
        params1.addParameter("jsonData", "[" + params.toJSONString() + "]");
        x.http().post(params1, new HttpResponseCallback<CommonResponse>(getContext(), LoadingFragment.getInstance(), getChildFragmentManager()) {
            @Override
            public void onResponse(CommonResponse response) {
                OverhaulProcedureMaterialAddFragment.this.toast(response.value);
                OverhaulProcedureMaterialAddFragment.this.sendResult(new Bundle());
                MainFragmentActivity.Companion.getInstance().prePage();
            }
        });
    }

    /**
     * 删除
     */
    private void deleteMaterialPlan() {
        final String url = APIConstants.WORKING_HOURS_HOST + "deleteMATERIAL_REC";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        // Deleting needs only the record ID and the token.
        params.addParameter("ID", mProgMaterial.ID);
        x.http().post(params, new HttpResponseCallback<CommonResponse>(getContext(), LoadingFragment.getInstance(), getChildFragmentManager()) {
            @Override
            public void onResponse(CommonResponse response) {
                OverhaulProcedureMaterialAddFragment.this.toast(response.value);
                // Ends the same way as add and update: message, empty result, previous page.
                OverhaulProcedureMaterialAddFragment.this.sendResult(new Bundle());
                MainFragmentActivity.Companion.getInstance().prePage();
            }
        });
    }
}
