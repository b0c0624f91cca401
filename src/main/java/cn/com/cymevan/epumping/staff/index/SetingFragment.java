/*
 * Runs the settings screen: a logout confirmation, a link to the about page, and an app update
 * check with download and install. A tap on the update row calls update, which posts to
 * Constants.UPAPK_URL on a new thread and compares the returned versioncode with the installed
 * version code. The result comes back as a Message code, plus a Bundle for a newer version, and
 * goes through handler. The handler shows either a toast, a "latest version" alert, or the update
 * dialog. Accepting the update calls downloadUpdateApk, which saves the APK under public Downloads
 * and then calls install.
 */
package cn.com.cymevan.epumping.staff.index;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.setting.SetingAboutFragment;
import cn.com.cymevan.epumping.staff.fragment.user.LoginWXFragment;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.utils.MySPUrils;
import cn.com.cymevan.epumping.staff.utils.Util;

import java.io.File;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_setting)
public class SetingFragment extends BaseFragment {
    @ViewInject(R.id.adapter_myinfo_updatainfo_cancellation)
    private TextView cancellation;
    @ViewInject(R.id.adapter_myinfo_updatainfo_lin_about)
    private LinearLayout lin_about;
    private String tag = "ddddddd";
    /**
     * The Message.what codes that update sets and handler switches on; each value picks one branch
     * there.
     */
    private static final int MSG_SERVER_ERROR = 2;
    private static final int MSG_UPDATE_DIALOG = 1;
    private static final int MSG_ENDER = 0;
    private static final int MSG_EXCEPTION = 4;
    private String downurl;
    private String vison;

    /**
     * Stores the negation of the argument, so getInstance(true) leaves isbc false and
     * getInstance(false) sets it true.
     */
    public static SetingFragment getInstance(boolean isbc) {
        SetingFragment setingFragment = new SetingFragment();
        setingFragment.setIsbc(!isbc);
        return setingFragment;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    /**
     * Uses the no-argument Handler constructor, so messages run on the looper of the thread that
     * constructs the fragment. That lets the network callbacks in update hand off the dialogs and
     * toasts to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A result can arrive up to 1500 ms after the request, possibly after the fragment is
            // detached. With no activity there is no context for the toast or dialog, so the
            // message is dropped.
            if (getActivity() == null) {
                return;
            }

            switch (msg.what) {
                case MSG_ENDER:
                    Util.showAlterDialog(activity, "已经是最新版本", true);
                    break;
                case MSG_SERVER_ERROR:
                    Toast.makeText(getActivity(), "网络连接服务器异常,请检查网络", Toast.LENGTH_SHORT).show();
                    break;
                case MSG_UPDATE_DIALOG:
                    // These keys must match the ones update writes into the Bundle for
                    // MSG_UPDATE_DIALOG.
                    String bapkurl = msg.getData().getString("bapkurl");
                    String bdes = msg.getData().getString("bdes");
                    String bvison = msg.getData().getString("bvison");
                    Log.i("mmmmmmmes", "handleMessage: " + bdes + bapkurl);
                    showDownApkdialog(bapkurl, bdes, bvison);

                    break;
                case MSG_EXCEPTION:
                    Toast.makeText(getActivity(), "异常", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * A null negative listener just closes the dialog. The positive button trims the URL and
     * resolves the context at click time before starting the download.
     */
    private void showDownApkdialog(final String apkUrl, String des, String version) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("检测到新版本:" + version);
        builder.setMessage("更新主要内容:\n" + des);
        builder.setNegativeButton("稍后更新", null);
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadUpdateApk(apkUrl.trim(), getContext());
                Log.i("mmmmmmmm", "--" + apkUrl);
            }
        });
        builder.show();
    }

    @Override
    protected void init() {
        title = "设置";
        left = true;
    }

    /**
     * xUtils routes clicks from both views here, and the view id picks the action.
     */
    @Event({R.id.adapter_myinfo_updatainfo_cancellation, R.id.adapter_myinfo_updatainfo_lin_about})
    private void onUpdataInfoClick(View v) {
        switch (v.getId()) {
            case R.id.adapter_myinfo_updatainfo_cancellation:
                showDialog();
                break;

            case R.id.adapter_myinfo_updatainfo_lin_about:
                ((MainFragmentActivity) activity).replaceFragment(new SetingAboutFragment(), StackAnimType.LEFT);
                break;
        }
    }

    /**
     * A new check starts only when Util.isnoFastClick returns true; otherwise the same toast
     * appears and no request is made.
     */
    @Event(R.id.adapter_myinfo_updatainfo_lin_updataapk)
    private void checkVison(View v) {
        if (Util.isnoFastClick()) {
            Toast.makeText(activity, "版本校验中...", Toast.LENGTH_SHORT).show();
            update(getContext());
        } else {
            Toast.makeText(activity, "版本校验中...", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * On confirm, the stored "USER" entry is removed and Constants.USER is cleared. The activity
     * singleton's prePage runs first, and then LoginWXFragment replaces the screen with no
     * animation. Cancel only dismisses.
     */
    private void showDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        builder.setMessage("确认注销吗?");
        builder.setTitle("提示");

        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                MySPUrils.removeUser(getActivity(), "USER");
                Constants.USER = null;
                Log.i("xxxxxxxxxxx", "false");
                MainFragmentActivity.Companion.getInstance().prePage();
                ((MainFragmentActivity) activity).replaceFragment(new LoginWXFragment(), StackAnimType.NONE, false);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * One Message is obtained up front and filled in by whichever callback runs, so each check
     * posts exactly one message to handler.
     */
    private void update(final Context context) {
        new Thread() {
            @Override
            public void run() {
                final Message msg = Message.obtain();
                // The start time is taken before the request so the result can be held back until
                // at least 1500 ms have passed.
                final long beforeTime = System.currentTimeMillis();
                RequestParams mparams = new RequestParams(Constants.UPAPK_URL);
                x.http().post(mparams, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            Log.i("tmd", "输出__ +code+apkurl+des__" + result);
                            JSONObject object = new JSONObject(result);
                            // The version code arrives as a string. A missing key or a non-numeric
                            // value throws, the catch below handles it, and the result becomes
                            // MSG_EXCEPTION.
                            int code = Integer.parseInt(object.getString("versioncode"));
                            String apkurl = object.getString("apkurl");
                            String des = object.getString("desmess");
                            String vison = object.getString("versionname");
                            Log.i("tmd", "输出__ +code+apkurl+des__" + code + SetingAboutFragment.getAppVersionCode(context));
                            // Only a strictly greater server code offers an update; an equal code
                            // yields MSG_ENDER.
                            if (code > SetingAboutFragment.getAppVersionCode(context)) {
                                msg.what = MSG_UPDATE_DIALOG;
                                Log.i("tmd", "输出__ +code+apkurl+des__ code");
                                Bundle bundle = new Bundle();
                                bundle.putString("bapkurl", apkurl);
                                bundle.putString("bdes", des);
                                bundle.putString("bvison", vison);
                                msg.setData(bundle);
                            } else {
                                msg.what = MSG_ENDER;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i("tmd", "onSuccess: " + e);
                            msg.what = MSG_EXCEPTION;
                        } finally {
                            // Runs after success and after parse failure alike. A reply after 400
                            // ms is delayed 1100 ms more; a reply after 2000 ms is sent at once.
                            int endTime = (int) (System.currentTimeMillis() - beforeTime);
                            if (endTime < 1500)
                                handler.sendMessageDelayed(msg, 1500 - endTime);
                            else
                                handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.i("tmd", "shi失败" + ex);
                        msg.what = MSG_SERVER_ERROR;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });

            }
        }.start();
    }

    /**
     * Static, so it only needs a Context. It does nothing unless external storage is mounted, and
     * in that case no message is shown.
     */
    public static void downloadUpdateApk(String downurl, final Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            final ProgressDialog mProgressDialog;
            mProgressDialog = new ProgressDialog(context);
            // The target path is Downloads/staff-xm.apk. install later looks up the file in that
            // directory by the same apkName.
            final String target = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    + File.separator + "staff-xm.apk";
            Log.i("tmd", "downloadUpdateApk: " + target);
            final String apkName = "staff-xm.apk";
            RequestParams params = new RequestParams(downurl);
            params.setSaveFilePath(target);
            params.setAutoRename(true);
            x.http().get(params, new Callback.ProgressCallback<File>() {
                @Override
                public void onSuccess(File result) {
                    Log.i("downloadapk", "下载成功" + result);
                    install(context, apkName);
                    MySPUrils.removeUser(context, "USER");
                    Constants.USER = null;
                    mProgressDialog.dismiss();

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i("downloadapk", "下载失败" + ex);
                    mProgressDialog.dismiss();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    Log.i("downloadapk", "取消下载");
                    mProgressDialog.dismiss();
                }

                // In xUtils this runs after success, error or cancel, so the dialog is dismissed
                // again on every path.
                @Override
                public void onFinished() {
                    Log.i("downloadapk", "结束下载");

                    mProgressDialog.dismiss();

                }

                @Override
                public void onWaiting() {
                    Log.i("downloadapk", "等待下载");
                }

                @Override
                public void onStarted() {
                    Log.i("downloadapk", "开始下载");
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    Log.i("downloadapk", "正在下载中......");
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mProgressDialog.setMessage("正在下载中......");
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();
                    mProgressDialog.setMax(((int) total) / 1024 / 1024);
                    mProgressDialog.setProgress((int) current / 1024 / 1024);
                }
            });
        }

    }

    /*
         *
         * 去安装
         */
    public static void install(Context context, String apkName) {
        // NEW_TASK is set because the context passed in may not be an Activity, and starting an
        // activity from a non-Activity context needs that flag.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The file is rebuilt from the public Downloads directory and the given name; it is not
        // taken from the download result.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), apkName);
        Log.i("tmd", "install: " + file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配android7.0的安装
            Uri contentUri = FileProvider.getUriForFile(context, "cn.com.cymevan.epumping.staff.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Below Android 7.0 a plain file Uri is accepted for the install intent.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }
}
