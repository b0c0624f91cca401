/*
 * A base fragment that keeps the attach-time Context and the host activity for its subclasses.
 */
package com.xm.epumping.app;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    protected Context mContext;

    protected BaseActivity mActivity;

    private static final String TAG = "BaseFragment";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires every host to be a BaseActivity; any other host throws
        // ClassCastException here.
        mActivity = (BaseActivity) activity;
    }

}
