/*
 * Shows a captured photo full screen and, once the user confirms, either passes its path on or
 * encodes it as Base64 and posts it to one of several server endpoints, chosen by the "nowstate"
 * extra. onCreate copies the intent extras into fields, decodes the "filePath" file into the
 * preview and wires the cancel and confirm buttons. Confirm goes through upPic, which hands off to
 * upAllPIC, upfinishCheckPIC, upECoatingPDAPIC or an inline request. Upload callbacks send message
 * codes to the shared handler for toasts and then usually finish the activity. getEXIF fills the
 * EXIF fields that upAllPIC reads within the same call.
 */
package cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.examactivity.Class.GsonCase;
import cn.com.cymevan.epumping.staff.fragment.ho.MyHodispatchCaozuoFragment;
import cn.com.cymevan.epumping.staff.fragment.staff.MyHoInfoFragment;
import cn.com.cymevan.epumping.staff.mode.Imagerequest;
import cn.com.cymevan.epumping.staff.mode.Picture;
import cn.com.cymevan.epumping.staff.projectmanage.common.event.PhotoEvent;
import cn.com.cymevan.epumping.staff.service.HttpCallback;
import cn.com.cymevan.epumping.staff.utils.BaiduAsyncTask;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.utils.T;
import cn.com.cymevan.epumping.staff.utils.Util;
import cn.com.cymevan.epumping.staff.workrecord.common.event.InsertConstructionRecordImgEvent;

import com.alibaba.fastjson.JSON;
import com.selvenor.domain.response.HttpResponse;
import com.selvenor.utils.LogsUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PreviewActivity extends Activity {
    private static String imgbt;
    //施工记录
    private List<Imagerequest> lists = null;
    //施工记录
    private String new_Name = "";
    /**
     * Holds the Base64 of the current photo. upAllPIC, upfinishCheckPIC and upECoatingPDAPIC each
     * overwrite it just before building their request, so a value never carries over between
     * uploads.
     */
    private String new_PictureCode = "";
    private String new_ImgStatus = "";
    private String new_Source = "";
    private String Source = "";
    private String new_Code = "";
    private String new_proCode = "";
    private String new_Remark = "";
    private String new_ImgType = "";
    /**
     * These start as empty strings. upAllPIC sends them with whatever value they hold at that
     * moment.
     */
    private String new_CofferdamDescription = "";
    private String new_TopImg = "";
    private String new_BottomImg = "";
    private String new_LeftImg = "";
    private String new_RightImg = "";

    //EXIF时间地点
    private String EXIF_time = "";
    /**
     * getEXIF sets this from the EXIF user-comment tag, but upAllPIC then overwrites it with
     * Constants.PICADRRESSMARK before it is sent.
     */
    private String EXIF_place = "";
    /**
     * The per-side time and place fields start empty and are sent by upAllPIC exactly as held.
     */
    private String EXIF_timeL = "";
    private String EXIF_placeL = "";
    private String EXIF_timeR = "";
    private String EXIF_placeR = "";
    private String EXIF_timeT = "";
    private String EXIF_placeT = "";
    private String EXIF_timeB = "";
    private String EXIF_placeB = "";


    private String proid;
    private String data;
    Date date = new Date();
    /**
     * Built once, when the activity is constructed, from the login name followed by the
     * millisecond timestamp. A login "abc" at 1000 ms gives "abc1000". Every upload from this
     * instance uses it as the Name. Constants.USER must already be set when the activity is
     * created, or this initializer throws a NullPointerException.
     */
    String nowTime = Constants.USER.getLoginName() + date.getTime();


    private String picfilePath;
    /**
     * Only MyProgressbarThread.run writes this flag, setting it to true.
     */
    private boolean isRun;

    private String OrderCode;

    private String TypeCode;

    /**
     * Selects both the confirm behaviour and the upload route. The click handler calls equals on
     * it, so the intent must carry a non-null "nowstate" before confirm is tapped.
     */
    private String nowstate;


    Bundle bundle = new Bundle();
    /**
     * 图片预览
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hiding the title bar has to happen before setContentView below, because window features
        // cannot be requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // 隐藏电池栏及状态栏
        setContentView(R.layout.activity_preview);
        ImageView previewImageView = (ImageView) findViewById(R.id.id_iv_preview_photo);
        ImageView cancel = (ImageView) findViewById(R.id.id_iv_cancel);
        ImageView ok = (ImageView) findViewById(R.id.id_iv_ok);
        Intent intent = getIntent();
        proid = intent.getStringExtra("proid");
        OrderCode = intent.getStringExtra("OrderCode");
        TypeCode = intent.getStringExtra("TypeCode");
        nowstate = intent.getStringExtra("nowstate");
        // Of the upPic routes, only "eCoatingInventory" reads this field; upECoatingPDAPIC reads
        // the same extra straight from the intent.
        Source = intent.getStringExtra("Source");

        Log.i("tttttttfffffff", "onClick: 图片已经保存" + OrderCode + "____" + TypeCode + "____" + nowstate + "____" + proid);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // For "wy", nothing is uploaded. EventBus subscribers receive a PhotoEvent
                // carrying the file path, message 200 shows the capture toast, and the activity
                // closes. picfilePath is assigned later in onCreate, but that still happens before
                // any click can arrive.
                if (nowstate.equals("wy")) {
                    EventBus.getDefault().post(new PhotoEvent(picfilePath));
                    handler.sendEmptyMessage(200);
                    finish();
                } else if (nowstate.equals("hooff")) {
                    Log.i("tttttttfffffff", "onClick: 图片已经保存rrrrrrrrr");
                    handler.sendEmptyMessage(200);
                    finish();
                } else {
                    // Both buttons are hidden while the request is in flight, so the same photo
                    // cannot be submitted twice. Only the upload callbacks close the activity
                    // afterwards.
                    upPic(nowstate);
                    cancel.setVisibility(View.GONE);
                    ok.setVisibility(View.GONE);
                }
            }
        });

        // Decoding a full-size camera image can exhaust memory. Catching OutOfMemoryError leaves
        // the preview blank, but the click listeners are already attached, so confirm still works.
        try {
            if (getIntent() != null) {
                picfilePath = getIntent().getStringExtra("filePath");
                // If the file is missing or cannot be decoded, the bitmap is null and the
                // ImageView simply shows nothing.
                Bitmap bitmap = getBitmapByUrl(picfilePath);
                previewImageView.setImageBitmap(bitmap);
            } else {
                Toast.makeText(PreviewActivity.this, "图片加载错误", Toast.LENGTH_SHORT).show();
            }
        } catch (OutOfMemoryError e) {
            Log.i("捕获OutOfMemoryError", "onCreate: " + e);
            return;
        }

    }


    /**
     * 根据路径读取本地图片
     */
    public static Bitmap getBitmapByUrl(String imgUrl) {
        // Decodes the whole file at full resolution, with no sampling. It returns null when the
        // file is not found or BitmapFactory cannot decode it. The finally block closes the stream
        // on every path. A null path makes the FileInputStream constructor throw a
        // NullPointerException, which is not caught here.
        Bitmap bitmap = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(imgUrl);
            bitmap = BitmapFactory.decodeStream(in);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Builds a one-element JSON-style array by plain concatenation, with keys written unquoted and
     * values inserted without escaping. For example, ("1", "D1", "n", "", "abc") gives
     * [{ImgType:"1", ConstructionCode:"D1", Name:"n", ImgSrc:"", PictureCode:"abc"}]. Callers pass
     * an empty ImgSrc and put the Base64 image in PictureCode.
     */
    public String HopicJStoString(String ImgType, String ConstructionCode, String Name, String ImgSrc, String PictureCode) {
        String data = "[{" +
                "ImgType:" + "\"" + ImgType + "\"" +
                ", ConstructionCode:" + "\"" + ConstructionCode + "\"" +
                ", Name:" + "\"" + Name + "\"" +
                ", ImgSrc:" + "\"" + ImgSrc + "\"" +
                ", " +
                "PictureCode" + ":" +
                "\"" + PictureCode + "\"" +
                "}]";
        return data;
    }

    /**
     * Created together with the activity. The handler interrupts it when it receives message 121.
     */
    final MyProgressbarThread mythread = new MyProgressbarThread();
    /**
     * Created by a field initializer, so it binds to the looper of the thread that constructs the
     * activity. Messages sent from network callbacks or MyProgressbarThread are therefore handled
     * on that thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 121) {

                mythread.interrupt();
            }
            // Code 200 shows the capture-saved toast and code 201 the upload-complete toast.
            // Senders usually call finish right after sending, and the toast still appears because
            // the activity context stays valid.
            if (msg.what == 200) {
                T.showShort(PreviewActivity.this, "拍照成功,相册epumping文件夹中可见");
            }
            if (msg.what == 201) {
                T.showShort(PreviewActivity.this, "   上传完成\n可继续拍照或返回施工");
            }

        }
    };


    /**
     * Maps each nowstate string to an upload route. Most routes go through upAllPIC with a
     * different Source code and argument mix, for example "ho" uses "3", "pro_everyCarmera" "6"
     * and "WXFACarmera" "8". Any unmatched state falls through to the Picture upload at the end.
     */
    private void upPic(String nowstate) {
        if (nowstate.equals("ho")) {
            String imgtype = CameraActivity.GETImageTypeHO();
            String dispatchCode = MyHodispatchCaozuoFragment.GETDispatchCode();
            upAllPIC(proid, dispatchCode, "3", imgtype, "", "");
            Log.i("pppppppp", "upPic: " + dispatchCode);
        } else if (nowstate.equals("horp")) {
            String imgtype = CameraActivity.GETImageTypeHO();
            String dispatchCode = MyHoInfoFragment.GETDispatchCode();
            // "horp" posts the dispatch-style JSON, with the order code as "type" and the type
            // code as "ReportID". The activity closes on both success and error.
            String url = Constants.APP_IP_Ho + "insertSureImg";
            RequestParams params = new RequestParams(url);
            Bitmap bitmap = getBitmapByUrl(picfilePath);
            String picbase64 = Util.bitmapToBase64(bitmap);
            data = HopicJStoString(imgtype, dispatchCode, nowTime, "", picbase64);
            params.addBodyParameter("jsonData", data);
            params.addBodyParameter("type", OrderCode);
            params.addBodyParameter("ReportID", TypeCode);


            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    handler.sendEmptyMessage(201);
                    finish();
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    Toast.makeText(PreviewActivity.this, "上传失败，重新上传", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else if (nowstate.equals("workrecord")) {
            // The parse-and-concatenate step normalises TypeCode, so "07" is sent as "7". A
            // non-numeric or null TypeCode throws a NumberFormatException here. Source "0" also
            // makes upAllPIC post InsertConstructionRecordImgEvent.
            upAllPIC(proid, OrderCode, "0", "" + Integer.parseInt(TypeCode), "", "");

        } else if (nowstate.equals("BRepair")) {
            // The "BRepair" and "ARepair" states differ only in the status passed, "0" versus "1".
            upRepairPic("0", TypeCode, OrderCode, proid);

        } else if (nowstate.equals("ARepair")) {
            upRepairPic("1", TypeCode, OrderCode, proid);

        } else if (nowstate.equals("PRepair")) {
            // The parts-repair states differ only in the Source code, "1" for "PRepair" and "9"
            // for "PAfterRepair".
            upPartsRepairPic(TypeCode, OrderCode, "1");
        } else if (nowstate.equals("PAfterRepair")) {

            upPartsRepairPic(TypeCode, OrderCode, "9");

        } else if (nowstate.equals("pro_everyCarmera")) {
            upAllPIC(proid, "", "6", "", "", "");
            Log.i("previewCarmera", "upPic: " + proid);
        } else if (nowstate.equals("WXFACarmera")) {
            upAllPIC(proid, TypeCode, "8", "", "", "");
            Log.i("previewCarmera", "upPic: " + proid);
        } else if (nowstate.equals("finishCheck")) {
            upfinishCheckPIC(proid, TypeCode);
        } else if (nowstate.equals("eCoatingPDACamera")) {
            upECoatingPDAPIC();
        } else if (nowstate.equals("eCoatingInventory")) {
            //任务编号
            String Code = proid;
            //照片类型
            String ImgUsage = Source;
            // The task code becomes proCode and the "Source" intent extra becomes the Source
            // field, so that extra must be present for this state.
            upAllPIC(Code, "", ImgUsage, "", "", "");
        } else {
            // Fallback route. It wraps the single Base64 image in a list inside a Picture,
            // serialises it with fastjson and posts it through BaiduAsyncTask to a fixed upload
            // URL. Only doSuccess closes the activity. The other two outcomes show a toast and
            // leave the activity open.
            List<String> list = new ArrayList<String>();
            Bitmap bitmap = getBitmapByUrl(picfilePath);
            String picbase64 = Util.bitmapToBase64(bitmap);
            list.add(picbase64);
            Picture p = new Picture();
            p.setPictureCodeArry(list);
            p.setStatus(nowstate);
            p.setRepairCode(OrderCode);
            p.setOrderTypeCode(TypeCode);
            p.setItemCode(proid);
            p.setName(nowTime);
            String json = JSON.toJSONString(p);
            new BaiduAsyncTask(new HttpCallback() {
                @Override
                public void doSuccess(String response) {
                    T.showShort(PreviewActivity.this, "上传成功！");
                    handler.sendEmptyMessage(201);
                    finish();

                }

                @Override
                public void doErry(String response) {
                    T.showShort(PreviewActivity.this, "异常！");
                    Log.i("ssssssssssssssa", "doErry: ");
                }

                @Override
                public void doFail(String response) {
                    T.showShort(PreviewActivity.this, "网络异常！");
                }
            }).execute("http://203.0.113.10:18702/api/V1/Picture/uploadImg", json);

        }

    }

    /**
     * 完工上传照片
     */

    private void upfinishCheckPIC(String code, String repairLineCode) {

        // Used only to produce a JSON object through toJSONString, which is then wrapped in
        // brackets to send a one-element array.
        RequestParams childParams = new RequestParams();
        String path = picfilePath;
        Bitmap Bitmap = getBitmapByUrl(path);
        String picBase64 = Util.bitmapToBase64(Bitmap);
        new_PictureCode = picBase64;
        childParams.addParameter("Name", nowTime);
        childParams.addParameter("PictureCode", new_PictureCode);
        String url = APIConstants.API_MAINTENANCE_PLAN + "insertREC_PHOTO";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        // The record line is identified by the TypeCode value that upPic passes in. The code
        // argument is not placed in the request.
        params.addBodyParameter("RCDLINE_ID", repairLineCode);
        params.addParameter("ImgJson", "[" + childParams.toJSONString() + "]");
        Log.i("upfinishCheckPIC", path + repairLineCode + "------[" + childParams.toJSONString() + "]");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Gson parses the response before the check below, so a body that is not valid
                // JSON throws at this point. The parsed object is used only for the error message.
                GsonCase gc = new Gson().fromJson(s, GsonCase.class);
                Log.i("result", "onSuccess:result " + s);
                // Success is decided by the response text containing "成功", not by any parsed
                // field.
                if (s.contains("成功")) {
                    handler.sendEmptyMessage(201);
                    finish();
                    onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                } else {
                    Toast.makeText(PreviewActivity.this, "上传失败" + gc.getErrMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("eeeeee", "onError: " + throwable + b);
                finish();
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 设备维修记录上传
     */
    private void upRepairPic(String statue, String OrderForm, String pimgtype, String pcode) {
        // Passes its arguments into upAllPIC's slots with Source "2". Tracing "BRepair" with
        // TypeCode "T", OrderCode "O" and proid "P" gives proCode "P", Code "O", ImgStatus "0" and
        // ImgType "T".
        upAllPIC(pcode, pimgtype, "2", statue, OrderForm, "");
    }

    /**
     * 配件维修上传照片
     */
    private void upPartsRepairPic(String OrderForm, String OrderCode, String Source) {

        // proid becomes proCode, the TypeCode argument becomes the Code key and the order code
        // becomes ImgStatus. Source is passed through unchanged.
        upAllPIC(proid, OrderForm, Source, OrderCode, "", "");
    }


    /**
     * Parameter names do not line up with JSON keys. The Code argument is sent as "proCode",
     * ImgType as "Code" and ConstructionCode as "ImgType". Callers rely on this mapping, so
     * renaming either side changes what the server receives.
     */
    private void upAllPIC(String Code, String ImgType, String new_Source, String ImgStatus, String ConstructionCode, String Remark) {


        Bitmap bitmap = getBitmapByUrl(picfilePath);

        // Must run before the JSON is built, because it fills EXIF_time for PhotoTime. If the file
        // lacks the tag, getAttribute yields null.
        getEXIF(picfilePath);

        String picbase64 = Util.bitmapToBase64(bitmap);
        new_PictureCode = picbase64;

        RequestParams mparams = new RequestParams();

        EXIF_place = Constants.PICADRRESSMARK;
        //正面拍照

        mparams.addParameter("PhotoTime", EXIF_time);
        mparams.addParameter("PhotoAddress", EXIF_place);

        //TOP

        mparams.addParameter("TopPhotoTime", EXIF_timeT);

        //BOTTOM
        mparams.addParameter("BottomPhotoTime", EXIF_timeB);

        //LEFT
        mparams.addParameter("LeftPhotoTime", EXIF_timeL);
        //RIGHT
        mparams.addParameter("RightPhotoTime", EXIF_timeR);

        //TOP

        mparams.addParameter("TopPhotoAddress", EXIF_placeT);

        //BOTTOM
        mparams.addParameter("BottomPhotoAddress", EXIF_placeB);

        //LEFT
        mparams.addParameter("LeftPhotoAddress", EXIF_placeL);
        //RIGHT
        mparams.addParameter("RightPhotoAddress", EXIF_placeR);


        // Every upload from the same activity instance carries the same Name, taken from nowTime.
        mparams.addParameter("Name", nowTime);
        mparams.addParameter("ImgStatus", ImgStatus);
        mparams.addParameter("Source", new_Source);
        mparams.addParameter("Code", ImgType);
        mparams.addParameter("proCode", Code);
        mparams.addParameter("Remark", Remark);
        mparams.addParameter("ImgType", ConstructionCode);
        mparams.addParameter("CofferdamDescription ", new_CofferdamDescription);
        mparams.addParameter("TopImg", new_TopImg);
        mparams.addParameter("BottomImg", new_BottomImg);
        mparams.addParameter("LeftImg", new_LeftImg);
        mparams.addParameter("RightImg", new_RightImg);

        mparams.addParameter("PictureCode", new_PictureCode);

        String url = APIConstants.WORKING_HOURS_HOST + "insertProImg";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        // The token goes in the body, and imgJsonData holds the image object wrapped as a
        // one-element array.
        params.addParameter("imgJsonData", "[" + mparams.toJSONString() + "]");

        Log.i("mmmmmmmmwwwwwwr", picfilePath + "------[" + mparams.toJSONString() + "]");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                GsonCase gc = new Gson().fromJson(s, GsonCase.class);
                Log.i("mmmmmmmmwwwwwwr", "onSuccess:rrrrrr " + s);
                // Success is decided by the response containing "成功". The parsed GsonCase only
                // supplies the error text shown in the failure toast.
                if (s.contains("成功")) {
                    handler.sendEmptyMessage(201);
                    Log.i("mmmmmmmmwwwww-wr", "onSuccess:维修 " + s + "上传成功");
                    finish();
                    // Only Source "0", the work-record route, notifies EventBus subscribers. It
                    // does so after a success here and again on error below.
                    if (new_Source.equals("0")) {
                        EventBus.getDefault().post(new InsertConstructionRecordImgEvent());
                    }
                    onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                } else {
                    Toast.makeText(PreviewActivity.this, "上传失败" + gc.getErrMsg(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("eeeeee", "onError: " + throwable + b);
                // On error the activity closes without a toast, so other routes fail silently
                // apart from the log line.
                if (new_Source.equals("0")) {
                    EventBus.getDefault().post(new InsertConstructionRecordImgEvent());
                }
                finish();
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * Reads the capture time from TAG_DATETIME and the user-comment tag into the shared fields. On
     * an IOException, both fields keep their previous values.
     */
    private void getEXIF(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            EXIF_time = exif.getAttribute(ExifInterface.TAG_DATETIME);
            EXIF_place = exif.getAttribute(ExifInterface.TAG_USER_COMMENT);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    //环氧施工上传照片
    class MyProgressbarThread extends Thread {
        /**
         * Controls the loops in run. It is set to true at the start and cleared by the success
         * callbacks.
         */
        private boolean flag;

        @Override
        public void run() {
            isRun = true;
            flag = true;
            // Same dispatch lookup as upPic's "ho" route, but it posts to SubmitDispatchPicture
            // and counts a response containing "\"state\":1" as success.
            if (nowstate.equals("ho")) {
                String imgtype = CameraActivity.GETImageTypeHO();
                String dispatchCode = MyHodispatchCaozuoFragment.GETDispatchCode();
                String url = Constants.APP_IP_Ho + "SubmitDispatchPicture";
                RequestParams params = new RequestParams(url);
                Log.i("pppppppppp", "run: " + dispatchCode);
                Bitmap bitmap = getBitmapByUrl(picfilePath);
                String picbase64 = Util.bitmapToBase64(bitmap);
                data = HopicJStoString(imgtype, dispatchCode, nowTime, "", picbase64);
                params.addBodyParameter("jsonData", data);

                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        flag = false;
                        if (s.contains("\"state\":1")) {
                            Toast.makeText(PreviewActivity.this, "环氧上传照片成功!", Toast.LENGTH_SHORT).show();
                            handler.sendEmptyMessage(201);
                            finish();
                        } else {
                            Toast.makeText(PreviewActivity.this, "上传失败,请重新拍照上传!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        Log.i("222222", "onEr1ror: " + throwable + b);
                    }

                    @Override
                    public void onCancelled(CancelledException e) {
                        Log.i("2222", "onErr2or: " + e);
                    }

                    @Override
                    public void onFinished() {

                    }
                });
                // Repeatedly posts message 200 to the handler until a callback clears flag.
                while (flag) {
                    Message msg = new Message();
                    msg.what = 200;
                    handler.sendMessage(msg);
                }

            } else if (nowstate.equals("horp")) {
                String imgtype = CameraActivity.GETImageTypeHO();
                String dispatchCode = MyHodispatchCaozuoFragment.GETDispatchCode();
                String url = Constants.APP_IP_Ho + "insertSureImg";
                RequestParams params = new RequestParams(url);
                Bitmap bitmap = getBitmapByUrl(picfilePath);
                String picbase64 = Util.bitmapToBase64(bitmap);
                data = HopicJStoString(imgtype, dispatchCode, nowTime, "", picbase64);
                params.addBodyParameter("jsonData", data);
                params.addBodyParameter("type", OrderCode);
                params.addBodyParameter("ReportID", TypeCode);

                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        flag = false;
                        mythread.stop();
                        Log.i("mmmmmmmmm", "onSuccess: " + s);
                        handler.sendEmptyMessage(201);
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        Log.i("hhhhhhh111111111eeeeee", "onError: " + throwable + b);
                    }

                    @Override
                    public void onCancelled(CancelledException e) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
                while (flag) {
                    Message msg = new Message();
                    msg.what = 200;
                    handler.sendMessage(msg);
                }
                // Sent after the loop exits, in addition to the 201 from the success callback.
                handler.sendEmptyMessage(201);

            } else {

                List<String> list = new ArrayList<String>();
                Bitmap bitmap = getBitmapByUrl(picfilePath);
                String picbase64 = Util.bitmapToBase64(bitmap);
                list.add(picbase64);
                Picture p = new Picture();
                p.setPictureCodeArry(list);
                p.setStatus(nowstate);
                p.setRepairCode(OrderCode);
                p.setOrderTypeCode(TypeCode);
                p.setItemCode(proid);
                p.setName(nowTime);
                String json = JSON.toJSONString(p);
                new BaiduAsyncTask(new HttpCallback() {
                    @Override
                    public void doSuccess(String response) {
                        flag = false;
                        T.showShort(PreviewActivity.this, "上传成功！");
                        handler.sendEmptyMessage(201);

                    }

                    @Override
                    public void doErry(String response) {
                        T.showShort(PreviewActivity.this, "异常！");
                        Log.i("ssssssssssssssa", "doErry: ");
                    }

                    @Override
                    public void doFail(String response) {
                        T.showShort(PreviewActivity.this, "网络异常！");
                        Log.i("ssssssssssssssa", "doFail: ");
                    }
                }).execute("http://203.0.113.10:18702/api/V1/Picture/uploadImg", json);
                while (flag) {
                    Message msg = new Message();
                    msg.what = 200;
                    handler.sendMessage(msg);
                }
                handler.sendEmptyMessage(201);

            }
        }
    }


    /**
     * Sends one image object to the data-collection endpoint. Unlike upAllPIC, it names the image
     * after the file itself and adds GPS values from Constants.
     */
    private void upECoatingPDAPIC() {
        String url = APIConstants.DATA_COLLECTION + "InsertDataCollectionImg";

        File picFile = new File(picfilePath);
        Bitmap bitmap = getBitmapByUrl(picfilePath);
        String type = getIntent().getStringExtra("Source");
        String picbase64 = Util.bitmapToBase64(bitmap);
        new_PictureCode = picbase64;

        RequestParams childParams = new RequestParams();
        childParams.addParameter("Name", picFile.getName());
        childParams.addParameter("PictureCode", new_PictureCode);
        childParams.addParameter("CkRecId", OrderCode);
        // Integer.valueOf throws a NumberFormatException if the "Source" extra is null or not
        // numeric.
        childParams.addParameter("ImgUsage", Integer.valueOf(type));
        childParams.addParameter("IsEffective", 1);
        childParams.addParameter("GPSLongitude", Constants.LONGITUDE);
        childParams.addParameter("GPSLatitude", Constants.LATITUDE);
        childParams.addParameter("GPSPosition", Constants.ADDRESS);
        RequestParams params = new RequestParams(url);
        // Here the token is added with addParameter, not addBodyParameter as in the other uploads.
        params.addParameter("token", Constants.USER.getToken());
        params.addParameter("imgJsonData", "[" + childParams.toJSONString() + "]");

        LogsUtils.e("x_log", url);
        LogsUtils.longLog("x_log", "[" + childParams.toJSONString() + "]");
        x.http().post(params, new HttpResponseCallback<HttpResponse>(this) {
            @Override
            public void onResponse(HttpResponse result) {
                // The activity closes whenever onResponse is reached, whatever the result
                // contains.
                finish();
            }
        });

    }
}
