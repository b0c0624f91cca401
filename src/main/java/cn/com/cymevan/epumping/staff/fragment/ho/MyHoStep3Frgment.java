/*
 * Collects the third construction step of a dispatch: a curing-agent ratio picked from a dialog, a
 * typed value, start and end date-times picked through chained date and time dialogs, and before
 * and after photos sent to a camera or gallery activity. Both time buttons share one date
 * listener, and the ifstrat flag tells it which pair of labels to fill; the month and day fields
 * keep the start date so the end date can be checked against it. The submit button builds a
 * HoWorkStepClass3 object, turns it into a one-element JSON array with Gson and checks for blanks.
 * If nothing is blank it posts the array through xUtils, and on success it replaces this fragment
 * with MyHoStep4Frgment.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.google.gson.GsonBuilder;

import java.util.Calendar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fg_hostep3)
public class MyHoStep3Frgment extends BaseFragment {

    //固化剂配比
    @ViewInject(R.id.workstep_Et_1_hyghjpb_last)
    private EditText workstep_Et_1_hyghjpb_last;

    /**
     * Free-text value sent as the last constructor argument of HoWorkStepClass3; unlike the ratio
     * field, it is typed directly.
     */
    @ViewInject(R.id.workstep_Et_6_hysjyl_last)
    private EditText workstep_Et_6_hysjyl_last;

    //开始时间
    @ViewInject(R.id.workstep_Et_3_startjzday1)
    private TextView workstep_Et_3_startjzday1;
    /**
     * Holds the start time as unpadded "hour:minute" (for example "9:7"), written by the time
     * picker that opens after the start date is chosen.
     */
    @ViewInject(R.id.workstep_Et_3_startjzday2)
    private TextView workstep_Et_3_startjzday2;
    @ViewInject(R.id.workstep_Et_3_hyksjzsj_last)
    private LinearLayout workstep_Et_3_hyksjzsj_last;

    //终止时间
    @ViewInject(R.id.workstep_Et_4_startjzday1)
    private TextView workstep_Et_4_startjzday1;
    /**
     * End time label in the same unpadded "hour:minute" form as the start time.
     */
    @ViewInject(R.id.workstep_Et_4_startjzday2)
    private TextView workstep_Et_4_startjzday2;
    /**
     * Clickable row that opens the date picker in end mode.
     */
    @ViewInject(R.id.workstep_Et_4_hyksjzsj_last)
    private LinearLayout workstep_Et_4_hyksjzsj_last;

    //施工前后照片
    @ViewInject(R.id.workstep3_beforepic)
    private ImageView workstep3_beforepic;
    /**
     * The before and after images double as buttons and are switched to a tick icon once a photo
     * activity is launched.
     */
    @ViewInject(R.id.workstep3_afterpic)
    private ImageView workstep3_afterpic;


    @Override
    protected void init() {
        // Title and back-arrow settings read by BaseFragment.
        title = "常规设备施工步骤三";
        left = true;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // The cast assumes the host activity is MainFragmentActivity; any other host throws
        // ClassCastException here.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("常规设备施工步骤三");
        builder.create().show();
    }

    @Override
    protected void initData() {
        // With TYPE_NULL no soft keyboard appears, so the ratio is only set through the dialog in
        // onGuhuaji.
        workstep_Et_1_hyghjpb_last.setInputType(InputType.TYPE_NULL);
    }

    @Override
    protected void initView() {

    }

    //开始时间
    @Event(R.id.workstep_Et_3_hyksjzsj_last)
    private void onStarttime(View view) {
        // Must be set before the dialog opens, because the shared onDateSetListener reads ifstrat
        // to decide which labels to fill.
        ifstrat = true;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based; DatePickerDialog expects the same, so the picker opens on
        // today's date.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(getContext(), onDateSetListener, year, month, day).show();
    }

    //选择固化剂配比
    @Event(R.id.workstep_Et_1_hyghjpb_last)
    private void onGuhuaji(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.UppicDialog);
        builder.setTitle("选择固化剂配比");
        // The item index maps to a switch case; index 5 ("关闭") has no case, so choosing it only
        // closes the dialog and leaves the field unchanged.
        builder.setItems(new String[]{"1/4", "1/2", "3/4", "全量减少", "全量", "关闭"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                workstep_Et_1_hyghjpb_last.setText("1/4");
                                break;
                            case 1:
                                workstep_Et_1_hyghjpb_last.setText("1/2");
                                break;
                            case 2:
                                workstep_Et_1_hyghjpb_last.setText("3/4");
                                break;
                            case 3:
                                workstep_Et_1_hyghjpb_last.setText("全量减少");
                                break;
                            case 4:
                                workstep_Et_1_hyghjpb_last.setText("全量");
                                break;

                        }
                    }
                });
        builder.show();
    }


    //结束时间
    @Event(R.id.workstep_Et_4_hyksjzsj_last)
    private void onFinishtime(View view) {
        // End mode: the listener checks the picked date against the stored start month and day
        // before writing it.
        ifstrat = false;
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(getContext(), onDateSetListener, year, month, day).show();
    }

    //施工前照片
    @Event(R.id.workstep3_beforepic)
    private void beforepicClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.UppicDialog);
        builder.setTitle("选择上传图片方式");
        builder.setItems(new String[]{"拍照", "图库选择", "关闭"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:            //拍照，

                        // Extras tell CameraActivity which project and dispatch slot the photo
                        // belongs to; only ImageTypeHo differs between the before ("10") and after
                        // ("11") photos.
                        Intent i = new Intent(getActivity(), CameraActivity.class);
                        i.putExtra("proid", MyHodispatchCaozuoFragment.GETProNO());
                        i.putExtra("OrderCode", "3");
                        i.putExtra("state", "ho");
                        i.putExtra("TypeCode", "3");
                        i.putExtra("TypeName", "4");
                        i.putExtra("ImageTypeHo", "10");
                        startActivity(i);
                        // The tick is set right after startActivity returns, without waiting for
                        // the camera activity's result, so it shows that the camera was opened,
                        // not that an upload finished.
                        workstep3_beforepic.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_correct));
                        break;
                    case 1:
                        // Gallery path: same extras as the camera path, sent to UpPicActivity
                        // instead.
                        Intent intent1 = new Intent(getActivity(), UpPicActivity.class);
                        intent1.putExtra("proid", MyHodispatchCaozuoFragment.GETProNO());
                        intent1.putExtra("OrderCode", "3");
                        intent1.putExtra("state", "ho");
                        intent1.putExtra("TypeCode", "3");
                        intent1.putExtra("TypeName", "4");
                        intent1.putExtra("ImageTypeHo", "10");
                        startActivity(intent1);
                        workstep3_beforepic.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_correct));
                        break;
                    case 2:
                        break;
                }
            }
        });
        builder.show();
    }

    //施工后照片
    @Event(R.id.workstep3_afterpic)
    private void afterpicClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.UppicDialog);
        builder.setTitle("选择上传图片方式");
        builder.setItems(new String[]{"拍照", "图库选择", "关闭"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:            //拍照，
                        Intent i = new Intent(getActivity(), CameraActivity.class);
                        i.putExtra("proid", MyHodispatchCaozuoFragment.GETProNO());
                        i.putExtra("OrderCode", "3");
                        i.putExtra("state", "ho");
                        i.putExtra("TypeCode", "3");
                        i.putExtra("TypeName", "4");
                        // "11" marks this as the after photo; the other extras match the
                        // before-photo dialog.
                        i.putExtra("ImageTypeHo", "11");
                        startActivity(i);
                        workstep3_afterpic.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_correct));
                        break;
                    case 1:

                        Intent intent1 = new Intent(getActivity(), UpPicActivity.class);
                        intent1.putExtra("proid", MyHodispatchCaozuoFragment.GETProNO());
                        intent1.putExtra("OrderCode", "3");
                        intent1.putExtra("state", "ho");
                        intent1.putExtra("TypeCode", "3");
                        intent1.putExtra("TypeName", "4");
                        intent1.putExtra("ImageTypeHo", "11");
                        startActivity(intent1);
                        workstep3_afterpic.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_correct));
                        break;
                    case 2:
                        break;
                }
            }
        });
        builder.show();
    }


    @Event(R.id.workstep3_btn_last)
    private void onEventClick(View view) {
        // Validation and upload both happen inside toJson; nothing is sent unless every check
        // there passes.
        toJson();
    }

    /**
     * 将对象转成json格式并提交
     */
    private void toJson() {

        // Only the current year is taken here, because the labels hold month-day without a year;
        // for example, the start labels "3-5" and "9:7" give "<year>-3-5  9:7", with two spaces
        // before the time.
        Calendar a = Calendar.getInstance();
        int yearHo = a.get(Calendar.YEAR);
        String startDay = yearHo + "-" + workstep_Et_3_startjzday1.getText().toString() + "  " + workstep_Et_3_startjzday2.getText().toString();
        String endDay = yearHo + "-" + workstep_Et_4_startjzday1.getText().toString() + "  " + workstep_Et_4_startjzday2.getText().toString();


        // The first, sixth and seventh arguments and the third string are fixed values; the
        // dispatch code comes from a static getter on MyHodispatchCaozuoFragment.
        HoWorkStepClass3 howorkstep = new HoWorkStepClass3("3", workstep_Et_1_hyghjpb_last.getText().toString(), "2018-4-1",
                startDay, endDay, "1", MyHodispatchCaozuoFragment.GETDispatchCode(), workstep_Et_6_hysjyl_last.getText().toString());

        // Wrapping the single object in brackets sends it as a one-element JSON array. Pretty
        // printing puts each field on its own line, which the "\"\"," check below relies on.
        String jsondata = "[" + new GsonBuilder().setPrettyPrinting().create().toJson(howorkstep) + "]";
        Log.i("jjjjjjjjjj", "toJson3: " + jsondata);

        String url = Constants.APP_IP_Ho + "insertConstructionSteps";
        RequestParams params = new RequestParams(url);
        // Constants.USER must already hold a logged-in user, or getToken throws before any request
        // is made.
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("jsonData", jsondata);


        //存在空字段或未选开始、结束时间时报错
        if (jsondata.contains("\"\",") |
                (workstep_Et_3_startjzday1.getText().toString().equals("")) |
                (workstep_Et_3_startjzday2.getText().toString().equals("")) |
                (workstep_Et_4_startjzday1.getText().toString().equals("")) |
                (workstep_Et_4_startjzday2.getText().toString().equals(""))) {
            Toast.makeText(getContext(), "提交失败! 请检查," + "信息是否完整!", Toast.LENGTH_SHORT).show();
        }
        else {
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The result body is only logged. The date and time labels are re-read below
                    // to pull numbers out of them.
                    Calendar instance = Calendar.getInstance();
                    int year = instance.get(Calendar.YEAR);
                    int month = instance.get(Calendar.MONTH) + 1;
                    int day = instance.get(Calendar.DAY_OF_MONTH);
                    String StartJZDay = workstep_Et_4_startjzday1.getText().toString();
                    // The "s" and "e" sentinels bracket the label so subString can cut from the
                    // start marker to a separator. For example, "s9:7e" split at "s" and ":" gives
                    // "9", and split at ":" and "e" gives "7".
                    String StartJZDay1 = "s" + StartJZDay + "e";
                    String StartJZTime = workstep_Et_3_startjzday2.getText().toString();
                    String StartJZTime1 = "s" + StartJZTime + "e";
                    String EndJZDay = workstep_Et_4_startjzday2.getText().toString();
                    String EndJZDay1 = "s" + EndJZDay + "e";

                    // Defaults of 1 remain whenever parsing fails, for example when subString
                    // returns its not-found message, because parseInt then throws
                    // NumberFormatException, which is caught.
                    int startMonth = 1;
                    int startDay = 1;
                    int endHour = 1;
                    int endMinute = 1;

                    int startHour = 1;
                    int startMinute = 1;
                    try {
                        startHour = Integer.parseInt(subString(StartJZTime1, "s", ":"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        // "s3-5e" cut between "s" and "-" gives "3". The next statement uses the
                        // same markers, so it also yields "3".
                        startMonth = Integer.parseInt(subString(StartJZDay1, "s", "-"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        startDay = Integer.parseInt(subString(StartJZDay1, "s", "-"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        endHour = Integer.parseInt(subString(EndJZDay1, "s", ":"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    try {
                        startMinute = Integer.parseInt(subString(StartJZTime1, ":", "e"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        endMinute = Integer.parseInt(subString(EndJZDay1, ":", "e"));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    ((MainFragmentActivity) activity)
                            .replaceFragment(new MyHoStep4Frgment(), StackAnimType.LEFT);
                    Log.i("sssssssssss", "onSuccess:工步三提交结果 " + result);
                    Toast.makeText(getContext(), "工步三," + "提交完成", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Errors are only logged, so the user gets no message on failure.
                    Log.i("eeeeeeeeeee", "onError: " + ex + isOnCallback);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    // A cancelled request shows a non-cancellable "网络异常" alert instead.
                    Util.showAlterDialog(getActivity(), "网络异常", false);
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Returns "true" if radioLeft is checked and "false" if only radioRight is; if neither is
     * checked it shows a toast and returns the $Bool argument unchanged.
     */
    private String radioCon(RadioButton radioLeft, RadioButton radioRight, String $Bool) {
        //return Bool
        boolean cornValue = radioLeft.isChecked();
        boolean cornValue2 = radioRight.isChecked();
        if ((cornValue2) | (cornValue)) {
            if (radioLeft.isChecked()) {
                $Bool = "true";
            } else {
                $Bool = "false";
            }
        } else {
            Toast.makeText(getContext(), "您有未选择选项4", Toast.LENGTH_SHORT).show();
        }
        return $Bool;
    }


    // 显示初始时间
    public static void showTimePickerDialog(Activity activity, int themeResId, final TextView tv,
                                            Calendar calendar) {
        // 时间选择器
        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, themeResId, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // 设置开始时间
                tv.setText(hourOfDay + ":" + minute);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        // The dialog opens at the given calendar's hour and minute in 24-hour mode, and writes
        // hour and minute without zero padding, so 09:05 becomes "9:5".
        timePickerDialog.show();
    }


    /**
     * Returns the text strictly between the first strStart and the first strEnd. strEnd must come
     * after strStart, or substring throws StringIndexOutOfBoundsException.
     */
    public static String subString(String str, String strStart, String strEnd) {

        /* 找出指定的2个字符在 该字符串里面的 位置 */
        int strStartIndex = str.indexOf(strStart);
        int strEndIndex = str.indexOf(strEnd);

        /* index 为负数 即表示该字符串中 没有该字符 */

        if (strStartIndex < 0) {

            // When a marker is missing, a Chinese error message is returned instead of throwing,
            // so callers that parse the result as a number hit NumberFormatException.
            return "字符串 :---->" + str + "<---- 中不存在 " + strStart + ", 无法截取目标字符串";

        }

        if (strEndIndex < 0) {

            return "字符串 :---->" + str + "<---- 中不存在 " + strEnd + ", 无法截取目标字符串";

        }

        /* 开始截取 */

        String result = str.substring(strStartIndex, strEndIndex).substring(strStart.length());

        return result;

    }

    /**
     * Shared between the click handlers and onDateSetListener; its value comes from whichever
     * button was tapped last.
     */
    private boolean ifstrat;
    /**
     * Zero-based start month and day saved by the start branch; both are 0 until a start date is
     * chosen, so any end date passes the check before that.
     */
    private int month;
    private int day;

    //监听事件回调函数，用于计算选择的时间
    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog
            .OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            String text = "";
            // The picker reports a zero-based month, so one is added for display; for example,
            // monthOfYear 2 and day 5 become "-03-05" after the year in the padded toast text.
            int monthOfYearT = monthOfYear + 1;
            if (monthOfYearT < 10) {
                if (dayOfMonth < 10) {
                    text = new StringBuffer().append(year).append("-").append("0")
                            .append(monthOfYearT).append("-").append("0").append(dayOfMonth).append("").toString();
                } else {
                    text = new StringBuffer().append(year).append("-").append("0")
                            .append(monthOfYearT).append("-").append(dayOfMonth).append("").toString();
                }
            } else {
                if (dayOfMonth < 10) {
                    text = new StringBuffer().append(year).append("-").append(monthOfYearT)
                            .append("-").append("0").append(dayOfMonth).append("").toString();
                } else
                    text = new StringBuffer().append(year).append("-").append(monthOfYearT)
                            .append("-").append(dayOfMonth).append("").toString();
            }
            // The zero-padded text only appears in this toast; the labels below get the unpadded
            // "month-day" form.
            Toast.makeText(activity, "" + text, Toast.LENGTH_SHORT).show();

            if (ifstrat) {
                // The time dialog opens right away, whichever branch runs, so a time is written
                // even when the end date is then rejected.
                showTimePickerDialog(getActivity(),
                        0, workstep_Et_3_startjzday2, Calendar.getInstance());
                workstep_Et_3_startjzday1.setText(monthOfYearT + "-" + dayOfMonth);
                // Stores the zero-based month so it can be compared directly with monthOfYear in
                // the end branch.
                month = monthOfYear;
                day = dayOfMonth;
            } else {
                showTimePickerDialog(getActivity(),
                        0, workstep_Et_4_startjzday2, Calendar.getInstance());
                // Compares month first, and day only within the same month, ignoring year; for a
                // start of month index 2, day 15, an end of index 2, day 10 is rejected and the
                // end label is not updated.
                if (month > monthOfYear) {
                    Toast.makeText(activity, "日期错误,重新选择", Toast.LENGTH_SHORT).show();

                } else if (month == monthOfYear && day > dayOfMonth) {
                    // 日期只在同一月份内比较
                    Toast.makeText(activity, "日期错误,重新选择", Toast.LENGTH_SHORT).show();
                } else
                    workstep_Et_4_startjzday1.setText(monthOfYearT + "-" + dayOfMonth);
            }
        }
    };

}
