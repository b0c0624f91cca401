/*
 * Keeps link navigation inside the WebView and offers a script-callable FullScreen that opens
 * SensedataActivity, passing the URL given at construction as the "url" extra. CloseFullScreen is
 * an empty handler on this client.
 */
package cn.com.cymevan.epumping.staff.webview;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.cymevan.epumping.staff.activity.SensedataActivity;

/**
 * WebViewClient 接收H5传递过来的数据
 *
 *  
 */
public class FullScreenWebView extends WebViewClient {

    public Context context;
    /**
     * The page address forwarded to the full-screen activity; it is fixed when the client is built
     * and is not taken from the calling page.
     */
    private String pathurl;

    public FullScreenWebView(Context context, String pathurl) {
        this.context = context;
        this.pathurl = pathurl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    /**
     * H5中点击页面全屏按钮后传递过来的信息
     */
    @JavascriptInterface
    public void FullScreen() {
        Intent intent = new Intent(context, SensedataActivity.class);
        intent.putExtra("url", pathurl);
        context.startActivity(intent);
    }

    /**
     * H5中点击页面关闭全屏按钮后传递过来的信息
     */
    @JavascriptInterface
    public void CloseFullScreen() {

    }
}
