/*
 * A pass-through launch point that forwards to the main activity.
 */
package cn.com.cymevan.epumping.staff.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;

/**
 * 登录入口：登录页(LoginWXFragment / LoginFragment)由 MainFragmentActivity 承载，它按 Constants.USER
 * 决定显示登录页还是主页，所以这里只转到 MainFragmentActivity 并关闭自己。
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainFragmentActivity.class));
        // Finishing keeps this empty page off the back stack, so back from the main activity does
        // not return here.
        finish();
    }
}
