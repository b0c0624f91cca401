/*
 * Fragment base that inflates its root view once and returns that same view on later onCreateView
 * calls, so view state survives the fragment being re-added. initData() and initView() run on a
 * 400 ms delay after the first inflation instead of in onViewCreated, which is overridden to do
 * nothing.
 */
package cn.com.cymevan.epumping.staff.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.xutils.x;

/**
 * 保留根视图的fragment：根视图只注入一次，再次创建视图时复用并从原父布局中移除，
 * 首次创建后延时初始化数据和视图
 */

public abstract class BaseFragment2 extends BaseFragment {
    protected static final int RESULT_OK = -1;
    private View rootView;

    public BaseFragment2() {
        // BaseFragment() has already called init() through the implicit super(), so init() runs
        // twice per instance.
        init();
    }

    protected abstract void init();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean isbc = this.isbc;
        updateTitle();
        if (rootView == null) {
            rootView = x.view().inject(this, inflater, container);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isLoaded = true;
                    initData();
                    initView();
                }
            }, 400);
        } else {
            // A view can have only one parent, so the kept root is detached from its old container
            // before being returned for re-adding.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Being empty, this suppresses BaseFragment's immediate initData/initView calls; they run only
     * from the delayed runnable above.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    protected abstract void initData();

    protected abstract void initView();

}
