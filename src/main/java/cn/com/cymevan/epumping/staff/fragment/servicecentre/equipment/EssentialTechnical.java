/*
 * Shows a pump's technical documents (drawing, system diagram and technical regulation) plus its
 * code, purchase year and price in six text views. initData reads the DeviceInfo argument under
 * "deviceinfo". Only when it is present does initDatasView fill the views.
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
 * 技术资料
 */
@ContentView(R.layout.fragment_equipment_essentialtechnical)
public class EssentialTechnical extends BaseFragment {
    //技术资料
    //设计图
    @ViewInject(R.id.item_equipment_info_txt_drawing)
    private TextView txt_drawing;
    //系统图
    @ViewInject(R.id.item_equipment_info_txt_systemDiagram)
    private TextView txt_systemDiagram;
    //技术规范
    @ViewInject(R.id.item_equipment_info_txt_rules)
    private TextView txt_rules;
    //编号
    @ViewInject(R.id.item_equipment_info_txt_number)
    private TextView txt_number;
    //购买年份
    @ViewInject(R.id.item_equipment_info_txt_purchaseYear)
    private TextView txt_purchaseYear;
    //售价
    @ViewInject(R.id.item_equipment_info_txt_price)
    private TextView txt_price;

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

        txt_drawing.setText(deviceInfo.getDrawing() == null ? "" : deviceInfo.getDrawing() + "");
        txt_systemDiagram.setText(deviceInfo.getSystemDiagram() == null ? "" : deviceInfo.getSystemDiagram() + "");
        txt_rules.setText(deviceInfo.getTechnicalRegulation() == null ? "" : deviceInfo.getTechnicalRegulation() + "");
        // Repeats the getProCode value that the basic-info tab also shows, under the same view id
        // name.
        txt_number.setText(deviceInfo.getProCode() == null ? "" : deviceInfo.getProCode() + "");
        // Purchase year is compared with 0 rather than null, so 0 counts as no year and shows
        // empty. Any other value, say 7, shows as "7".
        txt_purchaseYear.setText(deviceInfo.getPurchaseYear() == 0 ? "" : deviceInfo.getPurchaseYear() + "");
        // Price follows the null-to-empty pattern. A value is shown exactly as its string form,
        // with no currency symbol or rounding added here.
        txt_price.setText(deviceInfo.getPrice() == null ? "" : deviceInfo.getPrice() + "");
    }

}
