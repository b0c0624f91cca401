/*
 * Runs a service-cost report screen whose buttons call the HO server for one dispatch. The
 * download button posts to ServiceCostsReportPDF, cuts the PDF file name out of the raw reply text
 * with subString, waits three seconds on a worker thread, then opens pdfurl plus that name in a
 * browser chooser through openBrowser. The upload button asks getReport for the SCR record, cuts
 * its ID from the reply and starts CameraActivity with that ID and the project number. pdfname and
 * pdfID are the shared state: request callbacks write them before the browser or camera step reads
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
import cn.com.cymevan.epumping.staff.fragment.staff.MyHoInfoFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.utils.Util;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.ho_moneyreport)
public class MyHoMoneyReport extends BaseFragment {
    @ViewInject(R.id.ho_hardTianxie)
    private TextView ho_hardTianxie;
    @ViewInject(R.id.ho_hard_Download)
    private TextView ho_hard_Download;
    @ViewInject(R.id.ho_hard_up)
    private TextView ho_hard_up;

    private boolean ifstrat;
    /**
     * Full file name with its .pdf extension, written in onSuccess and read later when the worker
     * thread builds the URL.
     */
    private String pdfname;
    /**
     * Base folder for reports; the file name is appended with nothing in between, so this value
     * has to end with a slash.
     */
    private String pdfurl="http://203.0.113.10:18704/Resource/DispatchReportFile/";
    /**
     * Record ID cut from the getReport reply in hardup and passed to CameraActivity as TypeCode.
     */
    private String pdfID;

    @Override
    protected void init() {
        title = "费用报告";
        left = true;
    }
    /**
     * The host activity is cast to MainFragmentActivity, so this fragment must be shown inside one
     * or the cast throws ClassCastException.
     */
    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("费用报告");
        builder.create().show();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }



    @Event(R.id.ho_hardTianxie)
    private void hadtianxie(View view){
    }
    @Event(R.id.ho_hard_Download)
    private void hardDownload(View view){
        // makeReport opens the report it has just built.
        makeReport();
    }


    private void makeReport() {

        String api = Constants.APP_IP_Ho + "ServiceCostsReportPDF";//生成报告
        RequestParams params = new RequestParams(api);
        // The dispatch code is read at call time from a static getter on
        // MyHodispatchCaozuoFragment.
        params.addBodyParameter("str_DisPatchCode", MyHodispatchCaozuoFragment.GETDispatchCode());
        // 请求接口
        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String s) {
                Log.i("sssssssssss", "onSuccess:money提交结果 " + s);

                // The reply is never parsed as JSON. Both markers must occur in the raw text,
                // which is what keeps subString from returning its own error message as a file
                // name.
                if (s.indexOf("PDFFileSrc\":\"") < 0 || s.indexOf(".pdf\"") < 0) {
                    Util.showAlterDialog(getActivity(), "暂无报告,稍后重试", false);
                    return;
                }
                {
                    Toast.makeText(getContext(),"选择查看或下载报告",Toast.LENGTH_SHORT).show();
                    // subString drops the ".pdf" marker, so it is added back; for a reply
                    // containing "PDFFileSrc":"r1.pdf" the cut gives r1 and pdfname becomes
                    // r1.pdf.
                    pdfname=subString(s,"PDFFileSrc\":\"",".pdf\"")+".pdf";
                    Log.i("pppppppppppp", "onSuccess: "+pdfname);
                    // The three-second sleep runs off the main thread so the screen stays
                    // responsive; an interrupt skips the browser step and only prints the trace.
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();

                            try {
                                Thread.sleep(3000);
                                // The URL is the fixed report folder plus the extracted file name;
                                // a reply without the markers was turned away above. The browser
                                // (or the toast that none is there) opens on the main thread.
                                activity.runOnUiThread(() -> openBrowser(activity,pdfurl+pdfname));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();

                };
                return;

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

    @Event(R.id.ho_hard_up)
    private void hardup(View view){
        String api = Constants.APP_IP_Ho + "getReport";
        RequestParams params = new RequestParams(api);
        // SCR picks the report record type and is sent again below as OrderCode and TypeName.
        params.addBodyParameter("type","SCR");
        params.addBodyParameter("str_DisPatchCode", MyHodispatchCaozuoFragment.GETDispatchCode());
        // 请求接口
        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String s) {
                // The end marker is cut short at DispatchCod, so it still matches the DispatchCode
                // key. Only the first ID": in the reply counts, so the wanted ID key must come
                // first.
                if (s.indexOf("ID\":") < 0 || s.indexOf(",\"DispatchCod") < 0) {
                    Util.showAlterDialog(getActivity(), "暂无报告,稍后重试", false);
                    return;
                }
                // For a reply {"ID":57,"DispatchCode":"D1"}, the cut starts at ID": and stops at
                // ,"DispatchCod, which gives the text 57.
                pdfID=subString(s,"ID\":",",\"DispatchCod");


                Log.i("ppppppppppppppppppdid", "onSuccess: "+pdfID);
                // The extras pair the project number from MyHoInfoFragment with the record ID and
                // the fixed SCR, horp and "3" values.
                Intent intent=new Intent(getActivity(),CameraActivity.class);
                intent.putExtra("proid",MyHoInfoFragment.GETProNO());
                intent.putExtra("OrderCode", "SCR");
                intent.putExtra("state", "horp");
                intent.putExtra("TypeCode", pdfID);
                intent.putExtra("TypeName", "SCR");
                intent.putExtra("ImageTypeHo","3");
                Log.i("zzzzzzzzzzzzzzzsssssss", "hardup:pdfID "+pdfID+"______"+MyHoInfoFragment.GETProNO());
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
     * Handles the reply the same way makeReport does, but opens the browser at once with no delay.
     * It also reads the dispatch code from MyHoInfoFragment, not from MyHodispatchCaozuoFragment.
     */
    private void getReport() {

        String api = Constants.APP_IP_Ho + "getReport";
        RequestParams params = new RequestParams(api);
        params.addBodyParameter("type", "SCR");
        params.addBodyParameter("str_DisPatchCode", MyHoInfoFragment.GETDispatchCode());
        // 请求接口
        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String s) {
                Log.i("sssssssssss", "onSuccess:mmmmmmmmmmmmmm提交结果 " + s);

                if (s.indexOf("PDFFileSrc\":\"") < 0 || s.indexOf(".pdf\"") < 0) {
                    Util.showAlterDialog(getActivity(), "暂无报告,稍后重试", false);
                    return;
                }
                {
                    Toast.makeText(getContext(),"选择查看或下载报告",Toast.LENGTH_SHORT).show();
                    pdfname=subString(s,"PDFFileSrc\":\"",".pdf\"")+".pdf";
                    Log.i("pppppppppppp", "onSuccess: "+pdfname);
                                openBrowser(getContext(),pdfurl+pdfname);



                };
                return;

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
        // When a marker is absent the method still returns a non-null string, a readable message
        // quoting soap, so callers check the markers before they call it.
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
        // resolveActivity returns null when no installed app handles a VIEW of this URI. In that
        // case the else branch shows a toast instead of a chooser.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            Log.i("componentName = ", intent.resolveActivity(
                    context.getPackageManager()).getClassName());
            // The chooser asks the user to pick a browser each time, even when only one can open
            // the link.
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }

    }
}
