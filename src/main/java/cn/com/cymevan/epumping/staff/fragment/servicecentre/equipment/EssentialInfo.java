/*
 * Shows a pump's basic information (code, name, model, maker and a spare note) in five text views.
 * initData takes the DeviceInfo parcelable stored under "deviceinfo" in the fragment arguments.
 * Only when it is present does initDatasView copy each getter result into its injected TextView.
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
 * 基本信息
 */
@ContentView(R.layout.fragment_equipment_essentialinfo)
public class EssentialInfo extends BaseFragment {

    //基本信息
    //泵编号
    @ViewInject(R.id.item_equipment_info_txt_number)
    private TextView txt_number;
    //泵名称
    @ViewInject(R.id.item_equipment_info_txt_name)
    private TextView txt_name;
    //泵型号
    @ViewInject(R.id.item_equipment_info_txt_model)
    private TextView txt_model;
    //泵厂家
    @ViewInject(R.id.item_equipment_info_txt_manufactor)
    private TextView txt_manufactor;
    //备注
    @ViewInject(R.id.item_equipment_info_txt_backup)
    private TextView txt_backup;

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
        // Without a DeviceInfo, the five views keep whatever the layout gives them.
        if (deviceInfo != null) {
            initDatasView();
        }

    }

    private void initDatasView() {
        // A null getter result becomes an empty string; otherwise + "" turns the value into text.
        // Without the null check, null + "" would display the word null.
        txt_number.setText(deviceInfo.getProCode() == null ? "" : deviceInfo.getProCode() + "");
        txt_name.setText(deviceInfo.getProName() == null ? "" : deviceInfo.getProName() + "");
        txt_model.setText(deviceInfo.getProStd() == null ? "" : deviceInfo.getProStd() + "");
        txt_manufactor.setText(deviceInfo.getManufacturer() == null ? "" : deviceInfo.getManufacturer() + "");
        // There is no + "" here, so getBSpare must already return a type that setText accepts
        // directly.
        txt_backup.setText(deviceInfo.getBSpare() == null ? "" : deviceInfo.getBSpare());
    }


}
