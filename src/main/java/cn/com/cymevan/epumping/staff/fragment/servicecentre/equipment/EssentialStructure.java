/*
 * Shows a pump's main construction details across nine text views: seal, support, lubrication,
 * drive, medium temperature, start time, standby flag, and inlet and outlet diameters. initData
 * reads the DeviceInfo parcelable stored under "deviceinfo", and only if it is non-null does
 * initDatasView fill each view. Views are paired with getters line by line, and the names do not
 * always match, so check each pairing when adding a field.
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
 * 主要结构
 */
@ContentView(R.layout.fragment_equipment_essentialstructure)
public class EssentialStructure extends BaseFragment {

    //主要结构
    //密封
    @ViewInject(R.id.item_equipment_info_txt_sealUp)
    private TextView txt_sealUp;
    //支撑
    @ViewInject(R.id.item_equipment_info_txt_brace)
    private TextView txt_brace;
    //润滑
    @ViewInject(R.id.item_equipment_info_txt_lubrication)
    private TextView txt_lubrication;
    //驱动方式
    @ViewInject(R.id.item_equipment_info_txt_drive)
    private TextView txt_drive;
    //介质温度
    @ViewInject(R.id.item_equipment_info_txt_temperature)
    private TextView txt_temperature;
    //启动时间
    @ViewInject(R.id.item_equipment_info_txt_uptime)
    private TextView txt_uptime;
    //是否备用
    @ViewInject(R.id.item_equipment_info_txt_reserveQuantity)
    private TextView txt_reserveQuantity;
    //进水口径
    @ViewInject(R.id.item_equipment_info_txt_inletDiameter)
    private TextView txt_inletDiameter;
    //出水口径
    @ViewInject(R.id.item_equipment_info_txt_outletDiamete)
    private TextView txt_outletDiamete;

    private DeviceInfo deviceInfo;
    @Override
    protected void init() {
        // Same inherited isbc setting as the other equipment tabs.
        isbc = false;
    }

    @Override
    protected void initData() {
        deviceInfo = getArguments().getParcelable("deviceinfo");
        // With no argument, the nine views keep their layout text.
        if (deviceInfo != null) {
            initDatasView();
        }
    }
    private void initDatasView() {
        // Every line maps null to an empty string and anything else to its text form through + "".
        // The concatenation is what lets non-String getters feed setText.
        txt_sealUp.setText(deviceInfo.getSeal() == null ? "" : deviceInfo.getSeal() + "");
        txt_brace.setText(deviceInfo.getBrace() == null ? "" : deviceInfo.getBrace() + "");
        // txt_lubrication is filled from getGrease, not from a getter named after the view.
        txt_lubrication.setText(deviceInfo.getGrease() == null ? "" : deviceInfo.getGrease() + "");
        txt_drive.setText(deviceInfo.getDrive() == null ? "" : deviceInfo.getDrive() + "");
        txt_temperature.setText(deviceInfo.getMediumTemperature() == null ? "" : deviceInfo.getMediumTemperature() + "");
        txt_uptime.setText(deviceInfo.getUptime() == null ? "" : deviceInfo.getUptime() + "");
        // The standby view shows getReserve as text; a Boolean true, for instance, would appear as
        // "true".
        txt_reserveQuantity.setText(deviceInfo.getReserve() == null ? "" : deviceInfo.getReserve() + "");
        txt_inletDiameter.setText(deviceInfo.getInletDiameter() == null ? "" : deviceInfo.getInletDiameter() + "");
        txt_outletDiamete.setText(deviceInfo.getOutletDiameter() == null ? "" : deviceInfo.getOutletDiameter() + "");
    }

    @Override
    protected void initView() {

    }

}
