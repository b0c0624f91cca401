/*
 * Lets a user type one knowledge point with a main multiple-choice question and up to two extra
 * ones, attach a picture to each, and post it all to the insertKnowledgePoint endpoint. The
 * counter i (0 to 2) drives the flow: add_but and del_but change it and show or hide the extra
 * blocks, judge uses it to pick which fields must be filled, and addSub uses it to pick how many
 * question objects to build. Picture picks go through album, which starts the image selector.
 * onActivityResult then decodes the chosen file into one of four bitmap fields, chosen by ifknow
 * and picI, and addSub later Base64-encodes those bitmaps. The type that is sent comes from the
 * questype extra set by the launching screen.
 */
package cn.com.cymevan.epumping.staff.examactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.examactivity.Class.GsonCase;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.selvenor.utils.ClickFilter;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.squareup.picasso.Picasso;
import com.ufo.imageselector.DWImages;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AddTiActivity extends AppCompatActivity {
    private ImageView add_img_know;
    private ImageView add_img_timu;
    private EditText etknow;
    private EditText etques;
    private EditText etop1;
    private EditText etop2;
    private EditText etop3;
    private EditText etop4;
    private ImageView add_img_timu1;
    private EditText etques1;
    private EditText etop11;
    private EditText etop21;
    private EditText etop31;
    private EditText etop41;
    private ImageView add_img_timu2;
    private EditText etques2;
    private EditText etop12;
    private EditText etop22;
    private EditText etop32;
    private EditText etop42;
    /**
     * pic1bit holds the knowledge picture; pic1bit1 to pic1bit3 hold the pictures of the main
     * question, the first extra question and the second extra question. Each is replaced on every
     * new pick for its slot.
     */
    private Bitmap pic1bit;
    private Bitmap pic1bit1;
    /**
     * Used by onActivityResult for every picked picture; RGB_565 stores 2 bytes per pixel instead
     * of ARGB_8888's 4, so a 1000x1000 photo takes about 2 MB rather than 4 MB before it is
     * Base64-encoded.
     */
    private BitmapFactory.Options options2;   //以RGB_565解码图片
    private Bitmap pic1bit2;
    private Bitmap pic1bit3;
    private LinearLayout ques_1;
    private LinearLayout ques_2;
    /**
     * ifhavequespic is set once any question picture is picked and is never reset, so addSub also
     * checks each question ImageView for a drawable before encoding its bitmap; ifhaveknowpic
     * guards the knowledge picture.
     */
    private boolean ifhavequespic;
    private boolean ifhaveknowpic;
    protected KProgressHUD loadingDailog;
    private String questype;
    /**
     * Collects every path returned by the selector across all picks and is never cleared.
     */
    private List<String> imgPathlist = new ArrayList();
    private Bitmap bitmap;
    private String filePath;
    /**
     * Snapshots of the text fields, refreshed at the start of each addSub so that judge and the
     * JSON builders read the same values.
     */
    String txtkp;
    String txtques;
    String txtop1;
    String txtop2;
    String txtop3;
    String txtop4;
    String txtques1;
    String txtop11;
    String txtop21;
    String txtop31;
    String txtop41;
    String txtques2;
    String txtop12;
    String txtop22;
    String txtop32;
    String txtop42;
    /**
     * Chooses which slot the next picker result fills: true means the knowledge picture, false
     * means the question picture chosen by picI (1 main, 2 first extra, 3 second extra).
     */
    private boolean ifknow = true;
    private int picI = 0;
    /**
     * Number of extra question blocks shown, kept between 0 and 2 by add_but and del_but.
     */
    private int i = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);

        //5.0以上沉浸式状态栏-调用系统状态栏变色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.llblue));//具体颜色值
        }
        //x系列初始化
        x.view().inject(this);
        x.Ext.init(getApplication());
        // Passed unchanged as str_type in the upload; null if the launcher set no extra.
        questype = getIntent().getStringExtra("questype");
        // Fixed path on external storage, read by readImg.
        filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/a.png";
        add_img_know = (ImageView) findViewById(R.id.add_img_know);
        add_img_timu = (ImageView) findViewById(R.id.add_img_timu);
        etknow = (EditText) findViewById(R.id.exam_et_knowledge);
        etques = (EditText) findViewById(R.id.exam_et_ask);
        etop1 = (EditText) findViewById(R.id.exam_et_op1);
        etop2 = (EditText) findViewById(R.id.exam_et_op2);
        etop3 = (EditText) findViewById(R.id.exam_et_op3);
        etop4 = (EditText) findViewById(R.id.exam_et_op4);
        add_img_timu1 = (ImageView) findViewById(R.id.add_img_timu1);
        etques1 = (EditText) findViewById(R.id.exam_et_ask1);
        etop11 = (EditText) findViewById(R.id.exam_et_op11);
        etop21 = (EditText) findViewById(R.id.exam_et_op21);
        etop31 = (EditText) findViewById(R.id.exam_et_op31);
        etop41 = (EditText) findViewById(R.id.exam_et_op41);
        ques_1 = (LinearLayout) findViewById(R.id.ques_1);
        add_img_timu2 = (ImageView) findViewById(R.id.add_img_timu2);
        etques2 = (EditText) findViewById(R.id.exam_et_ask2);
        etop12 = (EditText) findViewById(R.id.exam_et_op12);
        etop22 = (EditText) findViewById(R.id.exam_et_op22);
        etop32 = (EditText) findViewById(R.id.exam_et_op32);
        etop42 = (EditText) findViewById(R.id.exam_et_op42);
        ques_2 = (LinearLayout) findViewById(R.id.ques_2);
        ifhavequespic = false;
        ifhaveknowpic = false;
        // Both picture views and both extra question blocks start hidden, matching i == 0 with no
        // pictures picked.
        add_img_know.setVisibility(View.GONE);
        add_img_timu.setVisibility(View.GONE);
        ques_1.setVisibility(View.GONE);
        ques_2.setVisibility(View.GONE);
        final Button button = (Button) findViewById(R.id.button6);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While ClickFilter.filter() returns true the tap only shows a wait message, so
                // repeated taps do not start a second addSub upload.
                if (ClickFilter.filter()) {
                    Toast.makeText(AddTiActivity.this, "你已提交,请稍等...", Toast.LENGTH_SHORT).show();
                } else {
                    //添加逻辑
                    addSub();
                }

            }
        });
        //以RGB_565解码图片
        options2 = new BitmapFactory.Options();
        options2.inPreferredConfig = Bitmap.Config.RGB_565;
    }


    /**
     * Consumes every back-key release (returns true), so the system never finishes the activity on
     * its own; other keys return false.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            return isCosumenBackKey();
        }
        return false;
    }

    private boolean isCosumenBackKey() {

        // Uses non-short-circuit &, so both fields are read. The screen closes at once only when
        // the knowledge text and the main question are both empty. Example: empty knowledge with
        // the question "abc" shows the discard dialog.
        if (etknow.getText().toString().equals("") & etques.getText().toString().equals("")) {
            finish();
        } else {
            dialog();
        }
        return true;
    }

    public void back_click(View view) {
        // Same check as isCosumenBackKey, used by the on-screen back control.
        if (etknow.getText().toString().equals("") & etques.getText().toString().equals("")) {
            finish();
        } else {
            dialog();
        }

    }

    private void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddTiActivity.this);
        builder.setTitle("未保存提醒");
        builder.setMessage("你填写内容返回后将不会保存!");
        // The positive button finishes without saving; the neutral button has no listener, so it
        // only closes the dialog and keeps the input.
        builder.setPositiveButton("确认返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNeutralButton("继续填写", null);
        builder.show();
    }

    //加题
    public void add_but(View view) {
        // Caps i at 2; a third tap leaves i at 2 and reapplies the visible state of both blocks. A
        // new block's picture view stays hidden until addaskpic1 or addaskpic2 is tapped.
        if (i < 2) {
            i = i + 1;
        }
        if (i == 1) {
            ques_1.setVisibility(View.VISIBLE);
            add_img_timu1.setVisibility(View.GONE);
        } else if (i == 2) {
            ques_1.setVisibility(View.VISIBLE);
            ques_2.setVisibility(View.VISIBLE);
            add_img_timu2.setVisibility(View.GONE);
        }
    }


    //删除题
    public void del_but(View view) {
        // Removes only the highest shown block. For i == 2 it hides ques_2, drops its picture and
        // clears its five fields, leaving block 1 intact. Clearing the drawable matters because
        // addSub sends a question picture only when its ImageView has a drawable.
        if (i == 1) {
            ques_1.setVisibility(View.GONE);
            add_img_timu1.setVisibility(View.GONE);
            add_img_timu1.setImageDrawable(null);
            etques1.getText().clear();
            etop11.getText().clear();
            etop21.getText().clear();
            etop31.getText().clear();
            etop41.getText().clear();
        } else if (i == 2) {
            ques_2.setVisibility(View.GONE);
            add_img_timu2.setVisibility(View.GONE);
            add_img_timu2.setImageDrawable(null);
            etques2.getText().clear();
            etop12.getText().clear();
            etop22.getText().clear();
            etop32.getText().clear();
            etop42.getText().clear();

        }
        // Keeps i from going below 0 when delete is tapped with no extra block shown.
        if (i > 0) {
            i = i - 1;
        }
    }

    public void addknowpic(View view) {//添加知识图片
        add_img_know.setVisibility(View.VISIBLE);
        // album starts the selector and returns before the pick arrives, so the readImg call below
        // finds something only if a file already exists at filePath. The picked picture itself is
        // applied in onActivityResult, because ifknow is set to true here.
        album(1);
        ifknow = true;
        Bitmap bitmap = readImg();
        if (bitmap != null) {
            add_img_know.setImageBitmap(bitmap);
            Log.i("piccccccccccccc22222c", "run: " + bitmap);
        } else {

            Log.i("piccccccccccccc1112c", "run: " + bitmap);
        }
    }

    public void addaskpic(View view) {//添加问题图片
        add_img_timu.setVisibility(View.VISIBLE);
        // Slot 1 is the main question; setting ifknow to false routes the next picker result to
        // the bitmap and view chosen by picI.
        picI = 1;
        album(1);
        ifknow = false;
    }

    public void addaskpic1(View view) {//添加问题图片
        add_img_timu1.setVisibility(View.VISIBLE);
        picI = 2;
        album(1);
        ifknow = false;
    }

    public void addaskpic2(View view) {//添加问题图片
        add_img_timu2.setVisibility(View.VISIBLE);
        picI = 3;
        album(1);
        ifknow = false;
    }

    //提交之前判断
    private boolean judge() {
        // Returns true when any field required by the current i is empty. For i == 0 it checks the
        // knowledge text, the main question and its four options (6 fields); i == 1 adds the first
        // extra block (11 fields); i == 2 adds the second (16 fields). The | operator evaluates
        // every term, and a value outside 0 to 2 returns false. The txt fields must first be
        // filled by addSub, or isEmpty throws on null.
        boolean judge = false;//判断是否有空

        switch (i) {
            case 1:
                judge = txtkp.isEmpty() | txtkp.equals("") |
                        txtques.isEmpty() | txtques.equals("") |
                        txtop1.isEmpty() | txtop1.equals("") |
                        txtop2.isEmpty() | txtop2.equals("") |
                        txtop3.isEmpty() | txtop3.equals("") |
                        txtop4.isEmpty() | txtop4.equals("") |
                        txtques1.isEmpty() | txtques1.equals("") |
                        txtop11.isEmpty() | txtop11.equals("") |
                        txtop21.isEmpty() | txtop21.equals("") |
                        txtop31.isEmpty() | txtop31.equals("") |
                        txtop41.isEmpty() | txtop41.equals("");
                break;
            case 0:
                judge = txtkp.isEmpty() | txtkp.equals("") |
                        txtques.isEmpty() | txtques.equals("") |
                        txtop1.isEmpty() | txtop1.equals("") |
                        txtop2.isEmpty() | txtop2.equals("") |
                        txtop3.isEmpty() | txtop3.equals("") |
                        txtop4.isEmpty() | txtop4.equals("");
                break;
            case 2:
                judge = txtkp.isEmpty() | txtkp.equals("") |
                        txtques.isEmpty() | txtques.equals("") |
                        txtop1.isEmpty() | txtop1.equals("") |
                        txtop2.isEmpty() | txtop2.equals("") |
                        txtop3.isEmpty() | txtop3.equals("") |
                        txtop4.isEmpty() | txtop4.equals("") |
                        txtques1.isEmpty() | txtques1.equals("") |
                        txtop11.isEmpty() | txtop11.equals("") |
                        txtop21.isEmpty() | txtop21.equals("") |
                        txtop31.isEmpty() | txtop31.equals("") |
                        txtop41.isEmpty() | txtop41.equals("") |
                        txtques2.isEmpty() | txtques2.equals("") |
                        txtop12.isEmpty() | txtop12.equals("") |
                        txtop22.isEmpty() | txtop22.equals("") |
                        txtop32.isEmpty() | txtop32.equals("") |
                        txtop42.isEmpty() | txtop42.equals("");
                break;
            default:
                break;
        }
        return judge;
    }

    //添加
    private void addSub() {
        // All sixteen fields are copied, even for hidden blocks; judge and the JSON below read
        // only the ones that i selects, and del_but empties a removed block's text.
        txtkp = etknow.getText().toString();
        txtques = etques.getText().toString();
        txtop1 = etop1.getText().toString();
        txtop2 = etop2.getText().toString();
        txtop3 = etop3.getText().toString();
        txtop4 = etop4.getText().toString();
        txtques1 = etques1.getText().toString();
        txtop11 = etop11.getText().toString();
        txtop21 = etop21.getText().toString();
        txtop31 = etop31.getText().toString();
        txtop41 = etop41.getText().toString();
        txtques2 = etques2.getText().toString();
        txtop12 = etop12.getText().toString();
        txtop22 = etop22.getText().toString();
        txtop32 = etop32.getText().toString();
        txtop42 = etop42.getText().toString();
        Log.i("1111111111111", "addSub: " + judge());
        // judge() runs twice, once for the log. It has no side effects, so both calls give the
        // same result.
        if (judge()) {
            Toast.makeText(AddTiActivity.this, "请填写完整,不能为空!", Toast.LENGTH_SHORT).show();
        } else {
            //图片转码
            Toast.makeText(AddTiActivity.this, "飞速上传中...", Toast.LENGTH_SHORT).show();
            showLoading();
            // Empty strings are sent for pictures that were never picked.
            String lpic = "";//知识点图片Base64编码
            String qpic1 = "";//问题图片Base64编码
            String quespic1 = "";
            String quespic2 = "";
            if (ifhaveknowpic) {
                lpic = Util.bitmapToBase64Compress(pic1bit);
            }
            if (ifhavequespic) {
                // Each question picture is encoded only when its view shows a drawable, so a block
                // removed by del_but sends no picture even though ifhavequespic stays true.
                if (add_img_timu.getDrawable() != null) {
                    //问题1的图片
                    qpic1 = Util.bitmapToBase64Compress(pic1bit1);
                }
                //问题2的图片
                if (add_img_timu1.getDrawable() != null) {
                    quespic1 = Util.bitmapToBase64Compress(pic1bit2);
                }
                //问题3的图片
                if (add_img_timu2.getDrawable() != null) {
                    quespic2 = Util.bitmapToBase64Compress(pic1bit3);
                }

            }
            // The knowledge picture always goes as a one-element array named knowpic, with an
            // empty PictureCode when none was picked.
            String know = getknowjson("knowpic", lpic);
            String ques = "";//保存问题

            // Builds i + 1 question objects joined by commas; the enclosing brackets are added
            // where the parameter is set. Example: i == 1 gives two objects, named quespic and
            // quespic2, which form a two-element array.
            switch (i) {
                case 1:
                    ques = getQuesjson(txtques, "quespic", qpic1, txtop1, txtop2, txtop3, txtop4) + "," +
                            getQuesjson(txtques1, "quespic2", quespic1, txtop11, txtop21, txtop31, txtop41);
                    break;
                case 0:
                    ques = getQuesjson(txtques, "quespic", qpic1, txtop1, txtop2, txtop3, txtop4);
                    break;
                case 2:
                    ques = getQuesjson(txtques, "quespic", qpic1, txtop1, txtop2, txtop3, txtop4) + "," +
                            getQuesjson(txtques1, "quespic2", quespic1, txtop11, txtop21, txtop31, txtop41) + "," +
                            getQuesjson(txtques2, "quespic3", quespic2, txtop12, txtop22, txtop32, txtop42);
                    break;
                default:
                    // If this branch is reached, ques stays empty and the upload still goes out
                    // with "[]" as the question list.
                    Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
                    break;
            }


            String url = APIConstants.EMP_TEST_HOST + "insertKnowledgePoint";//网络连接
            RequestParams params = new RequestParams(url);
            // Constants.USER must already be set, since getToken is called on it directly.
            params.addBodyParameter("token", Constants.USER.getToken());//Token验证
            params.addBodyParameter("str_type", questype);//选择所需选的类型
            params.addBodyParameter("str_Content", txtkp);//提交知识内容
            params.addBodyParameter("kimg_jsondata", know);//添加知识
            params.addBodyParameter("Question_jsondata", "[" + ques + "]");//添加问题信息
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    dismissLoading();
                    Gson gson = new Gson();
                    //Bean 含有State字段的类
                    if (gson.fromJson(result, GsonCase.class).getState() == 0) {
                        Toast.makeText(AddTiActivity.this, "" + gson.fromJson(result, GsonCase.class).getErrMsg().toString(), Toast.LENGTH_SHORT).show();

                    } else if (result.contains("成功")) {
                        finish();
                        Toast.makeText(AddTiActivity.this, "提交成功", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(AddTiActivity.this, "文件过大,上传失败", Toast.LENGTH_SHORT).show();
                    }


                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // The form stays filled so the user can tap submit again; onFinished removes
                    // the loading HUD.
                    Log.i("----------", "onError: " + ex);
                    Toast.makeText(AddTiActivity.this, "网络错误,请重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    Log.i("----------", "onError: " + cex);
                }

                @Override
                public void onFinished() {
                    Log.i("----------", "onError:fin ");
                    dismissLoading();
                }
            });
        }

    }

    private void album(int a) {
        // Starts the selector with 0 and a as its last arguments; the chosen paths come back
        // through onActivityResult.
        DWImages.getImages(this, 0, a);

    }

    private Bitmap readImg() {
        // Decodes filePath at the default config when the file exists; returns null otherwise, and
        // BitmapFactory also returns null when decoding fails.
        File srcFile = new File(filePath);
        if (srcFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            return bitmap;
        }
        return null;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        //选择的结果回调
        if (resultCode == RESULT_OK) {

            // On RESULT_OK, the returned URI is also loaded into the knowledge picture view
            // through Picasso before DWImages parses the result.
            Uri uri = data.getData();
            Picasso.with(AddTiActivity.this).load(uri).into(add_img_know);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first returned path is decoded: once with default options into bitmap, and once
        // with RGB_565 into the slot's field. The slot depends on ifknow and picI as set by the
        // last add*pic tap.
        DWImages.parserResult(requestCode, data, new DWImages.GetImagesCallback() {
            @Override
            public void onResult(List<String> imgsPath) {
                //result 中就是图片路径的 List

                for (int i = 0; i < imgsPath.size(); i++) {
                    imgPathlist.add(imgsPath.get(i));

                }
                add_img_know.setWillNotDraw(false);
                bitmap = BitmapFactory.decodeFile(imgsPath.get(0));
                if (ifknow) {
                    pic1bit=BitmapFactory.decodeFile(imgsPath.get(0), options2);
                    add_img_know.setImageBitmap(pic1bit);
                    ifhaveknowpic = true;
                } else {
                    if (picI == 1) {
                        pic1bit1=BitmapFactory.decodeFile(imgsPath.get(0), options2);
                        add_img_timu.setImageBitmap(pic1bit1);
                    } else if (picI == 2) {
                        pic1bit2=BitmapFactory.decodeFile(imgsPath.get(0), options2);
                        add_img_timu1.setImageBitmap(pic1bit2);
                    } else if (picI == 3) {
                        pic1bit3=BitmapFactory.decodeFile(imgsPath.get(0), options2);
                        add_img_timu2.setImageBitmap(pic1bit3);

                    }
                    // Set for any question slot and never reset; addSub adds the per-view drawable
                    // check.
                    ifhavequespic = true;
                }


            }

        });

    }

    //获取知识json数据
    public static String getknowjson(String Name, String PictureCode) {
        // Returns a string holding a one-element JSON array whose object has Name, PictureCode and
        // an empty PictureUrl. A JSONException is only printed, and whatever was put before it is
        // still returned.
        JSONObject json = new JSONObject();
        try {
            json.put("Name", Name);
            json.put("PictureCode", PictureCode);
            json.put("PictureUrl", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "[" + json.toString() + "]";
    }

    //获取所有问题json数据
    public static String getQuesjson(String Question_Content, String PictureName, String PictureCode, String txtop1, String txtop2, String txtop3, String txtop4) {

        // Returns a single JSON object without brackets, so callers can join several with commas.
        // Question_Answer is always 0. AnswerContent keeps the four options in order; for example,
        // options A, B, C and D give [{"value":"A"},{"value":"B"},{"value":"C"},{"value":"D"}].
        com.google.gson.JsonObject answercont1 = new com.google.gson.JsonObject();
        com.google.gson.JsonObject answercont2 = new com.google.gson.JsonObject();
        com.google.gson.JsonObject answercont3 = new com.google.gson.JsonObject();
        com.google.gson.JsonObject answercont4 = new com.google.gson.JsonObject();
        com.google.gson.JsonObject question = new com.google.gson.JsonObject();
        try {
            answercont1.addProperty("value", txtop1);
            answercont2.addProperty("value", txtop2);
            answercont3.addProperty("value", txtop3);
            answercont4.addProperty("value", txtop4);
            com.google.gson.JsonArray array = new com.google.gson.JsonArray();
            array.add(answercont1);
            array.add(answercont2);
            array.add(answercont3);
            array.add(answercont4);
            question.addProperty("Question_Content", Question_Content);
            question.addProperty("Question_Answer", 0);
            question.addProperty("PictureCode", PictureCode);
            question.addProperty("PictureName", PictureName);
            question.add("AnswerContent", array);

        } catch (Exception ex) {

            ex.printStackTrace();

        }
        return question.toString();
    }

    //加载效果
    public KProgressHUD showLoading() {
        // Dismisses any earlier HUD first so that only one is on screen, then creates a new one
        // through Util.creatDialog.
        if (loadingDailog != null) {
            loadingDailog.dismiss();
            loadingDailog = null;
        }
        loadingDailog = Util.creatDialog(AddTiActivity.this);
        loadingDailog.show();
        return loadingDailog;
    }


    /**
     * 关闭dialog
     */
    public void dismissLoading() {
        // The reference is kept, so a later showLoading dismisses it again before replacing it.
        if (loadingDailog != null) {
            loadingDailog.dismiss();
        }
    }

}
