/*
 * Shows the materials recorded for one overhaul procedure on a construction date, opens an add or
 * edit screen for a material, and submits the procedure's workload. The arguments supply the date
 * and the procedure, and initData fetches the material list into the adapter. The add or edit
 * screen is started with this fragment as its target. Its result reaches onActivityResult, which
 * reloads the list and sets isModified. A successful submit sets the same flag, and leaving the
 * page while it is set sends an empty result through sendResult before going back.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.OverhaulProcedureMaterialInfoAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProgMaterial;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProgProcedure;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.OverhaulProcedureMaterialInfoResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.app.BaseFragment;
import com.selvenor.app.LoadingFragment;
import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.StringUtils;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class OverhaulProcedureMaterialInfoFragment extends BaseFragment {

    private static final String TAG = "OverhaulProcedureMateriL";

    /**
     * Request code given to the material add/edit screen; onActivityResult reloads only for this
     * code.
     */
    private static final int MATERIAL_CHANGE_REQUEST_CODE = 6003;

    private String mConstructionDate;

    private ProgProcedure mProgProcedure;
    private OverhaulProcedureMaterialInfoAdapter adapter;

    private EditText etxtWorkload;

    /**
     * Set once materials or the workload have changed; both back handlers read it to decide
     * whether to send a result before leaving.
     */
    private boolean isModified = false;

    public OverhaulProcedureMaterialInfoFragment() {
        super(R.layout.fragment_overhaul_procedure_material_info);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new OverhaulProcedureMaterialInfoAdapter();

        // Without arguments mProgProcedure stays null, yet updateTitle, initView and both requests
        // read its fields, so the caller must pass a ProgProcedure.
        if (getArguments() != null) {
            mConstructionDate = getArguments().getString("ConstructionDate");
            mProgProcedure = (ProgProcedure) getArguments().getSerializable("ProgProcedure");
        }
    }

    @Override
    public void updateTitle() {
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder(MainFragmentActivity.Companion.getInstance());
        builder.setTitleTxt(mProgProcedure.PB_Name);
        // The toolbar's left button and the back key take the same path: send a result only if
        // something changed, then go to the previous page and return true.
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public boolean onBtnLeftClick() {
                if (isModified) {
                    Bundle bundle = new Bundle();
                    sendResult(bundle);
                }
                MainFragmentActivity.Companion.getInstance().prePage();
                return true;
            }

            @Override
            public boolean onBackClick() {
                if (isModified) {
                    Bundle bundle = new Bundle();
                    sendResult(bundle);
                }
                MainFragmentActivity.Companion.getInstance().prePage();
                return true;
            }
        });
        builder.create().show();
    }

    @Override
    public void initView() {
        if (getRootView() == null) {
            return;
        }

        ((RecyclerView) getRootView().findViewById(R.id.recyclerView)).setAdapter(adapter);

        etxtWorkload = (EditText) getRootView().findViewById(R.id.etxtWorkload);
        // Prefills the field from the procedure, so submitting without editing resends the current
        // workload.
        etxtWorkload.setText(mProgProcedure.Workload);
    }

    @Override
    public void initListener() {
        if (getRootView() == null) {
            return;
        }

        getRootView().findViewById(R.id.txtAdd).setOnClickListener(view -> {

            OverhaulProcedureMaterialAddFragment fragment = new OverhaulProcedureMaterialAddFragment();
            // getArguments returns this fragment's own Bundle, so a ProgMaterial left there by an
            // earlier item click would carry over; setting it to null makes the add screen start
            // without an existing material.
            Bundle bundle = getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putSerializable("ProgMaterial", null);
            fragment.setArguments(getArguments());
            // Names this fragment as the target under MATERIAL_CHANGE_REQUEST_CODE so the add
            // screen's result can be addressed back here.
            fragment.setTargetFragment(this, MATERIAL_CHANGE_REQUEST_CODE);
            MainFragmentActivity.Companion.getInstance().replaceFragment(fragment, StackAnimType.LEFT);
        });

        getRootView().findViewById(R.id.btnSubmit).setOnClickListener(view -> updateProgDetail());


        adapter.setOnItemClickListener((parent, view, position, id) -> {
            // A tap can arrive before the first list response, while the adapter still has no
            // list.
            if (adapter.mList == null) {
                return;
            }

            ProgMaterial materiel = adapter.mList.get(position);

            OverhaulProcedureMaterialAddFragment fragment = new OverhaulProcedureMaterialAddFragment();
            Bundle bundle = getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            // Passes the tapped material, so the same add screen receives an existing item instead
            // of null.
            bundle.putSerializable("ProgMaterial", materiel);
            fragment.setArguments(bundle);
            fragment.setTargetFragment(this, MATERIAL_CHANGE_REQUEST_CODE);
            MainFragmentActivity.Companion.getInstance().replaceFragment(fragment, StackAnimType.LEFT);
        });

    }

    @Override
    public void initData() {
        getListMaterial();
    }

    /**
     * Posts the date, ListCode and ProgressCode with the user token and hands the response's
     * recList to adapter.setList; it runs on first load and again after every change reported
     * through onActivityResult.
     */
    public void getListMaterial() {
        String url = APIConstants.WORKING_HOURS_HOST + "getListMaterial";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("ConstructionDate", mConstructionDate);
        params.addParameter("ListCode", mProgProcedure.ListCode);
        params.addParameter("ProgressCode", mProgProcedure.ProgressCode);

        LogsUtils.longLog(TAG, "url : " + url);
        LogsUtils.longLog(TAG, "postBody : " + params.toJSONString());

        x.http().post(params, new HttpResponseCallback<OverhaulProcedureMaterialInfoResponse>(getContext(), LoadingFragment.getInstance(), getChildFragmentManager()) {
            @Override
            public void onResponse(OverhaulProcedureMaterialInfoResponse response) {

                adapter.setList(response.value.recList);

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        super.onActivityResult(requestCode, data);

        // Any result under this code counts as a change, whether a material was added or edited,
        // so the flag is set and the list is fetched again.
        if (MATERIAL_CHANGE_REQUEST_CODE == requestCode) {
            isModified = true;
            getListMaterial();
        }
    }

    private void updateProgDetail() {

        // Keeps an empty workload from reaching the server and shows a prompt instead.
        if (StringUtils.isEmpty(etxtWorkload.getText().toString())) {
            toast("请录入数据");
            return;
        }

        // This RequestParams has no URL; it only gathers the procedure fields so toJSONString can
        // turn them into one JSON object.
        RequestParams params = new RequestParams();
        params.addParameter("Workload", etxtWorkload.getText().toString());
        params.addParameter("ProgressCode", mProgProcedure.ProgressCode);
        params.addParameter("Finsh_WorkingHours", mProgProcedure.Finsh_WorkingHours);
        params.addParameter("Unit", mProgProcedure.Unit);
        params.addParameter("ListCode", mProgProcedure.ListCode);
        params.addParameter("PB_ID", mProgProcedure.PB_ID);
        params.addParameter("PB_Name", mProgProcedure.PB_Name);
        params.addParameter("ID", mProgProcedure.ID);
        params.addParameter("PNum", mProgProcedure.PNum);

        String url = APIConstants.WORKING_HOURS_HOST + "updateWH_PROJECT_PROG_DETAIL";
        RequestParams params2 = new RequestParams(url);
        params2.addParameter("token", Constants.USER.getToken());
        // The object is wrapped in brackets to form a one-element array, e.g.
        // {"Workload":"12",...} becomes [{"Workload":"12",...}], sent as the jsonData string.
        params2.addParameter("jsonData", "[" + params.toJSONString() + "]");

        LogsUtils.longLog(TAG, "url :" + url);
        LogsUtils.longLog(TAG, "postBody :" + params2.toJSONString());

        x.http().post(params2, new HttpResponseCallback<CommonResponse>(getContext(), LoadingFragment.getInstance(), getChildFragmentManager()) {
            @Override
            public void onResponse(CommonResponse response) {
                // The server's reply text is shown as a toast, and the flag makes sure a result is
                // sent when the page is left.
                isModified = true;
                toast(response.value);
            }
        });
    }

}
