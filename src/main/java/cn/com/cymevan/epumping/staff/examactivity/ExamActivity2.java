/*
 * Exam home screen whose buttons show a short toast, open the question-adding screen, or start the
 * exam. The exam button runs a chain of three posts: fetch the question banks, fetch the current
 * exam for the first bank, then fetch that exam's questions and open MainTestActivity with the
 * reply. Bank_id and Exam_id are static, so the last fetched values are shared by every instance,
 * and the exam id is also stored in the application object. A back press normally closes the
 * screen only when repeated within one second; a picker flag, a deeper fragment back stack or
 * Constants.ISFINISH change that.
 */
package cn.com.cymevan.epumping.staff.examactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.BaseApplication;
import cn.com.cymevan.epumping.staff.Exam.AnwerInfo_Bank;
import cn.com.cymevan.epumping.staff.Exam.AnwerInfo_Exam;
import cn.com.cymevan.epumping.staff.Exam.MainTestActivity;
import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;

import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ExamActivity2 extends AppCompatActivity {

    private FragmentManager fragmentManager;

    private int id = 1;
    public static int Bank_id, Exam_id;
    private String Bank_id_str, Exam_id_str;

    /**
     * Clears isExit when its delayed message arrives, ending the window in which a second back
     * press closes the screen; both the handler and the flag are static and shared by every
     * instance.
     */
    private static Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
    private static boolean isExit;


    /**
     * Read and cleared by onKeyDown: while it is true, the next back press goes to onDialogShow
     * instead of the normal handling.
     */
    public static boolean hasPvOptions = false;
    private StaffLisnner.OnDialogShow onDialogShow;
    private StaffLisnner.OnHistoryjob onHistoryjob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_acticitymain);
        x.view().inject(this);
        x.Ext.init(getApplication());
        fragmentManager = getSupportFragmentManager();
    }


    /**
     * Back stack position kept by the prePage methods; it starts at -1.
     */
    private int index = -1;


    /**
     * Only the back-home button is handled, and it closes this screen.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.but_Exambackhome:
                finish();
                break;
        }
    }


    /**
     * Posts for the bank list and takes the first bank's id, then posts that id for the current
     * exam. The exam id goes into Exam_id and the application object before openExam runs. Each
     * step starts inside the previous success callback, and errors are only logged, so a failed
     * step ends the chain with no message to the user.
     */
    private void kaoshi1() {
        RequestParams params = new RequestParams("http://203.0.113.10:18702/AppApi/Device.asmx/GetBank");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                AnwerInfo_Bank bank = gson.fromJson(result, AnwerInfo_Bank.class);
                Bank_id = bank.getValue().get(0).getBank_ID();
                int num = bank.getState();
                Bank_id_str = result;
                Log.i("reeeeeeessss", "postBank_id " + num);
                Log.i("reeeeeee", "postBank_id " + result);
                RequestParams params = new RequestParams("http://203.0.113.10:18702/AppApi/Device.asmx/getTestExam");
                params.addBodyParameter("Bank_id", "" + Bank_id);
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Exam_id_str = result;
                        Gson gson = new Gson();
                        AnwerInfo_Exam bank = gson.fromJson(result, AnwerInfo_Exam.class);
                        Exam_id = bank.getValue().getExam_ID();
                        Log.i("wwwwwwwwwwe", "Exam_id " + Exam_id);
                        ((BaseApplication) ExamActivity2.this.getApplication()).setExamid("" + Exam_id);
                        openExam();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.i("bbbbbbbbbbb", "onError: Error postExam_id 接口是否正确" + ex);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("tmdbbbbbbbbbbbbb", "onError: postBank_id 检查是否联网 接口是否正确" + ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    public String AnwerJson;

    /**
     * kaoshi1 is asynchronous. The checks in openExam run once its replies have arrived and
     * Bank_id and Exam_id have been updated.
     */
    public void exam1Click(View view) {
        kaoshi1();
    }

    /**
     * An Exam_id of 0 means the exam is not open yet, so only a toast is shown. Otherwise the
     * questions for Bank_id and Exam_id are fetched, and the raw reply is passed to
     * MainTestActivity as the AnwerJson extra. A failed request is reported as the exam not being
     * open.
     */
    private void openExam() {
        Log.i("tmdbbbbbbb", "zeroClick: " + Bank_id);
        Log.i("bbbbbbbbbbb", "zeroClick: " + Exam_id);
        if (Exam_id == 0) {
            Toast.makeText(ExamActivity2.this, "暂未到考试时间", Toast.LENGTH_SHORT).show();
        } else {
            Log.i("reeeeeee", "onSuccess: post result Exam_id " + Exam_id);
            RequestParams params = new RequestParams("http://203.0.113.10:18702/AppApi/Device.asmx/getQuestion");
            params.addBodyParameter("Bank_id", "" + Bank_id);
            params.addBodyParameter("Exam_id", "" + Exam_id);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    AnwerJson = result;
                    Intent intent = new Intent();
                    intent.setClass(ExamActivity2.this, MainTestActivity.class);
                    intent.putExtra("AnwerJson", AnwerJson);
                    startActivity(intent);
                    Log.i("reeeeeee", "onSuccess: post result 获取数据 " + AnwerJson);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(ExamActivity2.this, "时间未到,考试未开放", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    public void study2Click(View view) {
        Toast.makeText(ExamActivity2.this, "知识学习", Toast.LENGTH_SHORT).show();
    }


    /**
     * Checks run in order. A back press while hasPvOptions is set clears the flag and is consumed
     * only when onDialogShow exists. With more than one fragment on the back stack, or
     * Constants.ISFINISH set, the default handling runs. Otherwise a back press goes to exit, and
     * other keys fall through to the default.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       if (keyCode == KeyEvent.KEYCODE_BACK && hasPvOptions) {
            hasPvOptions = false;
            if (onDialogShow != null) {
                onDialogShow.onDialogShow();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else if (fragmentManager.getBackStackEntryCount() > 1 || Constants.ISFINISH) {
            //FragmentManger 栈中有带拉取来的 Fragment, 点击返回按钮，不退出整个activity,
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The first press sets isExit and schedules mHandler to clear it after 1000 ms; a second press
     * in that time finishes the activity. For example, presses 0.4 s apart close the screen, while
     * presses 1.5 s apart only show the toast twice.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次后退键退出程序", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            finish();
        }
    }

    /**
     * Lowers index by one and pops the top back stack entry; popBackStack is asynchronous, so the
     * pop takes effect after this returns.
     */
    public void prePage() {
        index--;
        fragmentManager.popBackStack();
    }

    /**
     * Computes entry count minus index and passes the id of the back stack entry at that position
     * to popBackStack, with flags 0. For example, 5 entries and index 2 gives position 3. The
     * field index is overwritten with that position.
     */
    public void prePage(int index) {
        this.index = fragmentManager.getBackStackEntryCount();
        this.index = this.index - index;
        fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(this.index).getId(), 0);
    }

    /**
     * Shows a toast and opens AddTiActivity.
     */
    public void chuti3Click(View view) {
        Toast.makeText(ExamActivity2.this, "补充题库", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, AddTiActivity.class);
        startActivity(intent);
    }

    /**
     * Only shows a toast; no screen is opened.
     */
    public void shenhe4Click(View view) {
        Toast.makeText(ExamActivity2.this, "知识审核", Toast.LENGTH_SHORT).show();
    }

    public void chengji5Click(View view) {
        Toast.makeText(ExamActivity2.this, "成绩查询", Toast.LENGTH_SHORT).show();
    }

    public void rule6Click(View view) {
        Toast.makeText(ExamActivity2.this, "考试细则", Toast.LENGTH_SHORT).show();
    }
}
