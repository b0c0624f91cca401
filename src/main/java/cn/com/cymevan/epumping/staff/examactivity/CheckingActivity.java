/*
 * Lets a reviewer audit knowledge points one at a time. getOneQuestion posts the token and a
 * comma-joined list of skipped codes, then shows the returned point's text and its questions in a
 * horizontal RecyclerView. It also loads a picture on a background thread and hands it to the main
 * thread through handle. The pass and fail buttons each confirm in a dialog and then call
 * postresult, which maps the checked reason to a code, builds a JSON array for the point's
 * questions and posts the audit; a success reply clears the reason and loads the next point.
 * K_Code and list_ques are set by getOneQuestion and read by postresult and skip, so a point must
 * be loaded before either runs.
 */
package cn.com.cymevan.epumping.staff.examactivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.activity.BigPicActivity;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.examactivity.Class.KnowCheckClass;
import cn.com.cymevan.epumping.staff.examactivity.adapter.MyRvcckAdapter;
import cn.com.cymevan.epumping.staff.fragment.staff.Book;
import cn.com.cymevan.epumping.staff.utils.BitmapUtil;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.google.gson.Gson;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CheckingActivity extends AppCompatActivity {
    @ViewInject(R.layout.exam_knowcheck1)
    private View exam_knowcheck1;
    @ViewInject(R.id.check_layout)
    private View check_layout;
    @ViewInject(R.id.exam_checkknow)
    private TextView exam_checkknow;
    @ViewInject(R.id.check_img_kp)
    private ImageView img_kp;
    @ViewInject(R.id.noreason_1)
    private RadioButton noreason_1;
    @ViewInject(R.id.noreason_2)
    private RadioButton noreason_2;
    @ViewInject(R.id.noreason_4)
    private RadioButton noreason_4;
    @ViewInject(R.id.noreason_5)
    private RadioButton noreason_5;
    @ViewInject(R.id.noreason_6)
    private RadioButton noreason_6;
    @ViewInject(R.id.noreason_7)
    private RadioButton noreason_7;
    @ViewInject(R.id.noreason_copy)
    private RadioButton noreason_copy;
    @ViewInject(R.id.noreason_fujian)
    private RadioButton noreason_fujian;
    @ViewInject(R.id.exam_knowcheckradiogrop)
    private RadioGroup noreason_group;
    @ViewInject(R.id.noreason_other)
    private RadioButton noreason_other;
    @ViewInject(R.id.online_op_group)
    private RadioGroup online_op_group;

    private List<Book> Booklist = new ArrayList<>();
    List<String> urls = new ArrayList<>();
    List<String> picnames = new ArrayList<>();
    private TextView tv;
    private RecyclerView mRv;
    private MyRvcckAdapter adapter;
    String json;
    /**
     * Reason code sent with an audit, set by postresult from the checked reason button and -1 when
     * none is checked; getcheckedjson reads it too, so it must be set before the JSON is built.
     */
    private int noreasoncode = -1;
    /**
     * Questions of the point on screen, replaced by each reply that carries a point; postresult
     * needs it loaded before it runs.
     */
    private List<KnowCheckClass.Value.List_Questions> list_ques;
    private String ques_code2 = "", ques_code3 = "", ques_code1 = "";
    /**
     * kppicurl is the current point's picture reference, taken from its remark; clicking the image
     * opens it full-screen.
     */
    private String kppicurl, quepicurl;
    /**
     * Code of the point on screen; it is sent with the audit and appended to the skip list by
     * skip.
     */
    private String K_Code = "";
    private int quesnum = 1;

    /**
     * Codes skipped in the current round, in order; skip joins them into k_codelist for the
     * request.
     */
    private List<String> kcodelist = new ArrayList<>();
    private String TAG = "0000000";

    /**
     * Runs on the thread that created the activity, so the downloaded bitmap can be set on the
     * view there; only messages with what equal to 1 change the picture.
     */
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Bitmap img = (Bitmap) msg.obj;
                img_kp.setImageBitmap(img);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.exam_knowcheck1);
        // Injection looks the annotated views up in the content view, so the layout must be set
        // first; the @Event click handlers are bound here as well.
        x.view().inject(this);
        x.Ext.init(getApplication());
        // setStatusBarColor exists only from Lollipop on, so older devices keep their default bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(R.color.llblue));
        }
        mRv = (RecyclerView) findViewById(R.id.recyclerviewpoint);
        // A single row laid out horizontally, so the question items scroll sideways.
        mRv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));

        adapter = new MyRvcckAdapter(getApplicationContext());
        mRv.setAdapter(adapter);
        // The request is asynchronous, so check_layout is hidden below before the reply arrives; a
        // reply that carries a point makes it visible again.
        getOneQuestion();
        img_kp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigerPic(CheckingActivity.this, kppicurl);
            }
        });
        check_layout.setVisibility(View.GONE);
        // Each new screen starts with an empty skip list, so the first request excludes nothing.
        k_codelist = "";
        kcodelist.clear();
    }

    /**
     * Opens the given picture reference in BigPicActivity under the extra pic_url_anli.
     */
    public void BigerPic(Context context, String sid) {
        Intent intent = new Intent();
        intent.setClass(context, BigPicActivity.class);
        intent.putExtra("pic_url_anli", sid);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Event(R.id.check_btn_left)
    private void leftClick(View v) {
        finish();
    }


    /**
     * Comma-joined skipped codes such as "A,B", sent as skip_Code; only skip builds it, and
     * onCreate resets it.
     */
    private String k_codelist = "";

    /**
     * Fetches the next point to audit, excluding the codes in k_codelist. A reply with the
     * no-permission text only shows a toast. A reply mentioning K_Code is parsed and shown. Any
     * other reply means nothing is left to audit, so a completion dialog appears and the form is
     * hidden.
     */
    public void getOneQuestion() {
        String url = APIConstants.EMP_TEST_HOST + "getKnowledgePointNoAudit1";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("skip_Code", k_codelist);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result.contains("没有权限")) {
                    Toast.makeText(CheckingActivity.this, "暂无审核权限", Toast.LENGTH_SHORT).show();
                } else {
                    if (result.contains("K_Code")) {
                        check_layout.setVisibility(View.VISIBLE);
                        Gson gson = new Gson();
                        KnowCheckClass confs = gson.fromJson(result, KnowCheckClass.class);
                        confs.getValue().toString();
                        List<KnowCheckClass.Value> values = confs.getValue();
                        // Only the first point in the reply is used; its code becomes K_Code for
                        // postresult and skip.
                        K_Code = values.get(0).getK_Code();
                        String chengkp = "(" + values.get(0).getPsn_Name() + "--" + values.get(0).getKnowledgePointType() + ")" + "  " + values.get(0).getContent();
                        exam_checkknow.setText(chengkp);
                        list_ques = values.get(0).getList_Questions();
                        adapter.setList_ques(list_ques);
                        // Concatenating with "" turns a null remark into the text "null", which is
                        // why the check below tests for that word as well as for an empty string.
                        kppicurl = "" + values.get(0).getRemark();
                        Log.i("iiiiiiiiiiii", "onSuccess: " + kppicurl + !kppicurl.isEmpty());
                        if ((kppicurl.equals("null") | kppicurl.equals("") | kppicurl.isEmpty())) {
                            img_kp.setVisibility(View.GONE);
                        } else {
                            img_kp.setVisibility(View.VISIBLE);
                        }
                        // The images are downloaded off the main thread, because views may only
                        // change on the main thread; handle passes the result back. The download
                        // also runs when the picture view is hidden.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Bitmap picbmp = BitmapUtil.getURLimage(kppicurl);
                                    Message msg1 = new Message();
                                    msg1.what = 1;    //消息值
                                    msg1.obj = picbmp;    //得到值付给msg，发送给UI线程
                                    handle.sendMessage(msg1);
                                    Message message01 = Message.obtain();
                                    Bitmap bmp1 = BitmapUtil.getURLimage(quepicurl);
                                    message01.what = 0;
                                    message01.obj = bmp1;           //网络图片得到存放在这里
                                    handle.sendMessage(message01);   //将这条消息发送给主线程UI
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        // These are equal only when the skip list holds exactly this one code. For
                        // example, k_codelist "A" and K_Code "A" means the point just skipped came
                        // back, so it is flagged as the last one.
                        if (K_Code.equals(k_codelist)) {
                            Util.showAlterDialog(CheckingActivity.this, "这是最后一题啦！", true);
                        }
                        Log.i("-----------", "rightnum: " + list_ques.toString());
                    } else {
                        Util.showAlterDialog(CheckingActivity.this, "太棒了!全部审核完毕", true);
                        check_layout.setVisibility(View.GONE);
                    }
                }

                Log.i("-----------", "skip: " + k_codelist + result);
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("222222", "onError: getques" + ex);
                // Only connection failures get a dialog; other errors are just logged.
                if (ex instanceof ConnectException) {
                    Util.showAlterDialog(CheckingActivity.this, "网络连接错误", false);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Event(R.id.exam_knowcheckok)
    private void pass(View v) {
        confirmDialog();
    }

    @Event(R.id.exam_knowcheckskip)
    private void skip_point(View v) {
        skip();
    }

    @Event(R.id.exam_knowcheckno)
    private void nopss(View v) {
        // At least one reason must be checked before the fail dialog opens.
        if (noreason_1.isChecked() || noreason_fujian.isChecked() || noreason_other.isChecked() || noreason_copy.isChecked()
                || noreason_2.isChecked() || noreason_4.isChecked() || noreason_5.isChecked() || noreason_6.isChecked() || noreason_7.isChecked()) {
            confirmNopassDialog();
        } else {
            Util.showAlterDialog(CheckingActivity.this, "请选择未通过的原因", false);
        }
    }

    /**
     * Posts the audit of the current point, with success 0 from the pass dialog and 1 from the
     * fail dialog. The first checked button in the order below sets noreasoncode: buttons 1, 2, 4
     * to 7, copy, other and fujian map to 0, 1, 3 to 6, 7, 2 and 8. Every question's entry gets
     * the same result and reason.
     */
    public void postresult(final int success) {
        if (noreason_1.isChecked()) {
            noreasoncode = 0;
        } else if (noreason_2.isChecked()) {
            noreasoncode = 1;
        } else if (noreason_4.isChecked()) {
            noreasoncode = 3;
        } else if (noreason_5.isChecked()) {
            noreasoncode = 4;
        } else if (noreason_6.isChecked()) {
            noreasoncode = 5;
        } else if (noreason_7.isChecked()) {
            noreasoncode = 6;
        } else if (noreason_copy.isChecked()) {
            noreasoncode = 7;
        } else if (noreason_other.isChecked()) {
            noreasoncode = 2;
        } else if (noreason_fujian.isChecked()) {
            noreasoncode = 8;
        } else {
            noreasoncode = -1;
        }

        String json_end = "";
        // Only one to three questions get entries, and any other count sends an empty array. For
        // example, questions Q1 and Q2 give an array with an object for Q1 followed by one for Q2.
        switch (list_ques.size()) {
            case 1:
                json_end = "[" + getcheckedjson(0, success) + "]";
                break;
            case 2:
                json_end = "[" + getcheckedjson(0, success) + "," + getcheckedjson(1, success) + "]";
                break;
            case 3:
                json_end = "[" + getcheckedjson(0, success) + "," + getcheckedjson(1, success) + "," + getcheckedjson(2, success) + "]";
                break;
            default:
                json_end = "[]";
                break;
        }
        Log.i("cccccccccc", "postresult: " + json_end);

        String url = APIConstants.EMP_TEST_HOST + "AuditKnowledgePoint";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("token", Constants.USER.getToken());
        params.addBodyParameter("k_Code", K_Code);
        params.addParameter("AuditResults", success);
        params.addParameter("AuditRemark", noreasoncode);
        params.addBodyParameter("Question_jsondata", json_end);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("------22-----", "online_op33: " + result);
                // A reply containing the success text clears the chosen reason and loads the next
                // point; the skip list is kept, so skipped points stay excluded.
                if (result.contains("审核成功")) {
                    noreason_group.clearCheck();
                    getOneQuestion();
                    Toast.makeText(CheckingActivity.this, "审核成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CheckingActivity.this, "审核失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            // Only a cancelled request shows the network dialog; an error leaves the screen as it
            // is.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Util.showAlterDialog(CheckingActivity.this, "网络异常", false);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Adds the current code to the skip list and fetches again. If k_codelist already contains the
     * code, the server has returned a skipped point, so the list restarts with just that code.
     * Trace: skipping A gives "A" and skipping B gives "A,B". When A comes back, the list grows to
     * [A, B, A], A is found in "A,B", and the list becomes [A] with k_codelist "A".
     */
    public void skip() {
        kcodelist.add(K_Code);
        if (k_codelist.contains(K_Code)) {
            kcodelist.clear();
            kcodelist.add(K_Code);
        }

        // List.toString gives "[A, B]"; removing the brackets and every space leaves "A,B".
        k_codelist = kcodelist.toString().replace("[", "").replace("]", "").replaceAll(" ", "");
        Log.i(TAG, "skip: " + kcodelist.toString() + k_codelist);
        getOneQuestion();
    }

    /**
     * Builds question i's JSON object by string concatenation; for example, code Q1, oknum 1 and
     * noreasoncode 3 give
     * {"Question_Code":"Q1","Question_AuditResults":1,"Question_AuditRemark":3}.
     */
    private String getcheckedjson(int i, int oknum) {
        return "{\"Question_Code\":\"" + list_ques.get(i).getQuestion_Code() + "\",\"Question_AuditResults\":" + oknum + ",\"Question_AuditRemark\":" + noreasoncode + "}";
    }

    /**
     * Holds a spacing value given at construction and overrides no offset or drawing method.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }
    }

    /**
     * Asks for confirmation before a pass; only the positive button posts, with result 0, and the
     * neutral button just closes the dialog.
     */
    private void confirmDialog() {
        AlertDialog.Builder confirmdialog = new AlertDialog.Builder(CheckingActivity.this);
        confirmdialog.setTitle("通过提醒");
        confirmdialog.setMessage("确认审核通过?");
        confirmdialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 确认
                postresult(0);
            }
        });
        confirmdialog.setNeutralButton("取消", null);
        confirmdialog.show();
    }

    /**
     * Works like confirmDialog but posts result 1 for a failed audit.
     */
    private void confirmNopassDialog() {
        AlertDialog.Builder confirmdialog = new AlertDialog.Builder(CheckingActivity.this);
        confirmdialog.setTitle("不通过提醒");
        confirmdialog.setMessage("确认审核不通过?");
        confirmdialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                postresult(1);
            }
        });
        confirmdialog.setNeutralButton("取消", null);
        confirmdialog.show();
    }
}
