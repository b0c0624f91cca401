/*
 * Provides a form for entering one work expense and posting it to the server. Views are bound by
 * xUtils annotations, and each @Event method handles one control: a date picker that accepts only
 * today or the two days before, a type list that sets moneyid from 1 to 7 and shows the picture
 * rows only for materials purchase, and a payer list. moneyid is shared state, written by the type
 * dialog and read at submit time. On submit, toJson reads the current view texts and moneyid, adds
 * a one-element image array, and posts them as form fields to the insertCosts endpoint. The photo
 * is read back from a fixed cache path rather than returned by the camera screen.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.staff.MyHoInfoFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.ho_money)
public class MyHoMoney extends BaseFragment {
    private static MyHolistClass myHo;

    @ViewInject(R.id.ho_moneyCarmera)
    private Layout ho_moneyCarmera;
    @ViewInject(R.id.ho_money_date)
    private TextView ho_money_date;
    @ViewInject(R.id.ho_money_type)
    private TextView ho_money_type;

    /**
     * Expense type code chosen in onMoneyType, equal to the list index plus one. It stays 0 until
     * a type is picked, and toJson then sends "0".
     */
    int moneyid = 0;

    @ViewInject(R.id.ho_money_jine)
    private TextView ho_money_jine;

    @ViewInject(R.id.ho_money_beizhu)
    private TextView ho_money_beizhu;
    @ViewInject(R.id.ho_money_pay)
    private TextView ho_money_pay;


    @ViewInject(R.id.ho_money_pic)
    private TextView ho_money_pic;


    @ViewInject(R.id.view_ho_xian_pic)
    private TextView view_ho_xian_pic;

    @ViewInject(R.id.ho_money_pic_name)
    private TextView ho_money_pic_name;

    @ViewInject(R.id.workstep_Et_6_hysjyl_last)
    private EditText workstep_Et_6_hysjyl_last;

    private boolean ifstrat;

    /**
     * Image array text from the last submit, built by HopicJStoString and sent as the jsonData
     * field.
     */
    private String data;
    @Override
    protected void init() {
        title = "施工费用";
        left = true;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // The cast requires the host activity to be a MainFragmentActivity; any other host throws
        // ClassCastException here.
        MainFragmentActivity.Builder builder1 = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder1.setTitleTxt("施工费用");
        builder1.create().show();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // setHeight(0) fixes these rows at zero pixels as well as hiding them. onMoneyType lifts
        // this only for materials purchase, by switching the limits to line counts.
        ho_money_pic_name.setVisibility(View.GONE);   ho_money_pic.setVisibility(View.GONE);
        ho_money_pic.setHeight(0); ho_money_pic_name.setHeight(0);view_ho_xian_pic.setVisibility(View.GONE);
        view_ho_xian_pic.setHeight(0);
    }

    @Event(R.id.ho_money_date)
    private void onStarttime(View view) {
        // Opens the picker on the current date; the chosen value is checked afterwards in
        // onDateSetListener, not limited inside the dialog.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(calendar.YEAR);
        int month = calendar.get(calendar.MONTH);
        int day = calendar.get(calendar.DAY_OF_MONTH);
        new DatePickerDialog(getContext(), onDateSetListener, year, month, day).show();
    }

    @Event(R.id.ho_moneycarmera)
    private void moneypic(View view) {
        // Uses startActivity, not startActivityForResult, so nothing comes back to this fragment.
        // toJson later looks for the photo at a fixed file path instead.
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra("proid", MyHoInfoFragment.GETProNO());
        intent.putExtra("OrderCode", "money");
        intent.putExtra("state", "wy");
        intent.putExtra("TypeCode", "money");
        intent.putExtra("TypeName", "4");
        intent.putExtra("ImageTypeHo", "wy");
        intent.putExtra("wypicNo","money");

        startActivity(intent);
    }


    /**
     * Formats the picked date as year-MM-dd with zero padding, then writes it to the date field
     * only if it falls within the allowed window. For example, picker month 2 and day 5 become
     * "-03-05" after the month is shifted to one-based.
     */
    private DatePickerDialog.OnDateSetListener onDateSetListener=new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            String time=null;
            monthOfYear = monthOfYear + 1;
            if (monthOfYear < 10) {
                if (dayOfMonth < 10) {
                    time = new StringBuffer().append(year).append("-").append("0").append(monthOfYear).append("-").append("0").append(dayOfMonth).append("").toString();
                } else {
                    time = new StringBuffer().append(year).append("-").append("0").append(monthOfYear).append("-").append(dayOfMonth).append("").toString();
                }
            } else {
                if (dayOfMonth < 10) {
                    time = new StringBuffer().append(year).append("-").append(monthOfYear).append("-").append("0").append(dayOfMonth).append("").toString();
                } else {
                    time = new StringBuffer().append(year).append("-").append(monthOfYear).append("-").append(dayOfMonth).append("").toString();
                }
            }
            // The toast shows the formatted date before validation, so a rejected date is still
            // displayed briefly.
            Toast.makeText(activity, "" + time, Toast.LENGTH_SHORT).show();
            Calendar calendar = Calendar.getInstance();
            int year2 = calendar.get(Calendar.YEAR);
            int month2 = calendar.get(Calendar.MONTH);
            int day2 = calendar.get(Calendar.DAY_OF_MONTH);
            // month2 is zero-based, monthOfYear was shifted by one above
            Calendar picked = Calendar.getInstance();
            // clear() zeroes the time-of-day fields, so picked and today compare by date alone and
            // picking today counts as equal, not later.
            picked.clear();
            picked.set(year, monthOfYear - 1, dayOfMonth);
            Calendar today = Calendar.getInstance();
            today.clear();
            today.set(year2, month2, day2);
            Calendar earliest = (Calendar) today.clone();
            // The accepted range is inclusive from two days ago through today. If today is day 10,
            // days 8, 9 and 10 pass, while 7 or 11 are rejected. add() handles month and year
            // rollover.
            earliest.add(Calendar.DAY_OF_MONTH, -2);
            if (!picked.after(today)) {
                if (!picked.before(earliest)) {
                    ho_money_date.setText(time);
                } else {
                    // The error text goes into the same field that toJson submits as str_DateTime,
                    // so submitting without re-picking sends this text.
                    ho_money_date.setText("错误重新选择");
                    Toast.makeText(activity, "日期必须填写最近两天", Toast.LENGTH_SHORT).show();
                }
            } else {
                ho_money_date.setText("错误重新选择");
                Toast.makeText(activity, "日期必须填写最近两天", Toast.LENGTH_SHORT).show();
            }


        }
    };

    @Event(R.id.ho_money_type)
    private void onMoneyType(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.UppicDialog);
        builder.setTitle("选择费用类型");
        builder.setItems(new String[]{"住宿费用", "餐食费用", "飞机费用", "高铁费用", "出租车费用","材料采购费用","其他费用"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), CameraActivity.class);
                // which runs from 0 to 6 in the order of the label array, and moneyid becomes
                // which + 1. Only case 5 (materials purchase, id 6) makes the picture rows
                // visible. Every other case hides them again, so switching away from that type
                // restores the hidden state.
                switch (which) {
                    case 0:
                        ho_money_type.setText("住宿费用");
                        moneyid=1;
                        ho_money_pic_name.setVisibility(View.GONE); ho_money_pic.setVisibility(View.GONE);view_ho_xian_pic.setVisibility(View.GONE);
                        break;
                    case 1:
                        ho_money_type.setText("餐食费用");
                        moneyid=2;
                        ho_money_pic_name.setVisibility(View.GONE); ho_money_pic.setVisibility(View.GONE);view_ho_xian_pic.setVisibility(View.GONE);
                        break;
                    case 2:
                        ho_money_type.setText("飞机费用");
                        moneyid=3;
                        ho_money_pic_name.setVisibility(View.GONE); view_ho_xian_pic.setVisibility(View.GONE);ho_money_pic.setVisibility(View.GONE);
                        break;
                    case 3:
                        ho_money_type.setText("高铁费用");
                        moneyid=4;
                        ho_money_pic_name.setVisibility(View.GONE); ho_money_pic.setVisibility(View.GONE);view_ho_xian_pic.setVisibility(View.GONE);
                        break;
                    case 4:
                        ho_money_type.setText("出租车费用");
                        moneyid=5;
                        ho_money_pic_name.setVisibility(View.GONE); ho_money_pic.setVisibility(View.GONE);view_ho_xian_pic.setVisibility(View.GONE);
                        break;
                    case 5:
                        ho_money_type.setText("材料采购费用");
                        moneyid=6;
                        ho_money_pic_name.setVisibility(View.VISIBLE); ho_money_pic.setVisibility(View.VISIBLE);view_ho_xian_pic.setVisibility(View.VISIBLE);
                        // setMinLines and setMaxLines replace the pixel height fixed by
                        // setHeight(0) in initView. Without them the rows would turn visible but
                        // keep zero height.
                        ho_money_pic_name.setMinLines(0); ho_money_pic_name.setMaxLines(Integer.MAX_VALUE);
                        ho_money_pic.setMinLines(0); ho_money_pic.setMaxLines(Integer.MAX_VALUE);
                        view_ho_xian_pic.setMinLines(0); view_ho_xian_pic.setMaxLines(Integer.MAX_VALUE);
                        break;
                    case 6:
                        ho_money_type.setText("其他费用");
                        moneyid=7;
                        ho_money_pic_name.setVisibility(View.GONE); ho_money_pic.setVisibility(View.GONE);view_ho_xian_pic.setVisibility(View.GONE);
                        break;
                }
            }
        });
        builder.show();
    }

    @Event(R.id.ho_money_pay)
    private void onMoneyPay(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.UppicDialog);
        builder.setTitle("选择当付款方式");
        builder.setItems(new String[]{"公司支付", "个人支付"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), CameraActivity.class);
                switch (which) {
                    case 0:
                        // The payer is stored only as the displayed label and sent verbatim as
                        // str_Payer. If the dialog is dismissed, the view keeps its earlier text.
                        ho_money_pay.setText("公司支付");
                        break;
                    case 1:
                        ho_money_pay.setText("个人支付");
                        break;
                }
            }
        });
        builder.show();
    }

    @Event(R.id.ho_tongji_complete2)
    private void onEventClick(View view) {
        // Submits straight away; no field is checked for emptiness before the request.
        toJson();
    }


    private void toJson() {
        // Built from the same view texts that are sent below as form fields; the last argument is
        // an empty string.
        HoMoneyClass homoney = new HoMoneyClass(Constants.USER.getToken(),
                MyHoInfoFragment.GETDispatchCode(),//订单号
                ho_money_date.getText().toString(), "" + moneyid, ho_money_jine.getText().toString(), ho_money_beizhu.getText().toString(), ho_money_pay.getText().toString(), "");
        String joinJson = "[";
        Gson gson4 = new GsonBuilder().setPrettyPrinting().create();
        String json5 = gson4.toJson(homoney);
        joinJson = joinJson + json5 + "]";

        String methodName = "insertCosts";
        // The method name is appended to the base address to form the URL.
        String url = Constants.APP_IP_Ho + methodName;

        // jsonData always carries one image entry. Its PictureCode is the Base64 form of the fixed
        // cache file money.jpg for materials purchase, the one type that shows the picture row,
        // and empty for the other types or when no photo was taken.
        Bitmap moneyPic = moneyid == 6 ? getBitmapByUrl("/storage/emulated/0/Android/data/cn.com.cymevan.epumping.staff/cache/bitmap/money.jpg") : null;
        // Name is "money" and the other fields are empty, apart from PictureCode. The Base64 text
        // of the whole decoded bitmap is carried inside this single form field.
        data = HopicJStoString("", "", "money", "", moneyPic == null ? "" : Util.bitmapToBase64(moneyPic));
         // Logs the whole image payload, including any Base64 picture data.
         Log.i("sssssssssss", "onSuccess:mmm22222222mmmmmmm提交结果 "+data);


        // The expense is sent as separate form fields named str_*, read from the views at this
        // moment, plus the token and the dispatch code.
        RequestParams wl = new RequestParams(url);
        wl.addBodyParameter("token", "" + Constants.USER.getToken());
        wl.addBodyParameter("str_DisPatchCode", MyHoInfoFragment.GETDispatchCode());
        wl.addBodyParameter("str_DateTime", ho_money_date.getText().toString());
        wl.addBodyParameter("str_CostsType", "" + moneyid);
        wl.addBodyParameter("str_TotalAmount", ho_money_jine.getText().toString());
        wl.addBodyParameter("str_CostsDetails", ho_money_beizhu.getText().toString());
        wl.addBodyParameter("str_Payer", ho_money_pay.getText().toString());
        wl.addBodyParameter("jsonData", data);
        // The post is asynchronous, so toJson returns before any callback runs. The callbacks
        // touch the fragment's context and activity when they arrive.
        x.http().post(wl, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The response body is only logged and not parsed, so any reply that reaches
                // onSuccess is reported to the user as a completed submission.
                Log.i("sssssssssss", "onSuccess:mmmmmmmmmmmmmm提交结果 " + result);

                Toast.makeText(getContext(), "费用,提交完成", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged; the user gets no message in this case.
                Log.i("eeeeeeeeeee", "onError: " + ex + isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // Only a cancelled request shows the network-error dialog.
                Util.showAlterDialog(getActivity(), "网络异常", false);
            }

            @Override
            public void onFinished() {

            }
        });

    }


    private String radioCon(RadioButton rb1, RadioButton rb2, String con) {
        if (rb1.isChecked() | rb2.isChecked()) {
            con = rb1.isChecked() ? "true" : "false";
        } else {
            Toast.makeText(getContext(), "您有未选择选项1", Toast.LENGTH_SHORT).show();
        }
        return con;
    }

    /**
     * 读取图片EXIF信息中的旋转角度
     *
     * @param uri 图片的路径
     * @return 旋转角度
     */
    private int getBitmapDegree(Uri uri) {
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(uri.getPath());
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    //根据地址获取bitmap对象
    public Bitmap getBitmapByUrl(String imageUrl) {
        // Returns null when the file does not exist or when BitmapFactory cannot decode it. For
        // materials purchase, toJson then sends an empty PictureCode. The stream is closed in
        // finally on both paths.
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(imageUrl);
            // Decodes at full resolution with no sampling, so the whole image is held in memory
            // before Base64 encoding.
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }


    public String HopicJStoString(String ImgType, String ConstructionCode, String Name, String ImgSrc, String PictureCode) {
        // Builds the array text by string concatenation: keys are written without quotes and
        // values are inserted unescaped. For example, ("", "", "money", "", "") gives
        // [{ImgType:"", ConstructionCode:"", Name:"money", ImgSrc:"", PictureCode:""}]. Base64
        // output contains no double-quote character, so the picture value does not break the
        // quoting.
        String joinJson2 = "[{ImgType:\"" + ImgType
                + "\", " +
                "ConstructionCode:" + "\"" + ConstructionCode + "\", Name" + ":" + "\"" + Name + "\"" + ", " +
                "ImgSrc" + ":" + "\"" + ImgSrc + "\", " +
                "PictureCode" + ":" + "\"" + PictureCode + "\"" + "}]";
        return joinJson2;
    }
}
