/*
 * Abstract fragment base that subclasses fill in through three hooks: init() sets the title and
 * toolbar flags during construction, then onCreateView injects the layout through xUtils and
 * onViewCreated calls initData() before initView(). The host activity and a static context are
 * captured on attach, and the activity is reused by the loading dialog helpers. sendResult hands a
 * bundle back to a target fragment.
 */
package cn.com.cymevan.epumping.staff.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.cymevan.epumping.staff.utils.Util;

import com.selvenor.app.BasisFragment;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.xutils.x;

/**
 * 基础fragment：每次创建视图时注入布局并在onViewCreated中初始化数据和视图
 */

public abstract class BaseFragment extends BasisFragment {
    /**
     * Same value as Activity.RESULT_OK; sendResult passes it to the target fragment.
     */
    protected static final int RESULT_OK = -1;
    protected Activity activity;
    /**
     * Static, so it is shared by every fragment instance and holds whichever context attached
     * last.
     */
    protected static Context mContext;
    protected KProgressHUD loadingDailog;
    protected String title;
    protected boolean left;
    protected boolean message;
    protected boolean setting;
    protected boolean search;
    protected boolean auth;
    protected boolean historyjob;
    protected String txt_historyjob;

    protected boolean isbc = true;


    /**
     * init() runs inside the constructor, before a subclass's own field initializers, so overrides
     * should only assign the fields declared here.
     */
    public BaseFragment() {
        init();
    }

    protected abstract void init();

    /**
     * 参数为true时不在构造时调用init()
     */
    public BaseFragment(boolean i) {
        // If i is true, nothing here calls init(), so title and flags keep their defaults until
        // something else calls it.
        if(!i) {
            init();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public boolean isbc() {
        return isbc;
    }

    public void setIsbc(boolean isbc) {
        this.isbc = isbc;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLeft() {
        return left;
    }

    public boolean isMessage() {
        return message;
    }

    public boolean isSetting() {
        return setting;
    }

    public boolean isAuth() {
        return auth;
    }

    public boolean isHistoryjob(){
        return historyjob;
    }

    public String getTxt_historyjob(){
        return txt_historyjob;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // updateTitle() runs before inflation, so on the first call the injected view fields are
        // still null.
        updateTitle();
        // x.view().inject inflates the layout bound to this class and fills its annotated view
        // fields, so those fields are usable only after this returns.
        View view = x.view().inject(this, inflater, container);
        return view;
    }

    protected void updateTitle() {

    }

    public KProgressHUD showLoading() {
        // Any dialog still showing is dismissed first, so at most one loading dialog is tracked at
        // a time.
        if(null != loadingDailog) {
            loadingDailog.dismiss();
            loadingDailog = null;
        }
        // Uses the activity captured in onAttach, so this must be called after the fragment is
        // attached.
        loadingDailog = Util.creatDialog(activity);
        loadingDailog.show();
        return loadingDailog;
    }

    public void dismissLoading() {
        // The reference is kept after dismissing; the next showLoading replaces it.
        if(null != loadingDailog) loadingDailog.dismiss();
    }


    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // isLoaded turns true 400 ms after the view exists, while initData and initView below run
        // at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isLoaded = true;
            }
        }, 400);
        // Data is initialised before views, so initView can rely on what initData set up.
        initData();
        initView();
    }

    protected abstract void initData();

    protected abstract void initView();

    public boolean isSearch() {
        return search;
    }

    public void setSearch(boolean search) {
        this.search = search;
    }

    protected void sendResult(Bundle bundle) {
        // Without a target fragment the bundle is dropped silently.
        if(getTargetFragment() == null) return;
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // Delivers the bundle straight to the target's onActivityResult with the target request
        // code and RESULT_OK, without going through the activity.
        getTargetFragment().onActivityResult(getTargetRequestCode(), RESULT_OK, intent);
    }
}
