/*
 * Shows a device's memo in one view. initData reads the DeviceInfo argument under "deviceinfo",
 * and when it is present, initDatasView writes getMemo into txt_remarks.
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
 * 备注
 */
@ContentView(R.layout.fragment_equipment_essentialremarks)
public class EssentialRemarks extends BaseFragment {

    //备注
    @ViewInject(R.id.item_equipment_info_txt_remarks)
    private TextView txt_remarks;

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
            initDatasView();
        }

    }

    private void initDatasView() {
        // A null memo shows as an empty string rather than the word null. Any other value is
        // turned into text by + "".
        txt_remarks.setText(deviceInfo.getMemo() == null ? "" : deviceInfo.getMemo() + "");
    }

}
