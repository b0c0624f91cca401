/*
 * Shows a web page full screen with JavaScript on, and hands page loading and the close call to
 * one CloseFullScreenWebView object.
 */
package cn.com.cymevan.epumping.staff.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import cn.com.cymevan.epumping.staff.webview.CloseFullScreenWebView;

/**
 * 传感数据曲线全屏显示：全屏打开 "url" 给出的 H5 页面；页面点关闭全屏时通过 JS 接口 "Android" 关闭本页。
 */
public class SensedataActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WebView webView = new WebView(this);
        setContentView(webView);
        CloseFullScreenWebView client = new CloseFullScreenWebView(this);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(client);
        // The same object is registered as the page's "Android" object, so scripts can call the
        // methods it exposes to JavaScript.
        webView.addJavascriptInterface(client, "Android");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
