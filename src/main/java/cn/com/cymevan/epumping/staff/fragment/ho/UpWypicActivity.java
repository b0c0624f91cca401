/*
 * Lets a user pick one picture, or up to four in the "howytuku" mode, previews them, and uploads
 * them as Base64 text after a timing check against the server. DWImages does the picking and
 * returns to onActivityResult, which fills the bitmap fields, the EXIF time and comment fields,
 * and picnumname, a number parsed from the first picture's file name. The second button calls
 * getstarttime, which fetches the dispatch's start time and calls upPic only when picnumname is
 * not earlier than it. upPic then sends either a four-slot body or a single PictureCode body
 * through upAllPIC, which posts it as a one-element JSON array. Pictures must be picked before
 * uploading, or the fields still hold their null or empty defaults.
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

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.examactivity.Class.GsonCase;
import cn.com.cymevan.epumping.staff.mode.Imagerequest;
import cn.com.cymevan.epumping.staff.utils.T;
import cn.com.cymevan.epumping.staff.utils.Util;
import cn.com.cymevan.epumping.staff.workrecord.common.event.InsertConstructionRecordImgEvent;
import cn.com.cymevan.epumping.staff.world.MyWorldsFragment;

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

public class UpWypicActivity extends AppCompatActivity implements View.OnClickListener {
    private List<Imagerequest> lists=null;
    private String TAG="uuuuuuuuuup";
    /**
     * Collects every path from each pick, in order. The list is only ever appended to in this
     * class.
     */
    private List<String> imgPathlist=new ArrayList<>();
    private ImageView img,img2,img3,img4;
    private boolean isRun;
    private Button btn,btn2;
    /**
     * upPic maps these to slots: bitmap to Top, bitmap2 to Bottom, bitmap3 to Left and bitmap4 to
     * Right. A null bitmap sends its slot as "".
     */
    private Bitmap bitmap,bitmap2,bitmap3,bitmap4;
    /**
     * All six come from intent extras in onCreate. ImageTypeHo is compared with equals in onClick
     * and upPic, so the starting intent must supply it.
     */
    private String proid,OrderCode,TypeCode,nowstate,TypeName,ImageTypeHo;
    public String filePath;
    /**
     * Holds the number parsed from the first picked file name. It is compared in getstarttime with
     * the server's start time. After a failed parse it is 0, which is below any positive start
     * time, so the upload is refused.
     */
    private long picnumname;
    private String picfilePath;
    /**
     * getWYInfomation fills the T, B, L and R pairs from picked images one to four. EXIF_time and
     * EXIF_place are never assigned here, so they are sent as "". getAttribute returns null for a
     * missing tag, and that null is what the field then holds.
     */
    private String EXIF_time="",EXIF_place="",EXIF_timeL="",EXIF_placeL="",EXIF_timeR="",EXIF_placeR="",EXIF_timeT="",EXIF_placeT="",EXIF_timeB="",EXIF_placeB="";
    /**
     * This handler is created with the activity on the main thread. It handles only what 201,
     * which upAllPIC sends after a successful upload, and answers with a short notice.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int id=msg.what;
            int id2=msg.what;
            switch (msg.what){
                case 201:
                    T.showShort(UpWypicActivity.this,"图片上传完成啦");
                    break;
            }
        }
    };
    private TextView mTvResult;
    private boolean fuhe;
    private long starttime;
    private String data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uppicactivity);
        // This fixed file at the root of external storage is the only source readImg uses to
        // preview a saved picture at startup.
        filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/a.png";
        btn = (Button) findViewById(R.id.btn1);
        btn2 = (Button) findViewById(R.id.btn2);
        img= (ImageView) findViewById(R.id.img1);
        img2= (ImageView) findViewById(R.id.img2);
        img3= (ImageView) findViewById(R.id.img3);
        img4= (ImageView) findViewById(R.id.img4);
        Intent intent=getIntent();
        proid = intent.getStringExtra("proid");
        OrderCode=intent.getStringExtra("OrderCode");
        TypeCode = intent.getStringExtra("TypeCode");
        nowstate= intent.getStringExtra("nowstate");
        TypeName = intent.getStringExtra("TypeName");
        ImageTypeHo= intent.getStringExtra("ImageTypeHo");
        btn.setOnClickListener(this);
        btn2.setOnClickListener(this);

        // If no file exists at filePath, or it cannot be decoded, img keeps its layout default.
        Bitmap savedBitmap = readImg();
        if (savedBitmap!=null){
            img.setImageBitmap(savedBitmap);
            Log.i("piccccccccc22222c", "run: "+savedBitmap);
        }else{
            Log.i("picccccccc1112c", "run: "+savedBitmap);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn1:
                // The "howytuku" mode opens the picker for up to four pictures, one per slot.
                // Every other mode opens it for one.
                if (ImageTypeHo.equals("howytuku")){
                    album(4);
                }else {
                    album(1);
                }

                break;
            case R.id.btn2:
                // Uploading never starts directly. It goes through the start-time check first.
                getstarttime();
                break;

        }
    }
    //获取开始时间
    private void getstarttime() {
        String url = Constants.APP_IP_Ho + "getStartTime";
        // This is the same dispatch code upPic later sends, read from a static method on another
        // fragment.
        String ParamDispatchCode  = MyHodispatchCaozuoFragment.GETDispatchCode();
        RequestParams params=new RequestParams(url);
        params.addBodyParameter("str_DispatchCode",ParamDispatchCode);
        x.http().post(params, new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String s) {
                GsonCase solfd=new Gson().fromJson(s,GsonCase.class);
                // State 0 shows the server's message. Any state other than 0 or 1 does nothing.
                if (solfd.getState()==0){
                    Toast.makeText(UpWypicActivity.this,solfd.getErrMsg(),Toast.LENGTH_SHORT).show();
                }else if (solfd.getState()==1){
                    String starttime=solfd.getValue();
                    // The server time is reformatted by TimeUtil into a digit string and parsed.
                    // If that gives 20190312080000, a picture named 20190312083015.jpg passes and
                    // one named 20190312075959.jpg is refused. Both numbers must use the same
                    // digit layout for the comparison to mean anything. A result that is not all
                    // digits throws here.
                    long region= Long.parseLong(TimeUtil.formatInterTransformation(starttime, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_ss_SSS, TimeUtil.FORMAT_YYYYMMDDHHMMSS));
                    // The comparison is >=, so a picture taken at exactly the start time still
                    // passes.
                    if (picnumname>=region){
                        upPic();
                        // upPic only starts an asynchronous post, so this notice appears before
                        // the server has answered.
                        Toast.makeText(UpWypicActivity.this,"上传中",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(UpWypicActivity.this,"照片拍摄时间必须在开始施工之后,请使用开始施工后拍设的照片",Toast.LENGTH_LONG).show();
                    }
                    Log.i("uppicactivity",s+region+"--"+picnumname);
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("hhhhhhh111111111eeeeee", "onError: "+throwable+b );
                // A network or server failure in the time check leaves the fields untouched, so
                // the user can simply press the button again.
                Toast.makeText(UpWypicActivity.this,"数据错误,上传失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException e) {
                Util.showAlterDialog(UpWypicActivity.this, "网络异常", false);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

            // Any OK result with a data URI is first decoded straight into bitmap and img. The
            // DWImages parsing below runs afterwards for every result, and when its callback fires
            // it replaces bitmap.
            if(resultCode==RESULT_OK){
                Uri uri=data.getData();
                String uriStr=uri.toString();
                Log.e("uri",uriStr);

                ContentResolver cr=this.getContentResolver();
                try {
                    // If the URI cannot be opened, the exception is logged, and bitmap and img
                    // keep their previous values.
                    bitmap=BitmapFactory.decodeStream(cr.openInputStream(uri));
                    img.setImageBitmap(bitmap);
                }catch (FileNotFoundException e){
                    Log.e("Exception", e.getMessage(),e);
                }
            }
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult:--> data: " + data);
        Log.d(TAG, "onActivityResult:--> requestCode: " + requestCode);

        DWImages.parserResult(requestCode, data, new DWImages.GetImagesCallback() {
            @Override
            public void onResult(List<String> images) {

                Log.d(TAG, "onResult:--> : images: " + images.size());
                // Every returned path is logged with its file size and added to imgPathlist,
                // including any beyond the fourth.
                for (int i=0;i<images.size();i++){
                    Log.d(TAG, "onResult:--> images: " + images.get(i));
                    Log.d(TAG, "onResult:--> size: " + new File(images.get(i)).length());
                    imgPathlist.add(images.get(i));
                }
                String picNameFromPath = getPicNameFromPath(images.get(0));
                // The "epp" prefix gives subcutString a start marker right before the bare file
                // name.
                String picname="epp"+picNameFromPath;
                try {
                    // The number comes from the first image's file name, the part between "epp"
                    // and ".jpg". A name like "20190312083015.jpg" gives 20190312083015. Any other
                    // name throws NumberFormatException, and picnumname is reset to 0.
                    picnumname= Long.parseLong(MyWorldsFragment.subcutString(picname,"epp",".jpg"));
                    Log.i("ttttttttttt", "onActivityResult: "+picnumname);
                }catch (NumberFormatException e){
                    Log.i("ttttttttttt", "onActivityResult: "+e);
                    Toast.makeText(UpWypicActivity.this, "照片不符合要求", Toast.LENGTH_SHORT).show();
                    fuhe=false;
                    picnumname=0;
                    e.printStackTrace();
                }
                Log.i("ttttttttttt", "onActivityResult: "+picnumname+"------"+MyWorldsFragment.subcutString(picname,"epp",".jpg")+"---------------"+images.get(0));
                // Only the first four paths are used. Each branch hides the views it does not fill
                // and nulls the matching bitmaps, so upPic sends "" for those slots. For example,
                // two paths fill img and img2, set bitmap3 and bitmap4 to null, and read EXIF into
                // the T and B fields only.
                if (images.size()>3){
                    img.setWillNotDraw(false);
                    img2.setWillNotDraw(false);
                    img3.setWillNotDraw(false);
                    img4.setWillNotDraw(false);
                    img.setImageBitmap(BitmapFactory.decodeFile(images.get(0)));
                    img2.setImageBitmap(BitmapFactory.decodeFile(images.get(1)));
                    img3.setImageBitmap(BitmapFactory.decodeFile(images.get(2)));
                    img4.setImageBitmap(BitmapFactory.decodeFile(images.get(3)));
                    bitmap=BitmapFactory.decodeFile(images.get(0));
                    bitmap2=BitmapFactory.decodeFile(images.get(1));
                    bitmap3=BitmapFactory.decodeFile(images.get(2));
                    bitmap4=BitmapFactory.decodeFile(images.get(3));
                    // The EXIF read uses the same count as the branch, so the slots and their
                    // times and comments stay paired.
                    getWYInfomation(4,images);
                }else if (images.size()>2){
                    img.setWillNotDraw(false);
                    img2.setWillNotDraw(false);
                    img3.setWillNotDraw(false);
                    img4.setWillNotDraw(true);
                    img.setImageBitmap(BitmapFactory.decodeFile(images.get(0)));
                    img2.setImageBitmap(BitmapFactory.decodeFile(images.get(1)));
                    img3.setImageBitmap(BitmapFactory.decodeFile(images.get(2)));
                    bitmap=BitmapFactory.decodeFile(images.get(0));
                    bitmap2=BitmapFactory.decodeFile(images.get(1));
                    bitmap3=BitmapFactory.decodeFile(images.get(2));
                    bitmap4=null;
                    getWYInfomation(3,images);
                }else if (images.size()>1){
                    img.setWillNotDraw(false);
                    img2.setWillNotDraw(false);
                    img3.setWillNotDraw(true);
                    img4.setWillNotDraw(true);
                    img.setImageBitmap(BitmapFactory.decodeFile(images.get(0)));
                    img2.setImageBitmap(BitmapFactory.decodeFile(images.get(1)));
                    bitmap=BitmapFactory.decodeFile(images.get(0));
                    bitmap2=BitmapFactory.decodeFile(images.get(1));
                    bitmap3=null;
                    bitmap4=null;
                    getWYInfomation(2,images);
                }else {
                    img.setWillNotDraw(false);
                    img2.setWillNotDraw(true);
                    img3.setWillNotDraw(true);
                    img4.setWillNotDraw(true);
                    bitmap=BitmapFactory.decodeFile(images.get(0));
                    bitmap2=null;
                    bitmap3=null;
                    bitmap4=null;
                    img.setImageBitmap(BitmapFactory.decodeFile(images.get(0)));
                    getWYInfomation(1,images);
                }
            }
        });
    }

    /**
     * Returns null when the file at filePath is absent. It also returns null when decodeFile
     * cannot decode the file.
     */
    private Bitmap readImg() {
        Bitmap bitmap = null;
        File file=new File(filePath);
        if(file.exists()){
            bitmap=BitmapFactory.decodeFile(filePath);
        }
        return bitmap;
    }
    /**
     * Builds the upload from the current bitmaps and the intent extras, then passes it on to
     * upAllPIC.
     */
    private void upPic() {
        String ImgStatusHo="3";
        // The four-slot body is chosen only for "howytuku". Every other ImageTypeHo sends the
        // single bitmap as PictureCode.
        if (ImageTypeHo.equals("howytuku")){
            String topImgHo;
            String bottomImgHo;
            String leftImgHo;
            String rightImgHo;
            if (bitmap==null){
                topImgHo="";
            }else {
                topImgHo=Util.bitmapToBase64(bitmap);
            }
            if (bitmap2==null){
                bottomImgHo="";
            }else {
                bottomImgHo=Util.bitmapToBase64(bitmap2);
            }
            if (bitmap3==null){
                leftImgHo="";
            }else {
                leftImgHo=Util.bitmapToBase64(bitmap3);
            }
            if (bitmap4==null){
                rightImgHo="";
            }else {
                rightImgHo=Util.bitmapToBase64(bitmap4);
            }
            // In the four-slot body, Source is fixed at "4", Remark is a fixed caption, and
            // ImgStatus, ImgType and PictureCode are empty.
            String Source="4";
            String imgStatus="";
            String pictureCode="";
            String Remark="围堰照片";
            String imgType="";
            String ParamProCode  = proid;
            // Here the project code goes to proCode and the dispatch code goes to Code.
            String ParamDispatchCode  = MyHodispatchCaozuoFragment.GETDispatchCode();
            upAllPIC(ParamProCode ,ParamDispatchCode ,Source,imgStatus,imgType,Remark,pictureCode ,topImgHo,bottomImgHo,leftImgHo,rightImgHo );
        }else {
            String base64 = "";
            // Only bitmap is encoded in this mode. bitmap2 to bitmap4 are ignored even if they are
            // set.
            base64 = Util.bitmapToBase64(bitmap);
            Date date=new Date();
            final String r= Constants.USER.getLoginName()+date.getTime();
            String ParamflowId=r;
            // In this mode the dispatch code is sent as Code and proid as proCode, the same
            // pairing as the four-slot branch.
            String ParamProCode  = MyHodispatchCaozuoFragment.GETDispatchCode() ;
            String ParamProImgUrl = Constants.APP_IP_Ho + "SubmitDispatchPicture";
            // In this call, ImgStatusHo ("3") fills the Source position and ImageTypeHo fills the
            // ImgStatus position. Only the picture code carries data; the four slot images are "".
            upAllPIC(proid,ParamProCode,ImgStatusHo,ImageTypeHo,"","",base64,"","","","" );
        }
    }
    /**
     * Despite the parameter name, this opens a local file path with FileInputStream. It returns
     * null when the file is missing or cannot be decoded, and it closes the stream in both cases.
     */
    public Bitmap getBitmapByUrl(String url) {
        Bitmap bitmap = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream( url );
            bitmap = BitmapFactory.decodeStream( inputStream );
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
    /**
     * 生成图片信息的JSON字符串
     */

    public String HopicJStoString(String imgtype,String projcode,String name,String ImgSrc,String Urlcode) {
        // Wraps one object in brackets, with unquoted keys and quoted values inserted as given.
        // For example, ("1","P1","n","s","c") gives [{ImgType:"1", ConstructionCode:"P1",
        // Name:"n", ImgSrc:"s", PictureCode:"c"}]. A value holding a double quote would end its
        // string early.
        String str = "[{";
        str += "ImgType:" + "\"" + imgtype + "\"" + ", ";
        str += "ConstructionCode:" + "\"" + projcode + "\"" + ", ";
        str += "Name:" + "\""+name+"\"" + ", ";
        str += "ImgSrc:" + "\""+ImgSrc+"\"" + ", ";
        str += "PictureCode:" + "\""+Urlcode+"\"";
        str += "}]";
        return str;
    }
    private void album(int code) {
        // code is the count chosen in onClick, 4 or 1. The result comes back through
        // onActivityResult.
        DWImages.getImages(UpWypicActivity.this, 0, code);
    }
    /**
     * Appends s and a line break to mTvResult, which must already point to a view.
     */
    private void selectResult(String s) {
        mTvResult.append(s);
        mTvResult.append("\n");
    }
    /**
     * Returns the last path segment after turning backslashes into slashes.
     * "/sdcard/DCIM/20190312083015.jpg" gives "20190312083015.jpg". "a.jpg" and "dir/" each split
     * into one element, so both give "".
     */
    public static String getPicNameFromPath(String filepath) {
        // The Java literal "\\\\" is the regex for one backslash, so Windows-style separators are
        // handled too.
        String url = filepath.replaceAll("\\\\", "/");
        String[] pa = url.split("/");
        if (pa.length > 1) {
            return pa[pa.length - 1];
        }
        return "";
    }
    /**
     * The first RequestParams has no URL and serves only as a key-value holder for toJSONString.
     * The real request carries the token and this JSON as imgJsonData to insertProImg. Argument
     * order matters, because the two callers in upPic fill the same positions with different
     * fields.
     */
    private void upAllPIC(String proCode ,  String code,  String new_Source, final String imgStatus, String imgType, String Remark, String pictureCode, String TopImgHo, String bottomImgHo, String leftImgHo, String rightImgHo){
        RequestParams params = new RequestParams();
        // Every call sends all ten EXIF fields as they stand. Slots not filled by the latest pick
        // keep values from an earlier pick, or their "" defaults.
        params.addParameter("PhotoTime", EXIF_time);
        params.addParameter("PhotoAddress", EXIF_place);
        params.addParameter("TopPhotoTime", EXIF_timeT);
        params.addParameter("BottomPhotoTime", EXIF_timeB);
        params.addParameter("LeftPhotoTime", EXIF_timeL);
        params.addParameter("RightPhotoTime", EXIF_timeR);
        params.addParameter("TopPhotoAddress", EXIF_placeT);
        params.addParameter("BottomPhotoAddress", EXIF_placeB);
        params.addParameter("LeftPhotoAddress", EXIF_placeL);
        params.addParameter("RightPhotoAddress", EXIF_placeR);
        params.addParameter("Name", "offlinepic");
        params.addParameter("ImgStatus", imgStatus);
        params.addParameter("Source", new_Source);
        params.addParameter("Code", code);
        params.addParameter("proCode", proCode);
        params.addParameter("Remark",Remark);
        params.addParameter("ImgType", imgType);
        params.addParameter("CofferdamDescription ","");
        params.addParameter("TopImg",TopImgHo);
        params.addParameter("BottomImg",bottomImgHo);
        params.addParameter("LeftImg",leftImgHo);
        params.addParameter("RightImg",rightImgHo);
        params.addParameter("PictureCode",pictureCode);
        String urlAdd = APIConstants.WORKING_HOURS_HOST + "insertProImg";
        RequestParams paramsAdd=new RequestParams(urlAdd);
        paramsAdd.addBodyParameter("token", Constants.USER.getToken());
        // The brackets turn the single serialized object into a one-element array.
        paramsAdd.addParameter("imgJsonData", "[" + params.toJSONString() + "]");
        Log.i("mmmmmmmmwwwwwwr", picfilePath+"------"+"["+params.toJSONString()+"]");
        x.http().post(paramsAdd, new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String s) {
                // The body is parsed before the success test, so it must be valid JSON even though
                // success is decided by the raw text alone.
                GsonCase gsonCase = new Gson().fromJson(s, GsonCase.class);
                Log.i("mmmmmmmmwwwwwwr", "onSuccess:rrrrrr " + s);
                // Success is judged by the substring "成功" anywhere in the response, not by the
                // parsed state. Any other body shows the server's error message and keeps the
                // activity open.
                if (s.contains("成功") ) {
                    // The toast is posted through the handler, and then the activity closes.
                    handler.sendEmptyMessage(201);
                    Log.i("mmmmmmmmwwwww-wr", "onSuccess:维修 " + s+"上传成功");
                    finish();
                     onKeyDown(KeyEvent.KEYCODE_BACK,new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                }else {
                    Toast.makeText(UpWypicActivity.this, "上传失败"+gsonCase.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("eeeeee", "onError: "+throwable+b );
                // Only a Source of "0" posts InsertConstructionRecordImgEvent. Either way, a
                // network error closes the activity.
                if (new_Source.equals("0")){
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
     * Reads the EXIF date and user comment of the first imgcount paths into the T, B, L and R
     * fields, in that order. Fields beyond imgcount are left as they were. An IOException stops
     * the remaining reads in that case. For example, a count of 3 sets T, B and L, while R keeps
     * any value from an earlier pick of four.
     */
    private void getWYInfomation(int imgcount,List<String> imglist){

        switch (imgcount){
            case 1:
                try {
                    ExifInterface exifInterface = new ExifInterface(imglist.get(0));
                    // The T pair always comes from imglist.get(0), matching bitmap, which upPic
                    // sends as TopImg.
                    EXIF_timeT= exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                    EXIF_placeT= exifInterface.getAttribute(ExifInterface.TAG_USER_COMMENT);
                    Log.e("ExifInterface", EXIF_timeT+EXIF_placeT);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    ExifInterface exifInterface = new ExifInterface(imglist.get(0));
                    EXIF_timeT= exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                    EXIF_placeT= exifInterface.getAttribute(ExifInterface.TAG_USER_COMMENT);
                    ExifInterface exifInterface2 = new ExifInterface(imglist.get(1));
                    EXIF_timeB= exifInterface2.getAttribute(ExifInterface.TAG_DATETIME);
                    EXIF_placeB= exifInterface2.getAttribute(ExifInterface.TAG_USER_COMMENT);
                    Log.e("ExifInterface", EXIF_timeT+EXIF_placeT);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    ExifInterface exifInterface = new ExifInterface(imglist.get(0));
                    EXIF_timeT= exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                    EXIF_placeT= exifInterface.getAttribute(ExifInterface.TAG_USER_COMMENT);
                    ExifInterface exifInterface2 = new ExifInterface(imglist.get(1));
                    EXIF_timeB= exifInterface2.getAttribute(ExifInterface.TAG_DATETIME);
                    EXIF_placeB= exifInterface2.getAttribute(ExifInterface.TAG_USER_COMMENT);
                    ExifInterface exifInterface3 = new ExifInterface(imglist.get(2));
                    EXIF_timeL= exifInterface3.getAttribute(ExifInterface.TAG_DATETIME);
                    EXIF_placeL= exifInterface3.getAttribute(ExifInterface.TAG_USER_COMMENT);
                    Log.e("ExifInterface", EXIF_timeT+EXIF_placeT);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    ExifInterface exifInterface = new ExifInterface(imglist.get(0));
                    EXIF_timeT= exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                    EXIF_placeT= exifInterface.getAttribute(ExifInterface.TAG_USER_COMMENT);
                    ExifInterface exifInterface2 = new ExifInterface(imglist.get(1));
                    EXIF_timeB= exifInterface2.getAttribute(ExifInterface.TAG_DATETIME);
                    EXIF_placeB= exifInterface2.getAttribute(ExifInterface.TAG_USER_COMMENT);
                    ExifInterface exifInterface3 = new ExifInterface(imglist.get(2));
                    EXIF_timeL= exifInterface3.getAttribute(ExifInterface.TAG_DATETIME);
                    EXIF_placeL= exifInterface3.getAttribute(ExifInterface.TAG_USER_COMMENT);
                    ExifInterface exifInterface4 = new ExifInterface(imglist.get(3));
                    EXIF_timeR= exifInterface4.getAttribute(ExifInterface.TAG_DATETIME);
                    EXIF_placeR= exifInterface4.getAttribute(ExifInterface.TAG_USER_COMMENT);
                    Log.e("ExifInterface", EXIF_timeT+EXIF_placeT);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
