/*
 * Runs one timed online exam inside a fragment. It takes the exam from the arguments, shows one
 * multiple-choice question at a time, and submits the chosen answer's code together with a right
 * or wrong flag. Start-up fires four independent requests: the question, the person's exam type,
 * the remaining time, and a score poll. The remaining time drives a CountDownTimer, and a
 * java.util.Timer refreshes the score every second. Both timers are stored in fields so a restart
 * or onDestroyView can cancel the running one. The option group's visibility is shared state:
 * hiding it marks the exam as over, and next() checks it.
 */
package cn.com.cymevan.epumping.staff.examactivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.activity.BigPicActivity;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.examactivity.Class.Exam_onlininfo;
import cn.com.cymevan.epumping.staff.examactivity.Class.LastTimeClass;
import cn.com.cymevan.epumping.staff.examactivity.Class.PersonType;
import cn.com.cymevan.epumping.staff.examactivity.common.response.OneQuestionResponse;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.bean.ExamInfoBean;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.selvenor.utils.ClickFilter;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.picasso.Picasso;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.exam_onlion)
public class ExamOnlinefg extends BaseFragment {
    private String TAG = "0000000";


    @ViewInject(R.id.online_op1)
    private RadioButton online_op1;
    @ViewInject(R.id.online_op2)
    private RadioButton online_op2;
    @ViewInject(R.id.online_op3)
    private RadioButton online_op3;
    @ViewInject(R.id.online_op4)
    private RadioButton online_op4;
    @ViewInject(R.id.online_but_next)
    private Button     online_but_next;
    @ViewInject(R.id.online_ques)
    private TextView   online_ques;
    @ViewInject(R.id.online_op_group)
    private RadioGroup online_op_group;
    @ViewInject(R.id.typeperson)
    private TextView   typeperson;
    @ViewInject(R.id.online_time)
    private TextView   online_time;
    @ViewInject(R.id.img_ques)
    private ImageView  img_ques;

    /**
     * Answer code of the current question's correct option, taken from the last getOneQuestion
     * response. It starts at 5 so it holds a value before any question has loaded.
     */
    private int Question_Answer = 5;
    /**
     * Screen position of the checked option, 0 to 3, or -1 when none is checked. postQuestion sets
     * it but does not send it.
     */
    private int     Answercode  = -1;
    /**
     * Picture address from the current question's Question_Remark. A tap on the picture view opens
     * it full size.
     */
    private String  picurl;
    /**
     * Code of the question now on screen. postQuestion sends it as Question_Code.
     */
    private String  QuesCode;
    /**
     * Answer code of the checked option, read from that RadioButton's tag. postQuestion compares
     * it with Question_Answer.
     */
    private int     tag;
    /**
     * Exam code copied from ExamInfo in initData. All exam requests send it.
     */
    private String  onlineCode;
    @ViewInject(R.id.online_examinfo)
    private TextView online_examinfoinfo;

    @ViewInject(R.id.online_info)
    private TextView     online_info;
    /**
     * Exam bean passed in the fragment arguments under the key "ExamInfoBean". It supplies the
     * name, start and end times, and the exam code.
     */
    private ExamInfoBean ExamInfo;
    @ViewInject(R.id.online_but_skip)
    private Button       online_but_skip;


    /**
     * Sets the title and header flags that BaseFragment reads when it builds the header.
     */
    @Override
    protected void init() {

        title = "在线考试";
        left = true;
        historyjob = true;
        txt_historyjob = "";
    }


    /**
     * Runs the base header update first, then sets the title text again through the host
     * MainFragmentActivity's builder. It casts activity, so the host must be a
     * MainFragmentActivity.
     */
    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("在线考试");
        builder.create().show();
    }

    /**
     * The picture view opens whatever picurl holds at tap time, so it always shows the current
     * question's picture.
     */
    @Override
    protected void initView() {


        img_ques.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigerPic(activity, picurl);

            }
        });
    }

    /**
     * The arguments must contain the ExamInfoBean, or the dereference on the next line fails. The
     * four calls only start async requests, so their results can arrive in any order.
     */
    @Override
    protected void initData() {
        ExamInfo = (ExamInfoBean) getArguments().getSerializable("ExamInfoBean");
        onlineCode = ExamInfo.getExam_Code();
        getOneQuestion();
        getPerType();
        getlastTime();
        upScore();

    }


    /**
     * Passes the picture address to BigPicActivity as the "pic_url_anli" extra.
     */
    public void BigerPic(Context context, String pic) {
        Intent intent = new Intent();
        intent.setClass(context, BigPicActivity.class);
        intent.putExtra("pic_url_anli", pic);
        startActivity(intent);
    }

    /**
     * Shows the exam name and formatted time window, then asks the server for the seconds left and
     * starts a countdown from that value.
     */
    private void getlastTime() {
        online_examinfoinfo.setText(ExamInfo.getExamName() + "   " + TimeUtil.timeGeshihua(ExamInfo.getStartTime()) +
                "  " + "~" + "  " + TimeUtil.timeGeshihua(ExamInfo.getEndTime()));
        String url = APIConstants.EMP_TEST_HOST + "getRemainingTime";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("examCode", onlineCode);
        Log.i("ttttttttttpp", "onSuccess:  tp" + onlineCode);
        showLoading();
        // The reply is read as LastTimeClass, and its value is taken as seconds. For example, 90
        // becomes a 90000 ms countdown that ticks every 1000 ms.
        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                LastTimeClass testQueRe = gson.fromJson(result, LastTimeClass.class);

                int lastTime = (int) testQueRe.getValue();
                int sumtime = 1000 * lastTime;
                // Cancels any earlier countdown first, so only one timer writes to online_time.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(sumtime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division drops the partial second. For example, 89600 ms shows
                        // as 89, which getTime formats as "01:29".
                        int l = (int) ((millisUntilFinished) / 1000);
                        String time = getTime(l);
                        online_time.setText(time);
                    }

                    @Override
                    public void onFinish() {
                        online_time.setText("时间到!");
                        online_ques.setText("本次考试结束!");
                        online_ques.setTextSize(22);
                        online_op_group.clearCheck();
                        online_op_group.setVisibility(View.INVISIBLE);
                        Log.i(TAG, "onFinish:+xxxxxxxxxxxxxxxxxxxxxxxx1111111111111111 ");
                        // The ifone flag lets the time-up dialog appear only once per fragment
                        // instance, even though onFinish also hides the options.
                        if (ifone == false) {
                            Util.showAltershortDialog(activity, "本场考试时间到!\n感谢参与!", true);
                            Log.i(TAG, "onFinish:+xxxxxxxxxxxxxxxxxxxxxxxx11111111111111112222222222 ");
                            ifone = true;
                        }
                    }
                }.start();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i(TAG, "onError:oooooooline " + ex);

            }

            @Override
            public void onCancelled(CancelledException cex) {
                Util.showAlterDialog(activity, "网络异常", false);
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }
        });


    }

    /**
     * Set after the time-up dialog has been shown, and never cleared.
     */
    boolean ifone = false;
    /**
     * Countdown for the remaining exam time. Both getlastTime and onDestroyView cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Repeating timer that starts score refreshes. It is created in upScore and cancelled in
     * onDestroyView.
     */
    private Timer scoreTimer;

    /**
     * Submits only when an option is checked. A click that ClickFilter.filter() rejects shows the
     * "too fast" message instead.
     */
    @Event(R.id.online_but_next)
    private void next(View view) {
        if (ClickFilter.filter()) {
            Util.showAltershortDialog(activity, "亲, 您手速太快了...", true);
        } else {
            // The non-short-circuit | checks all four buttons, and any one checked is enough to
            // submit.
            if (online_op1.isChecked() | online_op2.isChecked() |
                    online_op3.isChecked() | online_op4.isChecked()) {
                postQuestion();
            } else {
                // With nothing checked, a hidden option group means the exam has ended or the
                // questions ran out, so the user is told to leave instead of to pick an option.
                if (online_op_group.getVisibility() == View.INVISIBLE) {
                    Util.showAlterDialog(activity, "考试结束请退出", true);

                } else
                    Util.showAltershortDialog(activity, "请选择选项", false);
            }
        }
    }

    /**
     * Skipping submits nothing. It asks the server for another question and leaves the skipped one
     * unanswered.
     */
    @Event(R.id.online_but_skip)
    private void skip(View view) {
        if (ClickFilter.filter()) {
            Util.showAltershortDialog(activity, "亲, 您手速太快了...", true);
        } else {
            getOneQuestion();
        }
    }

    //获取一道考题
    public void getOneQuestion() {
        // Posts the token and exam code, then either fills the question and its four options or,
        // on a known failure, shows an end-of-exam message.
        String url = APIConstants.EMP_TEST_HOST + "getOneQuestion";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("examCode", onlineCode);

        x.http().post(params, new HttpResponseCallback<OneQuestionResponse>(activity, showLoading()) {
                    @Override
                    public void onFailed(OneQuestionResponse response, int resultCode) {
                        super.onFailed(response, resultCode);
                        // Only resultCode 0 is checked for the messages. An empty question bank
                        // and an expired exam both hide the options, which next() later reads as
                        // the exam being over.
                        if (resultCode == 0) {
                            String errMsg = response.errMsg;
                            if (errMsg.contains("题库为空")) {
                                online_ques.setText("恭喜你!  提前做完所有考题!");
                                online_ques.setTextSize(22);
                                online_op_group.clearCheck();
                                online_op_group.setVisibility(View.INVISIBLE);
                            }
                            if (errMsg.contains("考试时间已过")) {
                                online_ques.setText("本场考试已结束");
                                online_ques.setTextSize(22);
                                online_op_group.clearCheck();
                                online_op_group.setVisibility(View.INVISIBLE);
                            }
                        }
                    }


                    @Override
                    public void onResponse(OneQuestionResponse response) {

                        online_ques.setText(response.value.Question_Content + "   ---" + "  (" + response.value.psn_Name + ")");
                        // Shuffles the indices 0 to 3 so the four answers appear in random order.
                        // For example, a shuffle of [2,0,3,1] puts answer 2 on the first button
                        // and answer 1 on the last.
                        List<Integer> list = new ArrayList<Integer>();
                        List<Integer> list1 = new ArrayList<Integer>();

                        list.add(0);
                        list.add(1);
                        list.add(2);
                        list.add(3);
                        Collections.shuffle(list);
                        for (int i = 0; i < list.size(); i++) {
                            list1.add(list.get(i));
                        }

                        // The answer list needs at least four entries, because indices up to 3 are
                        // read.
                        online_op1.setText(response.value.lst_QuestionAnswer.get(list1.get(0)).Answer_Content);
                        online_op2.setText(response.value.lst_QuestionAnswer.get(list1.get(1)).Answer_Content);
                        online_op3.setText(response.value.lst_QuestionAnswer.get(list1.get(2)).Answer_Content);
                        online_op4.setText(response.value.lst_QuestionAnswer.get(list1.get(3)).Answer_Content);
                        // Each button's tag keeps the answer code of the answer it shows, so
                        // postQuestion can find the chosen answer no matter how the options were
                        // shuffled.
                        online_op1.setTag(response.value.lst_QuestionAnswer.get(list1.get(0)).Answer_Code);
                        online_op2.setTag(response.value.lst_QuestionAnswer.get(list1.get(1)).Answer_Code);
                        online_op3.setTag(response.value.lst_QuestionAnswer.get(list1.get(2)).Answer_Code);
                        online_op4.setTag(response.value.lst_QuestionAnswer.get(list1.get(3)).Answer_Code);


                        // Clears the old selection, so an answer checked for the previous question
                        // is not carried over.
                        online_op_group.clearCheck();
                        picurl = response.value.Question_Remark + "";
                        QuesCode = response.value.Question_Code;
                        // Keeps the correct answer code for the right or wrong check in
                        // postQuestion.
                        Question_Answer = response.value.Question_Answer;

                        //test mode: pre-select the option whose answer code is 0
                        if (test == true && Constants.USER.getLoginName().contains("273")) {

                            // The tags are read back as int, so Answer_Code must be an Integer
                            // here. When this branch is skipped, the tap counter i goes back to 0.
                            int nntag1 = (int) online_op1.getTag();
                            int nntag2 = (int) online_op2.getTag();
                            int nntag3 = (int) online_op3.getTag();
                            int nntag4 = (int) online_op4.getTag();

                            if (nntag1 == 0) {
                                online_op1.setChecked(true);
                            } else if (nntag2 == 0) {
                                online_op2.setChecked(true);

                            } else if (nntag3 == 0) {
                                online_op3.setChecked(true);
                            } else if (nntag4 == 0) {
                                online_op4.setChecked(true);
                            }

                        } else i = 0;

                        // Loads the picture only when the remark string is not empty, and leaves
                        // the view unchanged otherwise.
                        if (StringUtils.isNotEmpty(picurl)) {
                            Picasso.with(activity).load(picurl).into(img_ques);
                        }

                    }


                }


        );


    }


    //刷新分数

    public void getExaminfo() {
        // Fetches the current score, the correct count and the valid-answer count for this exam.
        // upScore calls it about once a second.
        String url = APIConstants.EMP_TEST_HOST + "getTestScore";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("examCode", onlineCode);


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The reply is parsed only if its body contains the field name "TS_Score". Any
                // other reply leaves the old score text in place.
                if (result.contains("TS_Score")) {
                    Gson gson = new Gson();
                    Exam_onlininfo examonlinfo = gson.fromJson(result, Exam_onlininfo.class);
                    String score = "当前分数:" + examonlinfo.getValue().getTS_Score();
                    String cor = " 答对题数:" + examonlinfo.getValue().getCorrectNum();
                    String total = " 有效答题数:" + examonlinfo.getValue().getTotalNum();
                    online_info.setText(score + "  " + cor + "   " + total);

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i(TAG, "onError:oooooooline " + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Util.showAlterDialog(activity, "网络异常", false);
            }

            @Override
            public void onFinished() {

            }
        });
    }


    //查看人员所属类型
    public void getPerType() {
        // Sends only the token, because the person's type does not depend on the exam.
        String url = APIConstants.EMP_TEST_HOST + "getPsnType";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                if (result.contains("psn_Identity")) {
                    Gson gson = new Gson();
                    PersonType OneQuesResult = gson.fromJson(result, PersonType.class);
                    // Psn_Status 0 picks the label from Psn_Identity: 0 is the general skills
                    // exam, 1 is the professional skills exam, anything else is blank. Status 1 is
                    // the intern exam.
                    if (OneQuesResult.getValue().getPsn_Status() == 0) {
                        if (OneQuesResult.getValue().getPsn_Identity() == 0) {
                            typeperson.setText("普通技能考试");
                        } else if (OneQuesResult.getValue().getPsn_Identity() == 1) {
                            typeperson.setText("专业技能考试");

                        } else {
                            typeperson.setText(" ");
                        }
                    } else if (OneQuesResult.getValue().getPsn_Status() == 1) {
                        typeperson.setText("实习生考试");
                    } else {
                        typeperson.setText("");
                    }
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i(TAG, "onError:oooooooline " + ex);


            }

            @Override
            public void onCancelled(CancelledException cex) {
                Util.showAlterDialog(activity, "网络异常", false);
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }
        });
    }

    //提交考题
    public void postQuestion() {

        // Buttons are checked in screen order. Because next() calls this only when a button is
        // checked, tag always takes a value from a button here.
        if (online_op1.isChecked()) {
            Answercode = 0;
            tag = (int) online_op1.getTag();
        } else if (online_op2.isChecked()) {
            Answercode = 1;
            tag = (int) online_op2.getTag();
        } else if (online_op3.isChecked()) {
            Answercode = 2;
            tag = (int) online_op3.getTag();
        } else if (online_op4.isChecked()) {
            Answercode = 3;
            tag = (int) online_op4.getTag();
        } else {
            Answercode = -1;
        }

        String url = APIConstants.EMP_TEST_HOST + "subExamScore";
        RequestParams params = new RequestParams(url);
        boolean ss;
        // The right or wrong result is worked out on the device and sent as the string "true" or
        // "false". For example, tag 3 with Question_Answer 3 sends "true".
        if (tag == Question_Answer) {
            ss = true;
        } else ss = false;
        String s = ss + "";
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("Question_Code", QuesCode);
        params.addParameter("Answer", tag);
        params.addBodyParameter("IsRight", s);
        params.addBodyParameter("Exam_Code", onlineCode);

        // Clears the selection before the request, so a late reply never leaves an old answer
        // checked.
        online_op_group.clearCheck();
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                Log.i("------22--result-", "online_op33: " + result);
                Log.i("eeeeeeeeeeessssrrrrrrrr", result);

                // The reply is matched by substring. A successful submit, an already-submitted
                // answer and an unknown failure all load the next question. The not-a-participant
                // reply shows a toast only and keeps the current question.
                if (result.contains("提交成功")) {
                    getOneQuestion();
                } else if (result.contains("已经提交")) {
                    Toast.makeText(activity, "你已经提交,请稍等刷新", Toast.LENGTH_SHORT).show();
                    getOneQuestion();

                } else if (result.contains("您不是参考人员")) {
                    Toast.makeText(activity, "您不是参考人员,如需参考请联系人事部门报备", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(activity, "提交失败", Toast.LENGTH_SHORT).show();
                    getOneQuestion();

                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("eeeeeeeeeeesssss", ex.toString());
                // Maps the error type to a dialog. Exception types not listed here show nothing.
                if (ex instanceof HttpException) {
                    Util.showAlterDialog(activity, "服务器错误", false);
                } else if (ex instanceof ConnectException || ex instanceof UnknownHostException) {
                    Util.showAlterDialog(activity, "网络连接错误", false);
                } else if (ex instanceof InterruptedIOException || ex instanceof SocketTimeoutException) {
                    Util.showAlterDialog(activity, "网络连接超时，请重试", false);
                } else if (ex instanceof JsonParseException || ex instanceof JSONException || ex instanceof ParseException) {
                    //解析错误
                    Util.showAlterDialog(activity, "数据错误", false);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Util.showAlterDialog(activity, "网络异常", false);
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }
        });
    }


    /**
     * Formats seconds as "mm:ss" below one hour and "hh:mm:ss" from one hour up, with each part
     * zero-padded to two digits. For example, 7 gives "00:07" and 75 gives "01:15".
     */
    public static String getTime(int time) {

        String result = "";
        if (time < 10) {
            result = "00:" + "0" + time;
        } else if (time >= 10 && time < 60) {
            result = "00:" + time;
        } else if (time >= 60 && time < 3600) {
            // dp is the minutes and sp is the seconds left over. For example, 605 gives dp 10 and
            // sp 5, so the result is "10:05".
            int dp = time / 60;
            int sp = time - dp * 60;
            if (dp < 10) {
                if (sp < 10) {
                    result = "0" + dp + ":" + "0" + sp;
                } else {
                    result = "0" + dp + ":" + sp;
                }
            } else {
                if (sp < 10) {
                    result = dp + ":" + "0" + sp;
                } else {
                    result = dp + ":" + sp;
                }
            }
        } else {
            // Hours, then minutes from the remainder, then seconds. For example, 3725 gives dp 1,
            // sp 125, fp 2, miaop 5, so the result is "01:02:05".
            int dp = time / 3600;
            int sp = time - dp * 3600;
            int fp = sp / 60;
            int miaop = sp - fp * 60;
            if (dp < 10) {
                if (fp < 10) {
                    if (miaop < 10) {
                        result = "0" + dp + ":0" + fp + ":0" + miaop;
                    } else {
                        result = "0" + dp + ":0" + fp + ":" + miaop;
                    }
                } else {
                    if (miaop < 10) {
                        result = "0" + dp + ":" + fp + ":0" + miaop;
                    } else {
                        result = "0" + dp + ":" + fp + ":" + miaop;
                    }
                }
            } else {
                if (fp < 10) {
                    {
                        if (miaop < 10) {
                            result = dp + ":0" + fp + ":0" + miaop;
                        } else {
                            result = dp + ":0" + fp + ":" + miaop;
                        }
                    }
                } else {
                    if (miaop < 10) {
                        result = dp + ":" + fp + ":0" + miaop;
                    } else {
                        result = dp + ":" + fp + ":" + miaop;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Builds an exam-finished dialog whose confirm button sends the host activity back, then
     * closes the dialog.
     */
    private void dialog() {


        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);

        builder.setTitle("考试完毕");
        builder.setMessage("本次考试结束,请返回!");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        activity.onBackPressed();


                        dialog.dismiss();
                    }
                });


        builder.show();


    }


    /**
     * Cancels any earlier score timer, then refreshes the score after 200 ms and again every 1000
     * ms. Each tick starts a new thread for getExaminfo, and exceptions are only printed.
     */
    private void upScore() {

        if (scoreTimer != null) {
            scoreTimer.cancel();
        }
        scoreTimer = new Timer();
        scoreTimer.schedule(new TimerTask() {

            @Override
            public void run() {

                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {

                            getExaminfo();
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                }).start();
            }

        }, 200, 1000);
    }

    /**
     * Counts taps on the TestRight view. It also goes back to 0 whenever a question loads without
     * test mode.
     */
    int i = 0;

    /**
     * Stops both timers and clears the fields before the view goes away, so neither timer keeps
     * firing for this fragment.
     */
    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (scoreTimer != null) {
            scoreTimer.cancel();
            scoreTimer = null;
        }
        super.onDestroyView();
    }


    /**
     * Only the fourth tap in a row turns test mode on and reloads the question. Any other tap
     * count turns it off.
     */
    @Event(R.id.TestRight)
    private void TestRight(View view) {
        i++;
        Date date = new Date();

        if (i == 4) {
            test = true;

            getOneQuestion();
        } else {
            test = false;

        }
    }

    /**
     * When true, and the login name contains "273", getOneQuestion pre-checks the option whose tag
     * is 0.
     */
    private boolean test = false;


}
