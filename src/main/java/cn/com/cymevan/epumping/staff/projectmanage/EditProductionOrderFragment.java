/*
 * Lets a user edit one production order. Values passed in the fragment arguments are copied into
 * fields in onCreate, shown in the edit boxes by initData, and posted to the server when the
 * submit button is tapped. The coating material is chosen in MatListFragment, which returns a
 * MatBean through onActivityResult and replaces both the shown name and EctMaterialId. The plan
 * date is chosen with a date wheel and held in planDate. The page is left from the success
 * callback after a toast.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment2;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.OnAppBarEventListener;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MatBean;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.domain.response.HttpResponse;
import com.selvenor.ui.wheelView.DatePickerWidget;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_edit_production_order)
public class EditProductionOrderFragment extends BaseFragment2 {
    @ViewInject(R.id.etProductionOrderCode)
    EditText etProductionOrderCode;
    @ViewInject(R.id.etCoilLength)
    EditText etCoilLength;
    @ViewInject(R.id.etCoilWidth)
    EditText etCoilWidth;
    @ViewInject(R.id.etCoilThickness)
    EditText etCoilThickness;
    @ViewInject(R.id.etCoilPlanNum)
    EditText etCoilPlanNum;
    @ViewInject(R.id.etCoilActualNum)
    EditText etCoilActualNum;
    @ViewInject(R.id.tvCoatingMaterial)
    TextView tvCoatingMaterial;
    @ViewInject(R.id.tvPlanProductionDate)
    TextView tvPlanProductionDate;
    /**
     * Date wheel built in initView; chooseD only shows it, so initView must have run before the
     * date label is tapped.
     */
    DatePickerWidget pickerWidget;
    /**
     * Plan date in TimeUtil.FORMAT_YYYY_MM_DD, sent unchanged as ExpectedDate while the label
     * shows it in another format. It stays empty when neither the arguments nor the picker supply
     * a date, and then ExpectedDate is sent empty.
     */
    String planDate = "";
    /**
     * Last material returned by MatListFragment; null until one is picked.
     */
    MatBean matBean;
    //==================================================根据跳转进来的判断做具体操作==================================================
    String operation;
    //=================================================传递过来的值=================================================
    String ProPlanId;
    String PrjInfoCode;
    String ProOrderCode;
    String SteelCoilLength;
    String SteelCoilWidth;
    String SteelCoilNess;
    String PlanYield;
    String PracticalYield;
    String EctMaterials;
    String EctMaterialId;
    String ExpectedDate;

    @Override
    protected void init() {

    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder(((MainFragmentActivity) activity));
        builder.setTitleTxt("修改指令单");
        // Both back actions first send an empty Bundle as the result to the caller; only the back
        // click also pops the page itself.
        builder.setOnAppBarEventListener(new OnAppBarEventListener() {
            @Override
            public boolean onBtnLeftClick() {
                sendResult(new Bundle());
                return false;
            }

            @Override
            public boolean onBackClick() {
                sendResult(new Bundle());
                MainFragmentActivity.Companion.getInstance().prePage();
                return false;
            }

            @Override
            public void onBtnRightClick() {

            }

            @Override
            public void onTxtRightClick() {

            }


        });
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is not null-checked, so this fragment must be created with an arguments
        // Bundle; a missing key just leaves that field null.
        operation = getArguments().getString("operation");
        ProPlanId = getArguments().getString("ProPlanId");
        PrjInfoCode = getArguments().getString("PrjInfoCode");
        ProOrderCode = getArguments().getString("ProOrderCode");
        SteelCoilLength = getArguments().getString("SteelCoilLength");
        SteelCoilWidth = getArguments().getString("SteelCoilWidth");
        SteelCoilNess = getArguments().getString("SteelCoilNess");
        PlanYield = getArguments().getString("PlanYield");
        PracticalYield = getArguments().getString("PracticalYield");
        EctMaterials = getArguments().getString("EctMaterials");
        EctMaterialId = getArguments().getString("EctMaterialId");
        ExpectedDate = getArguments().getString("ExpectedDate");

    }

    @Override
    protected void initView() {

        // The picker opens on today's date and reports dates in FORMAT_YYYY_MM_DD, the same format
        // that planDate and ExpectedDate use.
        pickerWidget = new DatePickerWidget(activity, 5, false, TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD), TimeUtil.FORMAT_YYYY_MM_DD).setOnDateSelectedListener(new DatePickerWidget.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int index, String date) {
                Log.i("ppppppppppp", "onDateSelected: "+date);
                planDate = date;
                // Converts the picked value from FORMAT_YYYY_MM_DD to FORMAT_YYYYyMmDd for display
                // only; planDate keeps the raw value.
                tvPlanProductionDate.setText(TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_YYYYyMmDd));
            }
        });
    }

    @Override
    protected void initData() {
        // Null argument values become empty text, so no box shows the word null.
        String s;
        s=ProOrderCode;
        etProductionOrderCode.setText(s==null?"":s);
        s=SteelCoilLength;
        etCoilLength.setText(s==null?"":s);
        s=SteelCoilWidth;
        etCoilWidth.setText(s==null?"":s);
        s=SteelCoilNess;
        etCoilThickness.setText(s==null?"":s);
        s=PlanYield;
        etCoilPlanNum.setText(s==null?"":s);
        s=PracticalYield;
        etCoilActualNum.setText(s==null?"":s);
        s=EctMaterials;
        tvCoatingMaterial.setText(s==null?"":s);
        // Without an expected date the label keeps its layout text and planDate stays empty.
        if (ExpectedDate!=null){
            planDate=ExpectedDate;
            tvPlanProductionDate.setText(TimeUtil.formatInterTransformation(planDate, TimeUtil.FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_YYYYyMmDd));
        }
    }

    @Event(R.id.tvCoatingMaterial)
    private void chooseCM(View view) {
        Fragment mFragment = new MatListFragment();
        // Registers this fragment as target with request code 0 so the chosen material comes back
        // to onActivityResult; that method ignores the code and only checks the result code.
        mFragment.setTargetFragment(this, 0);
        ((MainFragmentActivity) activity).replaceFragment(mFragment, StackAnimType.LEFT);
    }

    @Event(R.id.tvPlanProductionDate)
    private void chooseD(View view) {
        pickerWidget.show();
    }

    @Event(R.id.btnEditProductionOrderInfo)
    private void editProductionOrderInfo(View view) {
        editProductionOrderInfo();
    }

    /**
     * Checks run in this order, and the first empty box stops the request with a toast; coil
     * length and actual yield may stay empty. Text is not trimmed, so a box holding only spaces
     * passes.
     */
    private void editProductionOrderInfo() {
        if (etProductionOrderCode.getText().toString().equals("")) {
            AppUtils.showToast(activity, "生产指令单编号不能为空");
            return;
        }
        if (etCoilWidth.getText().toString().equals("")) {
            AppUtils.showToast(activity, "钢卷宽度不能为空");
            return;
        }
        if (etCoilThickness.getText().toString().equals("")) {
            AppUtils.showToast(activity, "钢卷厚度不能为空");
            return;
        }
        if (etCoilPlanNum.getText().toString().equals("")) {
            AppUtils.showToast(activity, "钢卷预计产量不能为空");
            return;
        }
        // Order values come from the current box text, not the argument fields, and the material
        // name comes from the label, which onActivityResult may have changed.
        String URL = APIConstants.ECOATING_ECT+"Plan_UpdateNew";
        RequestParams jsonParams = new RequestParams();
        jsonParams.addParameter("ProPlanId",ProPlanId);
        jsonParams.addParameter("PrjInfoCode",PrjInfoCode);
        jsonParams.addParameter("ProOrderCode",""+etProductionOrderCode.getText().toString());
        jsonParams.addParameter("SteelCoilLength",""+etCoilLength.getText().toString());
        jsonParams.addParameter("SteelCoilWidth",""+etCoilWidth.getText().toString());
        jsonParams.addParameter("SteelCoilNess",""+etCoilThickness.getText().toString());
        jsonParams.addParameter("PlanYield",""+etCoilPlanNum.getText().toString());
        jsonParams.addParameter("PracticalYield",""+etCoilActualNum.getText().toString());
        jsonParams.addParameter("EctMaterials",""+tvCoatingMaterial.getText().toString());
        jsonParams.addParameter("MatWeight","");
        jsonParams.addParameter("EctMaterialId",""+EctMaterialId);
        jsonParams.addParameter("ExpectedDate",planDate);

        RequestParams params = new RequestParams(URL);
        // The server gets the order as a one-element JSON array string in jsonData, for example
        // [{"ProPlanId":"…",…}], with the token as a separate parameter.
        params.addParameter("jsonData", "["+jsonParams.toJSONString()+"]");
        params.addParameter("token", Constants.USER.getToken());
        LogsUtils.e("x_log", URL);
        // The token is left out of the log
        LogsUtils.e("x_log", jsonParams.toJSONString());
        // Only onResponse is overridden here; any other outcome is left to HttpResponseCallback,
        // and the page is only left from onResponse.
        x.http().post(params, new HttpResponseCallback<HttpResponse>(mContext) {
            @Override
            public void onResponse(HttpResponse response) {
                AppUtils.showToast(activity, "修改成功");
                ((MainFragmentActivity) activity).prePage();
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("onActivityResult", requestCode + " resultCode" + resultCode);

        // A cancelled pick returns early and keeps the current material name and EctMaterialId.
        if (resultCode != Activity.RESULT_OK)
            return;
        // Extras must hold a Serializable MatBean under "EquipmentClass"; blank extras are
        // ignored.
        if (StringUtils.isBlank(data.getExtras())) return;
        matBean = (MatBean) data.getExtras().getSerializable("EquipmentClass");
        tvCoatingMaterial.setText(matBean.getAccessoriesName());
        // The material code, not its name, is what gets posted as EctMaterialId on submit.
        EctMaterialId=matBean.getAccessoriesCode();
        Log.i("onActivityResult", matBean.getAccessoriesName() + matBean.getSpecifications());
    }
}
