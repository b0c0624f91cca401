/*
 * Shows live video from one LeChange cloud camera in an SDK play window and lets the user start or
 * stop it, record it to an mp4, take a jpg snapshot, switch the stream type and go to full-screen
 * landscape. initData logs in as admin and stores the access token. It then fetches the channel
 * list, picks the channel whose device code matches the DEVICE_CODE argument, and starts real-time
 * playback. The flags isPreview, isRecord and isLand are shared by the click handler and the app
 * bar callbacks, and isPreview turns true only when the SDK reports that playback began. Each stop
 * path ends a running recording before it stops the stream.
 */
package cn.com.cymevan.epumping.staff.lecheng;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.index.common.inter.AppBarEventManager;

import com.selvenor.app.BaseFragment;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.FileUtils;
import com.selvenor.utils.TimeUtil;
import com.lechange.opensdk.listener.LCOpenSDK_EventListener;
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow;
import com.lib.lecheng.business.Business;
import com.lib.lecheng.business.entity.ChannelInfo;
import com.lib.lecheng.business.util.MediaPlayHelper;

import java.util.List;

public class LeChengPreviewFragment extends BaseFragment implements View.OnClickListener {

    private final static String TAG = "LeChengPreviewFragmentL";

    /**
     * Created once in onResume and null before then, so every handler that calls it relies on
     * onResume having run.
     */
    private LCOpenSDK_PlayWindow    mPlayWin;
    /**
     * Container of the video surface; initView and initWindow set its size, and its layout params
     * must be ConstraintLayout params for their casts.
     */
    private ViewGroup               mSurfaceParentView;

    // SDK需要的通道信息
    private ChannelInfo channelInfo;
    /**
     * Compared with each channel's device code in getDeviceList to choose channelInfo.
     */
    private String deviceCode;
    /**
     * Only the value "1" allows preview, recording, capture and full-screen; any other value makes
     * those buttons return early, and only startPreview shows the offline toast. The code calls
     * equals on it with no null check.
     */
    private String deviceStatus;

    /**
     * Set true in onPlayBegan and cleared by each stop path; record and capture refuse to run
     * while it is false.
     */
    private boolean isPreview;
    /**
     * Set true only after startRecord succeeds, and cleared in stopRecord.
     */
    private boolean isRecord;
    /**
     * Path of the current recording, kept so stopRecord can hand the same file to the media
     * scanner.
     */
    private String path;

    private ImageView imgPreview;
    private ImageView imgRecord;
    private ImageView imgFullPreview;
    private ImageView imgBitRate;

    /**
     * True while full-screen landscape is requested from the button; back and the left button
     * reset it and request portrait.
     */
    private boolean isLand;

    /**
     * Stream type used by the bit-rate toggle. It starts at MEDIA_ASSIST, the same value
     * startPreview passes, so the first toggle plays MEDIA_MAIN.
     */
    private int bateMode = 1;
    private static final int MEDIA_MAIN = 0;
    private static final int MEDIA_ASSIST = 1;

    public LeChengPreviewFragment() {
        super(R.layout.fragment_lecheng_preview);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The business layer is set up here in onCreate because adminlogin in initData and the
        // channel and token calls after it go through this instance.
        Business.getInstance().init("YOUR_APP_ID", "YOUR_APP_SECRET", "openapi.lechange.cn:443");

        // A non-null arguments bundle is required; getArguments() is dereferenced directly.
        deviceCode = getArguments().getString("DEVICE_CODE");
        deviceStatus = getArguments().getString("DEVICE_STATUS");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) // 横屏
        {
            Log.i(TAG, "-横屏");
        }
        else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) // 竖屏
        {
            Log.i(TAG, "-竖屏");
        }
        // Both run on every configuration change, so the surface size and the title and status bar
        // follow the new orientation.
        initWindow(newConfig);
        initSurFace(newConfig);
    }

    /**
     * In landscape the surface fills the display with no margins. In portrait it spans the width
     * at 16:9 with a 10 px top margin. For example, a width of 1080 gives a height of 1080*9/16 =
     * 9720/16 = 607 after integer division.
     */
    protected void initWindow(Configuration newConfig) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mSurfaceParentView
                .getLayoutParams();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            params.width = dm.widthPixels;
            params.height = dm.heightPixels;
            params.setMargins(0,0,0,0);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // 横向铺满
            params.width = dm.widthPixels;
            params.height = (dm.widthPixels * 9) / 16;
            params.setMargins(0,10,0,0);
        }
        mSurfaceParentView.setLayoutParams(params);
    }

    private void initSurFace(Configuration newConfig) {
        // The host activity is cast to MainFragmentActivity, so this fragment must be shown inside
        // it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) // 横屏
        {
            // 隐藏标题
            ((MainFragmentActivity)getActivity()).setTitleVisibility(View.GONE);
            // 隐藏状态栏
            MediaPlayHelper.setFullScreen(getActivity());
        }
        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) //竖屏
        {
            ((MainFragmentActivity)getActivity()).setTitleVisibility(View.VISIBLE);
            MediaPlayHelper.quitFullScreen(getActivity());
        }
    }

    @Override
    public void updateTitle() {

        // Sets the page title and the right-hand text that opens recorded playback, and wires the
        // app bar events below to this fragment's state.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity)getActivity());
        builder.setTitleTxt("施工预览");
        builder.setRightTxt("录像回放");
        builder.setOnAppBarEventListener(new AppBarEventManager() {
            @Override
            public boolean onBackClick() {

                //如果是全铺屏状态
                if (isLand)
                {
                    isLand = false;
                    imgFullPreview.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.icon_fullscreen));
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return true;
                }

                getRootView().setKeepScreenOn(false);
                // The recording is stopped before the stream, so stopRecord runs while the window
                // is still playing and the file is passed to the media scanner.
                if (isPreview) {
                    isPreview = false;
                    if (isRecord) {
                        imgRecord.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.icon_shoot));
                        stopRecord();
                    }
                    imgPreview.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.icon_play));
                    mPlayWin.stopRtspReal();
                }
                return super.onBackClick();
            }

            @Override
            public boolean onBtnLeftClick() {
                //如果是全铺屏状态
                if (isLand)
                {
                    isLand = false;
                    imgFullPreview.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.icon_fullscreen));
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                if (isPreview) {
                    isPreview = false;
                    if (isRecord) {
                        imgRecord.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.icon_shoot));
                        stopRecord();
                    }
                    imgPreview.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.icon_play));
                    mPlayWin.stopRtspReal();
                }
                getRootView().setKeepScreenOn(false);
                return super.onBtnLeftClick();
            }

            @Override
            public void onTxtRightClick() {
                super.onTxtRightClick();
                // Nothing happens until a channel has been found, since the UUID comes from it.
                if (channelInfo == null) {
                    return;
                }
                if (isPreview) {
                    isPreview = false;
                    if (isRecord) {
                        imgRecord.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.icon_shoot));
                        stopRecord();
                    }
                    imgPreview.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.icon_play));
                    mPlayWin.stopRtspReal();
                }
                HistoricalVideoFragment videoFragment = new HistoricalVideoFragment();
                // The UUID is added to this fragment's own arguments bundle, and that same bundle
                // is given to the history fragment, so DEVICE_CODE and DEVICE_STATUS go along with
                // it.
                getArguments().putString("UUID", channelInfo.getUuid());
                videoFragment.setArguments(getArguments());
                MainFragmentActivity.Companion.getInstance().replaceFragment(videoFragment, StackAnimType.LEFT);
            }
        });
        builder.create().show();
    }

    @Override
    public void initView() {
        // 防止黑屏
        getRootView().setKeepScreenOn(true);
        mSurfaceParentView = getRootView().findViewById(R.id.live_window);

        // The first layout uses the same portrait 16:9 sizing that initWindow applies after
        // rotation.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mSurfaceParentView.getLayoutParams();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        params.width = dm.widthPixels;
        params.height = (dm.widthPixels * 9) / 16;
        params.setMargins(0,10,0,0);

        mSurfaceParentView.setLayoutParams(params);

        imgPreview = getRootView().findViewById(R.id.imgPreview);
        imgRecord = getRootView().findViewById(R.id.imgRecord);
        imgFullPreview = getRootView().findViewById(R.id.imgFullPreview);
        imgBitRate = getRootView().findViewById(R.id.imgBitRate);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window and its listener are made only once; later resumes reuse them.
        if (mPlayWin != null) {
            return;
        }
        // 创建窗口
        mPlayWin = new LCOpenSDK_PlayWindow();
        // The SDK draws into live_window_content, the child inside the resized container.
        mPlayWin.initPlayWindow(getContext(), getRootView().findViewById(R.id.live_window_content), 0);
        LCOpenSDK_EventListener listener = new LCOpenSDK_EventListener() {
            @Override
            public void onPlayerResult(int msgId, String msg, int accId) {
                try {
                    // A message of "1000" shows the failure toast only when accId is 99, and any
                    // other message always shows it. Exceptions here, such as a null msg, are
                    // printed and swallowed.
                    if (msg.equals("1000")) {
                        if (accId == 99) {
                            AppUtils.showToast(getContext(), "画面打开失败,请检查网络或秘钥后重试");
                        }
                    } else {
                        AppUtils.showToast(getContext(), "画面打开失败,请检查网络或秘钥后重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPlayBegan(int msgType) {
                super.onPlayBegan(msgType);
                // isPreview is set here and not in startPreview, so recording and capture are
                // allowed only once playback has begun.
                isPreview = true;
                // Audio is started through the fragment's handler, and only if the fragment is
                // still attached when the runnable runs.
                getMHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            openAudio();
                        }
                    }
                });
            }
        };

        mPlayWin.setWindowListener(listener);
        mPlayWin.openTouchListener();
    }

    @Override
    public void initListener() {
        imgPreview.setOnClickListener(this);
        imgRecord.setOnClickListener(this);
        imgFullPreview.setOnClickListener(this);
        imgBitRate.setOnClickListener(this);
        getRootView().findViewById(R.id.imgCapture).setOnClickListener(this);
    }

    @Override
    public void initData() {

        // A Handler built without a Looper binds to the calling thread's looper. what 0 carries
        // the token string, 1 means the token fetch failed, and any other value carries an error
        // text.
        Business.getInstance().adminlogin(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.i(TAG, " admin login msg.what  = " + msg.what);
                // Results that arrive after the fragment is detached are dropped, so no toast is
                // shown with a missing context.
                if (!isAdded()) {
                    return;
                }

                if (msg.what == 0) {
                    String accessToken = (String) msg.obj;
                    Business.getInstance().setToken(accessToken);
                    Log.i(TAG,"accessToken  = " + accessToken);
                    // The token must be stored before the channel list is fetched and before
                    // playRtspReal reads it.
                    getDeviceList();
                }else if (1 == msg.what) {
                    AppUtils.showToast(getContext(), "getToken failed");
                } else {
                    String errorStr = (String) msg.obj;
                    AppUtils.showToast(getContext(), errorStr);
                }
            }
        });
    }

    private void getDeviceList() {
        Log.d(TAG, "正在查找设备···");
        Business.getInstance().getChannelList(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                Log.i(TAG, " getDeviceList msg.what  = " + msg.what);
                if (!isAdded()) {
                    return;
                }

                // retObj is cast before what is checked; on failure only its mMsg is logged.
                Business.RetObject retObj = (Business.RetObject) msg.obj;
                if (msg.what == 0) {
                    List<ChannelInfo> channels = (List<ChannelInfo>) retObj.resp;
                    // The loop has no break, so if several channels share the device code, the
                    // last one wins.
                    for (ChannelInfo cinfo : channels){
                        if (cinfo.getDeviceCode().equals(deviceCode)){
                            Log.d(TAG,"找到设备");
                            channelInfo = cinfo;
                            Log.d(TAG,channelInfo.toString());
                        }
                    }

                    // With no match the user is told and sent back to the previous page, and
                    // playback never starts.
                    if(channelInfo == null){
                        AppUtils.showToast(getContext(),"没有找到该设备");
                        ((MainFragmentActivity)getActivity()).prePage();
                        return;
                    }
                    startPreview();
                } else {
                    Log.d(TAG,retObj.mMsg);
                }


            }
        });
    }

    public boolean startRecord() {
        // Without a channel the name is empty, so the file name is only the timestamp. Hyphens are
        // removed from the name before it is used in folder and file names.
        String deviceName = channelInfo != null ? channelInfo.getName() : "";
        deviceName = deviceName.replace("-", "");

        // The folder must exist before the SDK writes to it; a failure is reported as a storage
        // problem.
        if (!FileUtils.mkdirsFile(FileUtils.getVCRRecordFolderPath(getContext(), deviceName))) {
            toast("请检查存储空间");
            return false;
        }
        path = FileUtils.getVCRRecordFilePath(getContext(), deviceName,
                deviceName + TimeUtil.currentTime(TimeUtil.FORMAT_YYYYMMDDHHMMSS) + ".mp4");

        Log.i(TAG, "startRecord: path = "+path);

        // Any nonzero return counts as failure. The caller sets isRecord only on true, so the flag
        // stays false here.
        if (mPlayWin.startRecord(path,1, Integer.MAX_VALUE) != 0) {
            toast("录制失败");
            return false;
        }
        return true;
    }

    public void stopRecord() {
        // Stops the SDK recording, clears the flag, then scans the saved path so the video shows
        // up in media apps.
        mPlayWin.stopRecord();
        isRecord = false;
        toast("文件已保存");
        MediaScannerConnection.scanFile(getActivity(), new String[]{path}, null, null);
    }

    public void capture() {
        String deviceName = channelInfo != null ? channelInfo.getName() : "";
        deviceName = deviceName.replace("-", "");

        if (!FileUtils.mkdirsFile(FileUtils.getVCRImageFolderPath(getContext(), deviceName))) {
            toast("请检查存储空间");
            return;
        }
        // This local path shadows the field, so a snapshot taken during recording leaves the path
        // that stopRecord scans unchanged.
        String path = FileUtils.getVCRImageFilePath(getContext(), deviceName,
                deviceName + TimeUtil.currentTime(TimeUtil.FORMAT_YYYYMMDDHHMMSS) + ".jpg");

        int ret = mPlayWin.snapShot(path);
        if (ret == 0) {
            MediaScannerConnection.scanFile(getActivity(), new String[]{path}, null, null);
            toast("截图成功");
        } else {
            toast("截图失败");
        }
    }


    /**
     * The SDK returns 0 on success; onPlayBegan ignores the result.
     */
    private boolean openAudio() {
        int ret = mPlayWin.playAudio();
        if (ret != 0) {
            return false;
        } else {
            return true;
        }
    }

    private boolean closeAudio() {
        int ret = mPlayWin.stopAudio();
        if (ret != 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Acts as a toggle. When not previewing it starts the stream; when previewing it stops
     * recording, then audio, then the stream.
     */
    private void startPreview(){

        if (!deviceStatus.equals("1")){
            toast("摄像机离线，无法查看");
            return;
        }

        if (channelInfo == null){
            toast("摄像机还未准备");
            return;
        }

        // Because isPreview flips only in onPlayBegan, a second tap before playback begins calls
        // playRtspReal again instead of stopping.
        if (!isPreview)
        {
            try {
                imgPreview.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.icon_play_stop));
            }catch (Exception e){
                e.printStackTrace();
            }

            // When the channel has no encryption key, the device code is passed in its place; the
            // stream type is fixed at 1.
            mPlayWin.playRtspReal(Business.getInstance().getToken(), channelInfo.getDeviceCode(),
                    channelInfo.getEncryptKey()!=null?channelInfo.getEncryptKey():channelInfo.getDeviceCode(),
                    channelInfo.getIndex(), 1, true);
        }else{
            isPreview = false;
            if (isRecord) {
                imgRecord.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.icon_shoot));
                stopRecord();
            }
            imgPreview.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.icon_play));
            closeAudio();
            mPlayWin.stopRtspReal();
        }
    }

    @Override
    public void onClick(View view) {
        // Capture, full-screen and record return early when the device is offline or no channel
        // exists, and capture and record also need an active preview.
        switch (view.getId()){
            case R.id.imgBitRate:
                // The bit-rate toggle checks neither deviceStatus nor isPreview, so a tap also
                // starts playback when the stream is stopped.
                if (channelInfo == null){
                    toast("摄像机还未准备");
                    return;
                }
                // Each tap restarts real-time play with the other stream type and swaps the icon.
                // For example, from the initial 1 the first tap plays stream 0 and shows the
                // fluent icon, and the next tap plays 1 and shows the HD icon.
                if (bateMode==MEDIA_MAIN) {
                    bateMode = MEDIA_ASSIST;
                    mPlayWin.playRtspReal(Business.getInstance().getToken(), channelInfo.getDeviceCode(),
                            channelInfo.getEncryptKey()!=null?channelInfo.getEncryptKey():channelInfo.getDeviceCode(),
                            channelInfo.getIndex(), bateMode, true);
                    imgBitRate.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.live_btn_hd));
                } else if (bateMode == MEDIA_ASSIST) {
                    bateMode = MEDIA_MAIN;
                    mPlayWin.playRtspReal(Business.getInstance().getToken(), channelInfo.getDeviceCode(),
                            channelInfo.getEncryptKey()!=null?channelInfo.getEncryptKey():channelInfo.getDeviceCode(),
                            channelInfo.getIndex(), bateMode, true);
                    imgBitRate.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.live_btn_fluent));
                }
                break;
            case R.id.imgCapture:

                // An offline device makes the button do nothing, without a toast.
                if (!deviceStatus.equals("1")){
                    return;
                }

                if (channelInfo == null){
                    toast("摄像机还未准备");
                    return;
                }

                if (!isPreview){
                    toast("请先开启预览");
                    return;
                }

                capture();
                break;
            case R.id.imgFullPreview:

                if (!deviceStatus.equals("1")){
                    return;
                }

                if (channelInfo == null){
                    toast("摄像机还未准备");
                    return;
                }

                // Only the requested orientation changes here; the resize and chrome changes
                // follow in onConfigurationChanged when the rotation arrives.
                if (isLand)
                {
                    isLand = false;
                    imgFullPreview.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.icon_fullscreen));
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }else{
                    isLand = true;
                    imgFullPreview.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.icon_exit_fullscreen));
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                break;
            case R.id.imgPreview:
                startPreview();
                break;
            case R.id.imgRecord:

                if (!deviceStatus.equals("1")){
                    return;
                }

                if (channelInfo == null){
                    toast("摄像机还未准备");
                    return;
                }

                if (!isPreview){
                    toast("请先开启预览");
                    return;
                }

                // isRecord and the recording icon change only when startRecord reports success.
                if (!isRecord) {
                    if (startRecord()){
                        isRecord = true;
                        imgRecord.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.icon_shoot_open));
                    }
                } else {
                    imgRecord.setImageDrawable(ContextCompat.getDrawable(getContext(),R.mipmap.icon_shoot));
                    stopRecord();
                }
                break;
        }
    }

}
