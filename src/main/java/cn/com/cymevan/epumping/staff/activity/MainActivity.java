/*
 * Hosts a single-activity UI in which every screen is a fragment swapped into one container by
 * setActivityView, and each fragment's call to updataTitle decides which title-bar buttons and
 * texts show. Title-bar clicks and the search box forward to listener fields that the current
 * fragment registers through the setters. On create it shows the login fragment, checks the server
 * for a newer app version, and starts a timer that polls whether the account's token was logged
 * out elsewhere. Update results pass through a Handler into dialogs or toasts. Back handling is
 * layered: first a picker-dialog flag, then the fragment back stack, then a double-press exit.
 */
package cn.com.cymevan.epumping.staff.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.CommonAnim;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.message.FragmentMessageList;
import cn.com.cymevan.epumping.staff.fragment.setting.SetingAboutFragment;
import cn.com.cymevan.epumping.staff.fragment.user.LoginFragment;
import cn.com.cymevan.epumping.staff.index.MyGradeCardFragment;
import cn.com.cymevan.epumping.staff.index.SetingFragment;
import cn.com.cymevan.epumping.staff.utils.BDLocationUtils;
import cn.com.cymevan.epumping.staff.utils.MySPUrils;

import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_main)
public class MainActivity  extends BaseActivity {
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_TITLE = "title";
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    /**
     * Codes put in msg.what by update and read by handler; MSG_ENDER means no newer version and is
     * handled as a no-op.
     */
    private static final int MSG_SERVER_ERROR = 2;
    private static final int MSG_EXCEPTION = 4;
    private static final int MSG_UPDATE_DIALOG = 1;
    private static final int MSG_ENDER = 0;
    public static boolean isForeground;
    /**
     * Counts back-stack pushes: starts at -1, rises in setActivityView when a fragment is added to
     * the back stack, falls in prePage(), and is reset from the real back-stack count in
     * prePage(int).
     */
    private int index = -1;
    private FragmentManager fragmentManager;
    @ViewInject(R.id.main_img_message)
    private RelativeLayout img_message;
    @ViewInject(R.id.main_img_messages)
    private ImageView img_messages;
    @ViewInject(R.id.main_txt_auth)
    private TextView txt_auth;
    @ViewInject(R.id.main_img_revert)
    private RelativeLayout img_revert;
    @ViewInject(R.id.main_img_setting)
    private ImageView img_setting;
    @ViewInject(R.id.main_txt_historyjob)
    private TextView txt_historyjob;
    @ViewInject(R.id.action_main_lin_search)
    private LinearLayout lin_search;
    @ViewInject(R.id.txt_title)
    private TextView title;

    @ViewInject(R.id.action_main_et_search)
    private EditText et_search;
    /**
     * While true, the next Back press goes to onDialogShow instead of navigating; that press
     * clears it again.
     */
    public static boolean hasPvOptions = false;
    private StaffLisnner.OnSeach onSeach;
    private StaffLisnner.OnFragmentResult onFragmentResult;
    private StaffLisnner.OnHistoryjob onHistoryjob;
    private StaffLisnner.OnAuthorization onAuthorization;
    private StaffLisnner.OnDialogShow onDialogShow;
    private Handler msHandler;
    /**
     * True during the one second after the first Back press at the root; mHandler clears it, which
     * is why both are static.
     */
    private static boolean isExit;
    public BDLocationUtils bdLocationUtils;
    /**
     * Also marks that the relogin dialog was already built: getLoginToken opens it only while this
     * is null, and nothing here sets it back to null, so it appears at most once per activity
     * instance.
     */
    private android.support.v7.app.AlertDialog.Builder outdialog;
    /**
     * Created in getLoginState and cancelled in onDestroy so polling stops with the activity.
     */
    private Timer loginTimer;
    private static Handler mHandler = new Handler()

    {
        // Any message, whatever its what, clears isExit; exit() posts one 1000 ms after the first
        // Back press.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * Each setter holds one listener, so a later call replaces the earlier one; a null listener
     * turns the matching click or search into a no-op.
     */
    public void setOnSeach(StaffLisnner.OnSeach onSeach) {
        this.onSeach = onSeach;
    }


    /**
     * Overwrites the counter only; the fragment back stack is not touched.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setOnFragmentResult(StaffLisnner.OnFragmentResult onFragmentResult) {
        this.onFragmentResult = onFragmentResult;
    }

    public void setOnHistoryjob(StaffLisnner.OnHistoryjob onHistoryjob) {
        this.onHistoryjob = onHistoryjob;
    }

    public void setImgMessageBitmap(Bitmap bitmap) {
        img_messages.setImageBitmap(bitmap);
    }

    public void setOnAuthorization(StaffLisnner.OnAuthorization onAuthorization) {
        this.onAuthorization = onAuthorization;
    }

    /**
     * 点击返回按钮事件
     *
     * @param onDialogShow
     */
    public void setOnDialogShow(StaffLisnner.OnDialogShow onDialogShow) {
        // Only consulted by onKeyDown while hasPvOptions is true.
        this.onDialogShow = onDialogShow;
    }

    /**
     * 初始化界面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager(); // 获得fragment管理器
        // The login fragment is the root and is not added to the back stack, so it remains when
        // the stack is empty and index stays at -1.
        setActivityView(new LoginFragment(), CommonAnim.NONE, false, null); // 设置默认显示的fragment
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Translucent status bar is only applied on API 19 and above.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's send action or a hardware Enter key; other actions
                // return false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware Enter delivers both down and up; searching only on up, or on a
                    // null event from the IME action, runs the search once per press, while
                    // returning true for both keeps the down from being handled elsewhere.
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        if (onSeach != null) {
                            onSeach.onSeach(v.getText().toString());
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                update(MainActivity.this);
            }
        }).start();
        // First token check runs 200 ms after creation.
        getLoginState();
    }

    /***
     * 捕获返回事件按钮
     * <p>
     * 如果Fragment中有对于返回事件的处理 会先执行完成 在执行fragment的返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Dialog-flag case: with a listener the press is consumed; without one it falls back to
        // default handling, and the flag is cleared either way.
        if (hasPvOptions && keyCode == KeyEvent.KEYCODE_BACK) {
            hasPvOptions = false;
            if (onDialogShow != null) {
                onDialogShow.onDialogShow();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        // With more than one back-stack entry, or while Constants.ISFINISH is set, Back is left to
        // the default handling.
        if (fragmentManager.getBackStackEntryCount() > 1 || Constants.ISFINISH) {
            return super.onKeyDown(keyCode, event);
        } else {
            // Otherwise Back goes to the double-press exit, e.g. with one entry the press shows
            // the exit toast instead of popping.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                exit();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Click binding for the title-bar views; revert pops one page, message and setting push new
     * fragments, history and auth only act through registered listeners.
     */
    @Event(value = {R.id.main_img_revert, R.id.main_img_message, R.id.main_img_setting, R.id.main_txt_historyjob, R.id.main_txt_auth})
    private void doEvenClick(View view) {
        switch (view.getId()) {
            case R.id.main_img_revert:  //返回键
                prePage();
                break;
            case R.id.main_img_message: //信息列表
                // Pushed onto the back stack with the LEFT animation so the revert button or Back
                // returns to the previous page.
                setActivityView(new FragmentMessageList(), CommonAnim.LEFT, true, null);
                break;
            case R.id.main_img_setting: //点击个人中心
                setActivityView(MyGradeCardFragment.getInstance(false), CommonAnim.LEFT, true, null);
                break;
            case R.id.main_txt_historyjob://点击历史工作
                if (onHistoryjob != null) {
                    onHistoryjob.onHistoryjob();
                }
                break;
            case R.id.main_txt_auth://点击授权
                if (onAuthorization != null) {
                    onAuthorization.onAuthorization();
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN, hides the keyboard when the touch falls outside the focused
        // EditText, then dispatches normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 获取InputMethodManager，隐藏软键盘 点击软件其它位置关闭键盘
     * **/
    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText can cause hiding; no focus or another view type returns false
        // and leaves the keyboard alone.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Bounds are in window coordinates, matching the event's x and y as received by the
            // activity.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            // Comparisons are strict, so a touch on the edge counts as outside: for an EditText at
            // left 100 and width 200, a tap at x 300 hides the keyboard.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Fragment设置方法 公共方法
     * 核心
     *
     * @param fragmentCallback 实例化的Fragment对象
     * @param commonAnim       动画类型
     * @param addtoBackStack   是否添加到后退列表
     * @param bundle           传入的参数
     */
    public void
    setActivityView(Fragment fragmentCallback, CommonAnim commonAnim, boolean addtoBackStack, Bundle bundle) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                0);
        // Arguments are attached before the transaction, so the fragment can read them in its own
        // lifecycle.
        if (bundle != null) {
            fragmentCallback.setArguments(bundle);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction(); // 获取事务
        // LEFT and RIGHT set mirrored enter, exit and pop animations; NONE or any other value adds
        // no animation.
        if (commonAnim == CommonAnim.LEFT) // fragment进入动画
            transaction.setCustomAnimations(R.anim.left_right_in, R.anim.left_left_out, R.anim.right_left_in, R.anim.right_right_out);

        else if (commonAnim == CommonAnim.RIGHT) // fragment右侧进入动画
            transaction.setCustomAnimations(R.anim.right_left_in, R.anim.right_right_out, R.anim.left_right_in, R.anim.left_left_out);
        // Replace keeps a single fragment in the container; the previous one is kept for Back only
        // when this call adds to the back stack.
        transaction.replace(R.id.fragment_page, fragmentCallback); // 选择显示的fragment
        if (addtoBackStack) { // 是否记录到后退tree
            index++;
            // The back-stack entry is named after the fragment's class name.
            transaction.addToBackStack(fragmentCallback.getClass().getName());
        }
        // commit runs asynchronously, so the new fragment's resume and its updataTitle call happen
        // later; committing after the activity has saved its state throws IllegalStateException.
        transaction.commit(); // 提交修改
    }

    /**
     * 每个fragment的onresume中调用来更新titlebar
     */
    public void updataTitle(BaseFragment fragment) {
        // A null title clears the text rather than leaving the previous fragment's title visible.
        if (fragment.getTitle() != null) {
            title.setText(fragment.getTitle());
        } else {
            title.setText("");
        }
        // Each button follows its own fragment flag; GONE lets the title bar collapse the space.
        img_revert.setVisibility(fragment.isLeft() ? View.VISIBLE : View.GONE);
        img_message.setVisibility(fragment.isMessage() ? View.VISIBLE : View.GONE);
        img_setting.setVisibility(fragment.isSetting() ? View.VISIBLE : View.GONE);
        txt_historyjob.setVisibility(fragment.isHistoryjob() ? View.VISIBLE : View.GONE);
        txt_auth.setVisibility(fragment.isAuth() ? View.VISIBLE : View.GONE);
        // A null history label is shown as empty text.
        txt_historyjob.setText(fragment.getTxt_historyjob() != null ? fragment.getTxt_historyjob() : "");
        lin_search.setVisibility(fragment.isSearch() ? View.VISIBLE : View.GONE);
    }

    /***
     * 两次返回时间判断
     */
    private void exit() {
        // First press sets the flag and schedules its reset after 1000 ms; a press inside that
        // second finishes the activity, e.g. presses at 0 s and 0.6 s exit, while presses at 0 s
        // and 1.2 s show the toast twice.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次后退键退出程序", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            finish();
        }
    }

    /**
     * 返回上一页
     */
    public void prePage() {
        // popBackStack is asynchronous, so the previous fragment reappears after this returns.
        index--;
        fragmentManager.popBackStack();
    }

    /**
     * 返回上几页
     */
    public void prePage(int countpage) {
        // index is resynced to the real count, then pops everything above entry count minus
        // countpage, which stays on top; e.g. 5 entries and countpage 2 give index 3, so only
        // entry 4 is popped.
        index = fragmentManager.getBackStackEntryCount();
        index -= countpage;
        // countpage must lie between 1 and the entry count, or getBackStackEntryAt throws
        // IndexOutOfBoundsException.
        fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(this.index).getId(), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 is handled, and it runs whatever the resultCode is.
        switch (requestCode) {
            case 3: // 视频和相册
                getAlbum();// 压缩加载相册
                break;
        }
    }

    /**
     * 加载相册
     */
    private void getAlbum() {

        // Cropped images are written as JPEG at quality 50.
        UCrop.Options options = new UCrop.Options(); // 相册剪辑属性配置
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);  // 图片格式
        options.setCompressionQuality(50);  // 图片质量

        // Picker setup: crop on, camera on, square crop, multi-pick of up to 99 items, shown in 4
        // columns.
        new PickConfig.Builder(this).isneedcrop(true).actionBarcolor(getResources().getColor(R.color.lblue)).isneedcamera(true).isSqureCrop(true)
                .setUropOptions(options).maxPickSize(99).spanCount(4).pickMode(PickConfig.MODE_MULTIP_PICK).build();

    }


    public void setTitleName(String name) {
        title.setText(name);
    }

    private void update(final Context context) {
        new Thread() {
            @Override
            public void run() {
                // One pooled Message is filled by whichever callback runs and sent once; a
                // cancelled request sends nothing.
                final Message msg = android.os.Message.obtain();
                // Start time for the minimum delay applied in finally.
                long timeStart = System.currentTimeMillis();
                //获取code,服务器版本对比判断是否更新
                RequestParams params = new RequestParams(Constants.UPAPK_URL);
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            Log.i("tmd", "输出__ +code+apkurl+des__" + result);
                            JSONObject josnobj = new JSONObject(result);
                            // versioncode arrives as a string and is parsed; a missing key or
                            // non-numeric value throws and ends up as MSG_EXCEPTION.
                            int code = Integer.parseInt(josnobj.getString("versioncode"));
                            String apkurl = josnobj.getString("apkurl");
                            String des = josnobj.getString("desmess");
                            String vison = josnobj.getString("versionname");
                            String remark = josnobj.getString("remarks");//备注：是否取消取消弹窗(0不取消，1取消)
                            Log.i("tmd", "输出__ +code+apkurl+des__" + code + SetingAboutFragment.getAppVersionCode(context));
                            // Only a strictly greater server code triggers the dialog; an equal or
                            // lower code sends MSG_ENDER.
                            if (code > SetingAboutFragment.getAppVersionCode(context)) {
                                msg.what = MSG_UPDATE_DIALOG;
                                Log.i("tmd", "输出__ +code+apkurl+des__" + "code");
                                Bundle bundle = new Bundle();
                                bundle.putString("bapkurl", apkurl);
                                bundle.putString("bdes", des);
                                bundle.putString("bvison", vison);
                                bundle.putString("remarks", remark);
                                msg.setData(bundle);

                            } else {
                                msg.what = MSG_ENDER;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i("tmd", "onSuccess: " + e);
                            msg.what = MSG_EXCEPTION;
                        } finally {
                            // Delays the result until about 1500 ms after the request began: a
                            // reply after 400 ms waits 1100 ms, one after 2000 ms is sent at once.
                            int endTime = (int) (System.currentTimeMillis() - timeStart);
                            handler.sendMessageDelayed(msg, endTime < 1500 ? 1500 - endTime : 0);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.i("tmd", "shi失败" + ex);
                        // Network failures skip the minimum delay and are reported immediately.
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
     * Created with the activity, it receives update results and runs dialogs and toasts on its
     * looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_DIALOG:
                    String apkurl = msg.getData().getString("bapkurl");
                    String des = msg.getData().getString("bdes");
                    String vison = msg.getData().getString("bvison");
                    String remark = msg.getData().getString("remarks");
                    Log.i("mmmmmmmes", "handleMessage: " + des + apkurl);
                    showDownApkdialog(apkurl, des, vison, remark);
                    break;
                case MSG_SERVER_ERROR:
                    Toast.makeText(MainActivity.this, "网络连接服务器异常,请检查网络", Toast.LENGTH_SHORT).show();
                    break;
                case MSG_EXCEPTION:
                    Toast.makeText(MainActivity.this, "异常", Toast.LENGTH_SHORT).show();
                    break;
                case MSG_ENDER:
                    break;

            }

        }
    };

    private void showDownApkdialog(final String apkurl, String des, String vison, String remark) {
        // 创建对话框
        AlertDialog.Builder downApkDialog = new AlertDialog.Builder(this);
        // Title and message are built from the version name and description stored in the message
        // bundle.
        downApkDialog.setTitle("检测到新版本:" + vison);
        downApkDialog.setMessage("更新内容:\n" + des);
        //设置按钮增加点击事件用于跳转更新下载的方法
        downApkDialog.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //下载apk方法
                SetingFragment.downloadUpdateApk(apkurl.trim(), MainActivity.this);
                Log.i("mmmmmmmm", "--" + apkurl);
            }
        });
        //设置按钮增加点击事件允许用户不更新直接取消对话框
        downApkDialog.setNegativeButton("稍后更新  ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        //是否显示取消按钮
        if (remark.equals("1")) {
            // remark "1" forces the update: the dialog cannot be dismissed by Back or an outside
            // touch, and this negative button replaces "later" with one that finishes the
            // activity.
            downApkDialog.setCancelable(false);
            downApkDialog.setNegativeButton("退出  ", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();

                }
            });
        }
        downApkDialog.show();
    }

    /**
     * 重新登陆的弹窗
     */
    private void toOutdialog() {
        // Stored in the field so later polls see it and do not build a second dialog.
        outdialog = new AlertDialog.Builder(this);
        outdialog.setTitle("账号异常");
        outdialog.setMessage("检测到该账户在其他设备登录\n请重新登录");
        outdialog.setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Clears the stored and in-memory user, then restarts this activity in a new task
                // so it opens again on the login fragment.
                MySPUrils.removeUser(MainActivity.this, "USER");
                Constants.USER = null;
                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                MainActivity.this.finish();
            }
        });
        outdialog.setNegativeButton("退出  ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        // Not cancelable, so the user must choose relogin or exit.
        outdialog.setCancelable(false);
        outdialog.show();
    }
    /**
     * 判断是否有账号异常登录，每9秒请求
     */
    private void getLoginState() {
        // Timer fires after 200 ms and then every 9000 ms, each tick starting a new thread for the
        // request.
        loginTimer = new Timer();
        loginTimer.schedule(new java.util.TimerTask() {
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Exceptions thrown before the request is sent, such as reading a
                            // token while Constants.USER is null, are caught and printed so later
                            // ticks still run.
                            getLoginToken();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }, 200, 1000*9);
    }

    @Override
    protected void onDestroy() {
        if (loginTimer != null) {
            // Cancel stops future ticks; a request already under way may still complete.
            loginTimer.cancel();
            loginTimer = null;
        }
        super.onDestroy();
    }

    /***
     * 判断是否有账号异常登录
     */
    private void getLoginToken() {
        // Posts the current user's token to checkToken.
        String url = APIConstants.WORKING_HOURS_HOST + "checkToken";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("tmd", "输出__ +code+apkurl+des__" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int state = jsonObject.getInt("state");
                    // state 0 means the account was logged out elsewhere; the dialog opens only
                    // when that holds and no dialog has been built yet.
                    boolean state_state = state == 0;//控制state == 0
                    boolean outdialog_null = outdialog == null;//控制outdialog == null
                    boolean isloginout = state_state & outdialog_null;
                    if (isloginout) {//1表示在线，0表示下线
                        toOutdialog();
                    }
                    Log.i("tmd", "输出__ +code+apkurl+des__" + state + String.valueOf(outdialog));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request errors are only logged; polling continues on the next tick.
                Log.i("tmd", "shi失败" + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
