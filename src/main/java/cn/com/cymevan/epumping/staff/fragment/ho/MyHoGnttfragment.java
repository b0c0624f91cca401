/*
 * Shows a Gantt chart web page inside a WebView for one dispatch. The dispatch code comes from a
 * static getter on MyHoDispatchCaozuoFragment and is added to the page URL as a query parameter.
 * initView sets zoom and JavaScript options, initData loads the page, and updateTitle sets the
 * header text.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fg_ho_gantt)
public class MyHoGnttfragment extends BaseFragment {

    @ViewInject(R.id.ho_ganttweb)
    private WebView webView;

    private String pgnum;
    @Override
    protected void init() {
        title="甘特图";
        left=true;
        historyjob=false;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // The cast throws ClassCastException unless the hosting activity is a
        // MainFragmentActivity.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity)activity);
        builder.setTitleTxt("甘特图");
        builder.create().show();
    }

    @Override
    protected void initData() {
         // A null code is concatenated as the text "null" in the URL.
         pgnum=MyHodispatchCaozuoFragment.GETDispatchCode();
         webView.loadUrl("http://203.0.113.10:18702/GanttChart.aspx?str_DisPatchCode="+pgnum);
         webView.setWebViewClient(new WebViewClient() {
             @Override
             public boolean shouldOverrideUrlLoading(WebView view, String url) {
                 // Loading the link here and returning true keeps navigation inside this WebView
                 // instead of opening another app.
                 view.loadUrl(url);
                 return true;
             }
         });
        Log.i("pppppppppppg", "initData: "+"http://203.0.113.10:18806/GanttChart.aspx?str_DisPatchCode="+pgnum);
    }

    @Override
    protected void initView() {
        // Lets the page's viewport settings take effect, so a wide chart can be scaled.
        webView.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放

        webView.getSettings().setJavaScriptEnabled(true);//启用JavaScript

        webView.getSettings().setSupportZoom(true);//缩放功能

        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);//设置默认缩放
    }

}
