/*
 * Turns a raw text response into one of three outcomes. A body that fastjson parses into Data goes
 * to doSuccess or doErry, depending on its success flag. Unparseable bodies and transport failures
 * both reach doFail with the raw text.
 */
package cn.com.cymevan.epumping.staff.service;

import android.util.Log;

import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.mode.Data;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

public abstract class HttpCallback implements StaffLisnner.requestBaiduListener {
    @Override
    public void onSuccess(String s) {
        Log.e("TAG", s);
        Data data;
        try {
            // A JSONException is swallowed here, so malformed text falls through to doFail below.
            data = JSON.parseObject(s, Data.class);
        } catch (JSONException e) {
            data = null;
        }
        if (data != null) {
            if (data.isSuccess()) {
                doSuccess(data.getData());
            } else {
                doErry(data.getErrMsg());
            }
        } else {
            doFail(s);
        }

    }

    @Override
    public void onFail(String error) {
        doFail(error);
    }

    public abstract void doSuccess(String s);

    public abstract void doErry(String errMsg);

    public abstract void doFail(String msg);
}
