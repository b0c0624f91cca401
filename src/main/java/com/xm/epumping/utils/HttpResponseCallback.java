/*
 * Turns xUtils string callbacks into typed HttpResponse handling. onSuccess finds the subclass's
 * type argument by reflection and parses the body with GsonUtils. It routes state 0x01 to the
 * abstract onResponse, and any other state to a toast plus onFailed. onFinished then stops the
 * optional refresh layout's indicators.
 */
package com.xm.epumping.utils;

import android.content.Context;
import android.util.Log;

import com.selvenor.domain.response.HttpResponse;
import com.selvenor.ui.RefreshLayout;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.GsonUtils;
import com.selvenor.utils.LogsUtils;
import com.selvenor.utils.StringUtils;

import java.lang.reflect.ParameterizedType;

import org.xutils.common.Callback;

public abstract class HttpResponseCallback<T extends HttpResponse> implements Callback.CommonCallback<String> {
    private final static String TAG = "HttpResponseCallback";
    private Context mContext;
    /**
     * Null when built with the one-argument constructor.
     */
    private RefreshLayout refreshLayout;

    public HttpResponseCallback(Context c) {
        mContext = c;
    }

    public HttpResponseCallback(Context c, RefreshLayout refreshLayout) {
        mContext = c;
        this.refreshLayout = refreshLayout;
    }

    public void onSuccess(String s) {
        // The runtime class must directly extend this with a concrete type, e.g. new
        // HttpResponseCallback<ProjectBoardResponse>(ctx){}; because this line is outside the try,
        // a failed cast escapes onSuccess.
        Class clazz = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        LogsUtils.longLog(clazz.getSimpleName(), "onSuccess: " + s);
        LogsUtils.longLog(TAG, "onSuccess: " + s);
        try {
            T response = (T) GsonUtils.toJsonObject(s, ((Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]));
            // The toast shows before onFailed runs, and onResponse is skipped.
            if (response.state != 0x01) {
                AppUtils.showToast(mContext, response.errMsg);
                onFailed(response, response.state);
                return;
            }
            onResponse(response);
        } catch (Exception e) {
            Log.i(clazz.getSimpleName(), "[Exception]: " + e);
            e.printStackTrace();
        }
    }

    public void onError(Throwable throwable, boolean b) {
        Log.i(TAG, "onError: " + throwable);
    }

    public void onCancelled(CancelledException e) {

    }

    public void onFinished() {
        if (StringUtils.isNotBlank(refreshLayout)) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setLoading(false);
        }
    }

    public abstract void onResponse(T paramClass);

    public void onFailed(T paramClass, int state) {
    }
}
