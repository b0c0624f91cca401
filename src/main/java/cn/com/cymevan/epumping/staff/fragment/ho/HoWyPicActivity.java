/*
 * Lets a worker fill four picture slots and upload them together, with each picture's EXIF time
 * and user comment. Tapping a slot opens CameraActivity with fixed extras plus a wypicNo that
 * matches one of four fixed cache file names. When the activity restarts, it shows whichever of
 * those files exist. The submit button runs upPic on a new thread, which decodes each file, turns
 * it into Base64 and stores EXIF values in fields. It then hands everything to upAllPIC, which
 * builds a one-element JSON array and posts it with the user token. upAllPIC reads the EXIF
 * fields, so it must run after upPic has filled them.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.examactivity.Class.GsonCase;
import cn.com.cymevan.epumping.staff.fragment.staff.MyHoInfoFragment;
import cn.com.cymevan.epumping.staff.utils.Util;
import cn.com.cymevan.epumping.staff.workrecord.common.event.InsertConstructionRecordImgEvent;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Slot order is fixed throughout: wy1 is the top image, wy2 bottom, wy3 left and wy4 right, for
 * both the Base64 payload and the EXIF fields.
 */
public class HoWyPicActivity extends AppCompatActivity {
    private ImageView howy_pic1, howy_pic2, howy_pic3, howy_pic4;
    private Button but_subpics;
    List<String> imgwylist = new ArrayList<>();
    String Ho_wypicPath = "/storage/emulated/0/Android/data/cn.com.cymevan.epumping.staff/cache/bitmap/EpumpingMarkWorkPic.jpg";
    /**
     * Fixed absolute paths for the four slots. onCreate deletes them, onRestart displays them and
     * upPic uploads them, and view N is always paired with wyN.jpg.
     */
    String Ho_wypicPath1 = "/storage/emulated/0/Android/data/cn.com.cymevan.epumping.staff/cache/bitmap/wy1.jpg";
    String Ho_wypicPath2 = "/storage/emulated/0/Android/data/cn.com.cymevan.epumping.staff/cache/bitmap/wy2.jpg";
    String Ho_wypicPath3 = "/storage/emulated/0/Android/data/cn.com.cymevan.epumping.staff/cache/bitmap/wy3.jpg";
    String Ho_wypicPath4 = "/storage/emulated/0/Android/data/cn.com.cymevan.epumping.staff/cache/bitmap/wy4.jpg";
    private String filePath1, filePath2, filePath3, filePath4,path;//上传照片路径
    /**
     * Last image decoded from a content Uri in onActivityResult, which also shows it in the first
     * slot.
     */
    private Bitmap bitmap;
    private String EXIF_time = "",EXIF_place = "";//图片详细信息
    /**
     * The T, B, L and R suffixes hold the EXIF of wy1, wy2, wy3 and wy4 in that order. upPic
     * writes them and upAllPIC reads them. They start as empty strings and become null when
     * getAttribute finds no such tag.
     */
    private String EXIF_timeL = "",EXIF_placeL = "";
    private String EXIF_timeR = "",EXIF_placeR = "";
    private String EXIF_timeT = "",EXIF_placeT = "";
    private String EXIF_timeB = "",EXIF_placeB = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fg_howeiyanpic);
        howy_pic1 = (ImageView) findViewById(R.id.howy_pic1);
        howy_pic2 = (ImageView) findViewById(R.id.howy_pic2);
        howy_pic3 = (ImageView) findViewById(R.id.howy_pic3);
        howy_pic4 = (ImageView) findViewById(R.id.howy_pic4);
        but_subpics = (Button) findViewById(R.id.but_subWY4pics);

        filePath1 = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/a.png";

        // Removing the files on entry means a photo left from an earlier visit is neither shown by
        // onRestart nor uploaded by upPic.
        File Hofile1 = new File(Ho_wypicPath1);//删除已存在的图片文件
        File Hofile2 = new File(Ho_wypicPath2);
        File Hofile3 = new File(Ho_wypicPath3);
        File Hofile4 = new File(Ho_wypicPath4);
        // The directory check keeps delete from running on a folder with the same name. The result
        // of delete is ignored, so a file that cannot be removed stays and is later shown and
        // uploaded.
        if (Hofile1.exists() && !Hofile1.isDirectory()) {

            Hofile1.delete();
        }
        if (Hofile2.exists() && !Hofile2.isDirectory()) {

            Hofile2.delete();
        }
        if (Hofile3.exists() && !Hofile3.isDirectory()) {

            Hofile3.delete();
        }
        if (Hofile4.exists() && !Hofile4.isDirectory()) {

            Hofile4.delete();
        }

        howy_pic1.setOnClickListener(new View.OnClickListener() {//拍摄围堰照片
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(HoWyPicActivity.this,
                        CameraActivity.class);
                // The project number is read when the slot is tapped, not when the screen opens,
                // so it reflects whatever MyHoInfoFragment holds at that moment.
                intent.putExtra("proid", MyHoInfoFragment.GETProNO());
                intent.putExtra("OrderCode", "2");
                intent.putExtra("state", "wy");
                intent.putExtra("TypeCode", "3");
                intent.putExtra("TypeName", "4");
                intent.putExtra("ImageTypeHo", "wy");
                // This is the only extra that differs between the four listeners; wy1 pairs with
                // Ho_wypicPath1, which onRestart loads into howy_pic1.
                intent.putExtra("wypicNo", "wy1");
                HoWyPicActivity.this.startActivity(intent);

            }
        });
        howy_pic2.setOnClickListener(new View.OnClickListener() {//拍摄围堰照片
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(HoWyPicActivity.this,
                        CameraActivity.class);
                intent.putExtra("proid", MyHoInfoFragment.GETProNO());
                intent.putExtra("OrderCode", "2");
                intent.putExtra("state", "wy");
                intent.putExtra("TypeCode", "3");
                intent.putExtra("TypeName", "4");
                intent.putExtra("ImageTypeHo", "wy");
                // wy2 pairs with Ho_wypicPath2 and ends up as the bottom image in the upload.
                intent.putExtra("wypicNo", "wy2");
                HoWyPicActivity.this.startActivity(intent);

            }
        });
        howy_pic3.setOnClickListener(new View.OnClickListener() {//拍摄围堰照片
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(HoWyPicActivity.this,
                        CameraActivity.class);
                intent.putExtra("proid", MyHoInfoFragment.GETProNO());
                intent.putExtra("OrderCode", "2");
                intent.putExtra("state", "wy");
                intent.putExtra("TypeCode", "3");
                intent.putExtra("TypeName", "4");
                intent.putExtra("ImageTypeHo", "wy");
                // wy3 pairs with Ho_wypicPath3 and ends up as the left image in the upload.
                intent.putExtra("wypicNo", "wy3");
                HoWyPicActivity.this.startActivity(intent);

            }
        });
        howy_pic4.setOnClickListener(new View.OnClickListener() {//拍摄围堰照片
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(HoWyPicActivity.this,
                        CameraActivity.class);
                intent.putExtra("proid", MyHoInfoFragment.GETProNO());
                intent.putExtra("OrderCode", "2");
                intent.putExtra("state", "wy");
                intent.putExtra("TypeCode", "3");
                intent.putExtra("TypeName", "4");
                intent.putExtra("ImageTypeHo", "wy");
                // wy4 pairs with Ho_wypicPath4 and ends up as the right image in the upload.
                intent.putExtra("wypicNo", "wy4");
                HoWyPicActivity.this.startActivity(intent);

            }
        });

        but_subpics.setOnClickListener(new View.OnClickListener() {//上传围堰照片
            @Override
            public void onClick(View view) {
                // Decoding four files, Base64 encoding and EXIF reading run here, away from the UI
                // thread. Each tap starts its own thread and so its own upload.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        upPic();
                    }
                }).start();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {

        super.onRestart();
        // getBitmapByUrl returns null for a missing or undecodable file, so a slot with no file
        // keeps its current image. Each present file is decoded twice, once for the check and once
        // for display.
        if (getBitmapByUrl(Ho_wypicPath1) != null) {
            howy_pic1.setImageBitmap(getBitmapByUrl(Ho_wypicPath1));
        }
        if (getBitmapByUrl(Ho_wypicPath2) != null) {
            howy_pic2.setImageBitmap(getBitmapByUrl(Ho_wypicPath2));
        }
        if (getBitmapByUrl(Ho_wypicPath3) != null) {
            howy_pic3.setImageBitmap(getBitmapByUrl(Ho_wypicPath3));
        }
        if (getBitmapByUrl(Ho_wypicPath4) != null) {
            howy_pic4.setImageBitmap(getBitmapByUrl(Ho_wypicPath4));
        }
    }

    private void onSubWy1(final Button findViewById) {
        but_subpics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String photo1 = Util.bitmapToBase64(getBitmapByUrl(Ho_wypicPath1));
                final String photo11 = "\"" + photo1 + "\"";
                final String photo2 = Util.bitmapToBase64(getBitmapByUrl(Ho_wypicPath2));
                final String photo22 = "\"" + photo2 + "\"";
                final String photo3 = Util.bitmapToBase64(getBitmapByUrl(Ho_wypicPath3));
                final String photo33 = "\"" + photo3 + "\"";
                final String photo4 = Util.bitmapToBase64(getBitmapByUrl(Ho_wypicPath4));
                final String photo44 = "\"" + photo4 + "\"";
                final String Name = "\"" + Constants.USER.getLoginName() + MyHoInfoFragment.GETDispatchCode() + "\"";

                String all = " [{\n" +
                        " \"Name\": " + Name + ",\n" +
                        " \"ConstructionCode\":\"" + MyHoInfoFragment.GETDispatchCode() + "\",\n" +
                        " \"PictureCode\":\"\",\n" +
                        " \"ConfferdamDescription\":\"\",\n" +
                        " \"TopImg\":" + photo11 + ",\n" +
                        " \"BottomImg\":" + photo22 + ",\n" +
                        " \"LeftImg\":" + photo33 + ",\n" +
                        " \"RightImg\":" + photo44 + ",\n" +
                        " }\n" +
                        "]";

                String APPHOUR_API_SubmitCofferdamDetailedPicture = Constants.APP_IP_Ho + "SubmitCofferdamDetailedPicture";

                RequestParams requestParams = new RequestParams(APPHOUR_API_SubmitCofferdamDetailedPicture);
                requestParams.addParameter("jsondata", all);


                Log.i("jjjjjjjjjjjjjjs", "" + requestParams);


            }
        });
    }

    /**
     * Despite its name, the argument is a local file path. The file is decoded fully into memory
     * with default BitmapFactory options.
     */
    public Bitmap getBitmapByUrl(String url) {
        FileInputStream fis = null;
        Bitmap bitmap = null;

        try {
            fis = new FileInputStream(url);
            // decodeStream returns null for data it cannot decode, and a missing file is caught
            // below, so the caller gets null in both cases instead of an exception.
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so it is released whether decoding succeeded or the
            // open failed.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result is handled, and requestCode is not checked, so any OK result
        // with a Uri lands in the first slot.
        if (resultCode == RESULT_OK) {
            // 得到图片的Uri
            Uri uri = data.getData();
            Log.e("uri", uri.toString());
            ContentResolver cr = this.getContentResolver();
            try {
                // The image is read through the ContentResolver, so the Uri may point to content
                // the app cannot open as a plain file path.
                bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri));
                howy_pic1.setImageBitmap(bitmap);
            } catch (FileNotFoundException e) {
                Log.e("Exception", e.getMessage(), e);
            }

        }

        // The superclass is called after local handling, for every result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传围堰拍照
     */
    private void upPic() {
        // A missing file yields a null bitmap here, and whatever Util.bitmapToBase64 makes of null
        // is what gets uploaded for that slot.
        String base64T = Util.bitmapToBase64(getBitmapByUrl(Ho_wypicPath1));//图片转换Base64上传
        String base64B = Util.bitmapToBase64(getBitmapByUrl(Ho_wypicPath2));//图片转换Base64上传
        String base64L = Util.bitmapToBase64(getBitmapByUrl(Ho_wypicPath3));//图片转换Base64上传
        String base64R = Util.bitmapToBase64(getBitmapByUrl(Ho_wypicPath4));//图片转换Base64上传

        // All four reads share one try. An IOException on any file stops the remaining reads, so
        // those fields keep their previous values: empty strings on a first submit, or values from
        // an earlier submit.
        try {
            ExifInterface exif1 = new ExifInterface(Ho_wypicPath1);
            EXIF_timeT = exif1.getAttribute(ExifInterface.TAG_DATETIME);
            EXIF_placeT = exif1.getAttribute(ExifInterface.TAG_USER_COMMENT);

            ExifInterface exif2 = new ExifInterface(Ho_wypicPath2);
            EXIF_timeB = exif2.getAttribute(ExifInterface.TAG_DATETIME);
            EXIF_placeB = exif2.getAttribute(ExifInterface.TAG_USER_COMMENT);

            ExifInterface exif3 = new ExifInterface(Ho_wypicPath3);
            EXIF_timeL = exif3.getAttribute(ExifInterface.TAG_DATETIME);
            EXIF_placeL = exif3.getAttribute(ExifInterface.TAG_USER_COMMENT);

            ExifInterface exif4 = new ExifInterface(Ho_wypicPath4);
            EXIF_timeR = exif4.getAttribute(ExifInterface.TAG_DATETIME);
            EXIF_placeR = exif4.getAttribute(ExifInterface.TAG_USER_COMMENT);

            // Only the top image's time and comment are logged.
            Log.e("ExifInterface", EXIF_timeT + EXIF_placeT);

        } catch (IOException e) {
            e.printStackTrace();
        }

        // The login name and dispatch code are joined and wrapped in literal double quotes. For
        // example, login u1 with dispatch D9 gives "u1D9", so the remark becomes 围堰照片"u1D9".
        final String Name = "\"" + Constants.USER.getLoginName() + MyHoInfoFragment.GETDispatchCode() + "\"";
        // Source is "4", while ImgStatus, ImgType and pictureCode are empty. Because Source is not
        // "0", the error path below posts no event for this screen.
        upAllPIC(MyHoInfoFragment.GETProNO(), MyHoInfoFragment.GETDispatchCode(), "4",
                "", "", "围堰照片" + Name, "", base64T, base64B, base64L, base64R);//上传作业记录图片

    }

    /**
     * 新接口上传图片
     *
     * @param proCode       项目代码
     * @param Code          派工代码
     * @param Source        图片来源
     * @param ImgStatus     图片状态
     * @param ImgType       作业类型
     * @param remark        备注
     * @param pictureCode   图片代码
     * @param TopImg        上图片
     * @param BottomImg     下图片
     * @param LeftImg       左图片
     * @param RightImg      右图片
     */
    private void upAllPIC(String proCode, String Code, final String Source, final String ImgStatus, final String ImgType, String remark, String pictureCode, String TopImg, String BottomImg, String LeftImg, String RightImg) {
        //拼接json数据
        RequestParams data = new RequestParams();
        data.addParameter("TopPhotoTime", EXIF_timeT);
        data.addParameter("BottomPhotoTime", EXIF_timeB);
        data.addParameter("LeftPhotoTime", EXIF_timeL);
        data.addParameter("RightPhotoTime", EXIF_timeR);

        data.addParameter("TopPhotoAddress", EXIF_placeT);
        data.addParameter("BottomPhotoAddress", EXIF_placeB);
        data.addParameter("LeftPhotoAddress", EXIF_placeL);
        data.addParameter("RightPhotoAddress", EXIF_placeR);

        // Name is always the constant offlinepic here, not the quoted name built in upPic.
        data.addParameter("Name", "offlinepic");
        data.addParameter("ImgStatus", ImgStatus);
        data.addParameter("Source", Source);
        data.addParameter("Code", Code);
        data.addParameter("proCode", proCode);
        data.addParameter("Remark", remark);
        data.addParameter("ImgType", ImgType);
        data.addParameter("CofferdamDescription ", "");
        data.addParameter("TopImg", TopImg);
        data.addParameter("BottomImg", BottomImg);
        data.addParameter("LeftImg", LeftImg);
        data.addParameter("RightImg", RightImg);
        data.addParameter("PictureCode", pictureCode);

        // The endpoint is built by appending insertProImg to the working-hours host constant.
        String url = APIConstants.WORKING_HOURS_HOST + "insertProImg";
        RequestParams params = new RequestParams(url);
        String token = Constants.USER.getToken();

        params.addBodyParameter("token", token);
        // The record is wrapped in brackets, so the server receives a JSON array with exactly one
        // object. The token goes as a separate body parameter.
        params.addParameter("imgJsonData", "[" + data.toJSONString() + "]");
        Log.i("mmmmmmmmwwwwwwr", "------[" + data.toJSONString() + "]");

        // The post is asynchronous. upPic's thread returns right after this call, and the outcome
        // arrives through the callback methods below.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String rr) {
                // The response is parsed before the success check, only to get errMsg for the
                // toast text.
                GsonCase gc = new Gson().fromJson(rr, GsonCase.class);

                Log.i("mmmmmmmmwwwwwwr", "onSuccess:rrrrrr " + rr);
                // Success is decided by whether the raw response text contains 成功, not by a parsed
                // state field.
                if (rr.contains("成功")) {
                    Toast.makeText(HoWyPicActivity.this, "围堰上传成功" + gc.getErrMsg(), Toast.LENGTH_SHORT).show();
                    // The back key is simulated after finish(), with a synthesized key-down event.
                    HoWyPicActivity.this.finish();
                    HoWyPicActivity.this.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                } else {
                    // On a reported failure the activity stays open with its files intact, so the
                    // user can tap submit again.
                    Toast.makeText(HoWyPicActivity.this, "上传失败" + gc.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ee, boolean b) {
                Log.e("eeeeee", "onError: " + ee + b);
                // Only uploads whose Source is "0" notify listeners of
                // InsertConstructionRecordImgEvent. This screen passes "4", so it just closes.
                if (Source.equals("0")) {
                    EventBus.getDefault().post(new InsertConstructionRecordImgEvent());
                }
                // Any transport error closes the screen without a toast. The photo files stay on
                // disk until the next onCreate deletes them.
                HoWyPicActivity.this.finish();
            }


            // Cancellation and completion need no cleanup, since no state is held beyond the
            // fields already set.
            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
