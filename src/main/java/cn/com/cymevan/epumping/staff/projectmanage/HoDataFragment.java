/*
 * Shows the process data and hardness readings for one dispatch code. initData reads the code from
 * the fragment arguments into myHo1. Each onResume posts that code to the getReportModel endpoint,
 * and the callback copies the reply into twenty step views and sixteen hardness views, eight per
 * side. Missing numeric step values show "0". Missing flags and times show empty. Flag strings
 * become fixed Chinese labels. The request sends whatever myHo1 holds when onResume runs.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.util.Log;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.adapter.BuilderAdapter;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.HODataResponse;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.ui.wheelView.DatePickerWidget;
import com.selvenor.utils.TimeUtil;

import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Fragment whose layout is set by the xUtils ContentView annotation. Its TextViews are filled from
 * fields injected by ViewInject, so the class never looks them up by hand.
 */
@ContentView(R.layout.fg_hoproject_details)
public class HoDataFragment extends BaseFragment {

    /**
     * Log tag for the request and response values logged below.
     */
    private static final String TAG = "HoDataFragment";
    String account;
    String pro_Code;
    String date;
    String news;
    String type;
    BuilderAdapter adapter;
    private DatePickerWidget pickerWidget;
    @ViewInject(R.id.txt_proaccount_sure)
    TextView txt_proaccount_sure;
    /**
     * Dispatch code taken from the "myHo1" argument and sent as the str_DisPatchCode body
     * parameter.
     */
    private String myHo1;

    /**
     * Sets inherited title fields. The historyjob flag is switched on with an empty txt_historyjob
     * label.
     */
    @Override
    protected void init() {
        title = "工艺数据";
        left = true;
        historyjob=true;
        txt_historyjob = "";
    }

    /**
     * Runs the base title update first, then sets the title text again through
     * MainFragmentActivity.Builder. The cast requires the host activity to be a
     * MainFragmentActivity, or a ClassCastException is thrown.
     */
    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("工艺数据");
        builder.create().show();
    }

    /**
     * Left empty because every view used here is injected through ViewInject fields.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // getArguments() must return a Bundle, or this line throws. If the "myHo1" key is absent,
        // myHo1 stays null and the request carries no usable dispatch code.
        myHo1 = getArguments().getString("myHo1");
        Log.i(TAG, "initData1: " +  myHo1);

    }

    @Override
    public void onResume() {
        // Fetching on every resume reloads the screen each time the user comes back to it, not
        // only on first creation.
        super.onResume();
        getReportModel();
    }

    /**
     * Twenty views for construction step values. The callback fills data1 to data20 in a fixed
     * order, so a new field needs both a layout id and a setText line.
     */
    @ViewInject(R.id.hodata1)
    TextView data1;
    @ViewInject(R.id.hodata2)
    TextView data2;
    @ViewInject(R.id.hodata3)
    TextView data3;
    @ViewInject(R.id.hodata4)
    TextView data4;
    @ViewInject(R.id.hodata5)
    TextView data5;
    @ViewInject(R.id.hodata6)
    TextView data6;
    @ViewInject(R.id.hodata7)
    TextView data7;
    @ViewInject(R.id.hodata8)
    TextView data8;
    @ViewInject(R.id.hodata9)
    TextView data9;
    @ViewInject(R.id.hodata10)
    TextView data10;
    @ViewInject(R.id.hodata11)
    TextView data11;
    @ViewInject(R.id.hodata12)
    TextView data12;
    @ViewInject(R.id.hodata13)
    TextView data13;
    @ViewInject(R.id.hodata14)
    TextView data14;
    @ViewInject(R.id.hodata15)
    TextView data15;
    @ViewInject(R.id.hodata16)
    TextView data16;
    @ViewInject(R.id.hodata17)
    TextView data17;
    @ViewInject(R.id.hodata18)
    TextView data18;
    @ViewInject(R.id.hodata19)
    TextView data19;
    @ViewInject(R.id.hodata20)
    TextView data20;


    /**
     * Left column of hardness readings, filled from the PortSidePoint fields one to eight.
     */
    @ViewInject(R.id.left_num1)
    TextView left_num1;
    @ViewInject(R.id.left_num2)
    TextView left_num2;
    @ViewInject(R.id.left_num3)
    TextView left_num3;
    @ViewInject(R.id.left_num4)
    TextView left_num4;
    @ViewInject(R.id.left_num5)
    TextView left_num5;
    @ViewInject(R.id.left_num6)
    TextView left_num6;
    @ViewInject(R.id.left_num7)
    TextView left_num7;
    @ViewInject(R.id.left_num8)
    TextView left_num8;

    /**
     * Right column of hardness readings, filled from the STBSidePoint fields one to eight.
     */
    @ViewInject(R.id.right_num1)
    TextView right_num1;
    @ViewInject(R.id.right_num2)
    TextView right_num2;
    @ViewInject(R.id.right_num3)
    TextView right_num3;
    @ViewInject(R.id.right_num4)
    TextView right_num4;
    @ViewInject(R.id.right_num5)
    TextView right_num5;
    @ViewInject(R.id.right_num6)
    TextView right_num6;
    @ViewInject(R.id.right_num7)
    TextView right_num7;
    @ViewInject(R.id.right_num8)
    TextView right_num8;

    private void getReportModel() {
        // The endpoint is the APP_IP_Ho base string followed directly by the method name, so that
        // base must already end in a separator.
        String url_getReportModel = Constants.APP_IP_Ho + "getReportModel";
        RequestParams params = new RequestParams(url_getReportModel);
        params.addBodyParameter("str_DisPatchCode", myHo1);
        // Asynchronous POST. onResponse receives the reply as an HODataResponse and writes
        // straight into the views.
        x.http().post(params, new HttpResponseCallback<HODataResponse>(mContext) {
            @Override
            public void onResponse(HODataResponse response) {
                // Each section below is guarded on its own. If ConstructionStepsModel is null, the
                // twenty step views keep whatever text they had before, for example from an
                // earlier resume.
                if (response.value.ConstructionStepsModel != null) {
                Log.i(TAG, "onResponse: " +response.value.ConstructionStepsModel.HardenerCode);
                // Null numeric-style values show "0", not an empty field. A missing HardenerCode
                // therefore looks the same as a real 0.
                data1.setText(response.value.ConstructionStepsModel.HardenerCode == null ? "0" : response.value.ConstructionStepsModel.HardenerCode);
                data2.setText(response.value.ConstructionStepsModel.SurfaceTemperature == null ? "0" : response.value.ConstructionStepsModel.SurfaceTemperature);
                data3.setText(response.value.ConstructionStepsModel.AmbientTemperature == null ? "0" : response.value.ConstructionStepsModel.AmbientTemperature);
                data4.setText(response.value.ConstructionStepsModel.EpoxyTemperature == null ? "0" : response.value.ConstructionStepsModel.EpoxyTemperature);
                // Three-way mapping. Null gives an empty view, the exact string "true" gives 需要,
                // and anything else gives 不需要. Because equals is case-sensitive, "True" or "1"
                // shows 不需要.
                if (response.value.ConstructionStepsModel.EquipmentIsNeedWhether==null){
                    data5.setText("");
                }else{
                data5.setText(response.value.ConstructionStepsModel.EquipmentIsNeedWhether.equals("true") ?"需要":"不需要");}
                if (response.value.ConstructionStepsModel.EpoxyIsNeedWhether==null){
                    data6.setText("");
                }else{
                data6.setText(response.value.ConstructionStepsModel.EpoxyIsNeedWhether.equals("true") ?"需要":"不需要");}
                // Same "0" default as the other numeric step fields.
                data7.setText(response.value.ConstructionStepsModel.EquipmentEpoxyHeight == null ? "0" : response.value.ConstructionStepsModel.EquipmentEpoxyHeight);
                if (response.value.ConstructionStepsModel.IsUseAcetone==null){
                    data8.setText("");
                 }else{
                     // Same three-way rule as above, with the labels 使用 and 未使用.
                     data8.setText(response.value.ConstructionStepsModel.IsUseAcetone.equals("true") ?"使用":"未使用");}
                data9.setText(response.value.ConstructionStepsModel.BoltHoleRaceTubeSize == null ? "0" : response.value.ConstructionStepsModel.BoltHoleRaceTubeSize);
                data10.setText(response.value.ConstructionStepsModel.BoltHoleRaceTubeNum == null ? "0" : response.value.ConstructionStepsModel.BoltHoleRaceTubeNum);
                data11.setText(response.value.ConstructionStepsModel.BoltHoleRaceTubeSizeTwo == null ? "0" : response.value.ConstructionStepsModel.BoltHoleRaceTubeSizeTwo);
                data12.setText(response.value.ConstructionStepsModel.BoltHoleRaceTubeNumTwo == null ? "0" : response.value.ConstructionStepsModel.BoltHoleRaceTubeNumTwo);
              if (response.value.ConstructionStepsModel.IsUseReleaseAgent==null){
                data13.setText("");
            }else{
                data13.setText(response.value.ConstructionStepsModel.IsUseReleaseAgent.equals("true") ?"使用":"未使用");}
                // Logs the grease flag before the cleaning flag is handled. It has no effect on
                // the views.
                Log.i(TAG, "onResponse: "+ response.value.ConstructionStepsModel.IsUseHighTemperatureGrease);
                if (response.value.ConstructionStepsModel.IsCleaning==null){
                    data14.setText("");
                }else{
                    // The cleaning flag uses 完成 for "true" and 未完成 for any other non-null value.
                    data14.setText(response.value.ConstructionStepsModel.IsCleaning.equals("true") ?"完成":"未完成");}
                if (response.value.ConstructionStepsModel.IsUseHighTemperatureGrease==null){
                    data15.setText("");
                   }else{
                    // Same three-way rule, with the use and not-used labels.
                    data15.setText(response.value.ConstructionStepsModel.IsUseHighTemperatureGrease.equals("true") ?"使用":"未使用");}
                // SpongeBarNumber and EpoxyHardenerRatio fall back to "0" when null.
                data16.setText(response.value.ConstructionStepsModel.SpongeBarNumber == null ? "0" : response.value.ConstructionStepsModel.SpongeBarNumber);
                data17.setText(response.value.ConstructionStepsModel.EpoxyHardenerRatio == null ? "0" : response.value.ConstructionStepsModel.EpoxyHardenerRatio);
                Log.i(TAG, "onResponse: "+ response.value.ConstructionStepsModel.StartPouringTime );
                // A null time shows empty rather than "0". A non-null time goes through
                // TimeUtil.formatInterTransformation, with FORMAT_YYYY_MM_DD given as both the
                // source and the target format.
                data18.setText(response.value.ConstructionStepsModel.StartPouringTime == null ? "" : TimeUtil.formatInterTransformation(response.value.ConstructionStepsModel.StartPouringTime, TimeUtil.FORMAT_YYYY_MM_DD,TimeUtil.FORMAT_YYYY_MM_DD));
                // The pouring finish time uses the same null handling and format pair as the start
                // time.
                data19.setText(response.value.ConstructionStepsModel.PouringFinishTime == null ? "" : TimeUtil.formatInterTransformation(response.value.ConstructionStepsModel.PouringFinishTime,TimeUtil.FORMAT_YYYY_MM_DD,TimeUtil.FORMAT_YYYY_MM_DD));
                // EpoxyDosage is the last step field and shows "0" when null.
                data20.setText(response.value.ConstructionStepsModel.EpoxyDosage == null ? "0" : response.value.ConstructionStepsModel.EpoxyDosage);
                }

                // If HardnessReportModel is null, all sixteen hardness views keep their previous
                // text. Each reading becomes empty when it is null or exactly "-99.0". The match
                // is an exact string compare, so "-99" or "-99.00" would appear as the value
                // itself.
                if (response.value.HardnessReportModel != null) {
                    // A value of "-99.0" is shown as empty
                    left_num1.setText(response.value.HardnessReportModel.PortSidePointOne == null ? "" : response.value.HardnessReportModel.PortSidePointOne.equals("-99.0") ? "" : response.value.HardnessReportModel.PortSidePointOne);
                    left_num2.setText(response.value.HardnessReportModel.PortSidePointTwo == null ? "" : response.value.HardnessReportModel.PortSidePointTwo.equals("-99.0") ? "" : response.value.HardnessReportModel.PortSidePointTwo);
                    left_num3.setText(response.value.HardnessReportModel.PortSidePointThree == null ? "" : response.value.HardnessReportModel.PortSidePointThree.equals("-99.0") ? "" : response.value.HardnessReportModel.PortSidePointThree);
                    left_num4.setText(response.value.HardnessReportModel.PortSidePointFour == null ? "" : response.value.HardnessReportModel.PortSidePointFour.equals("-99.0") ? "" : response.value.HardnessReportModel.PortSidePointFour);
                    left_num5.setText(response.value.HardnessReportModel.PortSidePointFive == null ? "" : response.value.HardnessReportModel.PortSidePointFive.equals("-99.0") ? "" : response.value.HardnessReportModel.PortSidePointFive);
                    left_num6.setText(response.value.HardnessReportModel.PortSidePointSix == null ? "" : response.value.HardnessReportModel.PortSidePointSix.equals("-99.0") ? "" : response.value.HardnessReportModel.PortSidePointSix);
                    left_num7.setText(response.value.HardnessReportModel.PortSidePointServen == null ? "" : response.value.HardnessReportModel.PortSidePointServen.equals("-99.0") ? "" : response.value.HardnessReportModel.PortSidePointServen);
                    left_num8.setText(response.value.HardnessReportModel.PortSidePointEight == null ? "" : response.value.HardnessReportModel.PortSidePointEight.equals("-99.0") ? "" : response.value.HardnessReportModel.PortSidePointEight);

                    // The right column mirrors the left, matching the STBSidePoint fields one to
                    // eight to right_num1 through right_num8. Point seven is read from the field
                    // spelled STBSidePointServen.
                    right_num1.setText(response.value.HardnessReportModel.STBSidePointOne == null ? "" : response.value.HardnessReportModel.STBSidePointOne.equals("-99.0") ? "" : response.value.HardnessReportModel.STBSidePointOne);
                    right_num2.setText(response.value.HardnessReportModel.STBSidePointTwo == null ? "" : response.value.HardnessReportModel.STBSidePointTwo.equals("-99.0") ? "" : response.value.HardnessReportModel.STBSidePointTwo);
                    right_num3.setText(response.value.HardnessReportModel.STBSidePointThree == null ? "" : response.value.HardnessReportModel.STBSidePointThree.equals("-99.0") ? "" : response.value.HardnessReportModel.STBSidePointThree);
                    right_num4.setText(response.value.HardnessReportModel.STBSidePointFour == null ? "" : response.value.HardnessReportModel.STBSidePointFour.equals("-99.0") ? "" : response.value.HardnessReportModel.STBSidePointFour);
                    right_num5.setText(response.value.HardnessReportModel.STBSidePointFive == null ? "" : response.value.HardnessReportModel.STBSidePointFive.equals("-99.0") ? "" : response.value.HardnessReportModel.STBSidePointFive);
                    right_num6.setText(response.value.HardnessReportModel.STBSidePointSix == null ? "" : response.value.HardnessReportModel.STBSidePointSix.equals("-99.0") ? "" : response.value.HardnessReportModel.STBSidePointSix);
                    right_num7.setText(response.value.HardnessReportModel.STBSidePointServen == null ? "" : response.value.HardnessReportModel.STBSidePointServen.equals("-99.0") ? "" : response.value.HardnessReportModel.STBSidePointServen);
                    right_num8.setText(response.value.HardnessReportModel.STBSidePointEight == null ? "" : response.value.HardnessReportModel.STBSidePointEight.equals("-99.0") ? "" : response.value.HardnessReportModel.STBSidePointEight);
                }
            }
        });
    }
}
