/*
 * Hosts a web meal-ordering page inside a WebView and bridges it to native features. onCreate
 * builds the menu URL from the base address and the logged-in user's token, loads it, and
 * registers this activity as a JavaScript interface. Its methods navigate the WebView to
 * server-relative paths, show messages or close the screen. A scan button launches SecondActivity;
 * its result is checked against the expected meal-code pattern and, on a match, the token is
 * posted to the scan endpoint. The field t gates back navigation through WebView history, and
 * every bridge method resets it to 0.
 */
package cn.com.cymevan.epumping.staff.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.activity.SecondActivity;
import cn.com.cymevan.epumping.staff.constants.Constants;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LunchActivity extends AppCompatActivity {
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;
    /**
     * Base address for the menu page, the bridge-supplied relative paths and the scan endpoint;
     * the scan result check also compares against it.
     */
    public static String LunchAPI ="http://203.0.113.10:18702";
    private WebView contentWebView;
    private ProgressBar progressBar;
    private String Lunchurl;
    private String lunch_token;
    private Button butup;
    private Button but;
    /**
     * A back press steps through WebView history only while this is 0; every bridge method writes
     * 0 to it.
     */
    private int t=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_lunch);
        Toast.makeText(this, "客官,正在为你飞速加载----", Toast.LENGTH_SHORT).show();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Colouring the status bar needs API 21, hence the version check.
            window.setStatusBarColor(getResources().getColor(R.color.llblue));
        }

        x.view().inject(this);
        // Initialises xUtils with the application so the x.http() call in onActivityResult has a
        // context to run with.
        x.Ext.init(this.getApplication());

        progressBar = (ProgressBar) findViewById(R.id.lunch_progressBar);
        butup = (Button) findViewById(R.id.backup);
        contentWebView = (WebView) findViewById(R.id.webview);
        contentWebView.getSettings().setJavaScriptEnabled(true);


        lunch_token = Constants.USER.getToken();
        // The token goes in the query string, so the first page request carries the user's
        // identity; e.g. token abc gives <base>/MenuList.aspx?Token=abc.
        Lunchurl = LunchAPI+"/MenuList.aspx?Token="+lunch_token;


        Log.i("tmd", LunchAPI+"/MenuList.aspx");
        // Page scripts can call the @JavascriptInterface methods below through the object name
        // given here.
        contentWebView.addJavascriptInterface(this, "xiangmao");

        // LOAD_NO_CACHE makes each load fetch from the network, so menu changes show up on the
        // next load.
        contentWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //webview不使用浏览器打开url
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this WebView instead of being handed to an external
                // browser; returning true tells the WebView the load is handled.
                view.loadUrl(url);
                return true;
            }
        });


        //webview设置进度条
        contentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 percent and shown with the current value below that.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);

                } else {

                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);

                }
            }

        });

        contentWebView.loadUrl(Lunchurl);

        // Asks for camera permission at startup, before the scan button is used.
        onQrCode();

    }


    /**
     * Click handler dispatching by view id; ids not listed are ignored.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.floatingActionButton:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View lunch_dialog = getLayoutInflater().inflate(R.layout.lunch_dialog, null);
                builder.setTitle("订餐须知");
                builder.setView(lunch_dialog);
                AlertDialog dialog = builder.create();
                dialog.show();
                break;


            case R.id.backup:
                // With history available and t at 0 the button acts like a browser back; otherwise
                // it closes the screen.
                if ((t==0)&this.contentWebView.canGoBack() ) {
                    this.contentWebView.goBack();
                } else {
                    this.finish();
                }
                break;
            case R.id.but_scan:
                Intent scan = new Intent(this, SecondActivity.class);
                // Request code 0 is the one onActivityResult matches for scan results.
                startActivityForResult(scan, 0);
                break;

            case R.id.backalllunch:
              this.finish();
              break;

        }
    }



    private void onQrCode() {
        // Request code 3 identifies this permission request; only a missing permission triggers
        // the system prompt.
        int flag = 3;
        boolean hasPermission = (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
        if (!hasPermission) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, flag);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the scan launch (code 0) are handled; any other result gets
        // just the default handling.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // SecondActivity returns the decoded text under the extra key result_string.
            String scanResult = bundle.getString("result_string");
            Log.i("tmd00", "onActivityResult: 当前的扫描结果为" + scanResult);
            // The scanned text must contain the base address followed by the scan-endpoint marker;
            // anything else is rejected with a toast.
            if (scanResult.contains(this.LunchAPI+"/AppApi/FoodApi.asmx?addSacnQRCode?token")){
                String url=this.LunchAPI+"/AppApi/FoodApi.asmx/addSacnQRCode";
                RequestParams params = new RequestParams(url);
                // The server identifies the scanner only by the token sent as a form body
                // parameter.
                params.addBodyParameter("token", lunch_token);
                x.http().post(params, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String json) {
                        Log.i("tmdqr", "onSuccess: post result  "+json);
                        // The reply is plain text checked for two phrases, one for a repeated scan
                        // and one for success; a reply with neither shows nothing.
                        if (json.contains("重复扫描二维码")){
                            Toast.makeText(LunchActivity.this, "您已扫过,请勿重复操作!", Toast.LENGTH_SHORT).show();
                        }
                        if (json.contains("扫描成功")){
                            Toast.makeText(LunchActivity.this, "二维码扫描成功", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Any network or server failure shows a generic error toast.
                        Toast.makeText(LunchActivity.this, "ERROR", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {

                    }
                });

            }else{
                Toast.makeText(this, "非就餐二维码,请勿扫描", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @JavascriptInterface
    public void FoodCReservation(final String url) {
        // Bridge methods are invoked off the main thread, so WebView work is posted to the UI
        // thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // url is a path relative to LunchAPI, e.g. a path /x.aspx loads <base>/x.aspx.
                contentWebView.loadUrl(LunchAPI+url);
                t=0;
                Log.i("tmd", "来宾预定"+url);
                Toast.makeText(LunchActivity.this, "Uithread", Toast.LENGTH_SHORT).show();
            }
        });
        Toast.makeText(this, "来宾预订", Toast.LENGTH_SHORT).show();

    }




    @JavascriptInterface
    public void SendImgUrlApp (final String url ) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike the other bridge methods, url is loaded as given, without the LunchAPI
                // prefix.
                contentWebView.loadUrl(url);
                t=0;
                Log.i("tmd", "SendImgUrlApp"+url);
            }
        });
        Toast.makeText(this, "Uithread", Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void  FoodReservation(final String url) {
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The path is relative to LunchAPI, like the other reservation calls.
                        contentWebView.loadUrl(LunchAPI+url);
                        t=0;
                        Log.i("tmd", "run: "+url);
                    }
                });
    }

    @JavascriptInterface
    public void  FoodNReservation(final String foodN) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Appends the given path to LunchAPI, the same as the reservation calls.
                contentWebView.loadUrl(LunchAPI+foodN);
                t=0;
                Log.i("tmd", "取消预订 "+LunchAPI+foodN);
            }
        });
    }
    @JavascriptInterface
    public void  FoodComment(final String Comment) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                t=0;
                contentWebView.loadUrl(LunchAPI+Comment);
                Log.i("tmd", "评论 "+LunchAPI+Comment);
            }
        });
    }


    @JavascriptInterface
    public void  CancelReason (final String cancelReason,final int type) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // type 0 opens the given path; any other type reloads the token menu page and
                // shows cancelReason as a dialog message instead.
                if (type==0){
                    contentWebView.loadUrl(LunchAPI+cancelReason);
                    Log.i("tmd", "取消 2 "+LunchAPI+cancelReason);
                    t=0;
                }else{
                    contentWebView.loadUrl(Lunchurl);
                    Log.i("tmd", "取消 1"+LunchAPI+"/MenuList.aspx");
                    new AlertDialog.Builder(LunchActivity.this)
                            .setMessage(cancelReason)
                             .show();
                    t=0;
                }

            }
        });
    }

    @JavascriptInterface
    public void  AlertMsg(final  String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(LunchActivity.this)
                        .setMessage(msg)
                          .show();
                t=0;
                // After 500 ms a farewell toast is shown and the activity finishes, so the message
                // stays visible only briefly.
                Handler Handler1 = new Handler();
                Handler1.postDelayed(new Runnable() {
                    public void run() {
                        Toast.makeText(LunchActivity.this, "欢迎你下次使用", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                },500);
            }
        });
    }

   @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through WebView history while there is history and t is 0; otherwise back
        // closes the activity. Other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && contentWebView.canGoBack() && t == 0) {
                contentWebView.goBack();
                return true;
            }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
        }

}
