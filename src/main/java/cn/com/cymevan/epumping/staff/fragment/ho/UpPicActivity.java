/*
 * Lets a worker pick one to four photos, reads their EXIF date and user-comment tags, and uploads
 * them as Base64 text once the photo passes a start-time check. onActivityResult decodes the picks
 * into the bitmap fields and fills the EXIF fields. The second button calls getstarttime, which
 * calls upPic, which calls upAllPIC, and all three read those fields. A photo must therefore be
 * picked before the upload button is pressed. After a successful upload the handler shows a toast
 * and the activity closes. MyProgressbarThread holds a separate per-state upload path that reports
 * progress through the same handler.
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
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.examactivity.Class.GsonCase;
import cn.com.cymevan.epumping.staff.mode.Imagerequest;
import cn.com.cymevan.epumping.staff.mode.Picture;
import cn.com.cymevan.epumping.staff.service.HttpCallback;
import cn.com.cymevan.epumping.staff.utils.BaiduAsyncTask;
import cn.com.cymevan.epumping.staff.utils.T;
import cn.com.cymevan.epumping.staff.utils.Util;
import cn.com.cymevan.epumping.staff.workrecord.common.event.InsertConstructionRecordImgEvent;
import cn.com.cymevan.epumping.staff.world.MyWorldsFragment;

import com.alibaba.fastjson.JSON;
import com.selvenor.utils.TimeUtil;
import com.google.gson.Gson;
import com.ufo.imageselector.DWImages;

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

/**
 * State is passed between the picker result and the upload request through instance fields, not
 * through method arguments, so these fields hold whatever the latest pick produced.
 */
public class UpPicActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView img;
    private Button btn;
    private Button btn2;
    /**
     * This fixed path on external storage is only read, by readImg at startup, to show any image
     * already saved there.
     */
    public  String filePath;
    private Bitmap bitmap;
    private String proid;
    private String OrderCode;
    private String TypeCode;
    private String nowstate;
    private String TypeName;
    private String ImageTypeHo;
    /**
     * Read by the thread's "horp" and default branches to load the bitmap they send, and logged by
     * upAllPIC.
     */
    private String picfilePath;
    /**
     * The thread keeps the built JSON text in a field so its callbacks can log it after run has
     * moved on.
     */
    private String data;
    private boolean isRun;
    private long starttime;
    private TextView mTvResult;
    private boolean fuhe;
    private  List<Imagerequest> lists = null;
    private String TAG = "uuuuuuuuuup";
    /**
     * Paths from every picker result are appended here, and nothing in the class resets the list
     * between picks.
     */
    private List<String> imgPathlist = new ArrayList<>();
    /**
     * The number parsed from the first photo's file name. getstarttime compares it with the server
     * start time, and upAllPIC appends it to Remark. It is 0 when nothing was picked or parsing
     * failed.
     */
    private long picnumname;
    /**
     * bitmap2 to bitmap4 hold the second to fourth picked photos. A slot is set to null when fewer
     * photos were picked, and upPic then sends an empty string for it.
     */
    private Bitmap bitmap2;
    private Bitmap bitmap3;
    private Bitmap bitmap4;
    /**
     * The unsuffixed pair describes the first photo. The T, B, L and R pairs describe photos 0 to
     * 3 in pick order. Because they start as "", upAllPIC can always send every key.
     * getWYInfomation only overwrites the slots for the photos present, so slots from an earlier,
     * larger pick keep their old values.
     */
    private String EXIF_time = "",EXIF_place = "",EXIF_timeL = "",EXIF_placeL = "",
            EXIF_timeR = "",EXIF_placeR = "",EXIF_timeT = "",EXIF_placeT = "",
            EXIF_timeB = "",EXIF_placeB = "";
    // 201 表示图片上传完成
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            int what1 = msg.what;

                if (msg.what == 201) {
                    T.showShort(UpPicActivity.this, "图片上传完成啦");
                }


        }
    };
    private static String imgbt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upsinglepicactivity);
        filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/a.png";
        btn = (Button) findViewById(R.id.btn1);
        btn2 = (Button) findViewById(R.id.btn2);
        img = (ImageView)findViewById(R.id.imgsingle);
        Intent intent = getIntent();
        proid = intent.getStringExtra("proid");
        OrderCode = intent.getStringExtra("OrderCode");
        TypeCode = intent.getStringExtra("TypeCode");
        nowstate = intent.getStringExtra("nowstate");
        TypeName = intent.getStringExtra("TypeName");
        ImageTypeHo = intent.getStringExtra("ImageTypeHo");

        btn.setOnClickListener(this);
        btn2.setOnClickListener(this);

        // Shows the saved a.png as a preview if it exists. If readImg returns null, the image view
        // keeps its layout default.
        Bitmap bm = readImg();
        if(bm != null){
            img.setImageBitmap(bm);
            Log.i("piccccccccc22222c", "run: "+bm);
        }else {

            Log.i("picccccccc1112c", "run: "+bm);
        }
    }



    @Override
    public void onClick(View v) {
        // btn1 opens the picker. btn2 does not upload directly; it first asks the server for the
        // start time.
        switch (v.getId()){
            case R.id.btn1:
                // The "howytuku" type is the four-photo set (top, bottom, left, right), so the
                // picker allows four photos; any other type allows one.
                if(ImageTypeHo.equals("howytuku")){
                    album(4);
                }else {
                    album(1);
                }

                break;
            case R.id.btn2:
                Toast.makeText(this,"上传照片中...",Toast.LENGTH_SHORT).show();
                getstarttime();
                break;



        }
    }

    /**
     * Posts the dispatch code to getStartTime. A GsonCase state of 0 shows the server's error
     * message, and state 1 goes on to the time check. Any other state does nothing. The upload
     * only starts from inside this callback, so it always waits for the server reply.
     */
    private void getstarttime(){
        String HOTIME = Constants.APP_IP_Ho+"getStartTime";
        String DisCode = MyHodispatchCaozuoFragment.GETDispatchCode();
        RequestParams requestParams = new RequestParams(HOTIME);
        requestParams.addBodyParameter("str_DispatchCode",DisCode);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                Gson gson1 = new Gson();
                GsonCase gsonCase = gson1.fromJson(result, GsonCase.class);
                if (gsonCase.getState() == 0) {
                    Toast.makeText(UpPicActivity.this, gsonCase.getErrMsg(), Toast.LENGTH_SHORT).show();

                } else if (gsonCase.getState() == 1) {

                        // The server value is reformatted into an all-digit time form and parsed
                        // as a long, so it can be compared numerically with picnumname.
                        long val = Long.parseLong(TimeUtil.formatInterTransformation(gsonCase.getValue(),TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_ss_SSS,TimeUtil.FORMAT_YYYYMMDDHHMMSS));
                            // The comparison uses >=, so a photo number equal to the start value
                            // is accepted. For example, with val 1000, a photo number of 1000
                            // uploads and 999 is rejected. When picnumname is still 0, any
                            // positive val rejects the photo.
                            if(picnumname >= val){
                                upPic();
                                Toast.makeText(UpPicActivity.this,"上传中",Toast.LENGTH_SHORT).show();

                            }else {
                                Toast.makeText(UpPicActivity.this, "照片拍摄时间必须在开始施工之后,请使用开始施工后拍设的照片", Toast.LENGTH_LONG).show();

                            }
                        Log.i("uppicactivity",result + val + "--"+picnumname); }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("hhhhhhh111111111eeeeee", "onError: " + ex + isOnCallback);
                Toast.makeText(UpPicActivity.this, "数据错误,上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

                // A cancelled request shows a dialog instead of a toast.
                Util.showAlterDialog(UpPicActivity.this, "网络异常", false);

            }

            @Override
            public void onFinished() {


            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // When the result carries a content Uri, the image is decoded through the ContentResolver
        // into bitmap. The picker callback below may replace it.
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            ContentResolver cr = this.getContentResolver();
            try {
                 bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri));
                img.setImageBitmap(bitmap);
            } catch (FileNotFoundException e) {
                Log.e("Exception", e.getMessage(),e);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "onActivityResult:--> data: " + data);
        Log.d(TAG, "onActivityResult:--> requestCode: " + requestCode);
        // DWImages.parserResult delivers the picked file paths. Their order decides which photo
        // becomes top, bottom, left and right in the later upload.
        DWImages.parserResult(requestCode, data, new DWImages.GetImagesCallback() {
            @Override
            public void onResult(final List<String> images) {

                Log.d(TAG, "onResult:--> : images: " + images.size());
                for (int i = 0; i < images.size(); i++) {
                    Log.d(TAG, "onResult:--> images: " + images.get(i));
                    Log.d(TAG, "onResult:--> size: " + new File(images.get(i)).length());
                    imgPathlist.add(images.get(i));
                }

                String s = "epp";
                // Only the first photo's file name supplies the time number that is checked
                // against the start time.
                String picname = s + getPicNameFromPath(images.get(0));
                try {
                    // Resetting these before parsing means a failed parse leaves picnumname at 0
                    // and EXIF_time empty. If the parse succeeds but reading EXIF fails,
                    // picnumname keeps the parsed value.
                    picnumname = 0;
                    EXIF_time = "";
                    EXIF_place = "";
                    picnumname = Long.parseLong(MyWorldsFragment.subcutString(picname,"epp",".jpg"));
                    ExifInterface exifInterface = new ExifInterface(images.get(0));
                    // ExifInterface.getAttribute returns null when the tag is absent, so these
                    // fields can become null rather than "".
                    EXIF_time = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                     EXIF_place = exifInterface.getAttribute(ExifInterface.TAG_USER_COMMENT);
                    Log.e("ExifInterface",EXIF_time + EXIF_place );
                }  catch (Exception e) {
                    Log.i("ttttttttttt", "onActivityResult: "+e);
                   Toast.makeText(UpPicActivity.this,"照片不符合要求,拍摄时间不对或照片位置信息不存在",Toast.LENGTH_SHORT).show();
                    fuhe = false;
                    e.printStackTrace();
                }

                        Log.i("ttttttttttt", "onActivityResult: "+ picnumname +"------"+MyWorldsFragment.subcutString(picname,"epp",".jpg")+"---------------"+images.get(0));



                // Branches on the number of photos, capped at four; any paths beyond the fourth
                // are ignored. Unused bitmap slots are set to null. The preview and the bitmap
                // field decode the first file separately. For example, three paths fill bitmap to
                // bitmap3, null bitmap4, and call getWYInfomation(3, images).
                if(images.size() > 3){
                    img.setWillNotDraw(false);
                    img.setImageBitmap(BitmapFactory.decodeFile(images.get(0)));
                    bitmap = BitmapFactory.decodeFile(images.get(0));
                    bitmap2 = BitmapFactory.decodeFile(images.get(1));
                    bitmap3 = BitmapFactory.decodeFile(images.get(2));
                    bitmap4 = BitmapFactory.decodeFile(images.get(3));
                    getWYInfomation(4,images);
                } else if(images.size()> 2){
                    img.setWillNotDraw(false);

                    img.setImageBitmap(BitmapFactory.decodeFile(images.get(0)));
                    bitmap = BitmapFactory.decodeFile(images.get(0));
                    bitmap2 = BitmapFactory.decodeFile(images.get(1));
                    bitmap3 = BitmapFactory.decodeFile(images.get(2));
                    bitmap4 = null;
                    getWYInfomation(3,images);
                }
                else if(images.size()>1){
                    img.setWillNotDraw(false);

                    img.setImageBitmap(BitmapFactory.decodeFile(images.get(0)));
                    bitmap = BitmapFactory.decodeFile(images.get(0));
                    bitmap2 = BitmapFactory.decodeFile(images.get(1));
                    bitmap3 = null;
                    bitmap4 = null;
                    getWYInfomation(2,images);
                }else {
                    img.setWillNotDraw(false);
                    bitmap = BitmapFactory.decodeFile(images.get(0));
                    bitmap2 = null;
                    bitmap3 = null;
                    bitmap4 = null;
                    img.setImageBitmap(BitmapFactory.decodeFile(images.get(0)));
                    getWYInfomation(1,images);
                }

            }
        });
    }

    /**
     * Fills the T, B, L and R EXIF pairs from images 0, 1, 2 and 3 for the first lenght photos. A
     * value outside 1 to 4 changes nothing. An IOException stops the remaining reads in that case,
     * and the slots already read keep their new values.
     */
    private void getWYInfomation(int lenght,List<String> images) {
        switch (lenght){
            case 1:
                try {
                    EXIF_timeT = new ExifInterface(images.get(0)).getAttribute(ExifInterface.TAG_DATETIME);
                             EXIF_placeT = new ExifInterface(images.get(0)).getAttribute(ExifInterface.TAG_USER_COMMENT);
                    Log.e("ExifInterface",EXIF_timeT + EXIF_placeT );
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    EXIF_timeT = new ExifInterface(images.get(0)).getAttribute(ExifInterface.TAG_DATETIME);
                             EXIF_placeT = new ExifInterface(images.get(0)).getAttribute(ExifInterface.TAG_USER_COMMENT);
                             EXIF_timeB = new ExifInterface(images.get(1)).getAttribute(ExifInterface.TAG_DATETIME);
                             EXIF_placeB = new ExifInterface(images.get(1)).getAttribute(ExifInterface.TAG_USER_COMMENT);
                    Log.e("ExifInterface",EXIF_timeT + EXIF_placeT );
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
                case 3:
                    try {
                        EXIF_timeT = new ExifInterface(images.get(0)).getAttribute(ExifInterface.TAG_DATETIME);
                             EXIF_placeT = new ExifInterface(images.get(0)).getAttribute(ExifInterface.TAG_USER_COMMENT);
                             EXIF_timeB = new ExifInterface(images.get(1)).getAttribute(ExifInterface.TAG_DATETIME);
                             EXIF_placeB = new ExifInterface(images.get(1)).getAttribute(ExifInterface.TAG_USER_COMMENT);
                             EXIF_timeL = new ExifInterface(images.get(2)).getAttribute(ExifInterface.TAG_DATETIME);
                             EXIF_placeL = new ExifInterface(images.get(2)).getAttribute(ExifInterface.TAG_USER_COMMENT);
                        Log.e("ExifInterface",EXIF_timeT + EXIF_placeT );
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    try {
                             EXIF_timeT = new ExifInterface(images.get(0)).getAttribute(ExifInterface.TAG_DATETIME);
                             EXIF_placeT = new ExifInterface(images.get(0)).getAttribute(ExifInterface.TAG_USER_COMMENT);
                             EXIF_timeB = new ExifInterface(images.get(1)).getAttribute(ExifInterface.TAG_DATETIME);
                             EXIF_placeB = new ExifInterface(images.get(1)).getAttribute(ExifInterface.TAG_USER_COMMENT);
                             EXIF_timeL = new ExifInterface(images.get(2)).getAttribute(ExifInterface.TAG_DATETIME);
                             EXIF_placeL = new ExifInterface(images.get(2)).getAttribute(ExifInterface.TAG_USER_COMMENT);
                             EXIF_timeR = new ExifInterface(images.get(3)).getAttribute(ExifInterface.TAG_DATETIME);
                    EXIF_placeR = new ExifInterface(images.get(3)).getAttribute(ExifInterface.TAG_USER_COMMENT);
                        Log.e("ExifInterface",EXIF_timeT + EXIF_placeT );
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
        }

    }

    /**
     * Returns null when the file does not exist. BitmapFactory.decodeFile can also return null for
     * a file it cannot decode, so callers must check for null either way.
     */
    private Bitmap readImg() {
        Bitmap bm = null;
        File f = new File(filePath);
        if (f.exists()) {
            bm = BitmapFactory.decodeFile(filePath);
            return bm;
        }
        return null;
    }
    /**
     * For "howytuku", the four bitmaps become the Top, Bottom, Left and Right image parameters
     * with Source "4", and PictureCode is left empty. For any other type, only bitmap is sent, as
     * PictureCode, with Source "3" and ImageTypeHo as ImgStatus.
     */
    private void upPic() {
        if(ImageTypeHo.equals("howytuku")){
            String  Imgs= null;
            String  Imgx= null;
            String  Imgz= null;
            String  Imgy= null;

            if(bitmap == null){
                Imgs = "";
            }else {
                Imgs=Util.bitmapToBase64(bitmap);
            }

            if(bitmap2 == null){

                Imgx = "";
            }else {

                Imgx=Util.bitmapToBase64(bitmap2);
            }

            if( bitmap3 == null){

                Imgz = "";
            }else {
                Imgz=Util.bitmapToBase64(bitmap3);
            }

            if(bitmap4 == null){
                Imgy = "";
            }else {
                Imgy=Util.bitmapToBase64(bitmap4);
            }

            // The argument order maps to upAllPIC's parameters: ImgStatus and ImgType are empty,
            // the text is the Remark, PictureCode is empty, and Imgs, Imgx, Imgz and Imgy are the
            // top, bottom, left and right images.
            upAllPIC(proid,MyHodispatchCaozuoFragment.GETDispatchCode(),"4","","","围堰照片","",Imgs,Imgx,Imgz,Imgy);
        }else {
            Date date = new Date();
            String picname = Constants.USER.getLoginName() + date.getTime();
            String code = MyHodispatchCaozuoFragment.GETDispatchCode();
            final String URL = Constants.APP_IP_Ho+"SubmitDispatchPicture";
            upAllPIC(proid,code,"3",ImageTypeHo,"","",Util.bitmapToBase64(bitmap),"","","","");
        }

    }
    /**
     * Reads a local file path, not a URL. It returns null if the file is missing or cannot be
     * decoded. The finally block closes the stream on both paths.
     */
    public Bitmap getBitmapByUrl(String path) {
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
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
    /**
     * Builds a one-element array by string concatenation. Keys are written without quotes and
     * values are inserted as they are. For example, ("A", "B", "n", "", "P") gives [{ImgType:"A",
     * ConstructionCode:"B", Name:"n", ImgSrc:"", PictureCode:"P"}].
     */
    public String HopicJStoString(String ImgType,String ConstructionCode,String Name,String ImgSrc,String PictureCode ) {
        StringBuilder scoreFinal = new StringBuilder();
        scoreFinal.append("[{");

        scoreFinal.append("ImgType:\"");
        scoreFinal.append(ImgType);
        scoreFinal.append("\", ConstructionCode:\"");
        scoreFinal.append(ConstructionCode);
        scoreFinal.append("\", Name:\"");
        scoreFinal.append(Name);
        scoreFinal.append("\", ImgSrc:\"");
        scoreFinal.append(ImgSrc);
        scoreFinal.append("\", PictureCode:\"");
        scoreFinal.append(PictureCode);
        scoreFinal.append("\"}]");

        return scoreFinal.toString();
    }
    /**
     * The picker's result comes back through onActivityResult, where DWImages.parserResult reads
     * it.
     */
    private void album(int mCountLimited) {
        DWImages.getImages(this, 0, mCountLimited);
    }
    private void selectResult(String text) {
        mTvResult.append(text);
        mTvResult.append("\n");
    }
    /**
     * Turns backslashes into slashes and returns the last path segment. For example,
     * "C:\dir\123.jpg" gives "123.jpg". A string with no separator splits into one element and
     * returns "". String.split drops trailing empty strings, so "a/b/" returns "b".
     */
    public static String getPicNameFromPath(String path) {
        path = path.replaceAll("\\\\", "/");

        String[] split = path.split("/");
        if (split.length > 1) {
            return split[split.length - 1];
        } else {
            return "";
        }
    }


    /**
     * 上传图片及其EXIF时间、位置信息
     * PictureCode 为单张图的BASE 64, 围堰照片放在 TopImg/BottomImg/LeftImg/RightImg
     */
    private void upAllPIC(String ProCode,String code,String new_Source,String ImgStatus, String ImgType, String Remark, String PictureCode,String TopImg,String BottomImg,String LeftImg,String RightImg){
        // This RequestParams has no URL and serves only as a key/value holder. Its toJSONString
        // output is wrapped in brackets and sent as imgJsonData. The EXIF time and address for the
        // single photo and for all four sides are always included, empty or not.
        RequestParams params = new RequestParams();

        params.addParameter("PhotoTime", EXIF_time);
        params.addParameter("PhotoAddress", EXIF_place);

        params.addParameter("TopPhotoTime",EXIF_timeT);
        params.addParameter("BottomPhotoTime",EXIF_timeB);
        params.addParameter("LeftPhotoTime",EXIF_timeL);
        params.addParameter("RightPhotoTime",EXIF_timeR);

        params.addParameter("TopPhotoAddress",EXIF_placeT);
        params.addParameter("BottomPhotoAddress",EXIF_placeB);
        params.addParameter("LeftPhotoAddress",EXIF_placeL);
        params.addParameter("RightPhotoAddress",EXIF_placeR);

        params.addParameter("Name","offlinepic");
        params.addParameter("ImgStatus",ImgStatus);
        params.addParameter("Source",new_Source);
        params.addParameter("Code",code);
        params.addParameter("proCode",ProCode);
        // picnumname is appended to the remark. For example, an empty Remark with picnumname 12345
        // gives "time-12345".
        params.addParameter("Remark",Remark+"time-"+picnumname);
        params.addParameter("ImgType",ImgType);
        params.addParameter("CofferdamDescription ","");
        params.addParameter("TopImg",TopImg);
        params.addParameter("BottomImg",BottomImg);
        params.addParameter("LeftImg",LeftImg);
        params.addParameter("RightImg",RightImg);

        params.addParameter("PictureCode",PictureCode);

        String uploadImgURL = APIConstants.WORKING_HOURS_HOST+"insertProImg";
        RequestParams reUrlparams = new RequestParams(uploadImgURL);
        // The token from the logged-in user goes in the outer request body, next to the JSON text.
        reUrlparams.addBodyParameter("token", Constants.USER.getToken());
        reUrlparams.addParameter("imgJsonData", "[" + params.toJSONString()+ "]");
        Log.i("mmmmmmmm", picfilePath+"----"+"------[" + params.toJSONString()+ "]");

        x.http().post(reUrlparams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson1 = new Gson();
                // The parsed GsonCase is only used for the error message. Success is decided by
                // whether the raw reply contains the success text, not by its state field.
                GsonCase gsonCase = gson1.fromJson(result, GsonCase.class);
                Log.i("mmmmmmm", "onSuccess:"+result);
                if(result.contains("成功")){
                    // Sending 201 shows the completion toast on the main thread. The activity then
                    // finishes, and a back key press is also dispatched.
                    handler.sendEmptyMessage(201);
                    UpPicActivity.this.finish();
                    UpPicActivity.this.onKeyDown(KeyEvent.KEYCODE_BACK,new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                }else{
                    Toast.makeText(UpPicActivity.this, "上传失败"  + gsonCase.getErrMsg(), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("eeeeee", "onError: " + ex + isOnCallback);
                // The event is posted only when Source is "0". upPic passes "3" or "4", so these
                // calls never post it. In either case the activity closes after an error.
                if(new_Source.equals("0")){
                    EventBus.getDefault().post(new InsertConstructionRecordImgEvent());
                }
                UpPicActivity.this.finish();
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
     * Uploads by nowstate. "ho" sends bitmap to SubmitDispatchPicture. "horp" sends the file at
     * picfilePath to insertSureImg, with OrderCode as type and TypeCode as ReportID. Any other
     * state sends a Picture object through BaiduAsyncTask. Each branch then repeatedly sends
     * message 200 until a success callback clears flag, waits one second, and sends 201.
     */
    class MyProgressbarThread extends Thread {

        /**
         * Set true at the start of run and cleared by the upload callbacks, which run on another
         * thread. This field is what ends the progress loop.
         */
        private boolean flag;

        public void run() {
            flag = true;
            Date date = new Date();
            // The login name followed by the current epoch milliseconds, so a login "abc" at
            // millisecond 1000 gives "abc1000".
            String picname = Constants.USER.getLoginName() + date.getTime();
            if (nowstate.equals("ho")) {
                String DisCode = MyHodispatchCaozuoFragment.GETDispatchCode();
                final String URL = Constants.APP_IP_Ho + "SubmitDispatchPicture";
                RequestParams params = new RequestParams(URL);
                // The arguments fill ImgType, ConstructionCode, Name, an empty ImgSrc and, as
                // PictureCode, the Base64 of the current bitmap.
                data = HopicJStoString(ImageTypeHo, DisCode, picname, "", Util.bitmapToBase64(bitmap));
                Log.i("piqqqqcccccccccccccc", "run: " + ImageTypeHo + DisCode + "_-------" + Util.bitmapToBase64(bitmap));
                params.addBodyParameter("jsonData", data);
                Log.i("hhhhhhhhhhhhhjson", "run: " + data);
                x.http().post(params, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        flag = false;
                        Log.i("hhhhhhhhhhhhhjson", "run: " + data);
                        Log.i("hhhhhhhhhhh", "onSuccess: " + result);

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.i("eeeeee", "上传水印照片onError: " + ex + isOnCallback);

                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
                // 等待上传成功前持续发送进度消息
                while (flag) {

                    Message msg = new Message();
                    msg.what = 200;
                    handler.sendMessage(msg);
                }
                try {
                    sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(201);

            } else if (nowstate.equals("horp")) {

                Log.i("ooooofffffff", "onClick: 图片xxxxxxxxrrrrrrrrr");
                // The image type comes from CameraActivity's static accessor, not from this
                // activity's intent extras.
                String imgtypeid2ho = CameraActivity.GETImageTypeHO();
                String code = MyHodispatchCaozuoFragment.GETDispatchCode();
                final String URL = Constants.APP_IP_Ho + "insertSureImg";
                RequestParams params = new RequestParams(URL);
                data = HopicJStoString(imgtypeid2ho, code, picname, "", Util.bitmapToBase64(getBitmapByUrl(picfilePath)));
                params.addBodyParameter("jsonData", data);
                params.addBodyParameter("type", OrderCode);
                params.addBodyParameter("ReportID", TypeCode);
                Log.i("hhhhhhhhhhhhhjson", "run: " + data);
                Log.i("picccccccccccccc", "run: " + data + "-------" + OrderCode + "--" + TypeCode);
                x.http().post(params, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        flag = false;
                        Log.i("wwwppppppppp", "run: " + data);
                        Log.i("hhhhhhhhhhh", "onSuccess: " + result);

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.i("hhhhhhh111111111eeeeee", "onError: " + ex + isOnCallback);

                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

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
                try {
                    sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(201);
            } else {

                // The single Base64 image goes into a one-element list. nowstate, OrderCode,
                // TypeCode and proid are copied into the Picture, and fastjson serializes it.
                List<String> list = new ArrayList<String>();
                Bitmap picsize1 = getBitmapByUrl(picfilePath);
                String icns = Util.bitmapToBase64(picsize1);
                list.add(icns);
                Picture picture = new Picture();
                picture.setPictureCodeArry(list);
                picture.setStatus(nowstate);
                picture.setRepairCode(OrderCode);
                picture.setOrderTypeCode(TypeCode);
                picture.setItemCode(proid);
                picture.setName(picname);

                String picturejson = JSON.toJSONString(picture);
                Log.i("ssssssssssssssa", ": " + nowstate + "--------" + TypeCode);
                new BaiduAsyncTask(new HttpCallback() {
                    @Override
                    public void doSuccess(String result) {
                        flag = false;
                        Log.i("ssssssssssssssa", "doSuccess: " + result);
                        T.showShort(UpPicActivity.this, "上传成功！");
                    }

                    @Override
                    public void doErry(String result) {
                        T.showShort(UpPicActivity.this, "异常！");
                        Log.i("ssssssssssssssa", "doErry: ");
                    }

                    @Override
                    public void doFail(String result) {
                        T.showShort(UpPicActivity.this, "网络异常！");
                        Log.i("ssssssssssssssa", "doFail: ");
                    }
                }).execute("http://203.0.113.10:18702/api/V1/Picture/uploadImg", picturejson);

                while (flag) {

                    Message msg = new Message();
                    msg.what = 200;
                    handler.sendMessage(msg);
                }
                try {
                    sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(201);


            }
        }
    }

}
