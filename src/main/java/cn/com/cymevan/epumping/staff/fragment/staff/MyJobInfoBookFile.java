/*
 * Downloads a PDF and displays it in a PDFView, with a text label showing the current page against
 * the page count. The "bookfile" argument carries a one-character prefix, from 0 to 5, that
 * selects the base URL, followed by the file name. Any other prefix keeps the whole string and
 * uses a fixed BookFile path, while the exact value "6helper" loads a fixed help PDF. initData
 * parses the argument into bookfile and ifho0, and initView relies on both to build the URL and
 * start the download.
 */
package cn.com.cymevan.epumping.staff.fragment.staff;

import android.util.Log;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_myjobinfo_bookfile)
public class MyJobInfoBookFile extends BaseFragment implements OnPageChangeListener {

    @ViewInject(R.id.pdfView)
    private PDFView pdfView;
    @ViewInject(R.id.text)
    private TextView text;

    /**
     * Holds the file name without its prefix, or the whole argument when the first character is
     * not 0 to 5.
     */
    private String bookfile = "";
    private String TAG = "pppppppp";
    private boolean flagho = false;
    /**
     * Holds the first character of the argument; initView uses it again to choose the base URL.
     */
    private String ifho0 = "";

    /**
     * The progress dialog for the current download; it is set to null once it has been dismissed.
     */
    private KProgressHUD hud;

    @Override
    protected void init() {
        title = "工序指导书";
        left = true;
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("文件");
        builder.create().show();
    }

    @Override
    protected void initData() {


        if (getArguments() != null) {
            String ifbookfile  = getArguments().getString("bookfile");
            Log.i("iiiiiiiiiiiiii", "initData: ifbookfile"+ifbookfile);

            // Taking the first character requires a non-empty string, so a missing or empty
            // "bookfile" value throws here.
            ifho0 = ifbookfile.substring(0,1); //根据标志位来判断调用那个方法
            // Prefixes 0 to 5 all strip the first character. For example, "3abc.pdf" gives ifho0
            // "3" and bookfile "abc.pdf", which initView then appends to the repair check report
            // URL.
            if(ifho0.equals("0")){
                bookfile = ifbookfile.substring(1,ifbookfile.length());
                flagho = true;
            }else if(ifho0.equals("1")){
                bookfile = ifbookfile.substring(1,ifbookfile.length());
                flagho = true;
            }else if(ifho0.equals("2")){
                bookfile = ifbookfile.substring(1,ifbookfile.length());
                Log.i("iiiiiiiiiiiiii", "initData: ifbookfile"+bookfile);
            }else if(ifho0.equals("3")){
                bookfile = ifbookfile.substring(1,ifbookfile.length());
                Log.i("iiiiiiiiiiiiii", "initData: 维修检验报告"+bookfile);
            }else if(ifho0.equals("4")){
                bookfile = ifbookfile.substring(1,ifbookfile.length());
                Log.i("iiiiiiiiiiiiii4", "initData:报告"+bookfile);
            }else if(ifho0.equals("5")){
                bookfile = ifbookfile.substring(1,ifbookfile.length());
                Log.i("iiiiiiiiiiiiii5", "initData: 报告"+bookfile);
            }
            else{
                // Any other first character keeps the full string, e.g. "6helper" stays "6helper",
                // which the check in initView relies on.
                bookfile = ifbookfile;
            }
            Log.i(TAG, "initData: "+bookfile);


        }
        Log.i(TAG, "initData: "+bookfile);
    }

    @Override
    protected void initView() {

        if (bookfile != null) {
            String str = bookfile;
            String filename ="";
            try {
                // URL form encoding turns spaces into "+" and non-ASCII characters into UTF-8 %XX
                // escapes, e.g. "a b.pdf" becomes "a+b.pdf". If encoding throws, filename stays
                // empty and only the base URL is requested.
                filename =  URLEncoder.encode(str,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // This exact-match check comes before the prefix checks, so "6helper" always loads the
            // help file.
            if( bookfile.equals("6helper")){
                downloadFile("http://203.0.113.10:18702/help.pdf");
            }else if(ifho0.equals("0")){
                downloadFile(Constants.BOOKFILE_Ho_URL + filename);
            }else if(ifho0.equals("1")){
                downloadFile(Constants.BOOKFILE_Ho_REP_URL + filename);
            }else if(ifho0.equals("2")){
                downloadFile(Constants.FILE_URL_API + filename);
            }else if(ifho0.equals("3")){
                downloadFile(Constants.BOOKFILE_WXCHECK_URL + filename);
            }else if(ifho0.equals("4")){
                downloadFile(Constants.BOOKFILE_SIGNREPORT_URL + filename);
            }else if(ifho0.equals("5")){
                downloadFile(Constants.BOOKFILE_SIGNREPORT_URL1 + filename);
            }
            else{
                downloadFile("http://203.0.113.10:18704/Resource/BookFile/" + filename);
            }
                Log.i("pppp", "initView: BOOKFILE_Ho_URL"+Constants.BOOKFILE_Ho_URL + filename+"---------"+bookfile);
            Log.i("pppp", "initView: "+"http://203.0.113.10:18704/Resource/BookFile/" + filename+"---------"+bookfile);
        }
    }

    /**
     * Shows a progress dialog and downloads the URL to a File through xUtils. On success the file
     * is loaded into the PDF view and reports page changes to this fragment; on error only the
     * dialog is dismissed.
     */
    private void downloadFile(String url) {
        Log.i(TAG, "downloadFile: " + url);

        RequestParams requestParams = new RequestParams(url);

        hud = Util.creatDialog(activity, "正在获取文件");
        hud.show();

        x.http().get(requestParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onSuccess(File file) {
                if (hud != null) {
                    hud.dismiss();
                }
                // Clearing the reference keeps a later callback from dismissing the same dialog
                // again.
                hud = null;
                pdfView.fromFile(file)
                        .defaultPage(1)
                        .onPageChange(MyJobInfoBookFile.this)
                        .load();
                Log.i(TAG, "onSuccess: " + file);

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                if (hud != null) {
                    hud.dismiss();
                }
                hud = null;
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {


            }


        });
    }

    /**
     * Called by PDFView on every page change; it shows the current page and the page count as
     * reported, e.g. "3/10".
     */
    @Override
    public void onPageChanged(int i, int i1) {
        text.setText(i + "/" + i1);
    }
}
