/*
 * Holds the archive-record tab: two injected text views for agreement and ledger, plus the
 * DeviceInfo read from the "deviceinfo" argument in initData. Unlike the sibling tabs, this class
 * sets no view text.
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
 * 档案记录
 */
@ContentView(R.layout.fragment_equipment_essentialrecord)
public class EssentialRecord extends BaseFragment {

    //档案记录
    @ViewInject(R.id.item_equipment_info_txt_agreement)
    private TextView txt_agreement;
    @ViewInject(R.id.item_equipment_info_txt_ledger)
    private TextView txt_ledger;

    private DeviceInfo deviceInfo;

    @Override
    protected void init() {
        // Sets the inherited isbc flag to false, matching every other equipment tab alongside it.
        isbc = false;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        deviceInfo = getArguments().getParcelable("deviceinfo");
    }

    private void initDatasView() {
    }
}
