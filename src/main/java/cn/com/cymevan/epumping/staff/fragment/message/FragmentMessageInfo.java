/*
 * Shows the detail screen for one message. init sets the title and left-button flag, and
 * updateTitle rebuilds the activity's title bar with the same text. initData reads the message id
 * from the fragment arguments under the key "MessageInfo", which FragmentMessageList writes, and
 * calls getUserMessageInfo only when that id is nonzero. intDataView maps a Message onto the three
 * injected text views.
 */
package cn.com.cymevan.epumping.staff.fragment.message;

import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.mode.Message;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 消息详情
 * A simple {@link Fragment} subclass.
 */
@ContentView(R.layout.fragment_message_info_replace1)
public class FragmentMessageInfo extends BaseFragment {


    private Message message;
    private int id;
    public FragmentMessageInfo() {
        // Required empty public constructor
    }
    @ViewInject(R.id.fragment_message_info_replace1_messageContent)
    private TextView messageContent;
    @ViewInject(R.id.fragment_message_info_replace1_messageMode)
    private TextView messageMode;
    @ViewInject(R.id.fragment_message_info_replace1_messageTime)
    private TextView messageTime;

    @Override
    protected void init() {
        title="消息详情";
        left=true;
    }


    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder=new MainFragmentActivity.Builder((MainFragmentActivity)activity);
        builder.setTitleTxt("消息详情");
        builder.create().show();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        if(getArguments()!=null){
            id=getArguments().getInt("MessageInfo");
        }
        // Bundle.getInt returns 0 for a missing key, and id also stays 0 with no arguments, so 0
        // means "no id" and skips the lookup.
        if(id!=0){
            getUserMessageInfo();
        }
    }
    private void intDataView(Message message){
        // Each null field becomes an empty string, so the text views never receive null.
        messageMode.setText(message.getTitle()==null?"":message.getTitle());
        // Replaces T with a space, then splits on a literal dot (escaped because split takes a
        // regex) and keeps the first part, so "yyyy-MM-ddTHH:mm:ss.fff" becomes "yyyy-MM-dd
        // HH:mm:ss"; a value without a dot is kept whole.
        messageTime.setText(message.getPushTime()==null?"":message.getPushTime().replace('T',' ').split("\\.")[0]);
        messageContent.setText(message.getContent()==null?"":message.getContent());
    }
    private void getUserMessageInfo(){
    }
}
