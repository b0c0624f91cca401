/*
 * Displays a pump's performance figures (rated speed, flow, head, shaft power, specific speed,
 * efficiency and weight) in seven text views. initData reads the DeviceInfo parcelable under
 * "deviceinfo" from the arguments and calls initDatasView only when it is non-null. That method
 * converts each getter result to text.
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
 * 性能参数
 */
@ContentView(R.layout.fragment_equipment_essentialparameter)
public class EssentialParameter extends BaseFragment {
    //性能参数
    //额定转速
    @ViewInject(R.id.item_equipment_info_txt_speed)
    private TextView txt_speed;
    //额定流量
    @ViewInject(R.id.item_equipment_info_txt_flow)
    private TextView txt_flow;
    //额定扬程
    @ViewInject(R.id.item_equipment_info_txt_lift)
    private TextView txt_lift;
    //泵轴功率
    @ViewInject(R.id.item_equipment_info_txt_shaftPower)
    private TextView txt_shaftPower;
    //比转数
    @ViewInject(R.id.item_equipment_info_txt_specificSpeed)
    private TextView txt_specificSpeed;
    //额定效率
    @ViewInject(R.id.item_equipment_info_txt_efficiency)
    private TextView txt_efficiency;
    //重量
    @ViewInject(R.id.item_equipment_info_txt_weight)
    private TextView txt_weight;

    private DeviceInfo deviceInfo;

    @Override
    protected void init() {
        // Same inherited isbc setting as the other equipment tabs.
        isbc = false;
    }

    @Override
    protected void initData() {
        deviceInfo = getArguments().getParcelable("deviceinfo");
        // A missing argument leaves all seven views as the layout defines them.
        if (deviceInfo != null) {
            initDatasView();
        }
    }

    @Override
    protected void initView() {

    }

    private void initDatasView() {

        // Null becomes an empty string. Any other value goes through string concatenation, so a
        // boxed number such as 1450 shows as "1450". No units or rounding are added here, so the
        // text is exactly the value's string form.
        txt_speed.setText(deviceInfo.getPumpSpeed() == null ? "" : deviceInfo.getPumpSpeed() + "");
        txt_flow.setText(deviceInfo.getPumpCapacity() == null ? "" : deviceInfo.getPumpCapacity() + "");
        txt_lift.setText(deviceInfo.getPumpHead() == null ? "" : deviceInfo.getPumpHead() + "");
        txt_shaftPower.setText(deviceInfo.getPumpShaftPower() == null ? "" : deviceInfo.getPumpShaftPower() + "");
        txt_specificSpeed.setText(deviceInfo.getSpecificSpeed() == null ? "" : deviceInfo.getSpecificSpeed() + "");
        txt_efficiency.setText(deviceInfo.getPumpEfficiency() == null ? "" : deviceInfo.getPumpEfficiency() + "");
        txt_weight.setText(deviceInfo.getWeight() == null ? "" : deviceInfo.getWeight() + "");
    }

}
