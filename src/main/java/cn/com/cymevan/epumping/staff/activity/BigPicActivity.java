/*
 * Shows a single image full screen and closes when it is tapped.
 */
package cn.com.cymevan.epumping.staff.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.com.cymevan.epumping.staff.R;

import com.bumptech.glide.Glide;

/**
 * 查看大图：全屏显示 "pic_url_anli" 给出的图片（网址或本地路径），点击关闭。
 */
public class BigPicActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_pic);
        ImageView imgBigPic = (ImageView) findViewById(R.id.imgBigPic);
        // Glide.with(this) ties the load to this activity's lifecycle, so the request stops when
        // the page closes.
        Glide.with(this).load(getIntent().getStringExtra("pic_url_anli")).into(imgBigPic);
        imgBigPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
