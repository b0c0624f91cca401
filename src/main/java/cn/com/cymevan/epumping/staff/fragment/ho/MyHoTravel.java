/*
 * Collects one trip record (travel mode, ticket number, departure and arrival places) plus a
 * ticket photo, and posts it to the insertTripRecord endpoint. The submit listener throttles taps
 * and calls subTravel, which reads the form and base64-encodes the image at bitmap/tickerName.jpg
 * in the external cache. That is the same name ho_travel_pic passes to the camera screen as
 * wypicNo. subTravel posts only when all four text fields are filled and that file exists, and
 * deletes the file once the request finishes. The travel-mode dialog fills ho_travel_type; the
 * date picker, time picker and the string, file and alarm helpers sit beside this main path.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.AlarmClock;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.staff.MyHoInfoFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.utils.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.ho_travel)
public class MyHoTravel extends BaseFragment {

    private String state;
    private int mm;
    private static int hour;
    private int min;
    /**
     * Written on every tap, rejected ones included, so a user who keeps tapping keeps pushing the
     * next allowed submit further away.
     */
    private long lastClickTime = 0;// 上次点击的时间
    /**
     * Measured in milliseconds, so taps must be at least five seconds apart to submit.
     */
    private static final int FAST_CLICK_DELAY_TIME = 5000;  // 快速点击的判断标准

    @ViewInject(R.id.ho_travel_type)
    private TextView ho_travel_type;
    @ViewInject(R.id.ho_travel_num)
    private EditText ho_travel_carnum;
    @ViewInject(R.id.ho_travel_start)
    private EditText ho_travel_start;//始
    @ViewInject(R.id.ho_travel_end)
    private EditText ho_travel_end;//终
    private int day;
    @ViewInject(R.id.ho_travel_sub)
    private Button ho_travel_sub;

    @Override
    protected void init() {
        // 页面标题
        title = "行程记录";
        left = true;
    }

    /**
     * The cast means this fragment must be hosted by MainFragmentActivity; any other host throws
     * ClassCastException here.
     */
    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("行程记录");

        builder.create().show();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        ho_travel_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Worked example: a tap at t=0 submits; a tap at t=3000 is rejected and moves
                // lastClickTime to 3000; a tap at t=6000 is still rejected (gap 3000); a tap at
                // t=8000 (gap 5000) submits.
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    Toast.makeText(activity,"点击过快",Toast.LENGTH_SHORT).show();
                } else {
                    Log.i("tttttttt" , "onClick: ddddd22222222");
                    Toast.makeText(activity,"数据检测中,请稍等",Toast.LENGTH_SHORT).show();
                    subTravel();

                }
                lastClickTime = System.currentTimeMillis();
            }
        });

    }


    /**
     * Builds a yyyy-MM-dd string. DatePicker months are 0-based, hence the +1, and month and day
     * below 10 get a leading zero; year 2019, monthOfYear 1, dayOfMonth 5 gives "2019-02-05".
     */
    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            String date = null;
            // Padding is decided on the shifted month, so monthOfYear 8 (September) becomes "09"
            // while monthOfYear 9 becomes "10".
            if (monthOfYear + 1 < 10) {
                if (dayOfMonth < 10) {
                    date = new StringBuffer().append(year).append("-")
                            .append("0").append(monthOfYear + 1).append("-")
                            .append("0").append(dayOfMonth).append("").toString();
                } else {
                    date = new StringBuffer().append(year).append("-")
                            .append("0").append(monthOfYear + 1).append("-")
                            .append(dayOfMonth).append("").toString();
                }

            } else {
                if (dayOfMonth < 10) {
                    date = new StringBuffer().append(year).append("-")
                            .append(monthOfYear + 1).append("-").append("0")
                            .append(dayOfMonth).append("").toString();
                } else {
                    date = new StringBuffer().append(year).append("-")
                            .append(monthOfYear + 1).append("-")
                            .append(dayOfMonth).append("").toString();
                }

            }
        }
    };

    @Event(R.id.ho_travel_type)//交通方式
    private  void hadtianxie(View view){

        // Shows the seven travel modes; picking one writes its label into ho_travel_type, and
        // Cancel empties the field.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("选择主要交通方式"); //设置标题

        final String[] tool = new String[]{"火车", "高铁", "汽车", "轮船", "飞机", "自驾车", "其他"};//添加选择内容

        builder.setSingleChoiceItems(tool, 99, null);

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An empty type makes subTravel reject the form with the fill-in message.
                ho_travel_type.setText("");
            }
        });
        builder.setPositiveButton("确定", null);

        builder.setItems(tool, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Each case writes the same label as tool[which], so reordering or extending the
                // array needs the matching cases changed as well.
                switch (which) {
                    case 0:
                        ho_travel_type.setText("火车");
                        break;
                    case 1:
                        ho_travel_type.setText("高铁");
                        break;

                    case 2:
                        ho_travel_type.setText("汽车");
                        break;

                    case 3:
                        ho_travel_type.setText("轮船");
                        break;
                    case 4:
                        ho_travel_type.setText("飞机");
                        break;
                    case 5:
                        ho_travel_type.setText("自驾车");
                        break;

                    case 6:
                        ho_travel_type.setText("其他");
                        break;

                    default:
                        break;
                }
            }
        });
        builder.show();
    }

    private boolean ifstrat;
    /**
     * 选择日期
     * @param view
     */
    @Event(R.id.ho_travel_time1)
    private void ho_travel_time1(View view) {
        // Opens the picker on today's date; Calendar.MONTH is 0-based, which is what
        // DatePickerDialog expects and what the listener's +1 undoes.
        ifstrat = true;
        //calender class's instance and get current date Year
        Calendar calender = Calendar.getInstance();
        int year = calender.get(Calendar.YEAR);
        int month = calender.get(Calendar.MONTH);
        int day = calender.get(Calendar.DAY_OF_MONTH);

        new DatePickerDialog(getContext(), onDateSetListener, year, month, day).show();
    }

    /**
     * 选择时间
     * @param activity
     * @param anInt
     * @param name
     * @param calendar
     */

    public static void showTimePickerDialog(Activity activity, int anInt, final TextView name, Calendar calendar) {
        // Writes hour and minute without padding, so 9 and 5 show as "9:5".
        TimePickerDialog.OnTimeSetListener dateListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                name.setText(hourOfDay + ":" + minute);
            }
        };

        // anInt is passed as the dialog theme; the final true selects 24-hour mode, and the picker
        // starts at the given calendar's hour and minute.
        TimePickerDialog dialog = new TimePickerDialog(activity, anInt,dateListener, calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE), true);
        dialog.show();
    }


    @Event(R.id.ho_travel_pic)
    private  void ho_travel_pic(View view){
        // The wypicNo extra "tickerName" matches the file name subTravel reads, so the photo taken
        // here is the one that gets uploaded.
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra("proid", MyHodispatchCaozuoFragment.GETProNO());
        intent.putExtra("OrderCode", "车票");
        intent.putExtra("state", "wy");
        intent.putExtra("TypeCode", "0");
        intent.putExtra("TypeName", "0");
        intent.putExtra("ImageTypeHo", "wy");
        intent.putExtra("wypicNo","tickerName");
        startActivity(intent);
    }

    /**
     * All values are placed verbatim between quotes in a hand-built JSON array with unquoted keys;
     * the token and jsonData are both sent as body parameters.
     */
    private void subTravel() {
        //[{"TravelTool":"汽车", "TrainNumber":"车票号", "DepartureTime":"出发时间", "ArrivedTime":"到达时间", "DepartureLocation":"出发地点", "Arrived":"到达地点", "ProjectNumber":"9-1", "fileBytes":"","fileName":""}]

        String type = ho_travel_type.getText().toString();
        String carnum = ho_travel_carnum.getText().toString();
        // DepartureTime and ArrivedTime both take the moment of submission from
        // Util.getNowDateTime, not a picked date or time.
        String dateStart = Util.getNowDateTime();
        String dateEnd = Util.getNowDateTime();
        String start = ho_travel_start.getText().toString();
        String end = ho_travel_end.getText().toString();

        File travelPicFile = new File(activity.getExternalCacheDir(), "bitmap/tickerName.jpg");
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHH:mm:ss");

        String name = sdf.format(date);
        Log.i("name" , "ho_travel_sub: " +name + "--------"+date);

        // The photo is read and encoded here, before the checks below, so the work happens even
        // when the form is then rejected.
        String jsstr = "[{TravelTool:\""+type+"\",TrainNumber:\""+carnum+"\", DepartureTime:\""+dateStart+"\", ArrivedTime:\""+dateEnd+"\", DepartureLocation:\""+start+"\", Arrived:\""+end+"\", ProjectNumber:\""+MyHoInfoFragment.GETProNO()+"\", fileBytes:\""+Util.bitmapToBase64(getBitmapByUrl(travelPicFile.getPath()))+"\", fileName:\"tpticker\"}]";
        Log.i("ttttttttttt" , "hardup: " +jsstr);
        String url = Constants.APP_IP_Ho + "insertTripRecord";

        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("jsonData", jsstr);

        // The non-short-circuit | evaluates all four comparisons; any empty field stops the post.
        // The field check comes before the photo check, so an incomplete form reports missing
        // data, not a missing photo.
        if (type.equals("") | carnum.equals("") | start.equals("") | end.equals("")) {
            Toast.makeText(activity, "数据请填写完整", Toast.LENGTH_SHORT).show();
        }else if(!travelPicFile.exists()) {
            Toast.makeText(activity,"车票未拍照",Toast.LENGTH_SHORT).show();
        }else {
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.i("ttttttttttttt" , "onSuccess: " +result);
                    // Success is judged only by the reply containing "成功"; the screen then closes
                    // through onBackPressed.
                    if (result.contains("成功")) {
                        Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                        activity.onBackPressed();
                    } else {
                        Toast.makeText(activity, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Errors are only logged, so the user sees no message for them.
                    Log.i("eeeeeeeeeeec\":\"", "onError:hard " + ex + isOnCallback);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    Util.showAlterDialog(MyHoTravel.this.getActivity(), "网络异常", false);
                }

                @Override
                public void onFinished() {
                    // onFinished runs after success, error or cancellation alike, so the ticket
                    // photo is removed even after a failed submit and must be retaken.
                    if (travelPicFile.exists()) {
                        travelPicFile.delete();
                    }
                }
            });
        }
    }

    /**
     * Returns the text between the first strStart and the first strEnd, without strStart. For
     * "a[bc]d" with "[" and "]", the indices are 1 and 4, substring gives "[bc", and dropping one
     * character leaves "bc". A missing marker returns an explanatory message instead of throwing.
     * strEnd's first occurrence must come after strStart's, or substring throws
     * StringIndexOutOfBoundsException.
     */
    public static String subString(String str, String strStart, String strEnd) {
        /* 找出指定的2个字符在 该字符串里面的 位置 */
        int strStartIndex = str.indexOf(strStart);
        int strEndIndex = str.indexOf(strEnd);
        /* index 为负数 即表示该字符串中 没有该字符 */
        if (strStartIndex < 0) {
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
     * Copies the whole file through a 1024-byte buffer into memory; returns null if the file is
     * missing or a read fails.
     */
    public byte[] image2byte(String path) {
        byte[] data = null;
        FileInputStream input = null;
        try {
            input = new FileInputStream(new File(path));
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int numBytesRead = 0;
            while ((numBytesRead = input.read(buf)) != -1) {
                output.write(buf, 0, numBytesRead);
            }
            data = output.toByteArray();
            output.close();
            input.close();
        } catch (FileNotFoundException ex1) {
            ex1.printStackTrace();
        } catch (IOException ex1) {
            ex1.printStackTrace();
        }
        return data;
    }

    /**
     * Returns null when the file does not exist, and BitmapFactory also yields null for data it
     * cannot decode. The finally block closes the stream on both paths.
     */
    public Bitmap getBitmapByUrl(String mUrl) {
        FileInputStream is = null;
        Bitmap bitmap = null;
        try {
            is = new FileInputStream(mUrl);
            bitmap = BitmapFactory.decodeStream(is);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * r is a resource id turned into an android.resource URI for the ringtone. EXTRA_SKIP_UI asks
     * the clock app to set the alarm without showing its screen.
     */
    public void createAlarm(String message, int hour, int minutes,int r) {
        Uri alarmSound = Uri.parse("android.resource://"+getContext().getPackageName() +"/"+r);
        Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM)
                .putExtra(AlarmClock.EXTRA_HOUR, hour)
                .putExtra(AlarmClock.EXTRA_MINUTES, minutes)
                .putExtra(AlarmClock.EXTRA_MESSAGE, message)
                .putExtra(AlarmClock.EXTRA_VIBRATE, true)
                .putExtra(AlarmClock.EXTRA_RINGTONE, alarmSound)
                .putExtra(AlarmClock.EXTRA_SKIP_UI, true);
        // Starting only when some activity resolves the intent avoids ActivityNotFoundException on
        // devices without a clock app.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
