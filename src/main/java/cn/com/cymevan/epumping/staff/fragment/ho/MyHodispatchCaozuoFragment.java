/*
 * Drives one dispatch's progress screen, where a chain of step checkboxes mirrors the status codes
 * the server has recorded for the dispatch. initData reads the dispatch from the fragment
 * arguments into both an instance field and a static field, then getstate fetches the status list
 * and recomputes every box's checked and enabled state. Step clicks uncheck the tapped box and
 * call subTravel with the next status code; a successful or failed post then calls getstate again,
 * so a box only shows as checked once the server reports that code. The pause and wait buttons
 * first collect a reason into the shared ho_daigong_reson field through dialogs, and subTravel
 * also starts or stops location tracking depending on the code. Other handlers open report, log,
 * inspection and signature screens, or query report endpoints.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.activity.SignatureActivity;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.examactivity.Class.GsonCase;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.staff.MyHoInfoFragment;
import cn.com.cymevan.epumping.staff.index.MainFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.EChockingAppointmentInspectionFragment;
import cn.com.cymevan.epumping.staff.projectmanage.EChockingSignReportFragment;
import cn.com.cymevan.epumping.staff.utils.BDLocationUtils;
import cn.com.cymevan.epumping.staff.utils.Util;
import cn.com.cymevan.epumping.staff.utils.ViewUtils;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fg_ho_control_new)
public class MyHodispatchCaozuoFragment extends BaseFragment {
    @ViewInject(R.id.ho_caozuopage)
    private View ho_caozuopage;

    /**
     * The seven step boxes form an ordered chain; getstate disables all of them and then
     * re-enables or checks each one from the reported codes (2, 3, 4, 5, 6, 7, 11, and 12 or 13).
     */
    @ViewInject(R.id.checkBox0_chufa)
    private CheckBox checkBox0_chufa;
    @ViewInject(R.id.checkBox1_didacc)
    private CheckBox checkBox1_didacc;
    @ViewInject(R.id.checkBox2_kaissg)
    private CheckBox checkBox2_kaissg;
    @ViewInject(R.id.checkBox4_shigwc)
    private CheckBox checkBox4_shigwc;
    @ViewInject(R.id.checkBox5_kaishibaoyan)
    private CheckBox checkBox5_kaishibaoyan;
    @ViewInject(R.id.checkBox6_baoyanwc)
    private CheckBox checkBox6_baoyanwc;
    @ViewInject(R.id.checkBox7_fanhui)
    private CheckBox checkBox7_fanhui;

    /**
     * The wait and pause toggles are recomputed from the latest reported status on every refresh,
     * and their click handlers uncheck them before opening a reason dialog.
     */
    @ViewInject(R.id.ho_daigong)
    private CheckBox ho_daigong;
    @ViewInject(R.id.ho_zanting)
    private CheckBox ho_zanting;
    /**
     * These two text links become clickable and blue only for identity 1 and only after their step
     * is checked; otherwise they stay grey and inert.
     */
    @ViewInject(R.id.ho_shujv2)
    private TextView ho_shujv2;
    @ViewInject(R.id.ho_shujv3)
    private TextView ho_shujv3;

    @ViewInject(R.id.btn1_yvyuebaoyan)
    private Button but1;
    @ViewInject(R.id.btn2)
    private Button but2;
    @ViewInject(R.id.btn3)
    private Button but3;

    private String ho_state = "";
    /**
     * Holds the status of the first entry in the server's list; only the pause and wait rules
     * compare it, against "0" and "14".
     */
    private String ho_newstate = "";
    private String ho_noworkReason = "";

    /**
     * The list's toString form, for example "[2, 3, 4, 5, 6]", kept so stopReason can test for
     * status 6 with a substring check.
     */
    private String allstates = "";
    private String kaishishigong = "";
    private String daigong = "";
    private String shigongwancheng = "";
    private String yingduzhibaoyan = "";
    private String chufa = "";
    private String yinduwancheng = "";
    private String likaichuanchang = "";
    private String didachuanchang = "";

    /**
     * One reason field serves both the wait and the pause dialogs. Item taps set it, Cancel clears
     * it, a successful post clears it, and subTravel sends it as str_Reason.
     */
    private String ho_daigong_reson = "";
    private String ho_zanting_reson = "";
    private MyHolistClass myHo;
    /**
     * The dispatch code cached from the arguments; the report, inspection and signature calls send
     * it instead of rereading myHo.
     */
    private String myHonum;
    /**
     * Written by getReport's response callback, so it only holds the result of the most recent
     * completed request.
     */
    private boolean haverp = false;
    private SharedPreferences mUPloctionSharedPreferences;

    @Override
    protected void init() {
        // Only sets inherited header fields; no views are touched here.
        title = "项目详情";
        left = true;
        historyjob = true;
        txt_historyjob = "详情";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
    }

    @Override
    protected void initView() {
        // The step labels are resolved once the fragment has resources.
        kaishishigong = getResources().getString(R.string.kaishishigong);
        daigong = getResources().getString(R.string.daigong);
        shigongwancheng = getResources().getString(R.string.shigongwancheng);
        yingduzhibaoyan = getResources().getString(R.string.yingduzhibaoyan);
        chufa = getResources().getString(R.string.chufa);
        yinduwancheng = getResources().getString(R.string.xiangmuwancheng);
        likaichuanchang = getResources().getString(R.string.likaichuanchang);
        didachuanchang = getResources().getString(R.string.didachuanchang);
        // For any identity other than 1, every step box, both toggles and both text links are made
        // non-clickable, while two of the buttons remain clickable, so those users can only view
        // progress.
        if (Constants.Ho_identity != 1) {
            checkBox0_chufa.setClickable(false);
            checkBox1_didacc.setClickable(false);
            checkBox2_kaissg.setClickable(false);
            checkBox4_shigwc.setClickable(false);
            checkBox5_kaishibaoyan.setClickable(false);
            checkBox6_baoyanwc.setClickable(false);
            checkBox7_fanhui.setClickable(false);
            ho_zanting.setClickable(false);

            ho_daigong.setClickable(false);
            ho_shujv2.setClickable(false);
            ho_shujv3.setClickable(false);


            but1.setClickable(true);
            but2.setClickable(true);
            but3.setClickable(false);
        }

    }

    @Override
    protected void initData() {
        // The same parcelable is stored twice. The static copy backs GETDispatchCode, GETPROCode
        // and GETProNO, so those return whichever dispatch this fragment loaded most recently.
        // Without a "GetDispatchList" argument, myHo is null and the next line throws
        // NullPointerException.
        myHoclass = (MyHolistClass) getArguments().getParcelable("GetDispatchList");
        myHo = (MyHolistClass) getArguments().getParcelable("GetDispatchList");
        myHonum = myHo.getDispatchCode();
        Log.i("hhhhhh", "initData1: " + myHo.getEpCode());
        Log.i("hhhhhh", "initData1: " + myHo.getDispatchCode() + myHo.toString());
        // onResume runs the same refresh, so the screen is redrawn after returning from any screen
        // this fragment opened.
        getstate();

    }

    /**
     * Posts the token and dispatch code and parses the reply into HostateClass. Every UI rule
     * below reads only the list of status strings, plus the first entry for pause and wait. An
     * empty value list makes get(0) throw inside onSuccess, which leaves the boxes unchanged.
     */
    private void getstate() {
        RequestParams params = new RequestParams(Constants.APP_IP_Ho + "getAllStatusByDispatchCode");
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("str_DispatchCode", myHo.getDispatchCode());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                Log.i("MyHodispatchCaozuo", msg);
                HostateClass hc = new Gson().fromJson(msg, HostateClass.class);
                ho_newstate = hc.getValue().get(0).getStatus();
                List<HostateClass.Value> value1 = hc.getValue();
                // Collects the statuses as plain strings so that contansStringNum can match whole
                // codes exactly.
                List hostates = new ArrayList();
                for (int i = 0; i < value1.size(); i++) {
                    String status = value1.get(i).getStatus();
                    hostates.add(status);
                }
                Log.i("MyHodispatchCaozuo", "MyHodispatchCaozuoFragmentonSuccess: " + hostates);
                allstates = hostates + "";
                Log.i("MyHodispatchCaozuo", "onSuccess: " + ho_newstate.contains("2") + ho_newstate.contains(chufa) + ho_newstate + ho_newstate.contains(shigongwancheng));
                hostates.toString();
                // Disabling every step first means a box ends up enabled only when one of the
                // rules below allows it.
                checkBox0_chufa.setEnabled(false);
                checkBox1_didacc.setEnabled(false);
                checkBox2_kaissg.setEnabled(false);
                checkBox4_shigwc.setEnabled(false);
                checkBox5_kaishibaoyan.setEnabled(false);
                checkBox6_baoyanwc.setEnabled(false);
                checkBox7_fanhui.setEnabled(false);
                // each reached status code checks its step and enables the next one
                if (contansStringNum(hostates, "2") & !checkBox0_chufa.isChecked()) {
                    checkBox0_chufa.setEnabled(true);
                }
                // Worked example: statuses ["2","3","4"] check box 0 (from 3) and box 1 (from 4),
                // and enable box 2. The later pass then disables the checked boxes 0 and 1, so
                // only box 2 remains tappable.
                if (contansStringNum(hostates, "3")) {
                    checkBox0_chufa.setChecked(true);
                    checkBox1_didacc.setEnabled(true);
                }
                if (contansStringNum(hostates, "4")) {
                    checkBox1_didacc.setChecked(true);
                    checkBox2_kaissg.setEnabled(true);
                }
                if (contansStringNum(hostates, "5")) {
                    checkBox2_kaissg.setChecked(true);
                    checkBox4_shigwc.setEnabled(true);
                }
                // The post-pass below never disables the start box, so this line locks it once
                // status 6 exists. With codes only up to 5, a checked start box stays enabled.
                if (contansStringNum(hostates, "6")) {
                    checkBox4_shigwc.setChecked(true);
                    checkBox5_kaishibaoyan.setEnabled(true);
                    checkBox2_kaissg.setEnabled(false);
                }
                if (contansStringNum(hostates, "7")) {
                    checkBox5_kaishibaoyan.setChecked(true);
                    checkBox6_baoyanwc.setEnabled(true);
                }
                // Status 11 checks the inspection-complete box and opens the return step. Either
                // 12 or 13, the two return destinations, checks the return box and turns both
                // toggles off.
                if (contansStringNum(hostates, "11")) {
                    checkBox6_baoyanwc.setChecked(true);
                    checkBox7_fanhui.setEnabled(true);
                }
                if (contansStringNum(hostates, "12")) {
                    checkBox7_fanhui.setChecked(true);
                    ho_daigong.setChecked(false);
                    ho_daigong.setEnabled(false);
                    ho_zanting.setChecked(false);
                    ho_zanting.setEnabled(false);
                }
                if (contansStringNum(hostates, "13")) {
                    checkBox7_fanhui.setChecked(true);
                    ho_daigong.setChecked(false);
                    ho_daigong.setEnabled(false);
                    ho_zanting.setChecked(false);
                    ho_zanting.setEnabled(false);
                }

                // Locks each step that is already checked so a finished step cannot be posted
                // again. Box 2 is handled separately above.
                if(checkBox6_baoyanwc.isChecked()){
                    checkBox6_baoyanwc.setEnabled(false);
                    ho_zanting.setEnabled(false);
                    ho_daigong.setEnabled(false);
                    ho_zanting.setChecked(false);
                    ho_daigong.setChecked(false);
                }
                if (checkBox5_kaishibaoyan.isChecked()){
                    checkBox5_kaishibaoyan.setEnabled(false);
                }
                if (checkBox4_shigwc.isChecked()){
                    checkBox4_shigwc.setEnabled(false);
                }
                if (checkBox1_didacc.isChecked()){
                    checkBox1_didacc.setEnabled(false);
                }
                if (checkBox0_chufa.isChecked()){
                    checkBox0_chufa.setEnabled(false);
                }
                if(checkBox7_fanhui.isChecked()){
                    checkBox7_fanhui.setEnabled(false);
                    ho_zanting.setEnabled(false);
                    ho_daigong.setEnabled(false);
                    ho_zanting.setChecked(false);
                    ho_daigong.setChecked(false);
                }





                // After 11, 12 or 13, pause and wait are switched off for good. Otherwise the
                // first reported status decides: "0" shows wait checked and locked, "14" shows
                // pause checked and locked, and any other value leaves both unchecked and
                // tappable. Example: with "14", the first branch enables wait and the second
                // checks and locks pause.
                if (contansStringNum(hostates, "12") | contansStringNum(hostates, "13")| contansStringNum(hostates, "11")) {
                    ho_zanting.setEnabled(false);
                    ho_daigong.setEnabled(false);
                    ho_zanting.setChecked(false);
                    ho_daigong.setChecked(false);
                } else {
                    if (ho_newstate.equals("0")) {
                        ho_daigong.setChecked(true);
                        ho_daigong.setEnabled(false);
                        ho_zanting.setChecked(false);
                    } else {
                        ho_daigong.setChecked(false);
                        ho_daigong.setEnabled(true);
                    }
                    if (ho_newstate.equals("14")) {
                        ho_zanting.setChecked(true);
                        ho_zanting.setEnabled(false);
                        ho_daigong.setChecked(false);
                    } else {
                        ho_zanting.setChecked(false);
                        ho_zanting.setEnabled(true);
                    }
                }

                // A single & evaluates both operands, but the result is the same as with &&. The
                // link needs the start step checked and identity 1.
                if (checkBox2_kaissg.isChecked()&Constants.Ho_identity==1) {
                    ho_shujv2.setClickable(true);
                    ho_shujv2.setTextColor(Color.BLUE);
                } else {
                    ho_shujv2.setClickable(false);
                    ho_shujv2.setTextColor(Color.GRAY);
                }
                if (checkBox5_kaishibaoyan.isChecked()&Constants.Ho_identity==1) {
                    ho_shujv3.setClickable(true);
                    ho_shujv3.setTextColor(Color.BLUE);
                } else {
                    ho_shujv3.setClickable(false);
                    ho_shujv3.setTextColor(Color.GRAY);
                }


            }

            // Failures are only logged, so the boxes keep whatever state the last successful
            // refresh produced.
            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i(getClass().getName(), ":tttttttt2222222 " + throwable);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The shared Constants.UPContinuedlocation flag is set to true in both branches. The location
     * client is started only if the named service is not already running, which avoids a second
     * start.
     */
    public void startMyselfLocation() {
        boolean running = MainFragment.isServiceRunning(mContext, "com.baidu.location.f");

        if (running) {
            Log.i("lllllll","已经开启定位");
            Constants.UPContinuedlocation = true;

        } else {
            Constants.UPContinuedlocation = true;
            BDLocationUtils bdLocationUtils = BDLocationUtils.getInstance();
            bdLocationUtils.doLocation(activity);
            bdLocationUtils.mLocationClient.start();
            Log.i("lllllll","开启定位");

        }
    }

    /**
     * Mirror of startMyselfLocation: the flag is always cleared, and the client is stopped only
     * when the service is found running.
     */
    public void stopMyselfLocation() {

        boolean running = MainFragment.isServiceRunning(mContext, "com.baidu.location.f");

        if (running) {
            Constants.UPContinuedlocation = false;

            BDLocationUtils bdLocationUtils = BDLocationUtils.getInstance();
            bdLocationUtils.doLocation(activity);
            bdLocationUtils.mLocationClient.stop();
            Log.i("lllllll","关闭定位");
        } else {
            Constants.UPContinuedlocation = false;
            Log.i("lllllll","已经关闭定位");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getstate();
    }


    @Event(value = R.id.ho_log)
    private void onEventHoLog(View v) {
        ((MainFragmentActivity) activity).replaceFragment(new MyHoLog(), StackAnimType.LEFT);

    }

    @Event(value = R.id.clickRizhi)
    private void onEventClickRizhi(View v) {
        ((MainFragmentActivity) activity).replaceFragment(new MyHoServicelog(), StackAnimType.LEFT);

    }

    /**
     * Asks whether the hardness images are uploaded. State 0 shows a toast, state 1 with value
     * "false" opens the hardness report form, and state 1 with "true" shows an already-uploaded
     * toast. Any other state does nothing, and a null value throws on equals.
     */
    @Event(value = R.id.ho_hardreport)
    private void onHard(View v) {
        String param = Constants.APP_IP_Ho + "GetHRIMgIsUpLoad";
        RequestParams params = new RequestParams(param);
        params.addBodyParameter("str_DisPatchCode", myHo.getDispatchCode());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.i("sssssssssss", "onSuccess:工步1提交结果 " + s);
                HardifClass hc = new Gson().fromJson(s, HardifClass.class);
                if (hc.getState() == 0) {

                    Toast.makeText(activity, "请完成施工后进行填写", Toast.LENGTH_SHORT).show();
                } else {
                    if (!(hc.getState() == 1 & hc.getValue().equals("false"))) {
                        if (hc.getState() == 1 & hc.getValue().equals("true")) {

                            Toast.makeText(getContext(),"报告已上传,无法修改",Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ((MainFragmentActivity) activity).replaceFragment(new MyHoHardreportpost(), StackAnimType.LEFT);
                    }

                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("hhhhhhh111111111eeeeee", "onError:step1 " + throwable + b);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                Util.showAlterDialog(getActivity(), "网络异常", false);
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Both links are only clickable after getstate enables them. The first opens the step overview
     * and the second opens the hardness report form.
     */
    @Event(value = {R.id.ho_shujv2, R.id.ho_shujv3})
    private void onEven(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ho_shujv2:
                ((MainFragmentActivity) activity).replaceFragment(new MyHoStepAllFrgment(), StackAnimType.LEFT);
                break;
            case R.id.ho_shujv3:

                    ((MainFragmentActivity) activity).replaceFragment(new MyHoHardreportpost(), StackAnimType.LEFT);

                break;
            default:
                break;
        }
    }

    /**
     * Central status post used by every step, pause, wait and return action. It sends the token,
     * dispatch code, current time, status code and shared reason, and then refreshes the screen
     * from the server's reply.
     */
    public void subTravel(String zhaungi) {
        // The time comes from Util.getNowDateTime; the formatted value below is only logged.
        String time = Util.getNowDateTime();
        String reason = ho_daigong_reson;
        Date d = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHH:mm:ss");
        String format1 = simpleDateFormat.format(d);
        Log.i("name", "ho_travel_sub: " + format1 + "-----" + d);
        Log.i("ttttttttttt", "hardup: " + zhaungi + reason + myHo.getDispatchCode() + "---" + time);
        String param = Constants.APP_IP_Ho + "InsertLogDetails";
        RequestParams params = new RequestParams(param);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("str_DispatchCode", myHo.getDispatchCode());
        params.addBodyParameter("str_Date", time);
        params.addBodyParameter("str_Status", zhaungi);
        params.addBodyParameter("str_Reason", reason);
        params.addBodyParameter("str_Remark", "");
        // A substring test: "0", "4", "5", "6", "7" and "11" all occur in this string and start
        // tracking, while "12" and "13" do not, and they stop it. "14" matches neither, so
        // stopReason stops tracking itself. This runs before the validation below, so tracking
        // changes even when a toast blocks the post.
        if ("034567891011".contains(zhaungi)) {
            startMyselfLocation();
        } else {
            if (zhaungi.equals("12")|zhaungi.equals("13")) {
                stopMyselfLocation();
                Log.i("lllllll","关闭定位");
            }
        }
        // An empty code is rejected. Code "0" (wait) is rejected while the reason is empty or
        // still the last list entry, which happens when the free-text dialog was not filled in.
        // Non-short-circuit | and & give the same result here.
        if (zhaungi.equals("")) {
            Toast.makeText(activity, "请选择当前进度后提交 ", Toast.LENGTH_SHORT).show();
        } else if (zhaungi.equals("0") & (ho_daigong_reson.equals("") | ho_daigong_reson.equals("其它"))) {
            Toast.makeText(activity, "请选择或填写其它具体原因原因", Toast.LENGTH_SHORT).show();
        } else {
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Log.i("hossssssss", "onSuccess:MyHodispatchCaozuoFragment " + s);
                    GsonCase gc = new Gson().fromJson(s, GsonCase.class);
                    // The refresh runs before the state check, so the boxes are redrawn from the
                    // server whether or not the change was accepted. Only a successful change
                    // clears both reasons, so the next pause or wait needs a fresh choice.
                    getstate();
                    if (gc.getState() == 0) {
                        Util.showAlterDialog(getContext(), gc.getErrMsg(), false);
                    } else {
                        ho_noworkReason = "";
                        ho_daigong_reson = "";
                        Util.showAlterDialog(getContext(), "状态变更成功", true);
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    Log.i("eeeeeeeeeeec\":\"", "onError:hard " + throwable + b);
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                    Util.showAlterDialog(getActivity(), "网络异常", false);
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Confirms the dispatch on the server first. Only state 1 goes on to post status 11 through
     * subTravel; any other state shows a dialog and posts nothing.
     */
    private void finishPro() {
        String param = Constants.APP_IP_Ho + "ConfirmDispatch";
        RequestParams params = new RequestParams(param);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("str_DispatchCode", myHo.getDispatchCode());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(getClass().getName(), ":finishPro " + result);
                GsonCase zi = new Gson().fromJson(result, GsonCase.class);
                if (zi.getState() == 1) {
                    Log.i(getClass().getName(), ": “环氧项目完成”");
                    subTravel("11");
                } else {
                    Util.showAlterDialog(getContext(), "状态变更失败，请确认报告是否签署完毕或者是否上传签字报告照片", true);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("eeeeeeeeeeefinishPro() ", "onError: " + throwable + b);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                Util.showAlterDialog(getActivity(), "网络异常", false);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Tapping a list item stores the chosen text in ho_daigong_reson, and Cancel clears it. On OK,
     * tracking is stopped in both branches, and "14" is posted only when a reason was picked.
     */
    public void stopReason() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.drawable.gantanhao);
        builder.setTitle("请选择暂停的原因");
        final String[] stage = {"休息一会儿", "下班了", "有其他工作", "无施工条件", "午休"};
        builder.setSingleChoiceItems(stage, 10, null);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ho_daigong_reson = "";
            }
        });
        builder.setItems(stage, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ho_daigong_reson = stage[i]+"";
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i("cccccc", "ssssssssssssssssss: " + ho_daigong_reson);
                if (!ho_daigong_reson.equals("")) {
                    stopMyselfLocation();
                    subTravel("14");
                    // Without status 6, the start box is unchecked so it can be posted again after
                    // the pause. Once construction is finished, the box is locked instead.
                    if (!allstates.contains("6")) {
                        checkBox2_kaissg.setChecked(false);
                    } else
                        checkBox2_kaissg.setEnabled(false);
                } else {
                    stopMyselfLocation();
                    Toast.makeText(mContext, "请选择暂停原因", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.show();
    }

    /**
     * OK always calls subTravel("0"), which rejects the post while the reason is empty or still
     * the placeholder entry.
     */
    private void noworkReason() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
        builder.setTitle("选择待工原因");
        final String[] stage2 = {"设备对中没有完成", "天气原因", "环氧库存不足", "设备清洁未完成", "船东没有检验", "船检没有检验", "辅助材料短缺", "无配合人员", "退审图与现场设备不符", "其它"};
        builder.setSingleChoiceItems(stage2, 99, null);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ho_daigong_reson = "";
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                subTravel("0");
            }
        });
        builder.setItems(stage2, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ho_daigong_reson = stage2[which];
                // Index 9 is the last entry; choosing it opens a free-text dialog whose text
                // replaces the stored reason.
                if (which == 9) {
                    qita();
                }
            }
        });
        builder.show();
    }

    /**
     * Index of the chosen return destination. It starts at 0 and is kept across dialogs, so
     * pressing OK without a pick reuses the last value, which is "12" the first time.
     */
    private int backPlace = 0;

    /**
     * Picking an entry relabels the return box with the entry's text and records its index. OK
     * posts "12" for index 0 and "13" for index 1, and subTravel stops tracking for both codes.
     */
    private void dDchoice() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
        builder.setTitle("选择目的地");
        final String[] stage2 = {"抵达驻地", "抵达下一船厂"};
        builder.setSingleChoiceItems(stage2, 99, null);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Log.i("ccccc", "fanhuizhudi" + backPlace);
                if (backPlace == 0) {
                    subTravel("12");
                } else {
                    subTravel("13");
                }
            }
        });
        builder.setItems(stage2, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Log.i("shuchu", ": " + stage2.length + "----" + which);
                checkBox7_fanhui.setText(stage2[which]);
                backPlace = which;
            }
        });
        builder.show();
    }

    /**
     * OK overwrites the reason with the typed text and Cancel clears it. No length is enforced
     * here, so only empty text is rejected later by subTravel.
     */
    private void qita() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
        builder.setTitle("填写待工原因");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ho_daigong_reson = "";
            }
        });
        final EditText ed = new EditText(getContext());
        ed.setHint("不少于8个字");
        builder.setView(ed, 20, 20, 20, 20);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ho_daigong_reson = ed.getText().toString();
            }
        });
        builder.show();
    }


    /**
     * Asks the server to build a PDF report of the given type. An empty errMsg, or one containing
     * the already-generated phrase, shows nothing; the unfinished-construction message shows a
     * 3-second hint, and any other message is shown for 1 second. A null errMsg throws.
     */
    private void makesrReport(String type, String reportType) {
        String param = Constants.APP_IP_Ho + "ReportPDF_New";
        RequestParams params = new RequestParams(param);
        params.addBodyParameter("str_DisPatchCode", myHonum);
        params.addBodyParameter("type", type);
        params.addBodyParameter("reportType", reportType);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                HardifClass hc = new Gson().fromJson(s, HardifClass.class);
                int state = hc.getState();

                String errMsg = hc.getErrMsg();
                if (!(errMsg.contains("已经生成") || errMsg.equals(""))) {
                    if (errMsg.contains("施工未完成")) {
                        ViewUtils.showMytimeAlterDialog(getActivity(), "项目结束后可生成报告", false, 3000);

                    } else {
                        ViewUtils.showMytimeAlterDialog(getActivity(), errMsg, false, 1000);
                    }
                }
                Log.i("sssssssssss", "onSuccess:声测和哪个是攻提交结果 " + s);
                Log.i("sssssssssss", "onSuccess:money提交结果 " + s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("eeeeeeeeeeec\":\"", "onError:hard " + throwable + b);

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                Util.showAlterDialog(getActivity(), "网络异常", false);

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Null until some instance runs initData, so calling the static getters before that throws
     * NullPointerException.
     */
    private static MyHolistClass myHoclass;


    /**
     * The departure step posts no status here; it opens the tool screen. Unchecking first lets the
     * box become checked only through a later refresh.
     */
    @Event(value = R.id.ho_chufa)
    private void onEventClickchufa(View v) {
        checkBox0_chufa.setChecked(false);
        ((MainFragmentActivity) activity).replaceFragment(new MyHoToolFragment(), StackAnimType.LEFT);
    }

    /**
     * Each step handler undoes the toggle the click caused and posts the next code: arrival 4,
     * start 5, construction done 6, inspection start 7, inspection done 11.
     */
    @Event(value = R.id.ho_didacc)
    private void checkBox1_didacc(View v) {
        checkBox1_didacc.setChecked(false);
        subTravel("4");
    }

    @Event(value = R.id.ho_kaisshigongtwo)
    private void checkBox2_kaissg(View v) {
        checkBox2_kaissg.setChecked(false);
        subTravel("5");
    }


    @Event(value = R.id.ho_shigongwanchengstart)
    private void checkBox4_shigwc(View v) {
        checkBox4_shigwc.setChecked(false);
        subTravel("6");
    }

    @Event(value = R.id.okClicked1)
    private void checkBox5_kaishibaoyan(View v) {
        checkBox5_kaishibaoyan.setChecked(false);
        subTravel("7");
    }

    @Event(value = R.id.ho_baoyanwancheng)
    private void checkBox6_baoyanwc(View v) {
        checkBox6_baoyanwc.setChecked(false);
        subTravel("11");
    }

    /**
     * Return needs a destination first, so the code is posted from dDchoice rather than here.
     */
    @Event(value = R.id.ho_dadiback)
    private void checkBox7_fanhui(View v) {
        checkBox7_fanhui.setChecked(false);
        dDchoice();
    }


    /**
     * The click toggles the box, so it is reset; the pause dialog decides what is posted, and
     * getstate later shows the real state.
     */
    @Event(value = R.id.ho_zanting)
    private void ho_zanting(View v) {
        ho_zanting.setChecked(false);
        stopReason();
    }



    @Event(value = R.id.ho_daigong)
    private void ho_daigong(View v) {
        ho_daigong.setChecked(false);
        noworkReason();

    }

    /**
     * Looks up the HR report with the dispatch code from MyHoInfoFragment's static state, not this
     * fragment's. It cuts the ID out of the raw JSON text between two markers and opens the camera
     * with that ID and fixed HR extras.
     */
    @Event(value = R.id.btnupPicreport)
    private void btnupPicreport(View v) {

        String param = Constants.APP_IP_Ho + "getReport";
        RequestParams params = new RequestParams(param);
        params.addBodyParameter("type", "HR");
        params.addBodyParameter("str_DisPatchCode", MyHoInfoFragment.GETDispatchCode());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                String pdfID1 = MyHoHardlog.subString(s, "ID\":", ",\"ConstructionCode");
                Log.i("ppppppppppdid", "onSuccess: " + pdfID1);
                Intent intent = new Intent(getActivity(), CameraActivity.class);
                intent.putExtra("proid", MyHoInfoFragment.GETProNO());
                intent.putExtra("OrderCode", "HR");
                intent.putExtra("state", "horp");
                intent.putExtra("TypeCode", pdfID1);
                intent.putExtra("TypeName", "HR");
                intent.putExtra("ImageTypeHo", "3");
                Log.i("pppppppppdid", "hardup:pdfID " + pdfID1 + "______" + MyHoInfoFragment.GETProNO());
                startActivity(intent);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("eeeeeeeeeeec\":\"", "onError:hard " + throwable + b);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

                Util.showAlterDialog(getActivity(), "网络异常", false);
            }

            @Override
            public void onFinished() {

            }
        });


    }

    /**
     * Static accessors read from the dispatch stored by the most recent initData of any instance.
     */
    public static String GETDispatchCode() {
        return myHoclass.getDispatchCode();
    }

    public static String GETPROCode() {
        return myHoclass.getProcessCode();
    }

    public static String GETProNO() {
        return myHoclass.getEpCode();
    }

    /**
     * Both report screens receive the cached dispatch code under the key "DispatchCode".
     */
    @Event(value = R.id.ho_AppointmentInspectionOne)
    private void onAppointmentInspectionClick(View v) {
        Fragment selectOption = new EChockingAppointmentInspectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DispatchCode", myHonum);
        selectOption.setArguments(bundle);
        ((MainFragmentActivity) activity).replaceFragment(selectOption, StackAnimType.LEFT);
    }

    @Event(value = R.id.ho_SignReportTwo)
    private void onSignReportClick(View v) {
        Fragment selectOption = new EChockingSignReportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DispatchCode", myHonum);
        selectOption.setArguments(bundle);
        ((MainFragmentActivity) activity).replaceFragment(selectOption, StackAnimType.LEFT);
    }

    /**
     * Matches whole elements with equals, so "1" does not match "11". Example: ["11","12"] with
     * "1" returns false, whereas the allstates substring test would find it. A null element
     * throws.
     */
    private boolean contansStringNum(List interestList, String countString) {
        for (int i = 0; i < interestList.size(); i++) {
            if (interestList.get(i).equals(countString)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Status 1 sets haverp to true and logs the PDF path; any other state shows a 3-second hint
     * and sets it to false.
     */
    private boolean getReport(String type) {
        String param = Constants.APP_IP_Ho + "getReport";
        RequestParams params = new RequestParams(param);
        params.addBodyParameter("type", type);
        params.addBodyParameter("str_DisPatchCode", myHonum);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {

                AllhoPDFClass apdfc = new Gson().fromJson(s, AllhoPDFClass.class);
                Log.i("sssssssssss", "onSuccess:mmmmmmmmmmmmmm提交结果 " + s);
                if (apdfc.getState() == 1) {
                    Log.i("ppppppppp", "onSuccess: " + apdfc.getValue().getPDFFileSrc());
                    haverp = true;
                } else {
                    ViewUtils.showMytimeAlterDialog(getActivity(), "硬度报告未完成,请填写", false, 3000);
                    haverp = false;
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("eeeeeeeeeeec\":\"", "onError:hard " + throwable + b);

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                Util.showAlterDialog(getActivity(), "网络异常", false);

            }

            @Override
            public void onFinished() {

            }
        });
        // the request is asynchronous, so this returns the value from the previous response
        return haverp;
    }

    /**
     * Opens the signature screen, passing the dispatch code as "proid" and the signer role as
     * "who".
     */
    private void eName(String who) {
        Intent intent = new Intent(getActivity(), SignatureActivity.class);
        intent.putExtra("proid", myHo.getDispatchCode());
        intent.putExtra("who", who);
        startActivity(intent);

    }

    /**
     * Builds the ringtone URI from this package and a raw resource id, then asks a clock app to
     * set the alarm without showing its UI. ACTION_SET_ALARM requires the SET_ALARM permission.
     */
    public void createAlarm(String message, int hour, int minutes, int idOfRaw) {
        Uri uri = Uri.parse("android.resource://" + getContext().getPackageName() + "/" + idOfRaw);

        Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM)
                .putExtra(AlarmClock.EXTRA_HOUR, hour)
                .putExtra(AlarmClock.EXTRA_MINUTES, minutes)
                .putExtra(AlarmClock.EXTRA_MESSAGE, message)
                .putExtra(AlarmClock.EXTRA_VIBRATE, true)
                .putExtra(AlarmClock.EXTRA_RINGTONE, uri)
                .putExtra(AlarmClock.EXTRA_SKIP_UI, true);

        // Starting only when some activity resolves the intent avoids ActivityNotFoundException on
        // devices without a clock app.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
