/*
 * Runs the watermark-camera page. It shows a project number and process remarks saved in the
 * "waterinfo" preferences. Tapping the time control first asks for camera and fine-location
 * permission, then opens CameraActivity with those texts as extras. Every launch attempt saves the
 * current texts back to "waterinfo", so the next visit shows them again. xUtils annotations inject
 * the layout, views and click handler; init sets the title and back button, and initView fills the
 * texts.
 */
package cn.com.cymevan.epumping.staff.index;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;

import com.selvenor.utils.PermissionUtils;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

import java.util.Calendar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.ho_offcarmera)
public class CameraFragment extends BaseFragment {

    private boolean ifstrat;
    @ViewInject(R.id.ho_off_pronum)
    private TextView ho_off_pronum;
    @ViewInject(R.id.ho_off_address)
    private TextView ho_off_address;
    @ViewInject(R.id.Addsss_hide)
    private View Addsss_hide;
    @ViewInject(R.id.ho_off_gongxu)
    private TextView ho_off_gongxu;

    /**
     * The flag is stored inverted: getInstance(true) calls setIsbc(false).
     */
    public static CameraFragment getInstance(boolean isbc) {
        CameraFragment cameraFragment = new CameraFragment();
        cameraFragment.setIsbc(!isbc);
        return cameraFragment;
    }

    private static final int CASE_CAMERA = 0x76;

    @Override
    protected void init() {
        title = "水印相机";
        left = true;
    }

    @Override
    protected void initView() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("waterinfo", Context.MODE_PRIVATE);
        ho_off_pronum.setText(sharedPreferences.getString("pronum", ""));
        ho_off_gongxu.setText(sharedPreferences.getString("remarks", ""));
        // The address row is always hidden on this page.
        Addsss_hide.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    SharedPreferences mSharedPreferences;

    @Event(value = R.id.ho_offtime)
    private void onStarttime(View view) {
            // The camera opens only when the callback reports a grant and both CAMERA and
            // ACCESS_FINE_LOCATION check as granted. Any denial, including one marked "don't ask
            // again", does nothing.
            PermissionUtils.accessPermission(this, new Consumer<com.tbruyelle.rxpermissions2.Permission>() {
                @Override
                public void accept(com.tbruyelle.rxpermissions2.Permission permission) {
                    if (permission.granted) {//申请成功
                        if ((ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED)
                        ) {
                            startCamera();
                        }
                    } else if (!permission.shouldShowRequestPermissionRationale) {//勾选‘不再提示’时的回调
                    }
                }
            }, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);

    }

    private void startCamera() {
        getTime();
        final Intent intent;
        intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra("proid", ho_off_pronum.getText().toString());
        intent.putExtra("OrderCode", ho_off_gongxu.getText().toString());
        intent.putExtra("state", "wy");
        intent.putExtra("TypeCode", "workercamera");
        intent.putExtra("TypeName", "00");
        intent.putExtra("ImageTypeHo", "00");
        // 项目号为空的员工不打开相机
        if (ho_off_pronum.getText().toString().equals("") & "1".equals(Constants.USER.getUserType())) {
            Toast.makeText(activity, "请填写项目号", Toast.LENGTH_SHORT).show();
        } else {
            startActivity(intent);
        }
        // The preferences are written whether or not the camera opened, so an empty project number
        // is saved as well.
        mSharedPreferences = getContext().getSharedPreferences("waterinfo", Context.MODE_PRIVATE);


        SharedPreferences.Editor editor = mSharedPreferences.edit();
        //使用putString（）方法保存一个字符串
        editor.putString("pronum", ho_off_pronum.getText().toString());
        editor.putString("remarks", ho_off_gongxu.getText().toString());
        // commit writes synchronously on the calling thread, unlike apply.
        editor.commit();
    }


    /**
     * Joins the fields with no padding or separators. Calendar.HOUR is the 12-hour value, so 2 PM
     * adds "2", not "14".
     */
    private String getTime() {
        Calendar nowTime = Calendar.getInstance();
        String time = "" + nowTime.get(Calendar.YEAR) + (nowTime.get(Calendar.MONTH) + 1) + nowTime.get(Calendar.DAY_OF_MONTH) + nowTime.get(Calendar.HOUR) + nowTime.get(Calendar.MINUTE) + nowTime.get(Calendar.SECOND);
        return time;
    }

    /**
     * 动态申请相机权限
     */
    private void getJurisdiction() {
        // Asks only for CAMERA, with request code 3, and only when it is not granted already.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {//如果缺少权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 3);
        }
    }
}
