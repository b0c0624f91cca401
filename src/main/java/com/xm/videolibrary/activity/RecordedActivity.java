/*
 * Shows the caller's watermark text and, when the record button is tapped, asks the system camera
 * to record into a new .mp4 file in the project's record folder. The activity then finishes with
 * that path as its result. The target file is carried through the saved instance state, because
 * the camera runs while this activity may be destroyed and recreated.
 */
package com.xm.videolibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.selvenor.utils.FileUtils;
import com.xm.videolibrary.R;

import java.io.File;

/**
 * 水印录像：显示调用方给的水印文字 "WaterMarkMsg"，点"录像"用系统相机录像，视频存到该项目(ProCode)的录像目录，
 * 文件名为 派工单号(DispatchCode)_时间.mp4；录好后以结果码 0x027D 返回，路径放在 "VideoFilePath"，取消则直接关闭。
 */
public class RecordedActivity extends Activity {

    /** 录像完成时的结果码 */
    public static final int RESULT_CODE_RECORDED = 0x027D;
    /**
     * This is the request code for the camera intent. onActivityResult reports a video only for
     * this code.
     */
    private static final int REQUEST_CODE_RECORD = 1;

    /**
     * The target of the current recording. It is set before the camera starts and read when the
     * camera's result arrives.
     */
    private File videoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the path written in onSaveInstanceState, so the result handler still has the
        // file after a recreation.
        if (savedInstanceState != null && savedInstanceState.getString("videoFile") != null) {
            videoFile = new File(savedInstanceState.getString("videoFile"));
        }
        setContentView(R.layout.activity_recorded);
        ((TextView) findViewById(R.id.txtWaterMark)).setText(getIntent().getStringExtra("WaterMarkMsg"));
        findViewById(R.id.btnRecord).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String folder = FileUtils.getRecordFolderPath(RecordedActivity.this, getIntent().getStringExtra("ProCode"));
                FileUtils.mkdirsFile(folder);
                // The timestamp keeps repeated recordings for one dispatch code from overwriting
                // each other. The name is the dispatch code, an underscore, the current millis and
                // .mp4.
                videoFile = new File(folder, getIntent().getStringExtra("DispatchCode") + "_" + System.currentTimeMillis() + ".mp4");
                Intent record = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                record.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(videoFile));
                startActivityForResult(record, REQUEST_CODE_RECORD);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (videoFile != null) {
            outState.putString("videoFile", videoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_RECORD && resultCode == RESULT_OK) {
            setResult(RESULT_CODE_RECORDED, new Intent().putExtra("VideoFilePath", videoFile.getAbsolutePath()));
        }
        // Finishes on every result. A cancelled recording leaves the default result, so the caller
        // never receives RESULT_CODE_RECORDED.
        finish();
    }
}
