/*
 * Shows four photos, stored as wy1.jpg to wy4.jpg in a fixed cache folder, and uploads them
 * together to SubmitCofferdamDetailedPicture. initView puts each existing file into its ImageView.
 * Tapping an image opens CameraActivity, with wypicNo naming the slot to shoot. Submitting
 * base64-encodes all four into TopImg, BottomImg, LeftImg and RightImg of a hand-built JSON array,
 * along with the dispatch code from MyHoInfoFragment. Only a reply containing 成功 deletes the four
 * files.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.staff.MyHoInfoFragment;
import cn.com.cymevan.epumping.staff.utils.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fg_howeiyanpic)

public class MyHoWeiYanFrgment extends BaseFragment {

    @ViewInject(R.id.howy_pic1)
    private ImageView howy_pic1;

    @ViewInject(R.id.howy_pic2)
    private ImageView howy_pic2;
    @ViewInject(R.id.howy_pic3)
    private ImageView howy_pic3;
    @ViewInject(R.id.howy_pic4)
    private ImageView howy_pic4;

    /**
     * Fixed absolute paths on primary external storage rather than paths built from
     * getExternalCacheDir(). Slot n uses wyn.jpg, matching the wypicNo value each tap handler
     * sends.
     */
    String Ho_wypicPath = "/storage/emulated/0/Android/data/cn.com.cymevan.epumping.staff/cache/bitmap/" + "EpumpingMarkWorkPic.jpg";
    String Ho_wypicPath1 = "/storage/emulated/0/Android/data/cn.com.cymevan.epumping.staff/cache/bitmap/" + "wy1.jpg";
    String Ho_wypicPath2= "/storage/emulated/0/Android/data/cn.com.cymevan.epumping.staff/cache/bitmap/" + "wy2.jpg";
    String Ho_wypicPath3 = "/storage/emulated/0/Android/data/cn.com.cymevan.epumping.staff/cache/bitmap/" + "wy3.jpg";
    String Ho_wypicPath4= "/storage/emulated/0/Android/data/cn.com.cymevan.epumping.staff/cache/bitmap/" + "wy4.jpg";
    private String path;

    @Override
    protected void init() {
        // 页面标题
        title = "围堰照片";
        left = true;
    }

    @Override
    protected void initData() {

    }

    /**
     * Each file is decoded twice, once for the null check and once for display; a slot with no
     * file keeps the layout's default image.
     */
    @Override
    protected void initView() {

        if(getBitmapByUrl(Ho_wypicPath1)!= null){
            howy_pic1.setImageBitmap(getBitmapByUrl(Ho_wypicPath1));
        }
        if(getBitmapByUrl(Ho_wypicPath2)!= null){
            howy_pic2.setImageBitmap(getBitmapByUrl(Ho_wypicPath2));
        }

        if(getBitmapByUrl(Ho_wypicPath3)!= null){
            howy_pic3.setImageBitmap(getBitmapByUrl(Ho_wypicPath3));
        }
        if(getBitmapByUrl(Ho_wypicPath4)!= null){
            howy_pic4.setImageBitmap(getBitmapByUrl(Ho_wypicPath4));
        }
    }

    @Event(R.id.howy_pic1)
    private void onWeiyanFinsh1(View view) {
        // The cast requires the ImageView to hold a BitmapDrawable; any other drawable type throws
        // ClassCastException before the camera opens.
        Bitmap bm = ((BitmapDrawable) howy_pic1.getDrawable()).getBitmap();
        Intent intent = new Intent(MyHoWeiYanFrgment.this.getActivity(), CameraActivity.class);
        // The extras are the same for all four slots except wypicNo, which selects the file (wy1
        // here) for this picture.
        intent.putExtra("proid", MyHoInfoFragment.GETProNO());
        intent.putExtra("OrderCode", "2");
        intent.putExtra("state", "wy");
        intent.putExtra("TypeCode", "3");
        intent.putExtra("TypeName", "4");
        intent.putExtra("ImageTypeHo", "wy");
        intent.putExtra("wypicNo","wy1");
        startActivity(intent);

    }

    /**
     * Same launch as slot 1, with wypicNo "wy2".
     */
    @Event(R.id.howy_pic2)
    private void onWeiyanFinsh2(View view) {
        Bitmap bm = ((BitmapDrawable) howy_pic2.getDrawable()).getBitmap();
        Intent intent = new Intent(MyHoWeiYanFrgment.this.getActivity(), CameraActivity.class);
        intent.putExtra("proid", MyHoInfoFragment.GETProNO());
        intent.putExtra("OrderCode", "2");
        intent.putExtra("state", "wy");
        intent.putExtra("TypeCode", "3");
        intent.putExtra("TypeName", "4");
        intent.putExtra("ImageTypeHo", "wy");
        intent.putExtra("wypicNo","wy2");
        startActivity(intent);
    }

    /**
     * Same launch as slot 1, with wypicNo "wy3".
     */
    @Event(R.id.howy_pic3)
    private void onWeiyanFinsh3(View view) {
        Bitmap bm = ((BitmapDrawable) howy_pic3.getDrawable()).getBitmap();
        Intent intent = new Intent(MyHoWeiYanFrgment.this.getActivity(), CameraActivity.class);
        intent.putExtra("proid", MyHoInfoFragment.GETProNO());
        intent.putExtra("OrderCode", "2");
        intent.putExtra("state", "wy");
        intent.putExtra("TypeCode", "3");
        intent.putExtra("TypeName", "4");
        intent.putExtra("ImageTypeHo", "wy");
        intent.putExtra("wypicNo","wy3");
        startActivity(intent);
    }

    /**
     * Same launch as slot 1, with wypicNo "wy4".
     */
    @Event(R.id.howy_pic4)
    private void onWeiyanFinsh4(View view) {
        Bitmap bm = ((BitmapDrawable) howy_pic4.getDrawable()).getBitmap();
        Intent intent = new Intent(MyHoWeiYanFrgment.this.getActivity(), CameraActivity.class);
        intent.putExtra("proid", MyHoInfoFragment.GETProNO());
        intent.putExtra("OrderCode", "2");
        intent.putExtra("state", "wy");
        intent.putExtra("TypeCode", "3");
        intent.putExtra("TypeName", "4");
        intent.putExtra("ImageTypeHo", "wy");
        intent.putExtra("wypicNo","wy4");
        startActivity(intent);
    }

  @Event(R.id.submithowy)
    private void onSubWy(View view) {

        // All four slots are encoded whether or not their files exist; a missing file gives a null
        // bitmap to Util.bitmapToBase64.
        String Ho_wypic1 = Util.bitmapToBase64(getBitmapByUrl(Ho_wypicPath1));
        // Wrapping in quotes makes each encoded image a JSON string value in the template below.
        Ho_wypic1 = "\""+ Ho_wypic1 + "\"";
        String Ho_wypic2 = Util.bitmapToBase64(getBitmapByUrl(Ho_wypicPath2));
        Ho_wypic2 ="\""+ Ho_wypic2 + "\"";
        String Ho_wypic3 = Util.bitmapToBase64(getBitmapByUrl(Ho_wypicPath3));
        Ho_wypic3 ="\""+ Ho_wypic3 + "\"";
        String Ho_wypic4 = Util.bitmapToBase64(getBitmapByUrl(Ho_wypicPath4));
        Ho_wypic4 ="\""+ Ho_wypic4 + "\"";

        // Name is a fixed literal, and PictureCode and ConfferdamDescription are always sent
        // empty; only ConstructionCode and the four images vary.
        String jsonstr = " [{\n" +
                " \"Name\": \"x273201902071104\",\n" +
                " \"ConstructionCode\":\""+MyHoInfoFragment.GETDispatchCode()+"\",\n" +
                " \"PictureCode\":\"\",\n" +
                " \"ConfferdamDescription\":\"\",\n" +
                " \"TopImg\":" +Ho_wypic1+",\n" +
                " \"BottomImg\":" +Ho_wypic2+",\n" +
                " \"LeftImg\":"+Ho_wypic3+",\n" +
                " \"RightImg\":"+Ho_wypic4+"," +
                "\n" +
                " }\n" +
                "]";
        String url = Constants.APP_IP_Ho + "SubmitCofferdamDetailedPicture";

        RequestParams params = new RequestParams(url);

        // The body carries only this jsondata parameter.
        params.addBodyParameter("jsondata",jsonstr);

        x.http().post(params, new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result) {

                // Only a reply that says 成功 counts; the photos stay for a resubmit otherwise.
                if (!result.contains("成功")) {
                    return;
                }
                // Deletes the four wy images that were sent, and no other photo in the shared
                // bitmap cache.
                File[] files = {new File(Ho_wypicPath1), new File(Ho_wypicPath2), new File(Ho_wypicPath3), new File(Ho_wypicPath4)};
                for (File file1 : files) {
                    file1.delete();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // Errors are only logged; the photos stay on disk because nothing here deletes
                // them.
                Log.i("hhhhhhh111111111eeeeee"  , "onError: " +ex+isOnCallback);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // Cancellation tells the user there is a network problem through a dialog.
                Util.showAlterDialog(MyHoWeiYanFrgment.this.getActivity(), "网络异常", false);

            }

            @Override
            public void onFinished() {

            }
        });

        // x.http().post is asynchronous, so this log runs right after the request is queued,
        // before any reply.
        Log.i("iiiiiiiiiiiiii" , "onSubWy: " +jsonstr);
    }

    /**
     * Returns null for a missing file or undecodable data; the stream is closed in finally either
     * way.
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
}
