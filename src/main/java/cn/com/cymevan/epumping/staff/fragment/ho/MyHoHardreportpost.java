/*
 * Shows a hardness form of thirty-two text fields in four groups of eight, plus three radio
 * buttons for a minimum value, and keeps it in step with the server for the current dispatch code.
 * getReport fills the form from a saved report. On save, radioCon writes the chosen minimum into
 * the shared result field before toJson posts it with every field; a reply containing 成功 then
 * calls makeHRReport to ask for an HR report. At creation it asks for location and audio
 * permissions, and a granted location permission starts a client that keeps address current, which
 * the record option needs to build its watermark text. Recorded videos come back through
 * onActivityResult and open playback at once, while a picked offline file is only stored in
 * mp4FilePath and opened the next time onViewCreated runs.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.examactivity.Class.GsonCase;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.FilesFilterMP4Fragment;
import cn.com.cymevan.epumping.staff.fragment.staff.MyHoInfoFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.FileUtils;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.PermissionUtils;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.Permission;
import com.xm.videolibrary.activity.RecordedActivity;

import io.reactivex.functions.Consumer;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * xUtils fills each ViewInject field from its view id and routes clicks on the ids named in Event
 * to the matching private methods, so the widget fields are null until that injection has run.
 */
@ContentView(R.layout.ho_hardnesspost)
public class MyHoHardreportpost extends BaseFragment {
    private final static String TAG = "MyHoHardreportpost";
    /**
     * The ho_hard_r fields hold the values posted as str_STBSidePointOne to Eight and are refilled
     * from the STBSidePoint values in getReport.
     */
    @ViewInject(R.id.ho_hard_r1)
    private EditText ho_hard_r1;
    @ViewInject(R.id.ho_hard_r2)
    private EditText ho_hard_r2;
    @ViewInject(R.id.ho_hard_r3)
    private EditText ho_hard_r3;
    @ViewInject(R.id.ho_hard_r4)
    private EditText ho_hard_r4;
    @ViewInject(R.id.ho_hard_r5)
    private EditText ho_hard_r5;
    @ViewInject(R.id.ho_hard_r6)
    private EditText ho_hard_r6;
    @ViewInject(R.id.ho_hard_r7)
    private EditText ho_hard_r7;
    @ViewInject(R.id.ho_hard_r8)
    private EditText ho_hard_r8;


    /**
     * The ho_hard_rb fields are posted as str_STBSidePointName1 to 8 and refilled from the
     * STBSidePointName values.
     */
    @ViewInject(R.id.ho_hard_rb1)
    private EditText ho_hard_rb1;
    @ViewInject(R.id.ho_hard_rb2)
    private EditText ho_hard_rb2;
    @ViewInject(R.id.ho_hard_rb3)
    private EditText ho_hard_rb3;
    @ViewInject(R.id.ho_hard_rb4)
    private EditText ho_hard_rb4;
    @ViewInject(R.id.ho_hard_rb5)
    private EditText ho_hard_rb5;
    @ViewInject(R.id.ho_hard_rb6)
    private EditText ho_hard_rb6;
    @ViewInject(R.id.ho_hard_rb7)
    private EditText ho_hard_rb7;
    @ViewInject(R.id.ho_hard_rb8)
    private EditText ho_hard_rb8;


    /**
     * The ho_hard_z fields are posted as str_PortSidePointOne to Eight and refilled from the
     * PortSidePoint values.
     */
    @ViewInject(R.id.ho_hard_z1)
    private EditText ho_hard_z1;
    @ViewInject(R.id.ho_hard_z2)
    private EditText ho_hard_z2;
    @ViewInject(R.id.ho_hard_z3)
    private EditText ho_hard_z3;
    @ViewInject(R.id.ho_hard_z4)
    private EditText ho_hard_z4;
    @ViewInject(R.id.ho_hard_z5)
    private EditText ho_hard_z5;
    @ViewInject(R.id.ho_hard_z6)
    private EditText ho_hard_z6;
    @ViewInject(R.id.ho_hard_z7)
    private EditText ho_hard_z7;
    @ViewInject(R.id.ho_hard_z8)
    private EditText ho_hard_z8;

    /**
     * The ho_hard_zb fields are posted as str_PortSidePointName1 to 8 and refilled from the
     * PortSidePointName values.
     */
    @ViewInject(R.id.ho_hard_zb1)
    private EditText ho_hard_zb1;
    @ViewInject(R.id.ho_hard_zb2)
    private EditText ho_hard_zb2;
    @ViewInject(R.id.ho_hard_zb3)
    private EditText ho_hard_zb3;
    @ViewInject(R.id.ho_hard_zb4)
    private EditText ho_hard_zb4;
    @ViewInject(R.id.ho_hard_zb5)
    private EditText ho_hard_zb5;
    @ViewInject(R.id.ho_hard_zb6)
    private EditText ho_hard_zb6;
    @ViewInject(R.id.ho_hard_zb7)
    private EditText ho_hard_zb7;
    @ViewInject(R.id.ho_hard_zb8)
    private EditText ho_hard_zb8;


    // 最小所需硬度
    @ViewInject(R.id.radiobtn0)
    private RadioButton radiobtn0;
    @ViewInject(R.id.radiobtn1)
    private RadioButton radiobtn1;
    @ViewInject(R.id.radiobtn2)
    private RadioButton radiobtn2;
    int moneyid = 0;

    /**
     * Created only in getLocation after location permission is granted, so it stays null when
     * permission is denied, and the record branch checks for that.
     */
    private LocationClient mLocationClient;

    private boolean ifstrat;
    // 选中的离线视频路径
    private String mp4FilePath;

    /**
     * Starts empty and is overwritten by every location callback; the record option refuses to
     * start while it is empty.
     */
    private String address = "";

    /**
     * Recorder results are only handled when they carry this request code together with result
     * code 637.
     */
    private static final int REQUEST_CODE_WATER_MARK_VIDEO = 636; // 录制视频

    /**
     * Passed as the target request code to the offline file picker; only a RESULT_OK result
     * carrying an AbsolutePath extra is accepted.
     */
    private static final int REQUEST_CODE_WATER_MARK_MP4 = 635; // 离线文件

    @Override
    protected void init() {
        title = "填写硬度报告";
        left = true;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // Casts the host to MainFragmentActivity, so hosting this fragment in any other activity
        // throws ClassCastException here; the built title text replaces the one set in init.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder(((MainFragmentActivity) activity));
        builder.setTitleTxt("填写硬度值");
        builder.create().show();
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 定位初始化
        // 动态获取权限
        initLocation();

    }

    private void initLocation() {

        // 获取ACCESS_FINE_LOCATION权限
        PermissionUtils.accessPermission(this, new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                // If location is denied, getLocation never runs: mLocationClient stays null and
                // address stays empty, so recording is refused with a toast every time.
                if (permission.granted && permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // 定位初始化
                    getLocation();
                }
            }
            // 可以同时申请多个权限；
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO);

    }

    private void getLocation() {
        // The application context is used so that the client holds no reference to the activity.
        mLocationClient = new LocationClient(getContext().getApplicationContext());

        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Every fix replaces address, so the record option uses the most recent one
                // received before it was tapped.
                address = bdLocation.getAddrStr();
            }
        });

        LocationClientOption option = new LocationClientOption();

        option.setIsNeedLocationDescribe(true);// 获取位置描述

        // Address output has to be requested for getAddrStr to return the text that the record
        // branch checks and puts into the watermark.
        option.setIsNeedAddress(true);// 获取详细地址信息

        mLocationClient.setLocOption(option);

        // Fixes arrive later through the registered listener, so address is still empty right
        // after start returns.
        mLocationClient.start();
    }

    @Override
    protected void initData() {
        // 获取硬度值
        getReport();
    }


    /*
     * 选中的最小所需硬度
     * */
    String result = "";

    /**
     * Maps the checked button to a string and also stores it in the shared result field, which
     * toJson posts as MinNum. The checks run in order, so if several buttons were checked the last
     * one wins; for example, the second and third both checked gives "40". With none checked it
     * gives "NULL".
     */
    private String radioCon(RadioButton button0, RadioButton button1, RadioButton button2) {
        if (button0.isChecked() | button1.isChecked() | button2.isChecked()) {
            if (button0.isChecked()) {
                result = "24";
            }
            if (button1.isChecked()) {
                result = "35";
            }
            if (button2.isChecked()) {
                result = "40";
            }
            LogsUtils.i(TAG, "radioCon: 24:" + button0.isChecked() + "---36:---" + button1.isChecked() + "---40:---" + button2.isChecked());
        } else {
            result = "NULL";
        }
        return result;
    }

    @Event(value = R.id.ho_hard_save)
    private void onEventClick(View view) {
        // radioCon has to run before toJson, because toJson reads the result field that radioCon
        // sets instead of taking a parameter.
        if (radioCon(radiobtn0, radiobtn1, radiobtn2).equals("NULL")) {
            Toast.makeText(mContext, "最小所需硬度不能为空，请选择!", Toast.LENGTH_SHORT).show();
        } else {
            // One non-empty field among the thirty-two is enough to submit. For example, if only
            // ho_hard_z3 holds "30", the post still goes out, with the other thirty-one values
            // sent as empty strings.
            if (!ho_hard_zb1.getText().toString().equals("") |
                    !ho_hard_zb2.getText().toString().equals("") |
                    !ho_hard_zb3.getText().toString().equals("") |
                    !ho_hard_zb4.getText().toString().equals("") |
                    !ho_hard_zb5.getText().toString().equals("") |
                    !ho_hard_zb6.getText().toString().equals("") |
                    !ho_hard_zb7.getText().toString().equals("") |
                    !ho_hard_zb8.getText().toString().equals("") |

                    !ho_hard_z1.getText().toString().equals("") |
                    !ho_hard_z2.getText().toString().equals("") |
                    !ho_hard_z3.getText().toString().equals("") |
                    !ho_hard_z4.getText().toString().equals("") |
                    !ho_hard_z5.getText().toString().equals("") |
                    !ho_hard_z6.getText().toString().equals("") |
                    !ho_hard_z7.getText().toString().equals("") |
                    !ho_hard_z8.getText().toString().equals("") |

                    !ho_hard_rb1.getText().toString().equals("") |
                    !ho_hard_rb2.getText().toString().equals("") |
                    !ho_hard_rb3.getText().toString().equals("") |
                    !ho_hard_rb4.getText().toString().equals("") |
                    !ho_hard_rb5.getText().toString().equals("") |
                    !ho_hard_rb6.getText().toString().equals("") |
                    !ho_hard_rb7.getText().toString().equals("") |
                    !ho_hard_rb8.getText().toString().equals("") |

                    !ho_hard_r1.getText().toString().equals("") |
                    !ho_hard_r2.getText().toString().equals("") |
                    !ho_hard_r3.getText().toString().equals("") |
                    !ho_hard_r4.getText().toString().equals("") |
                    !ho_hard_r5.getText().toString().equals("") |
                    !ho_hard_r6.getText().toString().equals("") |
                    !ho_hard_r7.getText().toString().equals("") |
                    !ho_hard_r8.getText().toString().equals("")) {

                toJson();

            } else {
                // Nothing is sent when every field is empty; the dialog reports that no data was
                // found.
                Util.showAlterDialog(activity, "未检测到任何数据,无法提交!", false);
            }
        }
    }

    /*
     * 点击上传视频
     * */
    @Event(R.id.voide_btn)
    private void videoClick(View view) {
        // The actual choice between recording and an offline file is made in the dialog built by
        // showSelectLoading.
        showSelectLoading();
    }

    /*
     * 处理录制视频和离线视频选择的结果
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The recorder branch expects result code 637 rather than RESULT_OK and reads data without
        // a null check, so that pairing must contain an intent with VideoFilePath.
        if (REQUEST_CODE_WATER_MARK_VIDEO == requestCode && 637 == resultCode) {
            String videoPath = data.getStringExtra("VideoFilePath");
            AppUtils.notifyFileSystemChanged(activity, videoPath);
            Fragment f = new VideoPlayFragment();
            Bundle bundle = new Bundle();
            bundle.putString("filePath", videoPath);
            bundle.putBoolean("isUpload", true);
            // Only recorded videos set isEncode; the offline branch in onViewCreated sets only
            // isUpload, which is how playback can tell the two sources apart.
            bundle.putBoolean("isEncode", true);
            f.setArguments(bundle);
            ((MainFragmentActivity) activity).replaceFragment(f, StackAnimType.LEFT);
        }

        if (REQUEST_CODE_WATER_MARK_MP4 == requestCode && resultCode == Activity.RESULT_OK) {
            // No navigation happens here; the stored path is opened by onViewCreated once this
            // fragment's view is created again.
            mp4FilePath = data.getStringExtra("AbsolutePath");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 第一次进入，mp4FilePath必定会为空，执行到if判断就会退出
        if (StringUtils.isNotEmpty(mp4FilePath)) {
            Fragment f = new VideoPlayFragment();
            Bundle bundle = new Bundle();
            bundle.putString("filePath", mp4FilePath);
            bundle.putBoolean("isUpload", true);
            f.setArguments(bundle);
            ((MainFragmentActivity) activity).replaceFragment(f, StackAnimType.LEFT);
            // Clearing the path means a later view creation does not open the same file a second
            // time.
            mp4FilePath = null;
        }
    }

    @Event(value = R.id.ho_hard_clear)
    private void clear(View view) {
        // Only the text fields are cleared; the radio buttons and the result field keep their last
        // values.
        ho_hard_zb1.setText("");
        ho_hard_zb2.setText("");
        ho_hard_zb3.setText("");
        ho_hard_zb4.setText("");
        ho_hard_zb5.setText("");
        ho_hard_zb6.setText("");
        ho_hard_zb7.setText("");
        ho_hard_zb8.setText("");

        ho_hard_z1.setText("");
        ho_hard_z2.setText("");
        ho_hard_z3.setText("");
        ho_hard_z4.setText("");
        ho_hard_z5.setText("");
        ho_hard_z6.setText("");
        ho_hard_z7.setText("");
        ho_hard_z8.setText("");

        ho_hard_rb1.setText("");
        ho_hard_rb2.setText("");
        ho_hard_rb3.setText("");
        ho_hard_rb4.setText("");
        ho_hard_rb5.setText("");
        ho_hard_rb6.setText("");
        ho_hard_rb7.setText("");
        ho_hard_rb8.setText("");

        ho_hard_r1.setText("");
        ho_hard_r2.setText("");
        ho_hard_r3.setText("");
        ho_hard_r4.setText("");
        ho_hard_r5.setText("");
        ho_hard_r6.setText("");
        ho_hard_r7.setText("");
        ho_hard_r8.setText("");
    }

    private void toJson() {
        String url = Constants.APP_IP_Ho + "HardnessReportPDF  ";
        RequestParams params = new RequestParams(url);
        // MinNum carries whatever radioCon last wrote into result; when reached from the save
        // handler this is "24", "35" or "40".
        params.addBodyParameter("MinNum", result);
        // The dispatch code here is read from MyHodispatchCaozuoFragment, while makeHRReport and
        // getReport read it from MyHoInfoFragment.
        params.addBodyParameter("str_DisPatchCode", MyHodispatchCaozuoFragment.GETDispatchCode());
        // The side summaries str_PortSide and str_STBSide are posted as empty strings on every
        // submit; only the point values and names carry form data.
        params.addBodyParameter("str_PortSide", "");
        // Each parameter takes the raw field text, so an empty field is sent as an empty string
        // rather than being left out. The z and zb groups go to the PortSide keys, and the r and
        // rb groups go to the STBSide keys.
        params.addBodyParameter("str_PortSidePointOne", (ho_hard_z1.getText().toString() == null ? "" : ho_hard_z1.getText().toString()) + "");
        params.addBodyParameter("str_PortSidePointTwo", (ho_hard_z2.getText().toString() == null ? "" : ho_hard_z2.getText().toString()) + "");
        params.addBodyParameter("str_PortSidePointThree", (ho_hard_z3.getText().toString() == null ? "" : ho_hard_z3.getText().toString()) + "");
        params.addBodyParameter("str_PortSidePointFour", (ho_hard_z4.getText().toString() == null ? "" : ho_hard_z4.getText().toString()) + "");
        params.addBodyParameter("str_PortSidePointFive", (ho_hard_z5.getText().toString() == null ? "" : ho_hard_z5.getText().toString()) + "");
        params.addBodyParameter("str_PortSidePointSix", (ho_hard_z6.getText().toString() == null ? "" : ho_hard_z6.getText().toString()) + "");
        params.addBodyParameter("str_PortSidePointServen", (ho_hard_z7.getText().toString() == null ? "" : ho_hard_z7.getText().toString()) + "");
        params.addBodyParameter("str_PortSidePointEight", (ho_hard_z8.getText().toString() == null ? "" : ho_hard_z8.getText().toString()) + "");

        params.addBodyParameter("str_STBSide", "");
        params.addBodyParameter("str_STBSidePointOne", (ho_hard_r1.getText().toString() == null ? "" : ho_hard_r1.getText().toString()) + "");
        params.addBodyParameter("str_STBSidePointTwo", (ho_hard_r2.getText().toString() == null ? "" : ho_hard_r2.getText().toString()) + "");
        params.addBodyParameter("str_STBSidePointThree", (ho_hard_r3.getText().toString() == null ? "" : ho_hard_r3.getText().toString()) + "");
        params.addBodyParameter("str_STBSidePointFour", (ho_hard_r4.getText().toString() == null ? "" : ho_hard_r4.getText().toString()) + "");
        params.addBodyParameter("str_STBSidePointFive", (ho_hard_r5.getText().toString() == null ? "" : ho_hard_r5.getText().toString()) + "");
        params.addBodyParameter("str_STBSidePointSix", (ho_hard_r6.getText().toString() == null ? "" : ho_hard_r6.getText().toString()) + "");
        params.addBodyParameter("str_STBSidePointServen", (ho_hard_r7.getText().toString() == null ? "" : ho_hard_r7.getText().toString()) + "");
        params.addBodyParameter("str_STBSidePointEight", (ho_hard_r8.getText().toString() == null ? "" : ho_hard_r8.getText().toString()) + "");

        params.addBodyParameter("str_STBSidePointName1", (ho_hard_rb1.getText().toString() == null ? "" : ho_hard_rb1.getText().toString()) + "");
        params.addBodyParameter("str_STBSidePointName2", (ho_hard_rb2.getText().toString() == null ? "" : ho_hard_rb2.getText().toString()) + "");
        params.addBodyParameter("str_STBSidePointName3", (ho_hard_rb3.getText().toString() == null ? "" : ho_hard_rb3.getText().toString()) + "");
        params.addBodyParameter("str_STBSidePointName4", (ho_hard_rb4.getText().toString() == null ? "" : ho_hard_rb4.getText().toString()) + "");
        params.addBodyParameter("str_STBSidePointName5", (ho_hard_rb5.getText().toString() == null ? "" : ho_hard_rb5.getText().toString()) + "");
        params.addBodyParameter("str_STBSidePointName6", (ho_hard_rb6.getText().toString() == null ? "" : ho_hard_rb6.getText().toString()) + "");
        params.addBodyParameter("str_STBSidePointName7", (ho_hard_rb7.getText().toString() == null ? "" : ho_hard_rb7.getText().toString()) + "");
        params.addBodyParameter("str_STBSidePointName8", (ho_hard_rb8.getText().toString() == null ? "" : ho_hard_rb8.getText().toString()) + "");

        params.addBodyParameter("str_PortSidePointName1", (ho_hard_zb1.getText().toString() == null ? "" : ho_hard_zb1.getText().toString()) + "");
        params.addBodyParameter("str_PortSidePointName2", (ho_hard_zb2.getText().toString() == null ? "" : ho_hard_zb2.getText().toString()) + "");
        params.addBodyParameter("str_PortSidePointName3", (ho_hard_zb3.getText().toString() == null ? "" : ho_hard_zb3.getText().toString()) + "");
        params.addBodyParameter("str_PortSidePointName4", (ho_hard_zb4.getText().toString() == null ? "" : ho_hard_zb4.getText().toString()) + "");
        params.addBodyParameter("str_PortSidePointName5", (ho_hard_zb5.getText().toString() == null ? "" : ho_hard_zb5.getText().toString()) + "");
        params.addBodyParameter("str_PortSidePointName6", (ho_hard_zb6.getText().toString() == null ? "" : ho_hard_zb6.getText().toString()) + "");
        params.addBodyParameter("str_PortSidePointName7", (ho_hard_zb7.getText().toString() == null ? "" : ho_hard_zb7.getText().toString()) + "");
        params.addBodyParameter("str_PortSidePointName8", (ho_hard_zb8.getText().toString() == null ? "" : ho_hard_zb8.getText().toString()) + "");

        LogsUtils.i("sssssss", "toJsonsssss: " + MyHodispatchCaozuoFragment.GETDispatchCode() + "--------------" +
                ho_hard_r1.getText().toString() + "------" + (ho_hard_z1.getText().toString() == null ? "0" : "1zzzz")


        );

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogsUtils.i("sssssssssss", "onSuccess:hhhhhhrad提交结果 " + result);
                // The reply is matched by substring instead of being parsed. A reply containing 成功
                // shows success and triggers HR report generation with type "0". Replies matching
                // neither branch produce no feedback.
                if (result.contains("成功")) {
                    Util.showAlterDialog(activity, "数据提交成功", true);
                    //生成报告
                    makeHRReport("HR", "0", activity);
                } else if (result.contains("该派工单暂无施工记录")) {
                    // A reply saying the dispatch order has no construction record tells the user
                    // to fill in the form after the work is done; nothing is saved.
                    Util.showAlterDialog(activity, "请施工完成后填写", false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request errors are only logged, so the user sees nothing when a submit fails
                // this way.
                LogsUtils.i("eeeeeeeeeee", "onError: " + ex + isOnCallback);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Util.showAlterDialog(getActivity(), "网络异常", false);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 生成报告
     *
     * @param reportType 报告类型
     * @param type       记录类型
     * @param context    用于提示的上下文
     */
    public void makeHRReport(String reportType, String type, Context context) {
        // Asks the server to build a report of the given type for the dispatch code from
        // MyHoInfoFragment, then reports the outcome in toasts on the passed context.
        String url = Constants.APP_IP_Ho + "ReportPDF_New";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("str_DisPatchCode", MyHoInfoFragment.GETDispatchCode());
        params.addBodyParameter("type", type);
        params.addBodyParameter("reportType", reportType);
        LogsUtils.i("MyHohardpostlog", "onSuccess: " + MyHoInfoFragment.GETDispatchCode() + "--" + type + "--" + reportType);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogsUtils.i("MyHohardpostlog", "onSuccess: " + result);


                // The reply is parsed into GsonCase first. State 0 shows the server's errMsg;
                // state 1 is then matched by substring. For example, a state-1 reply containing
                // 已经生成 toasts that the report was already generated, and a state-1 reply matching
                // none of the three phrases shows nothing.
                GsonCase gc = new Gson().fromJson(result, GsonCase.class);
                if (gc.getState() == 0) {
                    Toast.makeText(getContext(), gc.getErrMsg(), Toast.LENGTH_SHORT).show();
                } else if (gc.getState() == 1) {
                    if (result.contains("成功")) {
                        Toast.makeText(context, "报告生成成功", Toast.LENGTH_SHORT).show();
                    } else if (result.contains("已经生成")) {
                        Toast.makeText(context, "已经生成过报告", Toast.LENGTH_SHORT).show();
                    } else if (result.contains("施工未完成")) {
                        Toast.makeText(context, "派工单施工未完成，无法生成报告", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // A cancelled request shows a network error dialog on the context that was passed
                // in; errors in onError show nothing.
                Util.showAlterDialog(context, "网络异常", false);
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 获取硬度值
     */
    private void getReport() {
        // Loads the saved HR report for the current dispatch code and writes it back into the
        // radio buttons and all thirty-two fields.
        String url = Constants.APP_IP_Ho + "getReport";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("type", "HR");
        params.addBodyParameter("str_DisPatchCode", MyHoInfoFragment.GETDispatchCode());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Log.i(getClass().getName(), ":------ " + json);
                // The parsed response's state, value and errMsg fields are read directly; value is
                // only used when state is 1.
                HardnessReportResponse hardReportResponse = new Gson().fromJson(json, HardnessReportResponse.class);

                if (hardReportResponse.state == 1) {
                    // A MinNum of "24", "35" or "40" checks the first, second or third button, and
                    // each branch sets all three so exactly one ends up checked; any other value
                    // leaves the buttons as they were.
                    if (hardReportResponse.value.MinNum != null) {
                        if (hardReportResponse.value.MinNum.equals("24")) {
                            radiobtn0.setChecked(true);
                            radiobtn1.setChecked(false);
                            radiobtn2.setChecked(false);
                        }
                        if (hardReportResponse.value.MinNum.equals("35")) {
                            radiobtn0.setChecked(false);
                            radiobtn1.setChecked(true);
                            radiobtn2.setChecked(false);
                        }
                        if (hardReportResponse.value.MinNum.equals("40")) {
                            radiobtn0.setChecked(false);
                            radiobtn1.setChecked(false);
                            radiobtn2.setChecked(true);
                        }
                    }
                    // Name fields fall back to an empty string when the saved name is null.
                    ho_hard_zb1.setText(hardReportResponse.value.PortSidePointName1 == null ? "" : hardReportResponse.value.PortSidePointName1);
                    ho_hard_zb2.setText(hardReportResponse.value.PortSidePointName2 == null ? "" : hardReportResponse.value.PortSidePointName2);
                    ho_hard_zb3.setText(hardReportResponse.value.PortSidePointName3 == null ? "" : hardReportResponse.value.PortSidePointName3);
                    ho_hard_zb4.setText(hardReportResponse.value.PortSidePointName4 == null ? "" : hardReportResponse.value.PortSidePointName4);
                    ho_hard_zb5.setText(hardReportResponse.value.PortSidePointName5 == null ? "" : hardReportResponse.value.PortSidePointName5);
                    ho_hard_zb6.setText(hardReportResponse.value.PortSidePointName6 == null ? "" : hardReportResponse.value.PortSidePointName6);
                    ho_hard_zb7.setText(hardReportResponse.value.PortSidePointName7 == null ? "" : hardReportResponse.value.PortSidePointName7);
                    ho_hard_zb8.setText(hardReportResponse.value.PortSidePointName8 == null ? "" : hardReportResponse.value.PortSidePointName8);

                    // Point values that are null, or exactly the string "-99.0", are shown as
                    // empty. The comparison is on text, so "-99.0" shows blank while "-99" or
                    // "32.5" appear unchanged.
                    ho_hard_z1.setText((hardReportResponse.value.PortSidePointOne != null && !hardReportResponse.value.PortSidePointOne.equals("-99.0")) ? hardReportResponse.value.PortSidePointOne : "");
                    ho_hard_z2.setText((hardReportResponse.value.PortSidePointTwo != null && !hardReportResponse.value.PortSidePointTwo.equals("-99.0")) ? hardReportResponse.value.PortSidePointTwo : "");
                    ho_hard_z3.setText((hardReportResponse.value.PortSidePointThree != null && !hardReportResponse.value.PortSidePointThree.equals("-99.0")) ? hardReportResponse.value.PortSidePointThree : "");
                    ho_hard_z4.setText((hardReportResponse.value.PortSidePointFour != null && !hardReportResponse.value.PortSidePointFour.equals("-99.0")) ? hardReportResponse.value.PortSidePointFour : "");
                    ho_hard_z5.setText((hardReportResponse.value.PortSidePointFive != null && !hardReportResponse.value.PortSidePointFive.equals("-99.0")) ? hardReportResponse.value.PortSidePointFive : "");
                    ho_hard_z6.setText((hardReportResponse.value.PortSidePointSix != null && !hardReportResponse.value.PortSidePointSix.equals("-99.0")) ? hardReportResponse.value.PortSidePointSix : "");
                    ho_hard_z7.setText((hardReportResponse.value.PortSidePointServen != null && !hardReportResponse.value.PortSidePointServen.equals("-99.0")) ? hardReportResponse.value.PortSidePointServen : "");
                    ho_hard_z8.setText((hardReportResponse.value.PortSidePointEight != null && !hardReportResponse.value.PortSidePointEight.equals("-99.0")) ? hardReportResponse.value.PortSidePointEight : "");


                    ho_hard_rb1.setText(hardReportResponse.value.STBSidePointName1 == null ? "" : hardReportResponse.value.STBSidePointName1);
                    ho_hard_rb2.setText(hardReportResponse.value.STBSidePointName2 == null ? "" : hardReportResponse.value.STBSidePointName2);
                    ho_hard_rb3.setText(hardReportResponse.value.STBSidePointName3 == null ? "" : hardReportResponse.value.STBSidePointName3);
                    ho_hard_rb4.setText(hardReportResponse.value.STBSidePointName4 == null ? "" : hardReportResponse.value.STBSidePointName4);
                    ho_hard_rb5.setText(hardReportResponse.value.STBSidePointName5 == null ? "" : hardReportResponse.value.STBSidePointName5);
                    ho_hard_rb6.setText(hardReportResponse.value.STBSidePointName6 == null ? "" : hardReportResponse.value.STBSidePointName6);
                    ho_hard_rb7.setText(hardReportResponse.value.STBSidePointName7 == null ? "" : hardReportResponse.value.STBSidePointName7);
                    ho_hard_rb8.setText(hardReportResponse.value.STBSidePointName8 == null ? "" : hardReportResponse.value.STBSidePointName8);


                    ho_hard_r1.setText((hardReportResponse.value.STBSidePointOne != null && !hardReportResponse.value.STBSidePointOne.equals("-99.0")) ? hardReportResponse.value.STBSidePointOne : "");
                    ho_hard_r2.setText((hardReportResponse.value.STBSidePointTwo != null && !hardReportResponse.value.STBSidePointTwo.equals("-99.0")) ? hardReportResponse.value.STBSidePointTwo : "");
                    ho_hard_r3.setText((hardReportResponse.value.STBSidePointThree != null && !hardReportResponse.value.STBSidePointThree.equals("-99.0")) ? hardReportResponse.value.STBSidePointThree : "");
                    ho_hard_r4.setText((hardReportResponse.value.STBSidePointFour != null && !hardReportResponse.value.STBSidePointFour.equals("-99.0")) ? hardReportResponse.value.STBSidePointFour : "");
                    ho_hard_r5.setText((hardReportResponse.value.STBSidePointFive != null && !hardReportResponse.value.STBSidePointFive.equals("-99.0")) ? hardReportResponse.value.STBSidePointFive : "");
                    ho_hard_r6.setText((hardReportResponse.value.STBSidePointSix != null && !hardReportResponse.value.STBSidePointSix.equals("-99.0")) ? hardReportResponse.value.STBSidePointSix : "");
                    ho_hard_r7.setText((hardReportResponse.value.STBSidePointServen != null && !hardReportResponse.value.STBSidePointServen.equals("-99.0")) ? hardReportResponse.value.STBSidePointServen : "");
                    ho_hard_r8.setText((hardReportResponse.value.STBSidePointEight != null && !hardReportResponse.value.STBSidePointEight.equals("-99.0")) ? hardReportResponse.value.STBSidePointEight : "");

                } else {
                    // When errMsg says no hardness report exists, the form simply opens empty with
                    // no toast; any other failure message is shown to the user.
                    if (hardReportResponse.errMsg.contains("不存在硬度报告")) {
                        // 尚无硬度报告时不提示
                    } else {
                        Toast.makeText(activity, hardReportResponse.errMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 选择上传视频方式
     */
    private void showSelectLoading() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                getActivity(), R.style.UppicDialog);
        builder.setTitle("选择上传视频方式");
        // Item positions decide the action: 0 records, 1 picks an offline file, and 2 (close)
        // falls through to default and does nothing.
        builder.setItems(new String[]{"录制", "离线视频选择", "关闭"},
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                Intent intent3 = new Intent();

                                // Recording needs an address. When it is empty, a fresh fix is
                                // requested if a client exists, the dialog action ends, and the
                                // user must choose recording again once the listener has filled
                                // address.
                                if (StringUtils.isEmpty(address)) {

                                    // 未授予定位权限时定位客户端尚未创建
                                    if (mLocationClient != null) {
                                        mLocationClient.requestLocation();
                                    }

                                    AppUtils.showToast(getContext(), "未获取到位置信息，请等候！");

                                    return;
                                }

                                // The watermark stacks project number, dispatch code, ship number,
                                // equipment, login name, the current time and the address on
                                // separate lines.
                                intent3.putExtra("WaterMarkMsg", "项目号：" + MyHoInfoFragment.GETProNO() + "\n派工单号：" + MyHoInfoFragment.GETDispatchCode()
                                        + "\n船号：" + MyHoInfoFragment.GETShipNum() + "\n设备：" + MyHoInfoFragment.GETConstructionEquipmentType() + "\n工号："
                                        + Constants.USER.getLoginName() + "\n时间："
                                        + TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD_HH_MM) + "\n" + address);
                                // 当前派工单号
                                intent3.putExtra("DispatchCode", MyHoInfoFragment.GETDispatchCode());

                                intent3.putExtra("ProCode", MyHoInfoFragment.GETProNO());
                                intent3.setClass(activity, RecordedActivity.class);

                                // The request is started from the activity, not the fragment, so
                                // its result arrives in the activity's onActivityResult. This
                                // fragment's handler only sees it if the host activity passes it
                                // on.
                                activity.startActivityForResult(intent3, REQUEST_CODE_WATER_MARK_VIDEO);
                                break;
                            case 1:
                                // Offline videos are looked up in a folder derived from the
                                // project number; if that folder does not exist, the user gets a
                                // toast and no picker opens.
                                String videoDir = FileUtils.getRecordFolderPath(activity, MyHoInfoFragment.GETProNO());
                                File file = new File(videoDir);
                                if (!(file.exists())) {
                                    AppUtils.showToast(activity, "离线文件不存在");
                                    return;
                                }
                                Bundle bundle = new Bundle();

                                bundle.putString("TargetFolderPath", videoDir);
                                Fragment f = new FilesFilterMP4Fragment();
                                f.setArguments(bundle);
                                // The picker reports back through this fragment as its target with
                                // request code 635, which is what onActivityResult matches before
                                // storing the chosen path.
                                f.setTargetFragment(MyHoHardreportpost.this, REQUEST_CODE_WATER_MARK_MP4);
                                ((MainFragmentActivity) activity).replaceFragment(f, StackAnimType.LEFT);

                                break;
                            default:
                                break;
                        }
                    }
                });
        builder.show();
    }
}
