/*
 * Checks whether an exam is open and, if so, fetches its questions and opens MainTestActivity with
 * them. A tap on zeroClick starts kaoshi1, which posts for the bank id and then, inside that
 * callback, for the exam id. Both ids live in static fields shared across instances. If no exam id
 * is known when the user taps, examPending makes the request callbacks call zeroClick again. That
 * second call then either shows the not-yet-open toast or posts both ids to fetch the questions.
 */
package cn.com.cymevan.epumping.staff.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.BaseApplication;
import cn.com.cymevan.epumping.staff.Exam.AnwerInfo_Bank;
import cn.com.cymevan.epumping.staff.Exam.AnwerInfo_Exam;
import cn.com.cymevan.epumping.staff.Exam.MainTestActivity;
import cn.com.cymevan.epumping.staff.R;

import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Description :考试资格activity
 */
public class ExamActivity extends AppCompatActivity {

    private int id = 1;
    private String Bank_id_str, Exam_id_str;
    public String AnwerJson;
    public static int Bank_id;
    /**
     * Static, so an id from an earlier visit survives; zeroClick then goes straight to the
     * question request while kaoshi1 refreshes both ids in the background.
     */
    public static int Exam_id;
    /**
     * True while a tap on the exam button waits for the exam id requests to finish.
     */
    private boolean examPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        x.view().inject(this);
        //初始化
        x.Ext.init(getApplication());
    }

    //点击事件
    public void click(View v){
        // Only the back button is handled; any other view passed here does nothing.
        if (v.getId() == R.id.but_Exambackhome) finish();
    }



    private void kaoshi1() {

        //请求银行id
        RequestParams params = new RequestParams("http://203.0.113.10:18702/AppApi/Device.asmx/GetBank");

        // The exam id request is sent only from this success callback because it needs Bank_id,
        // taken from the first bank in the returned list.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AnwerInfo_Bank bank = new Gson().fromJson(result, AnwerInfo_Bank.class);
                Bank_id = bank.getValue().get(0).getBank_ID();
                int m = bank.getState();
                Bank_id_str = result;
                Log.i("reeeeeeessss", "postBank_id "+m);
                Log.i("reeeeeee", "postBank_id "+result);
                //请求考题id
                RequestParams params = new RequestParams("http://203.0.113.10:18702/AppApi/Device.asmx/getTestExam");
                //addBodyParameter 参数为传到服务器的参数
                params.addBodyParameter("Bank_id", "" + Bank_id);
                Log.i("wwwwwwwwww", "Bank_id: " + Bank_id);
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Exam_id_str = result;
                        AnwerInfo_Exam tihaoexam = new Gson().fromJson(result, AnwerInfo_Exam.class);
                        Exam_id = tihaoexam.getValue().getExam_ID();
                        Log.i("wwwwwwwwwwe", "Exam_id " + Exam_id);
                        ((BaseApplication) getApplication()).setExamid(Exam_id + "");
                        // Resumes a waiting tap; examPending is still true, so zeroClick skips a
                        // new kaoshi1 and goes straight to checking Exam_id.
                        if (examPending) zeroClick(null);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.i("bbbbbbbbbbb", "onError: Error postExam_id 接口是否正确"+ex);
                        // A failed exam id request still resumes the waiting tap, so with Exam_id
                        // still 0 the user sees the not-yet-open toast rather than nothing.
                        if (examPending) zeroClick(null);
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
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("tmdbbbbbbbbbbbbb", "onError: postBank_id 检查是否联网 接口是否正确"+ex);
                // A failed bank request also resumes the tap, and the exam id request is never
                // sent in that case.
                if (examPending) zeroClick(null);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //点击事件
    public void zeroClick(View view) {
        // The requests started here complete asynchronously. If no exam id is known yet, the tap
        // waits and this method runs again once the requests have finished.
        if (!examPending) {
            kaoshi1();
            // Reads the static value before the new requests return. Example: a first tap with
            // Exam_id 0 sets examPending and returns; when the exam id request succeeds with 5,
            // zeroClick(null) runs again, clears the flag and requests the questions for exam 5.
            if (Exam_id == 0) {
                examPending = true;
                return;
            }
        }
        examPending = false;

        Log.i("tmdbbbbbbb", "zeroClick: "+Bank_id);
        Log.i("bbbbbbbbbbb", "zeroClick: "+Exam_id);
        // Zero is the initial value, so this branch also covers the case where both requests
        // failed.
        if (Exam_id == 0) {
            Toast.makeText(ExamActivity.this,"暂未到考试时间", Toast.LENGTH_SHORT).show();
        }else {


            Log.i("reeeeeee", "onSuccess: post result Exam_id "+Exam_id);
            RequestParams params = new RequestParams("http://203.0.113.10:18702/AppApi/Device.asmx/getQuestion");
            //addBodyParameter 参数为传到服务器的参数
            params.addBodyParameter("Bank_id", "" + Bank_id);
            params.addBodyParameter("Exam_id", "" + Exam_id);
            // The question JSON is passed unparsed to MainTestActivity under the key AnwerJson;
            // any request error is reported as the exam not being open yet.
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    //success to get data
                    AnwerJson = result;
                    Intent intent = new Intent();
                    intent.setClass(ExamActivity.this, MainTestActivity.class);
                    intent.putExtra("AnwerJson", AnwerJson);

                    startActivity(intent);
                    Log.i("reeeeeee", "onSuccess: post result 获取数据 "+result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(ExamActivity.this,"时间未到,考试未开放", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });

        }


    }


    public void oneClick(View view) {
    }


    public void twoClick(View view) {
    }


    public void threeClick(View view) {
    }


    public void fourClick(View view) {
    }
}
