/*
 * Drives a report screen for one dispatch. The download button swaps itself for two report-type
 * choices. Each choice calls getReport with HR or CSR, parses the reply with Gson, and opens
 * pdfurl plus the returned file name in a browser chooser. The upload button fetches the SR
 * record, cuts its ID from the raw reply and starts CameraActivity with that ID and the project
 * number. makeReport asks the server to build a report and follows up with getReport("SR") when
 * errMsg says one exists or is empty. confirmFinished posts the construction confirmation with the
 * user's token. Callbacks write pdfname and pdfID, and the later browser or camera step reads
 * them.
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
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.utils.Util;
import cn.com.cymevan.epumping.staff.utils.ViewUtils;

import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.ho_servicereport)
public class MyHoServicelog extends BaseFragment {

    @ViewInject(R.id.lay_report_pic)
    private View lay_report_pic;
    @ViewInject(R.id.reportup_beizhu)
    private TextView reportup_beizhu;
        @ViewInject(R.id.chioce_1)
        private TextView chioce_1;
    @ViewInject(R.id.chioce_2)
    private TextView chioce_2;
    @ViewInject(R.id.chioce_layout)
        private View chioce_layout;
    @ViewInject(R.id.ho_hardTianxie)
    private TextView ho_hardTianxie;
    @ViewInject(R.id.ho_hard_Download)
    private TextView ho_hard_Download;
    @ViewInject(R.id.ho_hard_up)
    private TextView ho_hard_up;

    private boolean ifstrat;
    /**
     * Taken whole from value.PDFFileSrc, with no extension added, unlike the raw-text cut used by
     * the money report.
     */
    private String pdfname;
    /**
     * Base folder for reports; the file name is appended directly, so this value must end with a
     * slash.
     */
    private String pdfurl="http://203.0.113.10:18704/Resource/DispatchReportFile/";
    /**
     * Record ID cut from the SR getReport reply and sent to CameraActivity as TypeCode.
     */
    private String pdfID;

    @Override
    protected void init() {
        title = "环氧报告";
        left = true;
    }
    @Override
    protected void updateTitle() {
        super.updateTitle();
        // The cast requires the host to be a MainFragmentActivity; any other host throws
        // ClassCastException.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("环氧报告");
        builder.create().show();
    }

    @Override
    protected void initView() {
        // The picture area and the remark field from the shared layout are not used on this
        // screen, so both start hidden.
        lay_report_pic.setVisibility(View.GONE);
        reportup_beizhu.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
    }


    @Event(R.id.ho_hard_Download)
    private void hardDownload(View view){
        chioce_layout.getVisibility();
        // 隐藏下载按钮，显示报告类型选择
        ho_hard_Download.setVisibility(View.INVISIBLE);
        chioce_layout.setVisibility(View.VISIBLE);


    }


    /**
     * type and reportType go to ReportPDF_New exactly as given. The dispatch code is read at call
     * time from MyHodispatchCaozuoFragment.
     */
    private void makeReport(String type,String reportType) {

        String api = Constants.APP_IP_Ho + "ReportPDF_New";//生成报告

                RequestParams params = new RequestParams(api);
                params.addBodyParameter("str_DisPatchCode", MyHodispatchCaozuoFragment.GETDispatchCode());
                params.addBodyParameter("type", type);
                params.addBodyParameter("reportType", reportType);
        // 请求接口
        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String s) {
                HardifClass hardifClass =new Gson().fromJson(s,HardifClass.class);
                hardifClass.getState();
                // The reply must carry a non-null errMsg, otherwise the contains call below throws
                // NullPointerException.
                String errMsg=hardifClass.getErrMsg();
                // The branches run in order. An already-built report and an empty errMsg both lead
                // to fetching the SR report. An unfinished construction only shows a dialog, and
                // any other text is shown to the user as it is.
                if(errMsg.contains("已经生成")){
                    ViewUtils.showMytimeAlterDialog(getActivity(), "报告已生成,请选择浏览器下载", true,2000);
                    getReport("SR");
                }else if(errMsg.equals("")){
                    ViewUtils.showMytimeAlterDialog(getActivity(), "请选择浏览器下载", false,1000);
                    getReport("SR");
                }else if (errMsg.contains("施工未完成")){
                    ViewUtils.showMytimeAlterDialog(getActivity(), "项目结束后可生成报告", false,3000);
                }else{ViewUtils.showMytimeAlterDialog(getActivity(), errMsg, false,1000);}

                Log.i("sssssssssss", "onSuccess:声测和哪个是攻提交结果 " + s);
                Log.i("sssssssssss", "onSuccess:money提交结果 " + s);

            }



            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("eeeeeeeeeeec\":\"", "onError:hard " + throwable+b);
            }

            @Override
            public void onCancelled(CancelledException e) {
                Util.showAlterDialog(getActivity(), "网络异常", false);
            }

            @Override
            public void onFinished() {

            }
        });


    }

    @Event(R.id.chioce_1)
    private void hardRp(View view){
        getReport("HR");
    }
    @Event(R.id.chioce_2)
    private void shigongRp(View view){
        getReport("CSR");
    }



    @Event(R.id.ho_hard_up)
    private void hardup(View view){
        String api = Constants.APP_IP_Ho + "getReport";
        RequestParams params = new RequestParams(api);
        params.addBodyParameter("type","SR");
        params.addBodyParameter("str_DisPatchCode", MyHodispatchCaozuoFragment.GETDispatchCode());
        // 请求接口
        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String s) {
                // Only the first ID": counts, and the end marker must come after it. For
                // {"ID":8,"DispatchCode":"D1"} the cut gives 8.
                if (s.indexOf("ID\":") < 0 || s.indexOf(",\"DispatchCode") < 0) {
                    ViewUtils.showAlterDialog(getActivity(), "暂无报告,稍后重试", false);
                    return;
                }
                pdfID=subString(s,"ID\":",",\"DispatchCode");


                Log.i("ppppppppppppppppppdid", "onSuccess: "+pdfID);
                Intent intent=new Intent(getActivity(),CameraActivity.class);
                // Unlike the money report, the project number here comes from
                // MyHodispatchCaozuoFragment.
                intent.putExtra("proid",MyHodispatchCaozuoFragment.GETProNO());
                intent.putExtra("OrderCode", "SR");
                intent.putExtra("state", "horp");
                intent.putExtra("TypeCode", pdfID);
                intent.putExtra("TypeName", "SR");
                intent.putExtra("ImageTypeHo","3");
                Log.i("zzzzzzzzzzzzzzzsssssss", "hardup:pdfID "+pdfID+"______"+MyHodispatchCaozuoFragment.GETProNO());
                startActivity(intent);
            }


            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("eeeeeeeeeeec\":\"", "onError:hard " + throwable+b);
            }

            @Override
            public void onCancelled(CancelledException e) {
                Util.showAlterDialog(getActivity(), "网络异常", false);
            }

            @Override
            public void onFinished() {

            }
        });

    }





    /**
     * type selects which report the server returns. SR, HR and CSR are the values sent from this
     * screen.
     */
    private void getReport(String type) {

        String api = Constants.APP_IP_Ho + "getReport";
        RequestParams params = new RequestParams(api);
        params.addBodyParameter("type", type);
        params.addBodyParameter("str_DisPatchCode", MyHodispatchCaozuoFragment.GETDispatchCode());
        // 请求接口
        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String s) {
                AllhoPDFClass allhoPDFClass =new Gson().fromJson(s,AllhoPDFClass.class);
                Log.i("sssssssssss", "onSuccess:mmmmmmmm下载报告提交结果 " + s);

                {

                    // Only state 1 is treated as a ready report. Any other state, including a
                    // reply with no state, falls to the error branch.
                    if(allhoPDFClass.getState()==1) {
                        ViewUtils.showAlterDialog(getActivity(), "选择浏览器下载", false);
                        // The URL is pdfurl plus this value, so a null PDFFileSrc would give a URL
                        // ending in the text null.
                        pdfname=allhoPDFClass.getValue().getPDFFileSrc();
                        Log.i("pppppppppppp", "onSuccess: "+pdfname);
                        // A new thread hands the browser to the main thread; any exception there
                        // is only printed.
                        new Thread(){
                            @Override
                            public void run() {
                                super.run();

                                try {
                                    // runOnUiThread puts the chooser on the main thread; an
                                    // exception thrown while posting is only printed.
                                    activity.runOnUiThread(() -> openBrowser(activity,pdfurl+pdfname));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }else{
                        Log.i("ssssssssss", "onSuccess: pdf下载erorr");

                        Toast.makeText(getActivity(),"报告未生成",2000);
                        ViewUtils.showAlterDialog(getActivity(), "暂无报告,稍后重试", false);

                    }


                };

            }


            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("eeeeeeeeeeec\":\"", "onError:hard " + throwable+b);
            }

            @Override
            public void onCancelled(CancelledException e) {
                Util.showAlterDialog(getActivity(), "网络异常", false);
            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * 截取目标字符串
     * @param soap 原字符串
     * @param start 截取的开始字符
     * @param end 截取的结束字符
     * @return 截取结果
     */
    public static String subString(String soap, String start, String end){

        // Both searches find the first occurrence. If end is found before start plus its length,
        // substring throws StringIndexOutOfBoundsException.
        int startIndex = soap.indexOf(start);
        int endIndex = soap.indexOf(end);
        if (startIndex < 0)
            return "字符串 :---->" + soap + "<---- 中不存在 " + start + ", 无法截取目标字符串";
        if (endIndex < 0)
            return "字符串 :---->" + soap + "<---- 中不存在 " + end + ", 无法截取目标字符串";
        // For "a{x}b" with start "{" and end "}", the outer cut gives "{x" and dropping start's
        // one character leaves "x".
        String result = soap.substring(startIndex, endIndex).substring(start.length());
        return result;
    }
    /**
     * 打开浏览器
     * @param context
     * @param url
     */
    public static void openBrowser(Context context, String url){
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // resolveActivity returns null when nothing installed can VIEW this URI. In that case only
        // the toast asking for a browser is shown.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            Log.i("componentName = ", intent.resolveActivity(
                    context.getPackageManager()).getClassName());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Sends the user's token from Constants.USER, so a signed-in user must be set before this
     * runs.
     */
    private void confirmFinished() {

        String api= Constants.APP_IP_Ho+"ConfirmConstruction";
        RequestParams params = new RequestParams(api);
        params.addBodyParameter("token", Constants.USER.getToken());
        // This key is spelled str_DispatchCode, unlike the str_DisPatchCode used by the other
        // requests here, so each spelling must stay as the server expects.
        params.addBodyParameter("str_DispatchCode",MyHodispatchCaozuoFragment.GETDispatchCode());
        // 请求接口
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {

                // Success is read from the raw text containing the success word. Any other reply,
                // including an error one, is only logged.
                if(s.contains("成功")) {
                    Util.showAlterDialog(activity,"项目完成生成报告中..",true);
                }
                Log.i("sssssssssss", "onSuccess:工步四提交结果 " + s);

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("eeeeeeeeeee", "onError: " + throwable + b);
            }

            @Override
            public void onCancelled(CancelledException e) {
                Util.showAlterDialog(getActivity(), "网络异常", false);
            }

            @Override
            public void onFinished() {

            }
        });
    }

}
