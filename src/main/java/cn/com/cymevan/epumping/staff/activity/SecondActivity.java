/*
 * Starts the scanner once and turns its reply into a result for this page's caller.
 */
package cn.com.cymevan.epumping.staff.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yzq.zxinglibrary.android.CaptureActivity;

/**
 * 二维码扫描：打开扫码页，扫到内容后以 RESULT_OK 返回，内容放在 "result_string"；取消扫码则以 RESULT_CANCELED 返回。
 */
public class SecondActivity extends Activity {

    private static final int REQUEST_CODE_SCAN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With saved state the scanner is already running, so it is not started a second time.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CODE_SCAN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing data intent or any other outcome is reported as RESULT_CANCELED, so callers
        // need only check for RESULT_OK.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK && data != null) {
            Intent result = new Intent();
            result.putExtra("result_string", data.getStringExtra("codedContent"));
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
