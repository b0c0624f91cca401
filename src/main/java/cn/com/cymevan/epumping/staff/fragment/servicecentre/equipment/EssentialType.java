/*
 * Shows a pump's type information (working principle, chemical use, conveyed medium, pH and use
 * conditions) in five text views. initData reads the DeviceInfo parcelable under "deviceinfo" from
 * the arguments. Only if it is non-null does initDatasView fill the views.
 */
package cn.com.cymevan.epumping.staff.fragment.servicecentre.equipment;

import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.mode.DeviceInfo;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 设备信息
 * 设备类型
 */
@ContentView(R.layout.fragment_equipment_essentialtype)
public class EssentialType extends BaseFragment {
    //设备类型
    //泵工作原理
    @ViewInject(R.id.item_equipment_info_txt_Workingprinciple)
    private TextView txt_Workingprinciple;
    //化工用途
    @ViewInject(R.id.item_equipment_info_txt_CIpurpose)
    private TextView txt_CIpurpose;
    //输送介质
    @ViewInject(R.id.item_equipment_info_txt_transmissionMedium)
    private TextView txt_transmissionMedium;
    //PH值
    @ViewInject(R.id.item_equipment_info_txt_PH)
    private TextView txt_PH;
    //使用条件
    @ViewInject(R.id.item_equipment_info_txt_use)
    private TextView txt_use;

    private DeviceInfo deviceInfo;

    @Override
    protected void init() {
        // Same inherited isbc setting as the other equipment tabs.
        isbc = false;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        deviceInfo = getArguments().getParcelable("deviceinfo");
        if (deviceInfo != null) {
            // Absent data leaves the five views as the layout defines them.
            initDatasView();
        }
    }

    private void initDatasView() {

        txt_Workingprinciple.setText(deviceInfo.getProPrincipleName() == null ? "" : deviceInfo.getProPrincipleName() + "");
        txt_CIpurpose.setText(deviceInfo.getChemicalFields() == null ? "" : deviceInfo.getChemicalFields() + "");
        txt_transmissionMedium.setText(deviceInfo.getDeliveryMedium() == null ? "" : deviceInfo.getDeliveryMedium() + "");
        // The pH value is shown as plain text: null gives an empty string, and a number such as
        // 7.5 would appear as "7.5". No range checking is done here.
        txt_PH.setText(deviceInfo.getPhValue() == null ? "" : deviceInfo.getPhValue() + "");
        txt_use.setText(deviceInfo.getUseConditions() == null ? "" : deviceInfo.getUseConditions() + "");
    }


}
