/*
 * Shows one abnormal clock-in record handed over in the fragment arguments and lets the user
 * submit a calibration of it to the working-hours service. initData reads the arguments, fills the
 * labels and computes beforeCheckHours from the original start and end times. Each of the three
 * buttons opens a confirmation dialog. but1 sends the period with isCalibration "false". but2
 * sends it with isCalibration "true" and record Type "1". but3 first takes two times from the
 * pickers and then chooses a record type by comparing hours. Every confirmed dialog ends in
 * checkTime, which posts one JSON record and leaves the screen when the reply signals success.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.utils.Util;
import cn.com.cymevan.epumping.staff.workrecord.ProgressDetailsFragment;

import com.selvenor.ui.wheelView.DatePickerWidget;
import com.selvenor.utils.ClickFilter;
import com.selvenor.utils.TimeUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description：
 * <P>工时误差校准
 */
@ContentView(R.layout.fragment_timecheck)
public class TimeErrorCheckFragment extends BaseFragment {

    private String TAG = "TimeErrorListFragment";
    @ViewInject(R.id.tecf_tv_hours)
    TextView tecf_tv_hours;//当前工时
    @ViewInject(R.id.tecf_errortime)
    TextView tecf_errortime;//异常时间
    @ViewInject(R.id.tecf_tv_codename)
    TextView tecf_tv_codename;//人员卡号姓名
    @ViewInject(R.id.tecf_tv_pronum)
    TextView tecf_tv_pronum;//项目名称项目号
    @ViewInject(R.id.tecf_tv_timetitle)
    TextView tecf_tv_timetitle;//打卡时间title

    @ViewInject(R.id.tecf_time1)
    TextView tecf_time1;//打卡时间1
    @ViewInject(R.id.tecf_time2)
    TextView tecf_time2;//打卡时间2
    @ViewInject(R.id.tecf_tv_gongxu)
    TextView tecf_tv_gongxu;//生产工序
    /**
     * StartTime and EndTime hold the raw argument values until but3 passes its empty check and
     * replaces them with the picker text. checkTime sends whichever pair is current, so a but3
     * attempt that is then dismissed changes what a later but1 or but2 sends.
     */
    private String StartTime;//打卡时间记录开始
    private String EndTime;//打卡时间记录结束
    private String psn_Name;//人员姓名
    private String Process_Code;//生产工序
    /**
     * Both hour strings come from timeDiffer. but3 parses them back to double to compare them:
     * beforeCheckHours is set once in initData, and checkedHours is set on each accepted but3
     * press.
     */
    private String beforeCheckHours;//当前计算工时
    private String checkedHours;//校准时间记录段后的工时
    private String psn_Code;//人员卡号
    private String pro_Code;//项目号
    private int DetailsIDStart;//开始id
    private int DetailsIDEnd;//结束id
    private String CRCode;//项目codeCRCode
    DatePickerWidget pickerWidget;//自定义控件--时间选择器
    DatePickerWidget pickerWidget2;//自定义控件--时间选择器

    @Override
    protected void init() {
        title = "工时校准";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("工时校准");
        builder.create().show();

    }

    /**
     * Two independent pickers both start at today's date, and each writes its chosen string into
     * its own text view. The tecf_time1 and tecf_time2 click handlers open them, and but3 later
     * reads those texts back.
     */
    @Override
    protected void initView() {
        //初始化自定义控件--时间选择器
        pickerWidget = new DatePickerWidget(activity, 5,
                true,
                TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD),
                TimeUtil.FORMAT_YYYY_MM_DD)
                .setOnDateSelectedListener(new DatePickerWidget.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int position, String date) {
                        tecf_time1.setText(date);
                    }
                });
        pickerWidget2 = new DatePickerWidget(activity, 5,
                true,
                TimeUtil.currentTime(TimeUtil.FORMAT_YYYY_MM_DD),
                TimeUtil.FORMAT_YYYY_MM_DD)
                .setOnDateSelectedListener(new DatePickerWidget.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(int position, String date) {
                        tecf_time2.setText(date);
                    }
                });
    }

    @Override
    protected void initData() {
        //Bundle获取相关数据
        Bundle bundle = getArguments();
        // The keys "idstrat" and "idend" must stay spelled exactly as TimeErrorListFragment writes
        // them; otherwise getInt falls back to 0.
        DetailsIDStart = bundle.getInt("idstrat");
        DetailsIDEnd = bundle.getInt("idend");
        StartTime = bundle.getString("StartTime");
        EndTime = bundle.getString("EndTime");
        psn_Name = bundle.getString("psn_Name");
        Process_Code = bundle.getString("Process_Code");
        psn_Code = bundle.getString("psn_Code");
        pro_Code = bundle.getString("pro_Code");
        CRCode = bundle.getString("CRCode");

        //显示数据--打卡时间转换格式
        tecf_errortime.setText(StartTime == null ? "" : TimeUtil.formatInterTransformation(StartTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD_HH_MM) + " -- "
                + TimeUtil.formatInterTransformation(EndTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD_HH_MM));
        // beforeCheckHours below is computed from the same converted strings and parsed with the
        // pattern "yyyy-MM-dd HH:mm". It therefore relies on FORMAT_YYYY_MM_DD_HH_MM giving that
        // layout.
        tecf_tv_codename.setText(psn_Code + "  " + psn_Name);
        tecf_tv_pronum.setText(CRCode + "(" + pro_Code + ")");
        tecf_tv_gongxu.setText(Process_Code);
        tecf_tv_gongxu.setText("");
        //获取当前段时间工时
        beforeCheckHours = timeDiffer(TimeUtil.formatInterTransformation(StartTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD_HH_MM),
                TimeUtil.formatInterTransformation(EndTime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS, TimeUtil.FORMAT_YYYY_MM_DD_HH_MM));
    }

    /**
     * 工程工作记录--监听
     *
     * @param view
     */
    @Event(R.id.tecf_tv_record)
    private void tecf_tv_record(View view) {
        // Opens the work record details for the same CRCode and person. "news" and "news_stop" are
        // passed as fixed marker values so the details screen can tell where it was opened from.
        Bundle bundle = new Bundle();
        bundle.putString("CRCode", CRCode);//跳转工程工作记录详情页面
        bundle.putString("new_staff", psn_Name);//跳转工程工作记录详情页面
        bundle.putString("news", "1");//标识
        bundle.putString("news_stop", "fromTime");//标识
        ProgressDetailsFragment fragment = new ProgressDetailsFragment();
        fragment.setArguments(bundle);
        ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
    }

    /**
     * 打卡时间 不作校准 监听
     *
     * @param view
     */
    @Event(R.id.but1)
    private void but1(View view) {
        // ClickFilter.filter() screens out rapid repeat taps. When it flags one, only the short
        // alert appears and no confirmation dialog opens; but2 and but3 use the same guard.
        if (ClickFilter.filter()) {
            Util.showAltershortDialog(activity, "亲, 您手速太快了...", true);
        } else {
            dialog();
        }

    }

    /**
     * 打卡时间 非工作时间 监听
     *
     * @param view
     */
    @Event(R.id.but2)
    private void but2(View view) {
        if (ClickFilter.filter()) {
            Util.showAltershortDialog(activity, "亲, 您手速太快了...", true);
        } else {
            dialog2();
        }

    }

    /**
     * 打卡时间文本框 监听
     *
     * @param view
     */
    @Event(R.id.tecf_time1)
    private void tecf_time1(View view) {
        pickerWidget.show();
    }

    /**
     * 打卡时间文本框2 监听
     *
     * @param view
     */
    @Event(R.id.tecf_time2)
    private void tecf_time2(View view) {
        pickerWidget2.show();
    }

    /**
     * 正常打卡 监听
     *
     * @param view
     */
    @Event(R.id.but3)
    private void but3(View view) {
        if (ClickFilter.filter()) {
            Util.showAltershortDialog(activity, "亲, 您手速太快了...", true);
        } else {
            // Both picker texts must be non-empty. Otherwise a toast asks for a time, and
            // StartTime, EndTime and checkedHours stay untouched.
            if (tecf_time1.getText().toString().isEmpty() | tecf_time2.getText().toString().isEmpty()) {
                Toast.makeText(activity, "请选择打卡时间", Toast.LENGTH_SHORT).show();
            } else {
                StartTime = tecf_time1.getText().toString();
                EndTime = tecf_time2.getText().toString();
                //获取校准后的当前段时间工时
                checkedHours = timeDiffer(tecf_time1.getText().toString(), tecf_time2.getText().toString());
                Log.d(TAG, "but3: " + checkedHours + "--" + beforeCheckHours);
                // Example: the original period gives "8.0" and the picked one "9.5", so the
                // difference is 1.5, which is greater than 0, and dialog3("0") follows. A picked
                // period of 8.0 hours or less gives "1". So "0" marks a longer calibrated period
                // and "1" an equal or shorter one.
                if ((Double.valueOf(Double.parseDouble(checkedHours) - Double.parseDouble(beforeCheckHours))) > 0) {
                    dialog3("0");
                } else {
                    dialog3("1");
                }
            }
        }

    }

    /**
     * A点击校准接口请求
     *
     * @param isCalibration 是否校准：true为是，false为否
     * @param type          时间模式
     * @param recordType    记录类型
     */
    private void checkTime(final String isCalibration, String type,String recordType) {
        // isCalibration and type are posted as their own body fields, while recordType goes into
        // the JSON as "Type". The JSON array holds a single object built by string concatenation
        // from CRCode, recordType and the current StartTime and EndTime. Those values are inserted
        // as they are.
        String url = APIConstants.WORKING_HOURS_HOST + "insertCalibrationRecord";
        RequestParams params = new RequestParams(url);
        String jsondata = "[{\"CRCode\":\"" + CRCode + "\",\"Type\":\"" + recordType + "\",\"StartTime\":\"" + StartTime + "\",\"EndTime\":\"" + EndTime + "\"}]";
        params.addBodyParameter("jsondata", jsondata);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("type", type);//时间模式
        params.addBodyParameter("isCalibration", isCalibration);
        params.addParameter("DetailsIDStart", DetailsIDStart);
        params.addParameter("DetailsIDEnd", DetailsIDEnd);
        Log.i("sssssssssssccc", " y提交  jsondate" + jsondata +
                "--mode-" + type +
                "--ifcheck-" + isCalibration +
                "--DetailsIDStart-" + DetailsIDStart +
                "DetailsIDEnd" + DetailsIDEnd);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Success is decided only by whether the raw response text contains "成功". On
                // success a toast appears and onBackPressed returns to the previous screen. Any
                // other reply keeps this screen open for another attempt.
                Log.i("sssssssssss", "onSuccess:money提交结果 " + result);
                //成功
                if (result.contains("成功")) {
                    Toast.makeText(getContext(), "校准成功", Toast.LENGTH_SHORT).show();
                    activity.onBackPressed();
                } else {
                    Toast.makeText(getContext(), "校准失败", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("eeeeeeeeeeec\":\"", "onError:hard " + ex + isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Util.showAlterDialog(getActivity(), "网络异常", false);
            }

            @Override
            public void onFinished() {
            }
        });
    }
    /**
     * 规则计算 时间差（小时，保留一位小数），解析失败返回空串
     */
    public String timeDiffer(String StartTime, String EndTime) {
        String days = "";
        // Both strings must begin with this layout. A ParseException from either one is caught,
        // and the method then returns the empty string held in days.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date1 = dateFormat.parse(StartTime);
            Date date2 = dateFormat.parse(EndTime);
            // Example: 08:00 to 17:30 on the same day gives 34,200,000 ms. Dividing by 3,600,000
            // gives 9.5, formatted as "9.5". An end before the start yields a negative value such
            // as "-1.5".
            long diff = date2.getTime() - date1.getTime();//这样得到的差值是毫秒级别
            // DecimalFormat rounds half-even by default, so 20 minutes gives 0.333 hours,
            // formatted as "0.3".
            DecimalFormat decimalFormat=new DecimalFormat("0.0");//保留一位小数
            String p=decimalFormat.format(((float)diff/(float)(1000 * 60 * 60)));//format 格式化数字
            return p;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * 打卡时间不作校准 监听
     *
     * @param
     */
    private void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("校准提醒");
        builder.setMessage("请确保该打卡时间为正常打卡时间!");
        // Confirming here sends isCalibration "false", type "0" and record Type "0", together with
        // the period as it currently stands.
        builder.setPositiveButton("确认校准", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //工程端校准接口
                checkTime("false", "0","0");
            }
        });
        // A neutral button with a null listener only dismisses the dialog, so "暂不校准" sends
        // nothing.
        builder.setNeutralButton("暂不校准", null);
        builder.show();

    }

    /**
     * 打卡时间 非工作时间 监听
     *
     * @param
     */
    private void dialog2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("校准提醒");
        builder.setMessage("此次校准将会删除非工作时间段的打卡记时!\n是否继续校准?");
        // Confirming sends isCalibration "true", type "0" and record Type "1", marking the current
        // period as non-working time.
        builder.setPositiveButton("确认校准", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //工程端校准接口
                checkTime("true", "0","1");
            }
        });
        builder.setNeutralButton("暂不校准", null);
        builder.show();

    }

    /**
     * 按选择的打卡时间校准 确认框
     *
     * @param type
     */
    private void dialog3(final String type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("校准提醒");
        builder.setMessage("请确保选择的时间为正确的打卡时间!\n是否继续校准?");
        // Confirming sends isCalibration "true", type "1" and the record type chosen in but3. The
        // period sent is the picked pair that but3 stored in StartTime and EndTime.
        builder.setPositiveButton("确认校准", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //工程端校准接口
                checkTime("true", "1",type);
            }
        });
        builder.setNeutralButton("暂不校准", null);
        builder.show();

    }
}
