/*
 * Screen for taking photos or recording video offline. It gathers project, process, dispatch,
 * hull, device and location text from the layout and passes it to a custom camera screen or to a
 * video recorder. initData asks for the camera permission before either is used. The recorder is
 * launched for a result, and onActivityResult handles only the matching request and result codes,
 * reporting where the video file was saved.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;

import com.selvenor.utils.AppUtils;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;
import com.xm.videolibrary.activity.RecordedActivity;

import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 离线拍照
 */
@ContentView(R.layout.ho_offcarmera)
public class MyCameraOfflinefg extends BaseFragment {
    /**
     * Not read anywhere in this file; the permission request below passes its own code, 3.
     */
    private static final int CASE_CAMERA = 118;

    @Override
    protected void init() {
        // title and left are fields set on BaseFragment, presumably read there to configure the
        // title bar.
        title = "离线拍照";
        left = true;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void updateTitle() {
    }

    @Override
    protected void initData() {
        // Checks the camera permission once, when the fragment's data is initialised.
        getJurisdiction();
    }

    @ViewInject(R.id.ho_off_gongxu)
    private TextView ho_off_gongxu;
    @ViewInject(R.id.ho_off_pronum)
    private TextView ho_off_pronum;
    @ViewInject(R.id.ho_off_address)
    private TextView ho_off_address;
    @ViewInject(R.id.ho_off_dispatch_code)
    private TextView ho_off_dispatch_code;
    /**
     * Never assigned or read in this file.
     */
    private boolean ifstrat;
    @ViewInject(R.id.etxtHullNo)
    private EditText etxtHullNo;
    @ViewInject(R.id.etxtDevice)
    private EditText etxtDevice;

    /**
     * Only the project number and address are required here, while the video path below requires
     * five fields. The photo name comes from the current time.
     */
    @Event(R.id.timerunning)
    private void onStarttime(View view) {
        getTime();
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        // The same field values feed the extras and the emptiness check below. The extras are
        // built even when validation fails, but the intent is then dropped.
        intent.putExtra("proid", ho_off_pronum.getText().toString());
        intent.putExtra("OrderCode", ho_off_gongxu.getText().toString());
        intent.putExtra("state", "hooff");
        intent.putExtra("TypeCode", "3");
        intent.putExtra("TypeName", "4");
        intent.putExtra("ImageTypeHo", ho_off_address.getText().toString());
        // Calls getTime again, so the timestamp here is taken separately from the call at the
        // start of the method.
        intent.putExtra("wypicNo", getTime());
        // The single | evaluates both comparisons every time. Either empty field blocks the
        // launch.
        if (ho_off_pronum.getText().toString().equals("") | ho_off_address.getText().toString().equals("")) {
            Toast.makeText(activity, "请填写完整", Toast.LENGTH_SHORT).show();
        } else {
            startActivity(intent);
        }

    }


    /**
     * Request code that onActivityResult matches when the recorder returns.
     */
    public static final int REQUEST_CODE_WATER_MARK_VIDEO = 0x027C;

    /**
     * 调用自定义录像
     */
    @Event(R.id.btnTakeVideo1)
    private void offlineVideoClick(View view) {

        // All five fields must be non-empty before recording can start. Any empty one shows a
        // toast and aborts.
        if (StringUtils.isEmpty(ho_off_pronum.getText().toString()) ||
                StringUtils.isEmpty(ho_off_dispatch_code.getText().toString()) ||
                StringUtils.isEmpty(etxtHullNo.getText().toString()) ||
                StringUtils.isEmpty(etxtDevice.getText().toString()) ||
                StringUtils.isEmpty(ho_off_address.getText().toString())) {

            AppUtils.showToast(activity, "请填写完整");
            return;
        }

        // One line per field, each prefixed by its Chinese label, ending with the raw address
        // text. For the user line, Constants.USER must be set, or getLoginName would throw.
        String waterMarkMsg = "项目号：" + ho_off_pronum.getText() +
                "\n派工单号：" + ho_off_dispatch_code.getText() +
                "\n船号：" + etxtHullNo.getText() +
                "\n设备：" + etxtDevice.getText() +
                "\n工号：" + Constants.USER.getLoginName() +
                "\n时间：" + TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD_HH_MM) +
                "\n" + ho_off_address.getText();

        Intent data = new Intent();
        data.putExtra("WaterMarkMsg", waterMarkMsg);
        data.putExtra("DispatchCode", ho_off_dispatch_code.getText().toString());
        data.putExtra("ProCode", ho_off_pronum.getText().toString());

        data.setClass(activity, RecordedActivity.class);
        // Launched from the host activity rather than the fragment, so the request code comes back
        // through the activity's result handling.
        activity.startActivityForResult(data, REQUEST_CODE_WATER_MARK_VIDEO);
    }


    /**
     * Concatenates year, month, day, hour, minute and second with no padding or separators. For
     * example, month 3, day 7, hour 2, minute 5, second 9 appends "37259" after the year.
     * Calendar.HOUR is the 0–11 hour of the half-day.
     */
    private String getTime() {
        Calendar calendar = Calendar.getInstance();

        String month = (calendar.get(Calendar.MONTH) + 1) + "";
        String day = calendar.get(Calendar.DAY_OF_MONTH) + "";
        String hours = calendar.get(Calendar.HOUR) + "";
        String minute = calendar.get(Calendar.MINUTE) + "";
        String second = calendar.get(Calendar.SECOND) + "";

        String datatime = "" + calendar.get(Calendar.YEAR) + month + day + hours + minute + second;
        return datatime;
    }

    /**
     * 调用相机权限
     */
    private void getJurisdiction() {
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA);
        // When permission is missing, only the request is fired; the outcome is not handled in
        // this file.
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA}, 3);
            return;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //自定义录像
        if (REQUEST_CODE_WATER_MARK_VIDEO == requestCode && 0x027D == resultCode) {
            String videoFilePath = data.getStringExtra("VideoFilePath");
            // Tells the media system about the new file so it shows up in galleries, then shows
            // its path to the user.
            AppUtils.notifyFileSystemChanged(activity, videoFilePath);
            AppUtils.showToast(activity, "文件保存路径：" + videoFilePath);
        }
    }

}
