/*
 * Shows the image file whose path arrives in the INFO extra, decoded at reduced size and colour
 * depth to limit memory.
 */
package cn.com.cymevan.epumping.staff.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import cn.com.cymevan.epumping.staff.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class ImageInfoActivity extends AppCompatActivity {
    private ImageView img_imaginfo;
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_info);
        img_imaginfo = (ImageView) findViewById(R.id.img_imaginfo);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTempStorage = new byte[1024 * 100];
        options.inPreferredConfig = Bitmap.Config.RGB_565;  // 默认是Bitmap.Config.ARGB_8888
        options.inPurgeable = true;
        // The decoder rounds a sample size of 10 down to 8, so a 4000x3000 photo is decoded as
        // 500x375.
        options.inSampleSize = 10;
        if (getIntent() != null) {
            path = getIntent().getExtras().getString("INFO");
            try {
                // A missing file only prints the exception and leaves the view empty; a stream
                // that cannot be decoded yields a null bitmap.
                Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(path), null, options);
                img_imaginfo.setImageBitmap(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }


        }
    }
}
