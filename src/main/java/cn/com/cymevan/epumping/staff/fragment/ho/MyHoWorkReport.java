/*
 * Backs the construction report screen for one dispatch order. The download button asks the server
 * to build a report PDF. On success it fetches the report record, cuts the PDF file name and ID
 * out of the raw reply text, and opens the PDF in a browser. The upload button fetches the same
 * record and, once it finds the ID, opens CameraActivity tagged with type CSR. The dispatch code
 * and project number come from static getters on MyHodispatchCaozuoFragment, so that screen must
 * have loaded its order first.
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

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.ho_shigongreport)
public class MyHoWorkReport extends BaseFragment{
    @ViewInject(R.id.ho_hard_Download)
    private TextView ho_hard_Download;
    @ViewInject(R.id.ho_hard_up)
    private TextView ho_hard_up;
    private boolean ifstrat;
    /**
     * Base folder URL; getReport appends the parsed PDF file name to it to build the link handed
     * to the browser.
     */
    private String pdfurl = "http://203.0.113.10:18704/Resource/DispatchReportFile/";
    /**
     * Report ID cut from a getReport reply and passed to CameraActivity as TypeCode; it keeps the
     * last value parsed by either request.
     */
    public String pdfID;
    public String pdfname;
    private boolean butclick = false;// 上传图片的按钮识是否能点击
    @Override
    protected void init() {
        this.title = "施工报告";
        this.left = true;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // Builds and shows the host's title bar with the same title; the cast requires the host
        // activity to be a MainFragmentActivity.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) this.activity);
          builder.setTitleTxt("施工报告");
          builder.create().show();
      }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
    @Event(R.id.ho_hard_Download)
    private  void hardDownload(View view){
        // makeReport returns at once, because the server's answer arrives later in the xUtils
        // callback, not here.
        makeReport();

        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Posts the dispatch code to ConstructionStepReportPDF, and xUtils converts the reply into a
     * HardifClass. The server's errMsg is toasted on every successful reply, and only state 1 goes
     * on to getReport to fetch the built report.
     */
    private void makeReport() {
        String url = Constants.APP_IP_Ho + "ConstructionStepReportPDF";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("str_DisPatchCode",MyHodispatchCaozuoFragment.GETDispatchCode());
        x.http().post(params, new Callback.CommonCallback<HardifClass>() {
            @Override
            public void onSuccess(HardifClass hc) {

                int state = hc.getState();
                String errMsg = hc.getErrMsg();
                Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
                Log.i("sssssssssss", "onSuccess:声测和哪个是攻提交结果 "+hc);
                if (state == 1) {
                    getReport();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("eeeeeeeeeeec\":\"", "onError:hard "+ throwable+b);
            }

            // A cancelled request shows a network error dialog, while onError in these callbacks
            // only logs.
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
    private  void hardup(View view){
        // Requests the CSR report record for this dispatch order. Unlike getReport, it opens no
        // browser and goes straight to the camera once both ID markers are found.
        String url = Constants.APP_IP_Ho + "getReport";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("type","CSR");
        params.addBodyParameter("str_DisPatchCode",MyHodispatchCaozuoFragment.GETDispatchCode());
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                // If a marker is missing, subString would return a Chinese error sentence rather
                // than null, so the reply is ignored and no camera screen opens.
                if (s.indexOf("ID\":") < 0 || s.indexOf(",\"ConstructionCode") < 0) {
                    return;
                }
                // Example: a reply holding "ID":17,"ConstructionCode gives 17, because subString
                // keeps the text between the two markers and drops the start marker itself.
                pdfID = subString(s, "ID\":", ",\"ConstructionCode");
                Log.i("ppppppppppppppppppdid", "onSuccess: "+pdfID);
                // The extras tag the photos with OrderCode and TypeName CSR, state horp and
                // ImageTypeHo 3, and TypeCode carries the report ID just parsed.
                Intent intent1 = new Intent(getActivity(), CameraActivity.class);
                intent1.putExtra("proid", MyHodispatchCaozuoFragment.GETProNO());
                intent1.putExtra("OrderCode", "CSR");
                intent1.putExtra("state", "horp");
                intent1.putExtra("TypeCode", pdfID);
                intent1.putExtra("TypeName", "CSR");
                intent1.putExtra("ImageTypeHo", "3");
                Log.i("zzzzzzzzzzzzzzzsssssss", "hardup:pdfID "+s+"______"+MyHodispatchCaozuoFragment.GETProNO() );
                startActivity(intent1);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("eeeeeeeeeeec\":\"", "onError:hard "+ throwable+b);
            }

            @Override
            public void onCancelled(CancelledException e) {
                Util.showAlterDialog(getActivity(), "网络异常", false);
            }

            @Override
            public void onFinished() {

            }
        });
    };
    /**
     * Reached only from makeReport after a state 1 reply. It fetches the same record as hardup,
     * then opens the PDF and, when butclick is true, the camera.
     */
    private void getReport(){
    String url = Constants.APP_IP_Ho + "getReport";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("type","CSR");
        params.addBodyParameter("str_DisPatchCode",MyHodispatchCaozuoFragment.GETDispatchCode());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.i("sssssssssss", "onSuccess:mmmmmmmmmmmmmm提交结果 "+s);
                // The fragment may have been detached while the request ran. Without a Context,
                // the toast and the browser launch have nothing to start from, so the reply is
                // dropped.
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), "选择查看或下载报告", Toast.LENGTH_SHORT).show();
                // The name lies between PDFFileSrc":" and .pdf". Because the end marker is cut
                // off, .pdf is appended again; for example ..."PDFFileSrc":"r1.pdf"... yields r1,
                // then r1.pdf.
                pdfname = subString(s, "PDFFileSrc\":\"", ".pdf\"") + ".pdf";
                Log.i("pppppppppppp", "onSuccess: " +pdfname);
                pdfID = subString(s, "ID\":", ",\"ConstructionCode");
                Log.i("ppppppppppppppppppdid", "onSuccess: "+pdfID);
                openBrowser(getContext(),pdfurl+pdfname);

                if (butclick){
                    Intent intent1 = new Intent(getActivity(), CameraActivity.class);
                    intent1.putExtra("proid",MyHodispatchCaozuoFragment.GETProNO());
                    intent1.putExtra("OrderCode", "CSR");
                    intent1.putExtra("state", "horp");
                    intent1.putExtra("TypeCode", pdfID);
                    intent1.putExtra("TypeName", "CSR");
                    intent1.putExtra("ImageTypeHo", "3");
                    Log.i("zzzzzzzzzzzzzzzsssssss", "hardup:pdfID "+pdfID+"______"+MyHodispatchCaozuoFragment.GETProNO());
                    startActivity(intent1);
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("eeeeeeeeeeec\":\"", "onError:hard "+ throwable+b);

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
    //字符串截取
    public static String subString(String str, String strStart, String strEnd) {
        // Both markers are searched from the start of str, so the first occurrence of each is
        // used, and an end marker found before the start marker makes substring throw.
        int strStartIndex = str.indexOf(strStart);
        int strEndIndex = str.indexOf(strEnd);
        /* index为负数 即表示该字符串中 没有该字符 */
        if (strStartIndex < 0) {
            return "字符串 :---->" + str + "<---- 中不存在 " + strStart + ", 无法截取目标字符串";
        }
        if (strEndIndex < 0) {
            return "字符串 :---->" + str + "<---- 中不存在 " + strEnd + ", 无法截取目标字符串";
        }
        /*  开始截取 */
        String result = str.substring(strStartIndex, strEndIndex).substring((strStart).length());
        return result;
    }
    /**
     * Opens url with ACTION_VIEW through a chooser titled 请选择浏览器, but only when some installed
     * activity can handle it; otherwise a toast asks the user to get a browser.
     */
    public static void openBrowser(Context actContext, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url)); // 赋值给Data

        if (intent.resolveActivity(actContext.getPackageManager()) != null) {
            Log.i("componentName = ", intent.resolveActivity(actContext.getPackageManager()).getClassName());
            actContext.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(actContext.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

}
