/*
 * Drives the hardness-report ("HR") step through three click handlers that xUtils binds via
 * @Event. The fill handler asks the server whether the report image is already uploaded and opens
 * MyHoHardreportpost only if it is not. Download and upload both post to getReport. Download
 * extracts a PDF file name and opens it in a browser after a three-second delay; upload extracts
 * the report ID and starts CameraActivity with it. Both pull their fields from the raw response
 * with the text-search helper subString rather than parsing JSON. The fill check reads the
 * dispatch code from MyHodispatchCaozuoFragment, while the other two read it from
 * MyHoInfoFragment.
 */
package cn.com.cymevan.epumping.staff.fragment.ho;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.MarkCamera.louiscustomcamerademo.CameraActivity;
import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.staff.MyHoInfoFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 填写硬度值界面
 */
@ContentView(R.layout.ho_hardnessreport)
public class MyHoHardlog extends BaseFragment {

    @ViewInject(R.id.ho_hardTianxie)
    private TextView ho_hardTianxie;
    //点击下载
    @ViewInject(R.id.ho_hard_Download)
    private TextView ho_hard_Download;



    //点击上传
    @ViewInject(R.id.ho_hard_up)
    private TextView ho_hard_up;

    private String pdfname;
    /**
     * Base location for report files; download appends the file name it extracts to form the
     * browser URL.
     */
    private String pdfurl="http://203.0.113.10:18704/Resource/DispatchReportFile/";
    private String pdfID;
    private boolean ifstrat;

    @Override
    protected void init() {
        title = "填写硬度值";
        left = true;
    }


    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("填写硬度值");
        builder.create().show();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Event(value = R.id.ho_hardTianxie)
    private void hadtianxie(View view) {
        //判断报告是否已上传，未上传才可填写
        String url= Constants.APP_IP_Ho+"GetHRIMgIsUpLoad";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("str_DisPatchCode",MyHodispatchCaozuoFragment.GETDispatchCode());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("sssssssssss", "onSuccess:工步1提交结果 "+result);
                Gson gson = new Gson();
                HardifClass hifcla = gson.fromJson(result, HardifClass.class);
                // Opens the fill-in fragment only for state 1 with value "false". State 1 with
                // "true" shows a toast, and any other state does nothing.
                if (hifcla.getState() == 1&hifcla.getValue().equals("false")) {
                    ((MainFragmentActivity) activity).replaceFragment(new MyHoHardreportpost(), StackAnimType.LEFT);

                }else {
                    if (hifcla.getState()== 1&hifcla.getValue().equals("true")){
                        Toast.makeText(getContext(),"报告已上传,无法填写",Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged, so the user sees no feedback on a failed check.
                Log.i("hhhhhhh111111111eeeeee", "onError:step1 "+ex+isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                //网络异常情况下回调支持
                Util.showAlterDialog(getActivity(),"网络异常",false);

            }

            @Override
            public void onFinished() {

            }
        });



    }

    @Event(value = R.id.ho_hard_Download)
    private void hardDownload(View view) {
        getReport();


    }

    @Event(value = R.id.ho_hard_up)
    private void hardup(View view) {
        String url= Constants.APP_IP_Ho+"getReport";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("type","HR");
        params.addBodyParameter("str_DisPatchCode",MyHoInfoFragment.GETDispatchCode());
        //请求接口
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                //打印结果
                if (result.indexOf("ID\":") < 0 || result.indexOf(",\"ConstructionCode") < 0) {
                    Util.showAlterDialog(getActivity(), "暂无报告,稍后重试", false);
                    return;
                }
                pdfID=subString(result,"ID\":",",\"ConstructionCode");
                Log.i("ppppppppppppppppppdid", "onSuccess: "+pdfID);
                // The extracted ID goes to CameraActivity as TypeCode, together with the project
                // number and the fixed "HR" and "horp" values.
                Intent intent = new Intent(getActivity(), CameraActivity.class);
                intent.putExtra("proid",MyHoInfoFragment.GETProNO());
                intent.putExtra("OrderCode","HR");
                intent.putExtra("state","horp");
                intent.putExtra("TypeCode",pdfID);
                intent.putExtra("TypeName","HR");
                intent.putExtra("ImageTypeHo","3");
                Log.i("zzzzzzzzzzzzzzzsssssss", "hardup:pdfID "+pdfID+"______"+MyHoInfoFragment.GETProNO());
                startActivity(intent);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("eeeeeeeeeeec\":\"", "onError:hard "+ex+isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                //网络异常情况下回调支持
                Util.showAlterDialog(getActivity(),"网络异常",false);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void getReport(){
        String url= Constants.APP_IP_Ho+"getReport";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("type","HR");
        params.addBodyParameter("str_DisPatchCode",MyHoInfoFragment.GETDispatchCode());
        //请求接口
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                //打印结果
                if (result.indexOf("PDFFileSrc\":\"") < 0 || result.indexOf(".pdf\"") < 0) {
                    Util.showAlterDialog(getActivity(), "暂无报告,稍后重试", false);
                    return;
                }
                Toast.makeText(getContext(),"选择查看或下载报告",Toast.LENGTH_SHORT).show();
                // subString drops the ".pdf" suffix, so it is added back. Example:
                // "PDFFileSrc":"r1.pdf" gives "r1", then "r1.pdf".
                pdfname=subString(result,"PDFFileSrc\":\"",".pdf\"")+".pdf";
                Log.i("pppppppppppp", "onSuccess: "+pdfname);
                // The three-second wait runs on a background thread so the UI does not freeze, and
                // the browser is then opened back on the UI thread. If the thread is interrupted,
                // the stack trace is printed and no browser opens.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        //延时后用浏览器打开报告，在主线程上打开
                        try {
                            Thread.sleep(3*1000);
                            activity.runOnUiThread(() -> openBrowser(activity,pdfurl+pdfname));
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("eeeeeeeeeeec\":\"", "onError:hard "+ex+isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                //网络异常情况下回调支持
                Util.showAlterDialog(getActivity(),"网络异常",false);
            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Returns the text between the first strStart and the first strEnd, not counting strStart. A
     * null input gives "", and a missing marker gives a message string instead of an exception.
     * Example: "ab[x]cd" with "[" and "]" gives substring(2,4) = "[x", and dropping one character
     * leaves "x". If strEnd occurs before strStart, substring throws
     * StringIndexOutOfBoundsException.
     */
    public static String subString(String str, String strStart, String strEnd) {
        if (str == null) {
            return "";
        }

        /* 找出指定的2个字符在 该字符串里面的 位置 */
        int strStartIndex = str.indexOf(strStart);
        int strEndIndex = str.indexOf(strEnd);

        /* index 为负数 即表示该字符串中 没有该字符 */
        if (strStartIndex < 0) {
            return "字符串 :---->" + str + "<---- 中不存在 " + strStart + ", 无法截取目标字符串";
        }
        if (strEndIndex < 0) {
            return "字符串 :---->" + str + "<---- 中不存在 " + strEnd + ", 无法截取目标字符串";
        }
        /* 开始截取 */
        String result = str.substring(strStartIndex, strEndIndex).substring(strStart.length());
        return result;
    }
    /**
     * Wraps an ACTION_VIEW intent in a chooser only when some installed activity can handle the
     * URL; otherwise it shows a toast asking the user to install a browser.
     */
    public static void openBrowser(Context context, String url){
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");

        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if( intent.resolveActivity(context.getPackageManager() ) != null ){
            Log.i("componentName = ", intent.resolveActivity(context.getPackageManager()).getClassName());
            context.startActivity( Intent.createChooser(intent, "请选择浏览器") );
        }else{
            Toast.makeText(context.getApplicationContext(),"请下载浏览器",Toast.LENGTH_SHORT).show();
        }
    }

}
