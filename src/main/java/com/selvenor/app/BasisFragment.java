/*
 * Base for page fragments: a public isLoaded flag the host reads, plus require methods that return
 * the fragment's context, activity or view and throw IllegalStateException naming the fragment
 * when that one is null, so a call at the wrong point of the lifecycle fails with a clear message
 * instead of a later NullPointerException.
 */
package com.selvenor.app;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * 所有页面 fragment 的基类：isLoaded 在页面初始化完成后置为 true，宿主据此决定是否响应返回等操作；
 * 另提供 support 27.0.2 尚未有的 requireContext/requireActivity/requireView
 */
public class BasisFragment extends Fragment {

    /** 页面是否已初始化完成 */
    public boolean isLoaded;

    @NonNull
    public Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    @NonNull
    public FragmentActivity requireActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    @NonNull
    public View requireView() {
        // getView is null before onCreateView has returned a view and after the view is destroyed.
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }
}
