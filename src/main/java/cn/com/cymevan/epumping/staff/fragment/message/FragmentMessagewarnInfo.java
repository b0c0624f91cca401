/*
 * Shows a warning-type message in detail: the title and push time go in text views and the content
 * is rendered as HTML in a WebView. initData reads the id from the arguments key "MessageInfo" and
 * calls getUserMessageInfo when the id is nonzero. It then sets up the WebView and loads the
 * content only if the message field is already set. Tapping the jump text opens SensedataFragment,
 * passing the message title under the key "EPCode".
 */
package cn.com.cymevan.epumping.staff.fragment.message;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.servicecentre.SensedataFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.mode.Message;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 消息详情
 * A simple {@link Fragment} subclass.
 */
@ContentView(R.layout.fragment_message_info_replace2)
public class FragmentMessagewarnInfo extends BaseFragment {


    private Message message;
    private int id;

    public FragmentMessagewarnInfo() {
        // Required empty public constructor
    }

    @ViewInject(R.id.fragment_message_info_replace2_messageMode)
    private TextView txt_messageMode;
    @ViewInject(R.id.fragment_message_info_replace2_messageTime)
    private TextView txt_messageTime;
    @ViewInject(R.id.fragment_message_info_replace2_webView)
    private WebView webView;
    private TextView reason;

    @Override
    protected void init() {
        title = "消息详情";
        left = true;
    }


    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("消息详情");
        builder.create().show();
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            id = getArguments().getInt("MessageInfo");
        }
        if (id != 0) {
            getUserMessageInfo();
        }
        // The encoding and JavaScript settings are applied before any content is loaded, so the
        // first load uses them.
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        if(message!=null){
            // A null base URL loads the content string itself as UTF-8 HTML rather than fetching a
            // page.
            webView.loadDataWithBaseURL(null, message.getContent(), "text/html", "utf-8", null);
        }
    }

    @Event(R.id.fragment_message_info_replace2_jumPageTxt)
    private void doEventClick(View view) {
        // While no message is loaded, the click does nothing.
        if(message!=null){
            Bundle bundle=new Bundle();
            // A null title is sent as an empty string, so SensedataFragment always finds a String
            // under "EPCode".
            bundle.putString("EPCode",message.getTitle()!=null?"" + message.getTitle():"");
            SensedataFragment fragment = new SensedataFragment();
            fragment.setArguments(bundle);
            ((MainFragmentActivity) activity).replaceFragment(fragment, StackAnimType.LEFT);
        }
    }

    private void intDataView(Message message) {
        txt_messageMode.setText(message.getTitle() == null ? "" : message.getTitle());
        // Unlike FragmentMessageInfo, this only swaps T for a space and keeps any fractional
        // seconds after the dot.
        txt_messageTime.setText(message.getPushTime() != null ? message.getPushTime().replace('T', ' ') : "");
        webView.loadDataWithBaseURL(null, this.message.getContent(), "text/html", "utf-8", null);
    }

    private void getUserMessageInfo() {
    }
}
