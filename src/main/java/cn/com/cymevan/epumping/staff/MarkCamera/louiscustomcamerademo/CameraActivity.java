/*
 * Takes a photo with the system camera into a fixed capture file. On return it decodes the photo
 * at reduced size, draws the watermark lines, saves the result under the requested name, stamps
 * its EXIF time and copies it to the album before starting PreviewActivity. The capture file is
 * reused for every shot, so each photo overwrites the previous one. imageTypeHo is static and
 * replaced on every onCreate, so GETImageTypeHO reflects whichever caller opened the camera last.
 */
package cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.com.cymevan.epumping.staff.constants.Constants;

import com.selvenor.utils.TimeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 水印相机：用系统相机拍照，把时间、项目号(proid)、备注(OrderCode)、工号和地址写在照片左下角，
 * 存为 外部缓存/bitmap/{wypicNo}.jpg（wypicNo 为空时 EpumpingMarkWorkPic.jpg），另存一份到相册 epumping 文件夹，
 * 再交给 PreviewActivity 预览和上传：state 作为 nowstate，proid/OrderCode/TypeCode/Source 原样传递。
 * 地址取定位地址 Constants.ADDRESS；离线拍照(state "hooff")没有定位，用调用方填写的 ImageTypeHo。
 */
public class CameraActivity extends Activity {

    private static final int REQUEST_CODE_TAKE_PICTURE = 1;
    /** 照片长边的上限，大图按 2 的倍数缩小后再加水印 */
    private static final int MAX_SIDE = 2048;

    /** 最近一次打开相机时的 ImageTypeHo，环氧拍照上传("ho"/"horp")时作为图片类型 */
    private static String imageTypeHo;

    private File captureFile;

    public static String GETImageTypeHO() {
        return imageTypeHo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageTypeHo = getIntent().getStringExtra("ImageTypeHo");
        captureFile = new File(getBitmapDir(), "capture.jpg");
        // When the activity is recreated with saved state, the camera is not started again; the
        // pending result still arrives in onActivityResult.
        if (savedInstanceState == null) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
            startActivityForResult(camera, REQUEST_CODE_TAKE_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the camera, or any other request code, closes the page with nothing saved and
        // no preview.
        if (requestCode != REQUEST_CODE_TAKE_PICTURE || resultCode != RESULT_OK) {
            finish();
            return;
        }
        Intent intent = getIntent();
        String wypicNo = intent.getStringExtra("wypicNo");
        // Without a wypicNo the name is fixed, so such photos replace one another in the cache.
        File photo = new File(getBitmapDir(), (TextUtils.isEmpty(wypicNo) ? "EpumpingMarkWorkPic" : wypicNo) + ".jpg");
        Date now = new Date();
        // The same now is used for the watermark time, the EXIF time and the album file name, so
        // the three agree.
        Bitmap bitmap = drawWaterMark(decode(captureFile), waterMarkLines(intent, now));
        save(bitmap, photo);
        // EXIF is written after save because Bitmap.compress writes no EXIF tags; a failure here
        // is only logged and the photo is still previewed.
        try {
            // PreviewActivity sends the EXIF DateTime as the photo time.
            ExifInterface exif = new ExifInterface(photo.getPath());
            exif.setAttribute(ExifInterface.TAG_DATETIME, new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.CHINA).format(now));
            exif.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File album = new File(Environment.getExternalStorageDirectory(), "epumping");
        album.mkdirs();
        // The album copy is written from the bitmap, so it has the watermark but not the EXIF
        // time.
        save(bitmap, new File(album, now.getTime() + ".jpg"));

        Intent preview = new Intent(this, PreviewActivity.class);
        preview.putExtra("filePath", photo.getPath());
        preview.putExtra("proid", intent.getStringExtra("proid"));
        preview.putExtra("OrderCode", intent.getStringExtra("OrderCode"));
        preview.putExtra("TypeCode", intent.getStringExtra("TypeCode"));
        preview.putExtra("Source", intent.getStringExtra("Source"));
        preview.putExtra("nowstate", intent.getStringExtra("state"));
        startActivity(preview);
        finish();
    }

    private File getBitmapDir() {
        File dir = new File(getExternalCacheDir(), "bitmap");
        dir.mkdirs();
        return dir;
    }

    /**
     * Lines are drawn top to bottom in list order; empty fields and a missing user are left out
     * rather than shown blank.
     */
    private List<String> waterMarkLines(Intent intent, Date now) {
        List<String> lines = new ArrayList<>();
        lines.add("时间：" + TimeUtil.formatTime(TimeUtil.FORMAT_YYYY_MM_DD_HH_MM_SS, now));
        String proid = intent.getStringExtra("proid");
        if (!TextUtils.isEmpty(proid)) {
            lines.add("项目号：" + proid);
        }
        String remark = intent.getStringExtra("OrderCode");
        if (!TextUtils.isEmpty(remark)) {
            lines.add("备注：" + remark);
        }
        if (Constants.USER != null) {
            lines.add("工号：" + Constants.USER.getLoginName());
        }
        String address = "hooff".equals(intent.getStringExtra("state")) ? imageTypeHo : Constants.ADDRESS;
        if (!TextUtils.isEmpty(address)) {
            lines.add("地址：" + address);
        }
        return lines;
    }

    /**
     * The first pass reads only the size, then the sample size doubles until the longer side fits
     * MAX_SIDE. For 4000×3000, 4000/1 > 2048 gives 2, and 4000/2 = 2000 fits, so the photo decodes
     * to about 2000×1500.
     */
    private static Bitmap decode(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inMutable = true;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    private static Bitmap drawWaterMark(Bitmap source, List<String> lines) {
        Bitmap bitmap = source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Text size scales with the image: a 2000-pixel side gives about 44 px text, a 57.8 px
        // line height and a 44 px margin.
        paint.setTextSize(Math.max(bitmap.getWidth(), bitmap.getHeight()) / 45f);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        float lineHeight = paint.getTextSize() * 1.3f;
        float margin = paint.getTextSize();
        // The first baseline is placed so that the last line's baseline sits one margin above the
        // bottom; with 5 lines on a 1500-pixel height it starts at 1500 − 44.4 − 231.1 ≈ 1224.5.
        float y = bitmap.getHeight() - margin - lineHeight * (lines.size() - 1);
        for (String line : lines) {
            canvas.drawText(line, margin, y, paint);
            y += lineHeight;
        }
        return bitmap;
    }

    private static void save(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Write errors are only logged, so the caller does not learn that a save failed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
