/*
 * Posts a typed answer to one question. initData takes the question id as a string from the
 * arguments. The confirm button, bound through the xUtils @Event annotation, trims the text and
 * sends it to MyProject/ReplyQuestion when it is not empty. A server error message is shown as a
 * toast, and a connection failure shows a generic network toast.
 */
package cn.com.cymevan.epumping.staff.fragment.salesperson;

import android.util.Log;
import android.widget.EditText;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Refresh;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.service.HttpCallback;
import cn.com.cymevan.epumping.staff.service.JsonParamString;
import cn.com.cymevan.epumping.staff.utils.HttpService;
import cn.com.cymevan.epumping.staff.utils.T;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 留言板未回复
 */

@ContentView(R.layout.fragment_messageboard_unanswer)
public class MessageBoardUnAnswerFragment extends BaseFragment{

    @ViewInject(R.id.fragment_messageboardist_unanswer_reply)
    private EditText reply;

    /**
     * Question id as a string from the "questionId" argument; it stays null if no arguments are
     * present.
     */
    private String questionId;

    private int pageIndex = 1;

    private Refresh refresh;

    @Override
    protected void init() {
        left = true;
        title = "回答";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity)activity);
        builder.setTitleTxt("回答");
        builder.create().show();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        if(getArguments() != null) {
            questionId = getArguments().getString("questionId");
        }
    }

    @Event(R.id.fragment_messageboardist_unanswer_btb_sure)
    private void getEventClick(){
        // Input that is empty or only whitespace sends nothing.
        if(!"".equals(reply.getText().toString().trim())) {
            // Together with the fixed size of 10, these fill the page arguments that the shared
            // request helper expects.
            pageIndex = 1;
            refresh = Refresh.PULLDOWN;
            getReplyQuestion(reply.getText().toString().trim());
        }
    }

    private void getReplyQuestion(String anwser){
        // The question-list helper builds the body, with the question id and answer placed where a
        // project id and type usually go.
        String str = JsonParamString.getProQuestionList(questionId, anwser, pageIndex, 10);
        HttpService.getHttpService().HttpPost("MyProject/ReplyQuestion", str, new HttpCallback() {
            @Override
            public void doErry(String errStr) {
                // Shows the server's own error text rather than a fixed message.
                T.showShort(activity, errStr);
            }

            @Override
            public void doFail(String failue) {
                T.showShort(activity, "网络异常");
                Log.e("TAG", failue);
            }

            @Override
            public void doSuccess(String result) {
            }
        });
    }

}
