/*
 * Shows one construction record (its date, two workload values and a list of procedure entries)
 * and lets project staff change the workloads or open a procedure's material details. onCreate
 * takes the record bean from the arguments, and initData loads the record's header and detail list
 * by construction date and project code. Item taps and the submit button both check
 * Constants.WXPOWER first. Submit posts the two workloads as a one-element JSON array. A
 * successful submit sets isModified, so leaving by back or the left button then sends an empty
 * result to the previous screen. When the detail screen returns with MATERIAL_CHANGE_REQUEST_CODE,
 * the record is reloaded.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.OverhaulMaterialAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.GetConstructionRecordBean;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProgList;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.ProjectPROGDetailResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.app.BaseFragment;
import com.selvenor.app.LoadingFragment;
import com.selvenor.domain.response.CommonResponse;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;

import java.util.Objects;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class OverhaulMaterialFragment extends BaseFragment {


    private static final String TAG = "OverhaulMaterialFragmenL";
    /**
     * 产品工序修改（材料）请求code
     */
    private static final int MATERIAL_CHANGE_REQUEST_CODE = 6003;
    private OverhaulMaterialAdapter adapter;
    /**
     * Stays null when the fragment has no arguments; initData then loads nothing.
     */
    private GetConstructionRecordBean mGetConstructionRecordBean;
    private TextView txtConstructionDate;
    /**
     * 施工量1-2
     */
    private TextView etxtWorkload1;
    private TextView etxtWorkload2;
    /**
     * Set to true after a successful workload update and never reset. It decides whether leaving
     * this screen sends a result.
     */
    private boolean isModified = false;

    public OverhaulMaterialFragment() {
        super(R.layout.fragment_overhaul_material2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new OverhaulMaterialAdapter();
        if (getArguments() != null) {
            mGetConstructionRecordBean = (GetConstructionRecordBean) getArguments().getSerializable("GetConstructionRecordBean");
        }
    }

    @Override
    public void updateTitle() {
        MainFragmentActivity.Builder mBuilder = new MainFragmentActivity.Builder(MainFragmentActivity.Companion.getInstance());
        mBuilder.setTitleTxt("施工记录");
        mBuilder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public boolean onBackClick() {
                // Back and the left button behave the same way: they send a result only if the
                // workloads were saved, move to the previous page, and return true to mark the
                // event handled.
                if (isModified) {
                    sendResult(new Bundle());
                }
                MainFragmentActivity.Companion.getInstance().prePage();
                return true;
            }

            @Override
            public boolean onBtnLeftClick() {
                if (isModified) {
                    sendResult(new Bundle());
                }
                MainFragmentActivity.Companion.getInstance().prePage();

                return true;
            }
        });
        mBuilder.create().show();
    }


    @Override
    public void initView() {
        // Without a root view, no views are looked up and the view fields stay null.
        if (getRootView() == null) {
            return;
        }
        // The RecyclerView id comes from the R class of another module, not this app's R.
        RecyclerView root = getRootView().findViewById(com.xm.videolibrary.R.id.recyclerView);
        root.setAdapter(adapter);
        txtConstructionDate = getRootView().findViewById(R.id.txtConstructionDate);
        etxtWorkload1 = getRootView().findViewById(R.id.etxtWorkload1);
        etxtWorkload2 = getRootView().findViewById(R.id.etxtWorkload2);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener((parent, view, position, id) -> {
            // Staff without permission only get a toast; nothing else happens.
            if (!Constants.WXPOWER) {
                Toast.makeText(getContext(), "项目相关人员，方可操作", Toast.LENGTH_LONG).show();
                return;
            }
            // mList is null until the first load finishes, so taps made before then are ignored.
            if (adapter.mList==null){
                return;
            }
            ProgList progList = adapter.mList.get(position);
            Bundle bundle = new Bundle();
            // The detail screen gets the project code, the tapped entry's detail and the
            // construction date. Setting this fragment as the target sends its result back here
            // under MATERIAL_CHANGE_REQUEST_CODE.
            bundle.putString("proCode", mGetConstructionRecordBean.proCode);
            bundle.putSerializable("ProgProcedure", progList.detail);
            bundle.putString("ConstructionDate",mGetConstructionRecordBean.ConstructionDate);
            OverhaulProcedureMaterialInfoFragment fragment = new OverhaulProcedureMaterialInfoFragment();
            fragment.setArguments(bundle);
            fragment.setTargetFragment(this, MATERIAL_CHANGE_REQUEST_CODE);
            MainFragmentActivity.Companion.getInstance().replaceFragment(fragment, StackAnimType.LEFT);
        });
        // requireNonNull throws if the root view is missing, instead of failing later on the
        // button lookup.
        Objects.requireNonNull(getRootView()).findViewById(R.id.btnSubmit).setOnClickListener(view -> {
            if (!Constants.WXPOWER) {
                Toast.makeText(getContext(), "项目相关人员，方可操作", Toast.LENGTH_LONG).show();
                return;
            }
            updateProgHead();
        });
    }

    @Override
    public void initData() {
        if (mGetConstructionRecordBean != null) {
            getProjectPROG();
        }
    }

    private void getProjectPROGDetail() {
        String url = APIConstants.WORKING_HOURS_HOST + "getWH_PROJECT_PROG_DETAIL";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("ProgressCode", mGetConstructionRecordBean.ProgressCode);
        LogsUtils.longLog(TAG, "url : " + url);
        LogsUtils.longLog(TAG, "postBody : " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<ProjectPROGDetailResponse>(getContext(), LoadingFragment.getInstance()
                , getChildFragmentManager()) {
            @Override
            public void onResponse(ProjectPROGDetailResponse response) {

            }
        });
    }

    private void getProjectPROG() {
        String url = APIConstants.WORKING_HOURS_HOST + "getWH_PROJECT_PROG";
        RequestParams params = new RequestParams(url);
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("ConstructionDate", mGetConstructionRecordBean.ConstructionDate);
        params.addParameter("proCode", mGetConstructionRecordBean.proCode);
        LogsUtils.longLog(TAG, "url : " + url);
        LogsUtils.longLog(TAG, "postBody : " + params.toJSONString());
        x.http().post(params, new HttpResponseCallback<ProjectPROGDetailResponse>(getContext(), LoadingFragment.getInstance()
                , getChildFragmentManager()) {
            @Override
            public void onResponse(ProjectPROGDetailResponse response) {
                // The server date is converted from the FORMAT_YYYY_MM_DD_T_HH_MM_SS pattern to
                // FORMAT_YYYY_MM_DD for display.
                txtConstructionDate.setText(TimeUtil.formatInterTransformation(response.value.Prog_head.ConstructionDate, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD));
                etxtWorkload1.setText(response.value.Prog_head.Workload1);
                etxtWorkload2.setText(response.value.Prog_head.Workload2);
                // Replaces the list that item taps read by position.
                adapter.setList(response.value.detailList);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode,  Intent data) {
        super.onActivityResult(requestCode, data);
        // Other request codes do not trigger a reload.
        if (MATERIAL_CHANGE_REQUEST_CODE == requestCode) {
            getProjectPROG();
        }
    }

    private void updateProgHead() {
        // Both workload fields must be non-empty; otherwise nothing is sent and the user is asked
        // to enter data.
        if (!StringUtils.isEmpty(etxtWorkload1.getText().toString())
                && !StringUtils.isEmpty(etxtWorkload2.getText().toString())) {

            String url = APIConstants.WORKING_HOURS_HOST + "updateWH_PROJECT_PROG_HEAD";
            // These params have no URL and are used only to build JSON from the three fields. That
            // JSON text is wrapped in square brackets so "jsonData" carries an array holding one
            // object.
            RequestParams params = new RequestParams();
            params.addParameter("Workload1", etxtWorkload1.getText().toString());
            params.addParameter("Workload2", etxtWorkload2.getText().toString());
            params.addParameter("ID", mGetConstructionRecordBean.ID);

            RequestParams params1 = new RequestParams(url);
            params1.addParameter("token", Constants.USER.getToken());
            params1.addParameter("jsonData", "[" + params.toJSONString() + "]");
            LogsUtils.longLog(TAG, "url :" + url);
            LogsUtils.longLog(TAG, "postBody :" + params1.toJSONString());
            x.http().post(params1, new HttpResponseCallback<CommonResponse>(getContext(), LoadingFragment.getInstance(), getChildFragmentManager()) {
                @Override
                public void onResponse(CommonResponse response) {
                    // Marks the record as changed so leaving sends a result, then shows the
                    // server's message from response.value.
                    isModified = true;
                    toast(response.value);
                }
            });
        } else {
            toast("请录入数据");
        }
    }

}
