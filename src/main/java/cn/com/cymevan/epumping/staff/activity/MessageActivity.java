/*
 * Shows the employee's messages from the server in a pull-to-refresh list and marks them read,
 * either one at a time or all at once. A tapped message's dispatch code is handed back to the
 * calling activity as a result. getMessageListByToken loads the list: the first load,
 * pull-to-refresh, each successful read call and each local push broadcast all go through it. Each
 * response replaces myMsgList, the adapter data and the unread badge. The edit toggle switches the
 * adapter between check and edit modes and shows the bottom action bar. The receiver is registered
 * in onCreate and unregistered in onDestroy.
 */
package cn.com.cymevan.epumping.staff.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.Message.MessageBean;
import cn.com.cymevan.epumping.staff.Message.MessageListAdapter;
import cn.com.cymevan.epumping.staff.Message.MessageListResponse;
import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.examactivity.Class.GsonCase;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.utils.JupushExampleUtil;

import com.selvenor.ui.RefreshLayout;
import com.google.gson.Gson;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_message)
public class MessageActivity extends BaseActivity {
    private MessageListAdapter adapter;
    /**
     * Assigned only from a GetEmpMessages response, so it stays null until the first one arrives;
     * select_all and btn_delete read it.
     */
    private List<MessageBean> myMsgList;
    /**
     * Set only by select_all, to the number of rows it marks.
     */
    private int checkNum;
    //是否处于编辑状态
    private boolean editorStatus;
    @ViewInject(R.id.ll_mycollection_bottom_dialog)
    LinearLayout ll_mycollection_bottom_dialog;
    /**
     * Starts at 0, which equals MYLIVE_MODE_CHECK, so the screen opens in check mode; edit_msg
     * flips it between the two constants below.
     */
    private int mEditMode;
    @ViewInject(R.id.message_lvw)
    ListView lvw;
    @ViewInject(R.id.edit_msg)
    TextView edit_msg;
    @ViewInject(R.id.mes_num)
    TextView mes_num;
    @ViewInject(R.id.message_refreshLayout)
    RefreshLayout refreshLayout;
    private boolean isCanClick = false;
    /**
     * These two values are the only ones edit_msg passes to adapter.setEditMode.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    private static final int MYLIVE_MODE_EDIT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views and the first fetch are set up before the push receiver is registered, so a
        // broadcast's reload always finds refreshLayout and the adapter ready.
        intiView();
        registerMessageReceiver();

    }

    private void intiView() {
        // Constants.USER must already be set when this screen opens, because its token is read
        // here and by every request below.
        Log.i("TOKEN", Constants.USER.getToken());
        //根据token得到消息，转成list填入适配器
        getMessageListByToken();
        refreshLayout.setMoreData(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reruns the same full fetch; refreshLayout is handed to
                // HttpResponseCallback along with it.
                getMessageListByToken();
            }
        });
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_purple, android.R.color.holo_orange_light);
        // The adapter gets whatever myMsgList holds at this point; each later response pushes its
        // own list in through setList and setMyMsgList.
        adapter = new MessageListAdapter(myMsgList, this);
        lvw.setAdapter(adapter);
        adapter.setOnEventChangeListener(new MessageListAdapter.OnReadEventChangeListener() {
            @Override
            public void onEventChange(String msg) {
                Log.i(getClass().getName(), "onEventChange: " + msg);
                // The adapter reports a message id as a string, which is then marked read on the
                // server exactly as a row tap does.
                setReaded(msg);
            }
        });
        adapter.setOnCheckClickListener(new MessageListAdapter.OnCheckOnClickListener() {
            @Override
            public void onCheckClick(MessageBean messageBean) {
                // A check-box click is only logged; the selection itself stays in the adapter.
                Log.i(getClass().getName(), "onEventChange: " + messageBean.toString());
            }
        });
        // A tap first marks the row read, then maps its class code to a result code. For example,
        // "05" becomes type 4, which returns result 5 with XMID and type "0"; "03" returns 3 with
        // type "1"; "04" returns 4 with type "0"; "02" returns 2 with no extras. "01" becomes type
        // 0 and any other code leaves -1; neither has a case, so the screen stays open.
        lvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("oooooooooooooo", "onItemClick: " + ((MessageBean) adapter.getItem(position)).getMsgClassCode() + "-------------" + ((MessageBean) adapter.getItem(position)).getDispatchCode());
                // This runs before the class-code check, so a message whose code is null is still
                // marked read. The numeric id is turned into a string by the concatenation.
                setReaded(((MessageBean) adapter.getItem(position)).getAutoID() + "");
                // Switching on a null String throws NullPointerException, so a missing code must
                // leave the method here.
                if(((MessageBean) adapter.getItem(position)).getMsgClassCode()==null){
                    return;
                }
                int type = -1;
                switch (((MessageBean) adapter.getItem(position)).getMsgClassCode()) {
                    case "01":
                        type = 0;
                        break;
                    case "02":
                        type = 1;
                        break;
                    case "03":
                        type = 2;
                        break;
                    case "04":
                        type = 3;
                        break;
                    case "05":
                        type = 4;
                        break;
                }
                switch (type) {
                    case 4:
                        Bundle bundle = new Bundle();
                        bundle.putString("XMID", ((MessageBean) adapter.getItem(position)).getDispatchCode());
                        bundle.putString("type", "0");
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        // The dispatch code goes back under XMID; the caller tells the result
                        // kinds apart by the result code (5, 3 or 4) and the type extra.
                        setResult(5, intent);
                        finish();
                        break;
                    case 1:
                        setResult(2);
                        finish();
                        break;
                    case 2:
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("XMID", ((MessageBean) adapter.getItem(position)).getDispatchCode());
                        bundle1.putString("type", "1");
                        Intent intent1 = new Intent();
                        intent1.putExtras(bundle1);
                        setResult(3, intent1);
                        finish();
                        break;
                    case 3:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("XMID", ((MessageBean) adapter.getItem(position)).getDispatchCode());
                        bundle2.putString("type", "0");
                        Intent intent2 = new Intent();
                        intent2.putExtras(bundle2);
                        setResult(4, intent2);
                        finish();
                        break;
                }
            }
        });

    }

    /**
     * Posts one message id as msg_ID to EmpMessagesRead. Success is recognised only when the reply
     * text contains 成功; then the unread count is requested and the list is reloaded. Any other
     * reply shows an "error" toast.
     */
    private void setReaded(String msg) {
        String s = Constants.APP_IP_Ho + "EmpMessagesRead";
        RequestParams entity = new RequestParams(s);
        entity.addParameter("msg_ID", msg);
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                if (json.contains("成功")) {
                    getMsgNum();
                    getMessageListByToken();
                } else {
                    Toast.makeText(MessageActivity.this, "error", Toast.LENGTH_SHORT).show();
                }
            }

            // The error, cancel and finish hooks are empty, so a failed request leaves the list as
            // it was and shows nothing.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Asks GetEmpMessagesNoReadCount for the unread total and only logs the reply; the visible
     * badge is computed from the list in getMessageListByToken.
     */
    private void getMsgNum() {
        String s = Constants.APP_IP_Ho + "GetEmpMessagesNoReadCount";
        RequestParams entity = new RequestParams(s);
        entity.addParameter("token", Constants.USER.getToken());
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Log.i("getMsgNum", "onSuccess: " + json);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

    @Event(R.id.title_back)
    private void back(View view) {
        finish();
    }

    @Event(R.id.change_read)
    private void change_read(View view) {
        // Marks every message of this token read on the server in a single request.
        EmpMessagesReadByToken();
    }

    @Event(R.id.btn_delete)
    private void btn_delete(View view) {
        // Hands myMsgList back to the adapter with the flag false. myMsgList holds the list from
        // the latest response of getMessageListByToken.
        adapter.setData(false, myMsgList);
    }

    @Event(R.id.select_all)
    private void select_all(View view) {

        // Marks positions 0 to size-1 in the adapter's selection map; with 5 messages, keys 0 to 4
        // are set true and checkNum becomes 5. This needs myMsgList to be non-null, that is, at
        // least one list response must have arrived.
        for (int i = 0; i < myMsgList.size(); i++) {
            adapter.getIsSelected().put(i, true);
        }
        checkNum = myMsgList.size();
    }


    @Event(R.id.edit_msg)
    private void edit_msg(View view) {
        // Flips the mode: 0 becomes 1 and 1 becomes 0. The button label and the bottom bar then
        // follow the new mode.
        mEditMode = (mEditMode == MYLIVE_MODE_CHECK) ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
        if (mEditMode == 1) {
            edit_msg.setText("取消");
            ll_mycollection_bottom_dialog.setVisibility(View.VISIBLE);
            editorStatus = true;
        } else {
            edit_msg.setText("编辑");
            ll_mycollection_bottom_dialog.setVisibility(View.GONE);
            editorStatus = false;
        }


        // The adapter learns the new mode only after the label and the bar have been updated.
        adapter.setEditMode(mEditMode);
    }

    /*
     *  根据token得到所有信息
     *
     */
    private void getMessageListByToken() {
        lvw.setItemChecked(lvw.getCheckedItemPosition(), true);
        lvw.setItemsCanFocus(true);
        // Requests the full list for the token, with bRead, MsgClassCode and Code sent as empty
        // strings on every call.
        String s = Constants.APP_IP_Ho + "GetEmpMessages";
        RequestParams entity = new RequestParams(s);
        entity.addParameter("token", Constants.USER.getToken());
        entity.addParameter("bRead", "");
        entity.addParameter("MsgClassCode", "");
        entity.addParameter("Code", "");

        x.http().post(entity, new HttpResponseCallback<MessageListResponse>(MessageActivity.this, refreshLayout) {
            @Override
            public void onResponse(MessageListResponse response) {
                // Each response replaces the whole list rather than merging into it, both here and
                // in the adapter.
                myMsgList = response.value;
                adapter.setList(response.value);
                adapter.setMyMsgList(response.value);
                int num = 0;
                // Counts the messages whose bRead is false; with 5 messages of which 2 are unread,
                // the badge shows "2".
                for (int i = 0; i < response.value.size(); i++) {
                    if (!response.value.get(i).isbRead()) {
                        num++;
                    }
                }
                mes_num.setText(num + "");
            }
        });


    }

    /**
     * Posts the token to EmpMessagesReadByToken and parses the reply into GsonCase. State 1 means
     * success: a toast is shown and the list is reloaded, so the badge drops to 0. Any other state
     * shows the server's errMsg.
     */
    private void EmpMessagesReadByToken() {
        lvw.setItemChecked(lvw.getCheckedItemPosition(), true);
        lvw.setItemsCanFocus(true);
        String s = Constants.APP_IP_Ho + "EmpMessagesReadByToken";
        RequestParams entity = new RequestParams(s);
        entity.addParameter("token", Constants.USER.getToken());
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Log.i(getClass().getName(), ": getService_DeviceType----" + json);
                Gson gson = new Gson();
                GsonCase gc = gson.fromJson(json, GsonCase.class);
                if (gc.getState() == 1) {
                    Toast.makeText(MessageActivity.this, "全部已读", Toast.LENGTH_SHORT).show();
                    getMessageListByToken();
                } else {
                    Toast.makeText(MessageActivity.this, gc.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }


    @Override
    protected void onResume() {
        // isForeground is static and public, so other classes can read whether this screen is
        // currently in front. It is true between onResume and onPause.
        isForeground = true;
        super.onResume();

    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        //别忘了注销广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    //for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;
    /**
     * The receiver is registered through LocalBroadcastManager, so only broadcasts sent locally in
     * this app with this action reach it.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    public static boolean isForeground = false;

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception while building the text is caught and dropped, so a bad broadcast
            // neither crashes the screen nor triggers a reload.
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    // Extras are appended only when JupushExampleUtil.isEmpty rejects them; with
                    // message "hi" and no extras, the text is "message : hi\n".
                    if (!JupushExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                    setCostomMsg(showMsg.toString());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The text passed in is not shown anywhere: every push simply reloads the list and shows a
     * fixed toast.
     */
    private void setCostomMsg(String msg) {
        getMessageListByToken();
        Log.i("jjjjjjj", "setCostomMsg: 收到了新消息");
        Toast.makeText(this, "收到了新消息", Toast.LENGTH_SHORT).show();
    }

    private static final int REQUEST_CODE_SCAN = 2020417;

    /**
     * Opens the ZXing capture screen for a result with REQUEST_CODE_SCAN, passing the scan
     * settings as the zxingConfig extra.
     */
    private void test() {
        Intent intent = new Intent(getApplicationContext(), CaptureActivity.class);
        //扫码控件的一些相关设置
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);//是否播放扫描声音
        config.setShake(true);//是否震动
        config.setDecodeBarCode(true);//是否扫描条形码
        config.setReactColor(R.color.colorAccent);//设置扫描框四个角的颜色
        config.setFrameLineColor(R.color.colorAccent);//设置扫描框边框颜色
        config.setScanLineColor(R.color.colorAccent);//设置扫描线的颜色
        config.setFullScreenScan(false);//是否全屏扫描  设为false则只会在扫描框中扫描
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }
}
