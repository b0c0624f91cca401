/*
 * Acts both as a WebViewClient that keeps link navigation inside the WebView and as a script
 * bridge. Once it is registered as a JavaScript interface, page scripts can call CloseFullScreen
 * to finish the hosting SensedataActivity; FullScreen does nothing here.
 */
package cn.com.cymevan.epumping.staff.webview;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.cymevan.epumping.staff.activity.SensedataActivity;

public class CloseFullScreenWebView extends WebViewClient {

    public SensedataActivity context;

    public CloseFullScreenWebView(SensedataActivity context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Loading the URL in the same view and returning true stops the link from being handed to
        // another app.
        return true;
    }

    /**
     * H5中点击页面关闭全屏按钮后传递过来的信息
     */
    @JavascriptInterface
    public void CloseFullScreen() {
        context.finish();

    }

    /**
     * H5中点击页面全屏按钮后传递过来的信息
     */
    @JavascriptInterface
    public void FullScreen() {
       
    }
}
