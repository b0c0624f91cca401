/*
 * Form page that records a new production order for a project. The user fills in coil dimensions
 * and yields, picks a coating material on a separate list page and picks a planned date in a
 * picker, then submits everything as one record to the Plan_Add endpoint. The project code comes
 * from the fragment arguments in onCreate, the chosen material comes back through onActivityResult
 * into matBean, and the picker callback keeps planDate; addProductionOrderInfo reads all three
 * when it builds the request. After a response reaches onResponse, the page returns to the
 * previous one.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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

@ContentView(R.layout.fragment_add_production_order)
public class AddProductionOrderFragment extends BaseFragment2 {

    //    生产指令单号
    @ViewInject(R.id.etProductionOrderCode)
    EditText etProductionOrderCode;
    //      钢卷宽度
    @ViewInject(R.id.etCoilWidth)
    EditText etCoilWidth;
    //     钢卷厚度
    @ViewInject(R.id.etCoilThickness)
    EditText etCoilThickness;
    //      钢卷长度
    @ViewInject(R.id.etCoilLength)
    EditText etCoilLength;
    //      钢卷预计产量
    @ViewInject(R.id.etCoilPlanNum)
    EditText etCoilPlanNum;
    //      钢卷实际产量
    @ViewInject(R.id.etCoilActualNum)
    EditText etCoilActualNum;
    //      选择镀层材料
    @ViewInject(R.id.tvCoatingMaterial)
    TextView tvCoatingMaterial;
    //      计划重量
    @ViewInject(R.id.tvMaterialWeight)
    TextView tvMaterialWeight;
    //     计划生产
    @ViewInject(R.id.tvPlanProductionDate)
    TextView tvPlanProductionDate;

    DatePickerWidget pickerWidget;

    String proCode;
    String operation;
    /**
     * Starts empty, so ExpectedDate is sent as an empty string until a date is picked; after a
     * pick it holds the picker's format, not the label's.
     */
    String planDate = "";


    @Override
    protected void init() {

    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("添加指令单");
        builder.setOnAppBarEventListener(new OnAppBarEventListener() {
            @Override
            public boolean onBtnLeftClick() {
                // Both app bar exits send an empty Bundle back through sendResult, but only the
                // back handler also pops the page itself.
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
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proCode = getArguments().getString("proCode");
        operation = getArguments().getString("operation");
    }

    @Override
    protected void initView() {
        // The picker opens on today's date and reports FORMAT_YYYY_MM_DD strings; planDate keeps
        // that form for the request, while the label shows it converted to FORMAT_YYYYyMmDd.
        pickerWidget = new DatePickerWidget(activity, 5, false, TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD), TimeUtil.FORMAT_YYYY_MM_DD).setOnDateSelectedListener(new DatePickerWidget.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int index, String date) {
                Log.i("ppppppppppp", "onDateSelected: " + date);
                planDate = date;
                tvPlanProductionDate.setText(TimeUtil.formatInterTransformation(date, TimeUtil.FORMAT_YYYY_MM_DD, TimeUtil.FORMAT_YYYYyMmDd));
            }
        });
    }


    @Event(R.id.tv_title_add)
    private void add1(View v) {
    }

    //    选择镀层材料
    @Event(R.id.llCoatingMaterial)
    private void chooseCM(View v) {
        MatListFragment fragment = new MatListFragment();
        // Making this fragment the target with request code 0 routes the chosen MatBean back into
        // onActivityResult below.
        fragment.setTargetFragment(this, 0);
        ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);

    }


    @Event(R.id.llPlanProductionDate)
    private void chooseD(View v) {
        pickerWidget.show();
    }


    //    计算重量
    private void calculatePlanWeight() {
        String planNum = etCoilPlanNum.getText().toString() == null ? "" : etCoilPlanNum.getText().toString();
        String thickness = etCoilThickness.getText().toString() == null ? "" : etCoilThickness.getText().toString();
        // If either field is empty, a toast is shown and the weight label is left unchanged.
        if (planNum.equals("")) {
            Toast.makeText(getContext(), "计划产量为空，无法计算", Toast.LENGTH_SHORT).show();
            return;
        } else if (thickness.equals("")) {
            Toast.makeText(getContext(), "厚度为空，无法计算", Toast.LENGTH_SHORT).show();
            return;
        }
        float mm = Float.parseFloat(planNum);
        float h = Float.parseFloat(thickness);
        // The weight is plan yield / thickness / 7.85 / 0.058 * 2000. For example, yield 100 and
        // thickness 2 give 50, then about 6.369, then about 109.82, then about 219635.4. A
        // thickness of 0 gives Infinity, while text that is not a number makes parseFloat throw.
        double maW = (mm / h / 7.85 / 0.058) * 2000;
        // That label text, including the kg suffix, is what the submit request later sends as
        // MatWeight.
        tvMaterialWeight.setText(String.format("%.2f", maW) + "kg");
    }


    @Event(R.id.tvFinish)
    private void addProductionOrderInfo(View v) {
        addProductionOrderInfo();
    }

    /**
     * Stays null until a material is picked; while it is null, EctMaterialId is sent as an empty
     * string.
     */
    MatBean matBean;

    private void addProductionOrderInfo() {
        // Only the order code, width, thickness and planned yield are required, checked in that
        // order, with a toast for the first empty one. Length, actual yield, material and weight
        // are sent as whatever text they hold, possibly empty.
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

        String url2 = APIConstants.ECOATING_ECT + "Plan_Add";
        RequestParams info2 = new RequestParams();
        info2.addParameter("PrjInfoCode", proCode);
        info2.addParameter("ProOrderCode", "" + etProductionOrderCode.getText().toString());
        info2.addParameter("SteelCoilLength", "" + etCoilLength.getText().toString());
        info2.addParameter("SteelCoilWidth", "" + etCoilWidth.getText().toString());
        info2.addParameter("SteelCoilNess", "" + etCoilThickness.getText().toString());
        info2.addParameter("PlanYield", "" + etCoilPlanNum.getText().toString());
        info2.addParameter("PracticalYield", "" + etCoilActualNum.getText().toString());
        info2.addParameter("EctMaterials", "" + tvCoatingMaterial.getText().toString());
        info2.addParameter("MatWeight", "" + tvMaterialWeight.getText().toString());
        if (matBean == null) {
            info2.addParameter("EctMaterialId", "");
        } else {
            info2.addParameter("EctMaterialId", matBean.getAccessoriesCode());
        }
        info2.addParameter("ExpectedDate", planDate);

        RequestParams entity2 = new RequestParams(url2);
        // The record fields are collected in a separate RequestParams only to be serialized, then
        // wrapped in brackets so that jsonData is a one-element JSON array string. The posted
        // request carries just that string and the user's token.
        entity2.addParameter("jsonData", "[" + info2.toJSONString() + "]");
        entity2.addParameter("token", Constants.USER.getToken());

        LogsUtils.e("x_log", url2);
        LogsUtils.e("x_log", entity2.toJSONString());
        x.http().post(entity2, new HttpResponseCallback<HttpResponse>(mContext) {
            @Override
            public void onResponse(HttpResponse response) {
                // Only the success callback is overridden here, and the page pops right after its
                // toast.
                AppUtils.showToast(activity, "添加成功");
                ((MainFragmentActivity) activity).prePage();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("onActivityResult", requestCode + " resultCode" + resultCode);
        // Cancelled returns and returns without extras are ignored. Otherwise the extras must hold
        // a MatBean under "EquipmentClass"; its name fills the material label and the bean
        // supplies EctMaterialId on submit.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (StringUtils.isBlank(data.getExtras())) {
            return;
        }
        matBean = (MatBean) data.getExtras().getSerializable("EquipmentClass");
        tvCoatingMaterial.setText(matBean.getAccessoriesName());
        Log.i("onActivityResult", matBean.getAccessoriesName() + matBean.getSpecifications());
    }
}
