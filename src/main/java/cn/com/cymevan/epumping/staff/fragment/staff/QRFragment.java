/*
 * Puts the signed-in user's name and staff number from Constants.USER into two text fields. It
 * draws a QR code into the large image view from a MECARD string built out of the name and the
 * formatted mobile number. updateTitle sets the title bar; init and initData do nothing.
 */
package cn.com.cymevan.epumping.staff.fragment.staff;

import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.utils.ZXingUtils;

import com.selvenor.utils.AppUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的二维码：放大显示名片上的联系人二维码（MECARD：姓名和手机号），下方是姓名和工号。
 */
@ContentView(R.layout.fragment_qr)
public class QRFragment extends BaseFragment {

    @ViewInject(R.id.imgQRCodeLarge)
    private ImageView imgQRCodeLarge;
    @ViewInject(R.id.txtQRName)
    private TextView txtQRName;
    @ViewInject(R.id.txtQRStaffId)
    private TextView txtQRStaffId;

    @Override
    protected void init() {
    }

    @Override
    protected void updateTitle() {
        // The cast assumes the host activity is a MainFragmentActivity.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("我的二维码");
        builder.create().show();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        txtQRName.setText(Constants.USER.getcPsn_Name());
        txtQRStaffId.setText(Constants.USER.getcPsn_Num());
        // The string is built as "MECARD:N:" + name + ";TEL:" + formatted phone + ";;". For
        // example, a name "A" gives "MECARD:N:A;TEL:<formatted number>;;", and the final ";;"
        // closes the record. The phone number goes through AppUtils.formatPhoneNum before it is
        // put in.
        ZXingUtils.createQRcodeImageHalfScreen("MECARD:N:" + Constants.USER.getcPsn_Name() + ";TEL:"
                + AppUtils.formatPhoneNum(Constants.USER.getcPsnMobilePhone()) + ";;", imgQRCodeLarge);
    }
}
