/*
 * Exam home screen. On data load it posts to getEMP_Exam, stores the parsed reply in the static
 * exam_main_info and shows the exam name and time window. It then asks getStartRemainingTime how
 * many seconds remain before the exam opens, and if that number is positive it runs a one-second
 * countdown in the two time labels. Six click handlers lead elsewhere: exam1 first asks
 * isCandidate and opens ExamOnlinefg only for code 4. The study2, chuti3 and shenhe4 buttons each
 * post to checkTime and continue only when the reply does not contain "true", while chengji5 and
 * rule6 open their targets directly. The static GETExam_code and GETOnlineTime read
 * exam_main_info, so they need a completed getEMP_Exam reply first.
 */
package cn.com.cymevan.epumping.staff.examactivity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.examactivity.Class.CanExamClass;
import cn.com.cymevan.epumping.staff.examactivity.Class.Exam_main_InfoClass;
import cn.com.cymevan.epumping.staff.examactivity.Class.LastTimeClass;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.fragment.ho.MyHoServicelog;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.StudyFragment;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.selvenor.utils.ClickFilter;
import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.exam_acticitymain)
public class MyExamfg extends BaseFragment {

    @Override
    protected void init() {
        title = "考试系统";
        left = true;
        historyjob = true;
        txt_historyjob = " ";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        // The cast assumes the host activity is a MainFragmentActivity; any other host throws
        // ClassCastException here.
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("考试系统");
        builder.create().show();
    }
    /**
     * Static so that the static getters below can read it; it holds the reply last parsed by any
     * instance of this fragment and outlives each instance.
     */
    private static Exam_main_InfoClass exam_main_info;
    private String getExam_Code;
    private String ExamName;
    private boolean CanDo;
    /**
     * Whole seconds until the exam opens, taken from the server's value and truncated to int.
     */
    private int remainingSeconds;

    @ViewInject(R.id.info_main)
    private TextView info_main;

    @ViewInject(R.id.start_time)
    private TextView start_time;
    @ViewInject(R.id.start_time_name)
    private TextView start_time_name;

    @Override
    protected void initView() {

    }


    @Override
    protected void initData() {

        getExaminfo();

    }

    /**
     * Sends no body parameters, unlike isCandidate, which sends the token. The loading indicator
     * shown before the post is dismissed in onFinished after any outcome.
     */
    private void getExaminfo() {
        String url = APIConstants.EMP_TEST_HOST + "getEMP_Exam";
        RequestParams params = new RequestParams(url);
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.i("eeeeeee", " result" + result);
                exam_main_info = new Gson().fromJson(result, Exam_main_InfoClass.class);
                // State 0 only shows a toast: the info text stays as it was and the countdown
                // request is never made.
                if (exam_main_info.getState() == 0) {
                    Toast.makeText(activity, "暂无考试信息", Toast.LENGTH_SHORT).show();
                } else {

                    getExam_Code = exam_main_info.getValue().getExam_Code();
                    exam_main_info.getValue().getEndTime();
                    exam_main_info.getValue().getStartTime();
                    ExamName = exam_main_info.getValue().getExamName();
                    // GETOnlineTime reads the exam_main_info assigned just above, so this line
                    // must stay after that assignment.
                    info_main.setText("最近考试信息: " + GETOnlineTime());
                    // Must run after exam_main_info is set, because the request sends GETExam_code
                    // as examCode.
                    getstartTime();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; the loading indicator is still dismissed in
                // onFinished.
                Log.i("eeeeeee", "onError:oooooooline " + ex);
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

    //判断是否可操作答题
    private void getExamQuanxian() {
        // Posts the token to isCandidate. State 0 shows the server's errMsg. Otherwise the value
        // picks the outcome: 0 means not a candidate, 1 no exam, 2 not yet time, 3 exam over, and
        // 4 opens ExamOnlinefg. Any other value does nothing.
        String url = APIConstants.EMP_TEST_HOST + "isCandidate";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {


                Log.i("eeeeeeeonlinjin", " result" + result);

                CanExamClass mld = new Gson().fromJson(result, CanExamClass.class);

                if (mld.getState() == 0) {
                    Toast.makeText(activity, mld.getErrMsg(), Toast.LENGTH_SHORT).show();
                } else if (mld.getValue() == 0) {
                    Toast.makeText(activity, "不是参考人员，如若参考请联系人事", Toast.LENGTH_SHORT).show();
                } else if (mld.getValue() == 1) {
                    Toast.makeText(activity, "暂无考试", Toast.LENGTH_SHORT).show();
                } else if (mld.getValue() == 2) {
                    Toast.makeText(activity, "未到考试时间", Toast.LENGTH_SHORT).show();
                } else if (mld.getValue() == 3) {
                    Toast.makeText(activity, "考试已经结束", Toast.LENGTH_SHORT).show();
                } else if (mld.getValue() == 4) {

                    //跳转可以进行答题
                    ((MainFragmentActivity) activity).replaceFragment(new ExamOnlinefg(), StackAnimType.LEFT);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("eeeeeee", "onError:oooooooline " + ex);
                // Only failures whose string form contains ConnectException get a dialog; all
                // other error types are logged and nothing else.
                if (ex.toString().contains("ConnectException")) {
                    Util.showAlterDialog(activity, "网络连接异常", false);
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

    //在线考试点击事件
    @Event(value = R.id.exam1, type = View.OnClickListener.class)
    private void exam1Click(View view) {
        // When the filter returns true the tap only shows a short dialog, so no isCandidate
        // request is sent.
        if (ClickFilter.filter()) {
            Util.showAltershortDialog(activity, "亲, 您手速太快了...", true);
        } else {
            getExamQuanxian();
        }
    }

    @Event(value = R.id.study2, type = View.OnClickListener.class)
    private void study2Click(View view) {
        // Unlike the other buttons, this handler has no ClickFilter check, so every tap posts a
        // checkTime request.
        String url = APIConstants.EMP_TEST_HOST + "checkTime";
        RequestParams params = new RequestParams(url);
        showLoading();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The reply is tested as a plain substring, so "true" anywhere in the body blocks
                // the study screen with a dialog.
                boolean b = result.contains("true");
                Log.i("eeeeeee", " result" + result);
                if (b) {
                    Util.showAlterDialog(activity, "工作时间  暂停使用", false);
                } else {
                    ((MainFragmentActivity) activity).replaceFragment(StudyFragment.getInstance(false), StackAnimType.LEFT);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("eeeeeee", "onError:oooooooline " + ex);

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

    @Event(value = R.id.chuti3, type = View.OnClickListener.class)
    private void chuti3Click(View view) {
        if (ClickFilter.filter()) {
            Util.showAltershortDialog(activity, "亲, 您手速太快了...", true);
        } else {
            // The same checkTime gate as study2, but behind the click filter; a reply without
            // "true" opens AddTypefg.
            String url = APIConstants.EMP_TEST_HOST + "checkTime";
            RequestParams params = new RequestParams(url);
            showLoading();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    boolean b = result.contains("true");
                    Log.i("eeeeeee", " result" + result);
                    if (b) {
                        Util.showAlterDialog(activity, "工作时间  暂停使用", false);
                    } else {
                        ((MainFragmentActivity) activity).replaceFragment(new AddTypefg(), StackAnimType.LEFT);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i("eeeeeee", "onError:oooooooline " + ex);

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

    }


    @Event(value = R.id.shenhe4, type = View.OnClickListener.class)
    private void shenhe4Click(View view) {
        if (ClickFilter.filter()) {
            Util.showAltershortDialog(activity, "亲, 您手速太快了...", true);
        } else {
            String url = APIConstants.EMP_TEST_HOST + "checkTime";
            RequestParams params = new RequestParams(url);
            showLoading();
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    boolean b = result.contains("true");
                    Log.i("eeeeeee", " result" + result);
                    if (b) {
                        Util.showAlterDialog(activity, "工作时间  暂停使用", false);
                    } else {
                        // Starts CheckingActivity as a separate activity instead of replacing the
                        // fragment inside MainFragmentActivity.
                        Intent intent = new Intent(activity, CheckingActivity.class);
                        startActivity(intent);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i("eeeeeee", "onError:oooooooline " + ex);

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
    }

    @Event(value = R.id.chengji5, type = View.OnClickListener.class)
    private void chengji5Click(View view) {
        if (ClickFilter.filter()) {
            Util.showAltershortDialog(activity, "亲, 您手速太快了...", true);
        } else {
            ((MainFragmentActivity) activity).replaceFragment(new Resultfg(), StackAnimType.LEFT);
        }
    }

    @Event(value = R.id.rule6, type = View.OnClickListener.class)
    private void rule6Click(View view) {
        if (ClickFilter.filter()) {
            Util.showAltershortDialog(activity, "亲, 您手速太快了...", true);
        } else {
            // Passes a fixed help-file address to MyHoServicelog.openBrowser; the toast tells the
            // user to pick a browser to view or download the file.
            MyHoServicelog.openBrowser(getContext(), "http://203.0.113.10:18702/help.pdf");
            Toast.makeText(activity, "选择浏览器下载或查看帮助文件", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Precondition: exam_main_info must be set, or the first line throws NullPointerException.
     * Returns "0" for state 0 and otherwise the server's exam code; getstartTime sends the result
     * as examCode.
     */
    public static String GETExam_code() {

        String code = "0";
        if (exam_main_info.getState() == 0) {
            code = "0";
        } else {
            code = exam_main_info.getValue().getExam_Code();
        }
        return code;
    }

    /**
     * Same precondition as GETExam_code. Returns a single space when there is no exam, and
     * otherwise the exam name followed by the start and end times joined by " ~ ".
     */
    public static String GETOnlineTime() {
        String code = " ";
        if (exam_main_info.getState() == 0) {
            code = " ";
        } else {
            String starttime = exam_main_info.getValue().getStartTime();
            String endtime = exam_main_info.getValue().getEndTime();
            // For each time, T becomes a space and split on a literal dot keeps the part before
            // the first dot, so "DAYT08:30:00.000" becomes "DAY 08:30:00". A string without a dot
            // is kept whole, and a null time becomes empty.
            code = exam_main_info.getValue().getExamName() + "   考试起始时间:  " + ((starttime == null) ? "" : starttime.replace('T', ' ').split("\\.")[0]) + "  ~  " + ((endtime == null) ? "" : endtime.replace('T', ' ').split("\\.")[0]);
        }
        return code;
    }

    //获取考试开始时间
    private void getstartTime() {
        String url = APIConstants.EMP_TEST_HOST + "getStartRemainingTime";
        RequestParams params = new RequestParams(url);
        // Goes through GETExam_code, so this request depends on getExaminfo having stored its
        // reply.
        params.addBodyParameter("examCode", GETExam_code());
        Log.i("ttttttttttpp", "onSuccess:  tp" + GETExam_code());
        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                LastTimeClass lt = new Gson().fromJson(result, LastTimeClass.class);
                double b = lt.getValue();
                // The cast truncates toward zero, so a reply of 125.9 gives 125 seconds and a
                // timer of 125000 ms.
                remainingSeconds = (int) b;
                // At zero or below there is no toast and no timer, and both labels keep the text
                // they already had.
                if (remainingSeconds > 0) {
                    Toast.makeText(activity, "暂未到开考时间", Toast.LENGTH_SHORT).show();
                    Log.i("ss", "onSuccess: ttttttttt剩余" + remainingSeconds);
                    // Milliseconds are computed as long, so distant exam times stay positive.
                    CountDownTimer timer = new CountDownTimer(remainingSeconds * 1000L,
                            1000) {

                        @Override
                        public void onFinish() {
                            // When the countdown ends, the prompt label changes to say the exam
                            // can be entered and the counter label is cleared.
                            start_time_name.setText("考试时间到!请进入考试");
                            start_time.setText("");
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // This local shadows the field. Integer division drops the partial
                            // second, so 124600 ms left shows as 124 seconds.
                            int remainingSeconds = (int) (millisUntilFinished / 1000);
                            String time = ExamOnlinefg.getTime(remainingSeconds);
                            start_time.setText(time);
                            // Set on every tick, so the prompt appears with the first tick rather
                            // than when the timer is created.
                            start_time_name.setText("距离开考时间:  ");
                        }
                    };
                    timer.start();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("eeeee", "onError:oooooooline " + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Util.showAlterDialog(activity, "网络异常", false);
            }

            // This request shows no loading indicator, so there is nothing to dismiss here.
            @Override
            public void onFinished() {

            }
        });

    }
}
