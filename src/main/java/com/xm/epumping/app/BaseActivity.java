/*
 * A base activity that stores itself as mContext in onCreate and offers subclasses a short-toast
 * helper.
 */
package com.xm.epumping.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * Relies on mContext, so it must only be called after onCreate has run.
     */
    protected void toast(String text){
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

}
