/*
 * Plays back one recorded video segment. onCreate reads the RecordInfo from the arguments, and
 * initView shows its time range and creates the play window with a failure listener. initData then
 * fetches the channel list, finds the channel the record belongs to, and starts RTSP playback over
 * the record's time span. onDestroyView stops that playback. The play window is created in
 * initView and used by both the channel callback and onDestroyView, so both depend on initView
 * having run first.
 */
package cn.com.cymevan.epumping.staff.lecheng;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;

import com.lechange.opensdk.listener.LCOpenSDK_EventListener;
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow;
import com.lib.lecheng.business.Business;
import com.lib.lecheng.business.entity.ChannelInfo;
import com.lib.lecheng.business.entity.RecordInfo;
import com.selvenor.app.BaseFragment;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.TimeUtil;

import java.util.List;

/**
 * 录像回放：播放 "RecordInfo" 给出的一段设备录像。先按录像所属通道找到通道信息，再按录像的起止时间回放；
 * 离开页面时停止回放。
 */
public class LeChengMediaPlayFragment extends BaseFragment {

    /**
     * Set once in onCreate. Its start and end times are divided by 1000 before they go to the
     * player, so 1710057600000 becomes 1710057600.
     */
    private RecordInfo recordInfo;
    private LCOpenSDK_PlayWindow mPlayWin;

    public LeChengMediaPlayFragment() {
        super(R.layout.fragment_lecheng_media_play);
    }

    /**
     * The bundle must carry a serializable under "RecordInfo", because onCreate and initView read
     * it without a null check.
     */
    public static LeChengMediaPlayFragment newInstance(Bundle bundle) {
        LeChengMediaPlayFragment fragment = new LeChengMediaPlayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, getArguments() returns null and this line throws. With a bundle that
        // lacks the key, recordInfo stays null and initView fails instead.
        recordInfo = (RecordInfo) getArguments().getSerializable("RecordInfo");
    }

    @Override
    public void updateTitle() {
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) getActivity());
        builder.setTitleTxt("录像回放");
        builder.create().show();
    }

    @Override
    public void initView() {
        ((TextView) getRootView().findViewById(R.id.txtPlayTime)).setText(
                TimeUtil.formatTime(TimeUtil.FORMAT_YYYY_MM_DD_HH_MM_SS, recordInfo.getStartTime()) + " 至 "
                        + TimeUtil.formatTime(TimeUtil.FORMAT_YYYY_MM_DD_HH_MM_SS, recordInfo.getEndTime()));
        mPlayWin = new LCOpenSDK_PlayWindow();
        mPlayWin.initPlayWindow(getContext(), getRootView().findViewById(R.id.play_window_content), 0);
        mPlayWin.setWindowListener(new LCOpenSDK_EventListener() {
            @Override
            public void onPlayerResult(int index, String msg, int type) {
                // As on the live page: message "1000" is a failure only with type 99.
                if (!"1000".equals(msg) || type == 99) {
                    AppUtils.showToast(getContext(), "录像打开失败,请检查网络后重试");
                }
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        Business.getInstance().getChannelList(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Business.RetObject retObj = (Business.RetObject) msg.obj;
                // A failed request (what != 0) is dropped without a message. The isAdded check
                // keeps a late reply from toasting or starting playback after the page has left.
                if (msg.what != 0 || !isAdded()) {
                    return;
                }
                // Scans in list order and plays the first channel whose uuid matches the record's
                // channel uuid.
                for (ChannelInfo channel : (List<ChannelInfo>) retObj.resp) {
                    if (channel.getUuid().equals(recordInfo.getChnlUuid())) {
                        // When the channel has no encrypt key, its device code is passed in that
                        // argument's place.
                        mPlayWin.playRtspPlaybackByUtcTime(Business.getInstance().getToken(), channel.getDeviceCode(),
                                channel.getEncryptKey() != null ? channel.getEncryptKey() : channel.getDeviceCode(),
                                channel.getIndex(), recordInfo.getStartTime() / 1000, recordInfo.getEndTime() / 1000);
                        return;
                    }
                }
                // Reached only when no channel matched, which includes an empty channel list.
                AppUtils.showToast(getContext(), "没有找到该设备");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every exit from the page, so the stream does not keep playing once the view is
        // gone.
        mPlayWin.stopRtspPlayback();
    }
}
