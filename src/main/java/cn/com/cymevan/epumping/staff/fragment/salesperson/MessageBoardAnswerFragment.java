/*
 * Shows one message-board question passed in the fragment arguments, lists its replies page by
 * page, and lets the user post a new reply. The QuestionList argument fills the header text views
 * and supplies the question id. The no-argument getReplyQuestion sends that id, pageIndex and a
 * page size of 10, then puts the parsed Question rows into the list behind the adapter. The shared
 * refresh and pageIndex fields tell that callback whether to replace or extend the list. Posting
 * goes through the one-argument overload, which shows a progress HUD and reloads from page 1 once
 * the success dialog is clicked.
 */
package cn.com.cymevan.epumping.staff.fragment.salesperson;

import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.adapter.MessageBoardAnswerAdapter;
import cn.com.cymevan.epumping.staff.constants.Refresh;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.mode.Question;
import cn.com.cymevan.epumping.staff.mode.QuestionList;
import cn.com.cymevan.epumping.staff.service.HttpCallback;
import cn.com.cymevan.epumping.staff.service.JsonParamString;
import cn.com.cymevan.epumping.staff.utils.HttpService;
import cn.com.cymevan.epumping.staff.utils.JsonAnalysis;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_messageboard_answer)
public class MessageBoardAnswerFragment extends BaseFragment {

    /**
     * Shown only while a reply is being posted; each outcome callback of that post dismisses it
     * and sets the field back to null.
     */
    private KProgressHUD hud;

    @ViewInject(R.id.adapter_messagebordlist_scrollView)
    private PullToRefreshScrollView scrollView;

    @ViewInject(R.id.adapter_messagebordlist_txt_title)
    private TextView txt_title;

    @ViewInject(R.id.adapter_messagebordlist_txt_name)
    private TextView txt_name;

    @ViewInject(R.id.adapter_messagebordlist_txt_state)
    private TextView txt_state;

    @ViewInject(R.id.adapter_messagebordlist_txt_time)
    private TextView txt_time;

    @ViewInject(R.id.fragment_messageboardist_unanswer_reply)
    private EditText reply;

    @ViewInject(R.id.fragment_messageboardist_answer_listview)
    private ListView listView;

    /**
     * Rows behind the adapter; replies are cleared or appended here and the adapter is then
     * notified.
     */
    private List<Question> question;

    private BaseAdapter adapter;

    private QuestionList questionList;

    /**
     * Question id as text, built from QuestionList.getQsId(); the reply post and the answer query
     * both send it.
     */
    private String questionId;

    /**
     * Next page of replies to request; starts at 1 and moves forward only after a non-empty page
     * arrives.
     */
    private int pageIndex = 1;

    /**
     * Set before each answer query so the shared success callback knows whether to replace the
     * list or append to it.
     */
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
        adapter = new MessageBoardAnswerAdapter(question, activity);
        listView.setAdapter(adapter);
        // BOTH turns on pull-down, which reloads from the first page, and pull-up, which fetches
        // the next page.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);

        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Page goes back to 1 together with PULLDOWN, so the result replaces the list
                // instead of extending it.
                pageIndex = 1;
                refresh = Refresh.PULLDOWN;
                getReplyQuestion();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // pageIndex is left as the last non-empty page set it, so this asks for the page
                // after the ones already shown.
                refresh = Refresh.PULLUP;
                getReplyQuestion();
            }
        });

    }

    @Override
    protected void initData() {
        // The parcelable stored under the key "questionId" is a whole QuestionList, not a bare id.
        if(getArguments() != null)
            questionList = getArguments().getParcelable("questionId");
        // With no QuestionList nothing is loaded, the header stays blank and questionId stays
        // null.
        if(questionList != null){
           questionId = questionList.getQsId() + "";
            initquestionListView();
            pageIndex = 1;
            refresh = Refresh.PULLDOWN;
            getReplyQuestion();
        }
        if(question == null){
            question = new ArrayList<>();
        }
    }

    @Event(R.id.fragment_messageboardist_unanswer_btb_sure)
    private void getEventClick(View view){
        // Blank or whitespace-only input sends nothing; the trimmed text is what gets posted.
        if(!"".equals(reply.getText().toString().trim()))
            getReplyQuestion(reply.getText().toString().trim());
    }

    //私有方法，回复问题
    private void getReplyQuestion(String answer){
        hud = Util.creatDialog(activity, "获取设备详情");
        hud.show();
        String str = JsonParamString.getReplyQuestion("" + questionId, answer);
        Log.e("TAG", str);
        // doSuccess, doErry and doFail each dismiss the HUD and show a dialog, so the HUD never
        // outlives the request.
        HttpService.getHttpService().HttpPost("MyProject/ReplyQuestion", str, new HttpCallback() {
            @Override
            public void doSuccess(String result) {
                hud.dismiss();
                hud = null;
                Util.showAlterDialog(activity, "留言成功", true, new StaffLisnner.OnClick() {
                    @Override
                    public void onClick(int status, View view) {
                            // Once the success dialog is clicked, the replies are reloaded from
                            // page 1 so the new answer appears.
                            pageIndex = 1;
                            refresh = Refresh.PULLDOWN;
                            getReplyQuestion();
                    }
                });
            }

            @Override
            public void doErry(String errStr) {
                hud.dismiss();
                hud = null;
                Util.showAlterDialog(activity, "留言失败", false, new StaffLisnner.OnClick() {
                    @Override
                    public void onClick(int status, View view) {
                    }
                });
            }

            @Override
            public void doFail(String failue) {
                hud.dismiss();
                hud = null;
                Util.showAlterDialog(activity, "网络异常", false, new StaffLisnner.OnClick() {
                    @Override
                    public void onClick(int status, View view) {
                    }
                });
            }
        });
    }


    //读取留言板的回复
    private void getReplyQuestion(){
        // Asks for page pageIndex with 10 replies per page.
        String str = JsonParamString.getQuestionAnswer(questionId, pageIndex, 10);
        HttpService.getHttpService().HttpPost("MyProject/getQuestionAnswer", str, new HttpCallback() {
            @Override
            public void doErry(String errStr) {

            }

            @Override
            public void doFail(String failue) {
            }

            // The pull indicator is stopped in onSuccess and onFail after their super calls, so it
            // ends on success or failure; doErry and doFail add nothing more.
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                scrollView.onRefreshComplete();
            }

            @Override
            public void onFail(String errStr) {
                super.onFail(errStr);
                scrollView.onRefreshComplete();
            }

            @Override
            public void doSuccess(String result) {
               // A literal "[]" body changes nothing: the list stays as it is and pageIndex stays
               // put. For example, after two full pages pageIndex is 3; a pull-up that gets "[]"
               // leaves it at 3, so the next pull-up asks for page 3 again.
               if(!"[]".equals(result)) {
                   // Only a pull-down clears the list first; a pull-up appends the new rows below
                   // the old ones.
                   if (refresh == Refresh.PULLDOWN)
                       question.clear();
                   List<Question> questionArr = JsonAnalysis.getInstance().getQuestionArr(result);
                   question.addAll(questionArr);
                   adapter.notifyDataSetChanged();
                   // After page 1 loads, pageIndex becomes 2, so the next pull-up requests page 2.
                   pageIndex++;
               }
            }
        });

        Log.i("tmd", "getReplyQuestion: " + str);
    }

    /**
     * 初始化详细信息
     */
    private void initquestionListView() {
        txt_title.setText(questionList.getCaption() == null ? "" : questionList.getCaption());
        // The state text is the same in both branches; only its colour differs, red when
        // getQsbAnswer() is false and rblue when it is true.
        if(!questionList.getQsbAnswer()) {
            txt_state.setText(questionList.getcStateCN() == null ? "" : questionList.getcStateCN());
            txt_state.setTextColor(activity.getResources().getColor(R.color.red));
        }else {
            txt_state.setText(questionList.getcStateCN() == null ? "" : questionList.getcStateCN());
            txt_state.setTextColor(activity.getResources().getColor(R.color.rblue));
        }
        txt_name.setText(questionList.getQsPerName() == null ? "" : questionList.getQsPerName());
        // Keeps only the text before the first "T", so a value shaped like "yyyy-MM-ddTHH:mm:ss"
        // shows as "yyyy-MM-dd"; a null time shows as an empty string.
        txt_time.setText(questionList.getQsCTime() != null ? questionList.getQsCTime().split("T")[0] : "");
    }
}
