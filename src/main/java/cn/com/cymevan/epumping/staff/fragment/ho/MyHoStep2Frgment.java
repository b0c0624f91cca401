/*
 * Android form fragment for an equipment construction step, with its layout and event handlers
 * wired by xUtils annotations. A date picker chains into a time picker to fill two text fields.
 * Three yes/no radio pairs are read into string fields when the submit button is clicked. Two
 * photo buttons open a chooser dialog that launches separate camera or gallery activities with
 * fixed extras. Image paths returned to onActivityResult collect in imagesurl, which upForepic
 * later reads as four encoded pictures.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.ufo.imageselector.DWImages;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fg_hostep2)
public class MyHoStep2Frgment extends BaseFragment {

    private String TAG = "wwwwwwwwwwweiyan";

    /**
     * Shows the picked date; the field below shows the picked time.
     */
    @ViewInject(R.id.workstep_Et_1_startjzday1)
    private TextView workstep_Et_1_startjzday1;
    @ViewInject(R.id.workstep_Et_1_startjzday2)
    private TextView workstep_Et_1_startjzday2;
    @ViewInject(R.id.workstep_lssl1)
    private EditText workstep_lssl1;
    @ViewInject(R.id.workstep_lscc1)
    private EditText workstep_lscc1;
    @ViewInject(R.id.workstep_lssl2)
    private EditText workstep_lssl2;
    @ViewInject(R.id.workstep_lscc2)
    private EditText workstep_lscc2;
    @ViewInject(R.id.workstep_lssl3)
    private EditText workstep_lssl3;
    @ViewInject(R.id.workstep_lscc3)
    private EditText workstep_lscc3;
    @ViewInject(R.id.workstep_hmwtsl)
    private EditText workstep_hmwtsl;


    /**
     * Both photo views double as buttons and switch to the correct icon once a capture or gallery
     * activity is launched.
     */
    @ViewInject(R.id.workstep_camerabut_wywczp)
    private ImageView workstep_camerabut_wywczp;
    @ViewInject(R.id.workstep_camera_mingpai)
    private ImageView workstep_camera_mingpai;

    /**
     * Each radio pair is read by radioCon with the first button meaning yes and the second meaning
     * no.
     */
    @ViewInject(R.id.radioButton_bt_0)
    private RadioButton radioButton_bt0;
    @ViewInject(R.id.radioButton_bt1)
    private RadioButton radioButton_bt1;

    @ViewInject(R.id.radioButton_tmj_0)
    private RadioButton radioButton_tmj_0;
    @ViewInject(R.id.radioButton_tmj_1)
    private RadioButton radioButton_tmj_1;

    @ViewInject(R.id.radioButton_gwyz_0)
    private RadioButton radioButton_gwyz_0;
    @ViewInject(R.id.radioButton_gwyz_1)
    private RadioButton radioButton_gwyz_1;
    private int min;
    private int mm;
    /**
     * 已选择的图片地址list
     */
    private List<String> imagesurl = new ArrayList<>();
    private String ImageTypeHO;
    private int d;

    private static int h;

    /**
     * Sets the title text and the left flag consumed by BaseFragment.
     */
    @Override
    protected void init() {
        title = "常规设备施工步骤一";
        left = true;

    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // The host activity is cast to MainFragmentActivity, so this fragment must be hosted by
        // one or the cast throws ClassCastException.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder( (MainFragmentActivity) activity );
        builder.setTitleTxt( "常规设备施工步骤一" );
        builder.create().show();
    }

    @Override
    protected void initView() {
        // Asks for camera permission as soon as the views are built, before any photo button can
        // be pressed.
        onQrCode();

    }


    @Override
    protected void initData() {

    }

    /**
     * Submit only copies the radio answers into the fields below and sends nothing.
     */
    @Event(R.id.btn_tjsp)
    private void onEventClick(View view)
    {
        choceRadio();
    }



    /**
     * Each holds "true", "false" or, until answered, null.
     */
    private String IsUseAcetone;//丙酮=是否使用丙酮清洗
    private String IsUseReleaseAgent;//脱模剂=是否使用脱模剂
    private String IsUseHighTemperatureGrease;//高温油脂=是否使用高温油脂
    private String IsCleaning;//是否清洗干净

    private void choceRadio() {
        IsUseAcetone = radioCon(radioButton_bt1, radioButton_bt0, IsUseAcetone);
        IsUseReleaseAgent = radioCon(radioButton_tmj_1,radioButton_tmj_0,IsUseReleaseAgent);
        IsUseHighTemperatureGrease = radioCon(radioButton_gwyz_1,radioButton_gwyz_0,IsUseHighTemperatureGrease);
        // Set to "true" regardless of any input on the form.
        IsCleaning ="true";
    }
    /**
     * 复选框
     * @param radioButton_j 是
     * @param radioButton_f 否
     * @param isb 最终值
     * @return
     */
    private String radioCon(RadioButton radioButton_j,RadioButton radioButton_f ,String isb )
    {
        // Both states are read first, so the non-short-circuit | below tests values already
        // fetched.
        boolean checked = radioButton_j.isChecked();
        boolean checked1 = radioButton_f.isChecked();
        // If yes is checked the result is "true"; if only no is checked it is "false". If neither
        // is checked, the toast is shown and isb comes back unchanged, which is null on a first
        // submit.
        if (checked | checked1) {
            if (radioButton_j.isChecked()){
                isb = "true";
            }else {
                isb = "false";
            }
        }else {
            Toast.makeText(getContext(), "您有未选择选项3", Toast.LENGTH_SHORT).show();
        }
        return isb;
    }




    /**
     * 扫秒二维码 权限获取
     */
    private void onQrCode(){
        //6.0以上需要动态申请权限
        int permissionCheck= ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        // The request goes through the host activity with request code 3, so the grant result
        // arrives in that activity's permission callback.
        if (permissionCheck!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(activity,new String[]{Manifest.permission.CAMERA},3);
        }


    }

    private void album() {

    }


    /**
     * 弹出时间选择框，选定后把 时:分 写入 tv
     * @param activity
     * @param theme
     * @param tv
     * @param calendar
     */
    public static void showTimePickerDialog(Activity activity, int theme, TextView tv, Calendar calendar) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(activity,theme, new TimePickerDialog.OnTimeSetListener() {
            //设置时间
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The last argument true selects 24-hour mode, and minutes are not zero-padded, so
                // 9 h 5 min shows as 9:5.
                tv.setText(hourOfDay+":"+minute);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),true);
        timePickerDialog.show();
    }


    //计划完成时间

    /**
     * @param view
     */
    @Event(R.id.workstep_startjzday_btn1)
    private void onFinishtime(View view){

        // Presets the picker to today's date.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The listener below fills the date and then opens the time picker, so one button sets
        // both fields.
        DatePickerDialog dialog = new DatePickerDialog(getContext(), onDateSetListener,year, month, day);
        dialog.show();
    }


    //日期选择类
    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
        {
            // Stays null only if no branch runs, which cannot happen because the four branches
            // cover every month and day.
            StringBuffer strBuf = null;

            /*
             * 月份小于10，在前边加上"0".
             * 因为拿到的月份是从0开始的，所以要加1
             */
            if ((month + 1) < 10)
            {
                /*
                 * 日期小于10在前边加上"0"
                 */
                if (dayOfMonth < 10)
                {
                    strBuf = new StringBuffer().append(year).append("-")
                            .append("0").append((month + 1)).append("-")
                            .append("0").append(dayOfMonth).append("");
                }
                else
                {
                    strBuf = new StringBuffer().append(year).append("-")
                            .append("0").append((month + 1)).append("-")
                            .append(dayOfMonth).append("");
                }

            }

            /*
             * 同上
             */
            else
            {

                if (dayOfMonth < 10)
                {
                    strBuf = new StringBuffer().append(year).append("-")
                            .append((month + 1)).append("-").append("0")
                            .append(dayOfMonth).append("");
                }
                else
                {
                    strBuf = new StringBuffer().append(year).append("-")
                            .append((month + 1)).append("-").append(dayOfMonth).append("");
                }
            }

            // Only the toast gets the zero-padded form, so month index 2 and day 7 show Y-03-07
            // here.
            Toast.makeText(activity,strBuf+"",Toast.LENGTH_SHORT).show();
            // The time goes into the second text view, and the dialog starts at the current time.
            showTimePickerDialog(getActivity(),0,workstep_Et_1_startjzday2,Calendar.getInstance());
            // Unpadded, with a trailing space: the same month 2 and day 7 give Y-3-7 followed by a
            // space.
            workstep_Et_1_startjzday1.setText(year+"-"+(month+1)+"-"+dayOfMonth+" ");
            Log.i("jjjjjjjjjttt", "onDateSet: "+year+"-"+(month+1)+"-"+dayOfMonth+" ");

        }
    };

    /**
     * 选择图片上传方式
     * @param view
     */
    @Event(R.id.workstep_camerabut_wywczp)
    private void onWeiyanFinsh(View view){
        // Option 0 opens a capture activity, option 1 opens the gallery upload activity, and
        // option 2 matches no case, so it only closes the dialog.
        AlertDialog.Builder requestc = new AlertDialog.Builder(getActivity(), R.style.UppicDialog);
        requestc.setTitle("选择上传图片方式");
        String[] list = new String[]{"联网拍照", "图库选择", "关闭"};
        requestc.setItems(list, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which){
                    case 0:

                        startActivity(new Intent(getActivity(), HoWyPicActivity.class));

                        break;
                    case 1:
                        // The extras carry the project code from MyHodispatchCaozuoFragment plus
                        // fixed order, state and type values, and ImageTypeHo tells the upload
                        // activity which picture slot this is.
                        Intent intent = new Intent(getActivity(), UpPicActivity.class);
                        intent.putExtra("proid", MyHodispatchCaozuoFragment.GETProNO());//传项目code
                        intent.putExtra("OrderCode", "1");
                        intent.putExtra("state","ho");
                        intent.putExtra("TypeCode","3");
                        intent.putExtra("TypeName", "4");
                        intent.putExtra("ImageTypeHo","howytuku");
                        startActivity(intent);
                        // The icon switches as soon as the activity starts, not when an upload
                        // finishes.
                        workstep_camerabut_wywczp.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.icon_correct));
                        break;
                }

            }
        });
        requestc.show();
    }


    /**
     * Path of the most recent image returned by the picker.
     */
    private String onePath;
    /**
     * Reads the first four entries of imagesurl as top, bottom, left and right pictures, so the
     * list must hold at least four paths or get throws IndexOutOfBoundsException.
     */
    private void upForepic() {
        //拍照获得的四张图片 再base64
        Bitmap topimg= getBitmapByUrl(imagesurl.get(0));
        String topImg ="\""+Util.bitmapToBase64(topimg)+"\"";
        Bitmap bottomimg= getBitmapByUrl(imagesurl.get(1));
        String bottomImg ="\""+Util.bitmapToBase64(bottomimg)+"\"";
        Bitmap leftimg= getBitmapByUrl(imagesurl.get(2));
        String leftImg ="\""+Util.bitmapToBase64(leftimg)+"\"";
        Bitmap rightime= getBitmapByUrl(imagesurl.get(3));
        String rightImg ="\""+Util.bitmapToBase64(rightime)+"\"";
        //拍摄照片的ID
        String Name ="\""+Constants.USER.getLoginName()+MyHodispatchCaozuoFragment.GETDispatchCode()+"\"";
        String ConstructionCode =  MyHodispatchCaozuoFragment.GETDispatchCode();
        String PictureCode ="\"\"";
        String ConfferdamDescription ="\"\"";
        // The array is built by string concatenation, so values are inserted without escaping; the
        // base64 strings were quoted above, while ConstructionCode is quoted here.
        String params=" [{\n" +
                " \"Name\": "+Name+",\n" +
                " \"ConstructionCode\":\""+ConstructionCode+"\",\n" +
                " \"PictureCode\":"+PictureCode+",\n" +
                " \"ConfferdamDescription\":"+ConfferdamDescription+",\n" +
                " \"TopImg\":"+topImg+",\n" +
                " \"BottomImg\":"+bottomImg+",\n" +
                " \"LeftImg\":"+leftImg+",\n" +
                " \"RightImg\":"+rightImg+",\n" +
                " }\n" +
                "]";




    }


    /**
     * onActivityResult 接收
     *
     * @param requestCode 请求码 ， 用于区别多个onActivityResult
     * @param resultCode  结果码 ， 借此码来区别数据来源
     * @param data        返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to both DWImages parsers, and each one decides from the request code
        // and data whether its callback runs.
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "onActivityResult:--> data: " + data);
        Log.d(TAG, "onActivityResult:--> requestCode: " + requestCode);
        DWImages.parserResult(requestCode, data, new DWImages.GetImagesCallback() {
            @Override
            public void onResult(List<String> images) {
                Log.d(TAG, "onResult:--> : images: " + images.size());
                Toast.makeText(activity, "拍照啦", Toast.LENGTH_SHORT).show();
                for (int i = 0; i < images.size(); i++) {
                    Log.d(TAG, "onResult:--> images: " + images.get(i));
                    Log.d(TAG, "onResult:--> size: " + new File(images.get(i)).length());


                    // Paths are appended in the order returned, and nothing in this class clears
                    // imagesurl, so a second pick adds after the first rather than replacing it.
                    onePath = images.get(i);
                    imagesurl.add(images.get(i));
                    Log.i(TAG, "onResult: "+onePath);


                }
            }
        });

        // The cropped path is only logged and is not added to imagesurl.
        DWImages.parserCropResult(requestCode, data, new DWImages.CropImageCallback() {
            @Override
            public void onResult(String path) {
                Log.d(TAG, "onResult:--> Crop path: " + path);
                Log.d(TAG, "onResult:--> Crop size: " + new File(path).length());
            }
        });

    }


    /**
     * Treats the argument as a local file path, not a URL.
     */
    public  Bitmap getBitmapByUrl(String url) {
        FileInputStream fis = null;
        Bitmap bitmap = null;
        try {
            // A missing file is caught and printed, and the method then returns null.
            fis = new FileInputStream(url);
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether decoding succeeded or not, and a failed
            // close is only printed.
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



    /**
     * Same chooser as onWeiyanFinsh, but option 0 opens CameraActivity and both options send
     * ImageTypeHo "12".
     */
    @Event(R.id.workstep_camera_mingpai)
    private void hjpic(View view){
        AlertDialog.Builder requestc = new AlertDialog.Builder(getActivity(), R.style.UppicDialog);
        requestc.setTitle("选择上传图片方式");
        String[] list = new String[]{"拍照", "图库选择", "关闭"};
        requestc.setItems(list, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which){
                    case 0:

                        // Started with startActivity rather than for a result, so this capture
                        // path does not feed onActivityResult here.
                        Intent intent = new Intent(getActivity(),CameraActivity.class);
                        intent.putExtra("proid", MyHodispatchCaozuoFragment.GETProNO());//传项目code
                        intent.putExtra("OrderCode", "1");
                        intent.putExtra("state","ho");
                        intent.putExtra("TypeCode","3");
                        intent.putExtra("TypeName", "4");
                        intent.putExtra("ImageTypeHo","12");
                        startActivity(intent);
                        // As with the gallery option, the icon switches on launch, not on a
                        // finished capture.
                        workstep_camera_mingpai.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.icon_correct));
                        break;
                    case 1:

                        Intent intent1 = new Intent(getActivity(), UpPicActivity.class);
                        intent1.putExtra("proid", MyHodispatchCaozuoFragment.GETProNO());//传项目code
                        intent1.putExtra("OrderCode", "1");
                        intent1.putExtra("state","ho");
                        intent1.putExtra("TypeCode","3");
                        intent1.putExtra("TypeName", "4");
                        intent1.putExtra("ImageTypeHo","12");
                        startActivity(intent1);
                        workstep_camera_mingpai.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.icon_correct));
                        break;
                }

            }
        });
        requestc.show();
    }

}
