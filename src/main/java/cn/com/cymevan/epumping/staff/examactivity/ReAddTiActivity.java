/*
 * Edits a stored knowledge point and its one to three multiple-choice questions. The current
 * texts, question count and image URLs arrive as intent extras and fill the form, while a
 * background thread downloads the existing images into bitmaps. The user can replace images
 * through an image picker; the ifknow and picI fields decide which slot each picked image fills.
 * Submitting waits for that download thread, then reads the form, checks it, Base64-encodes the
 * images and posts a new knowledge point. Once the server reports success, the old point is
 * deleted by its K_Code and the screen closes, so an edit is carried out as insert-then-delete.
 */
package cn.com.cymevan.epumping.staff.examactivity;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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

import com.selvenor.activity.EnlargeImageActivity;
import com.selvenor.constants.IntentConstantsKt;
import com.selvenor.utils.AppUtils;
import com.selvenor.utils.ClickFilter;
import com.selvenor.utils.StringUtils;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ufo.imageselector.DWImages;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The form has three question groups: the base group (etques, etop1 to etop4), a second group with
 * suffix 1 and a third with suffix 2; the matching txt* strings hold their values, pic1bit holds
 * the knowledge image and pic1bit1 to pic1bit3 the question images in the same group order.
 */
public class ReAddTiActivity extends AppCompatActivity {
    private ImageView add_img_know;
    private ImageView add_img_timu,add_img_timu1,add_img_timu2;
    private EditText etknow;
    private EditText etques;
    private EditText etop1;
    private EditText etop11;
    private EditText etop12;
    private EditText etop2;
    private EditText etop21;
    private EditText etop22;
    private EditText etop3;
    private EditText etop31;
    private EditText etop32;
    private EditText etop4;
    private EditText etop41;
    private EditText etop42;
    private EditText etques1;
    private EditText etques2;
    /**
     * Only readImg reads this path; it points at a file named a.png in the root of external
     * storage.
     */
    private String filePath;
    /**
     * Set when a knowledge image is downloaded or picked; addSub encodes pic1bit only while this
     * is true.
     */
    private boolean ifhaveknowpic;
    /**
     * Set by any of the three question images, whether downloaded or picked; each image is still
     * checked on its own view before encoding.
     */
    private boolean ifhavequespic;
    private KProgressHUD loadingDailog;
    private Bitmap pic1bit;
    private Bitmap pic1bit1;
    private Bitmap pic1bit2;
    private Bitmap pic1bit3;
    private String txtkp;
    private String txtop1;
    private String txtop11;
    private String txtop12;
    private String txtop2;
    private String txtop21;
    private String txtop22;
    private String txtop3;
    private String txtop31;
    private String txtop32;
    private String txtop4;
    private String txtop41;
    private String txtop42;
    private String txtques;
    private String txtques1;
    private String txtques2;
    private Bitmap bitmap;
    private String Question_Remark;
    private String uri_knows;
    private String uri_ques;
    private String uri_ques1;
    private String uri_ques2;
    private Button add_ques, delet_ques;
    private LinearLayout ques_1, ques_2;
    /**
     * Number of extra question groups as a string: "0" shows one question, "1" two and "2" three;
     * any other value hides nothing and sends an empty question array.
     */
    private String num;
    private BitmapFactory.Options options2;
    /**
     * Collects every path returned by the picker across all picks, but only the first path of each
     * result is decoded.
     */
    private List<String> imgPathlist = new ArrayList<>();
    /**
     * True routes the next picker result to the knowledge image; false routes it to the question
     * slot chosen by picI.
     */
    private boolean ifknow = true;
    /**
     * Question image slot for the next picker result: 1 is add_img_timu, 2 is add_img_timu1, 3 is
     * add_img_timu2.
     */
    private int picI = 0;
    private String K_Code;
    private String questype;
    /**
     * The submit worker joins this thread so that downloaded bitmaps and their flags are set
     * before addSub reads them.
     */
    private Thread downloadThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);
        // xUtils view injection and init must run before x.http() is used in addSub and
        // deleteKnowledgePoint.
        org.xutils.x.view().inject(this);
        x.Ext.init(getApplication());
        Intent intent=getIntent();
        questype=intent.getStringExtra("questype");
        Log.i("tttttt", "onCreate: "+questype);
        filePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/a.png";
        add_img_know = (ImageView) findViewById(R.id.add_img_know);
        add_img_timu = (ImageView) findViewById(R.id.add_img_timu);
        etknow = (EditText) findViewById(R.id.exam_et_knowledge);
        etques = (EditText) findViewById(R.id.exam_et_ask);
        etop1 = (EditText) findViewById(R.id.exam_et_op1);
        etop2 = (EditText) findViewById(R.id.exam_et_op2);
        etop3 = (EditText) findViewById(R.id.exam_et_op3);
        etop4 = (EditText) findViewById(R.id.exam_et_op4);


        add_img_timu1= (ImageView) findViewById(R.id.add_img_timu1);
        etques1 = (EditText) findViewById(R.id.exam_et_ask1);
        etop11 = (EditText) findViewById(R.id.exam_et_op11);
        etop21 = (EditText) findViewById(R.id.exam_et_op21);
        etop31 = (EditText) findViewById(R.id.exam_et_op31);
        etop41 = (EditText) findViewById(R.id.exam_et_op41);
        ques_1 = (LinearLayout) findViewById(R.id.ques_1);

        add_img_timu2= (ImageView) findViewById(R.id.add_img_timu2);
        etques2 = (EditText) findViewById(R.id.exam_et_ask2);
        etop12 = (EditText) findViewById(R.id.exam_et_op12);
        etop22 = (EditText) findViewById(R.id.exam_et_op22);
        etop32 = (EditText) findViewById(R.id.exam_et_op32);
        etop42 = (EditText) findViewById(R.id.exam_et_op42);
        ques_2 = (LinearLayout) findViewById(R.id.ques_2);
        add_ques = (Button) findViewById(R.id.add_ques);
        delet_ques = (Button) findViewById(R.id.delet_ques);

        // Both flags start false and are set only by a download or a pick.
        ifhavequespic = false;
        ifhaveknowpic = false;

        // Image views and the add and delete buttons start hidden; the showXxxPic calls below show
        // an image again only when its URL extra is non-empty.
        add_img_know.setVisibility(View.GONE);
        add_img_timu.setVisibility(View.GONE);
        add_ques.setVisibility(View.GONE);
        delet_ques.setVisibility(View.GONE);



        Bundle extras = getIntent().getExtras();
        // The num extra must be present: a missing value makes the equals calls below throw.
        num = extras.getString("num");
        txtkp = extras.getString("txtkp");//知识点的内容
        // One question: the second and third groups are hidden and only the base fields are read.
        if (num.equals("0")) {
            txtques = extras.getString("txtques");
            txtop1 = extras.getString("txtop1");
            txtop2 = extras.getString("txtop2");
            txtop3 = extras.getString("txtop3");
            txtop4 = extras.getString("txtop4");
            ques_1.setVisibility(View.GONE);
            ques_2.setVisibility(View.GONE);

        }
        // Two questions: the third group is hidden; the second image view is hidden here but
        // showQuesPic1 shows it again if its URL is set.
        if (num.equals("1")) {
            txtques = extras.getString("txtques");
            txtop1 = extras.getString("txtop1");
            txtop2 = extras.getString("txtop2");
            txtop3 = extras.getString("txtop3");
            txtop4 = extras.getString("txtop4");

            txtques1 = extras.getString("txtques1");
            txtop11 = extras.getString("txtop11");
            txtop21 = extras.getString("txtop21");
            txtop31 = extras.getString("txtop31");
            txtop41 = extras.getString("txtop41");
            etques1.setText(txtques1);
            etop11.setText(txtop11);
            etop21.setText(txtop21);
            etop31.setText(txtop31);
            etop41.setText(txtop41);
            ques_2.setVisibility(View.GONE);
            add_img_timu1.setVisibility(View.GONE);
        }
        // Three questions: all groups stay visible and all fifteen question texts are read.
        if (num.equals("2")) {
            txtques = extras.getString("txtques");
            txtop1 = extras.getString("txtop1");
            txtop2 = extras.getString("txtop2");
            txtop3 = extras.getString("txtop3");
            txtop4 = extras.getString("txtop4");

            txtques1 = extras.getString("txtques1");
            txtop11 = extras.getString("txtop11");
            txtop21 = extras.getString("txtop21");
            txtop31 = extras.getString("txtop31");
            txtop41 = extras.getString("txtop41");

            txtques2 = extras.getString("txtques2");
            txtop12 = extras.getString("txtop12");
            txtop22 = extras.getString("txtop22");
            txtop32 = extras.getString("txtop32");
            txtop42 = extras.getString("txtop42");
            etques1.setText(txtques1);
            etop11.setText(txtop11);
            etop21.setText(txtop21);
            etop31.setText(txtop31);
            etop41.setText(txtop41);
            etques2.setText(txtques2);
            etop12.setText(txtop12);
            etop22.setText(txtop22);
            etop32.setText(txtop32);
            etop42.setText(txtop42);
            add_img_timu1.setVisibility(View.GONE);
            add_img_timu2.setVisibility(View.GONE);
        }

        K_Code = extras.getString("K_Code");
        // Existing image URLs; an empty or missing value means that slot has no stored image.
        uri_knows = extras.getString("Remark");
        uri_ques = extras.getString("Question_Remark");
        uri_ques1 = extras.getString("Question_Remark1");
        uri_ques2 = extras.getString("Question_Remark2");
        // All fields are filled again whatever num is, so groups not read above get null text,
        // which a TextView shows as empty.
        etknow.setText(txtkp);
        etques.setText(txtques);
        etop1.setText(txtop1);
        etop2.setText(txtop2);
        etop3.setText(txtop3);
        etop4.setText(txtop4);
        etques1.setText(txtques1);
        etop11.setText(txtop11);
        etop21.setText(txtop21);
        etop31.setText(txtop31);
        etop41.setText(txtop41);
        etques2.setText(txtques2);
        etop12.setText(txtop12);
        etop22.setText(txtop22);
        etop32.setText(txtop32);
        etop42.setText(txtop42);
        // These load images for display only; the bitmaps sent on submit come from downloadThread
        // or the picker.
        showKnowsPic();
        showQuesPic();
        showQuesPic1();
        showQuesPic2();


        // Submit button: when ClickFilter.filter() returns true, only a "please wait" toast is
        // shown and nothing is sent.
        findViewById(R.id.button6).setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                if (ClickFilter.filter()){
                    Toast.makeText(ReAddTiActivity.this, "你已提交,请稍等...", Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    Toast.makeText(ReAddTiActivity.this, "飞速上传中...", Toast.LENGTH_SHORT).show();
                    showLoading();
                    // addSub runs on this worker thread after join, so it must not block the UI
                    // while the images download; the request it starts does its own threading.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Waiting here ensures pic1bit to pic1bit3 and the two flags hold
                                // their downloaded values before they are encoded.
                                downloadThread.join();
                                addSub();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }

            }
        });
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, so a 1000 by 1000 picked
        // question image takes about 2 MB instead of 4 MB.
        options2 = new BitmapFactory.Options();
        options2.inPreferredConfig = Bitmap.Config.RGB_565;
        // Downloads each non-empty image URL in turn into its bitmap field and sets the matching
        // flag; an empty URL leaves that bitmap null and its flag untouched.
        downloadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("eeeeeeeee", "run: "+uri_knows);
                if (StringUtils.isNotEmpty(uri_knows)) {
                        pic1bit = returnBitMap(uri_knows);
                        ifhaveknowpic = true;
                    } if (StringUtils.isNotEmpty(uri_ques)) {
                        ifhavequespic = true;
                        pic1bit1 = returnBitMap(uri_ques);
                    } if (StringUtils.isNotEmpty(uri_ques1)) {
                        ifhavequespic = true;
                        pic1bit2 = returnBitMap(uri_ques1);
                    } if (StringUtils.isNotEmpty(uri_ques2)) {
                        ifhavequespic = true;
                        pic1bit3 = returnBitMap(uri_ques2);
                    }
            }
        });
        // Started only after the submit listener is attached, but a click cannot arrive before
        // onCreate returns, so the join in the submit worker always finds this thread assigned.
        downloadThread.start();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key code 4 is the back key; it is consumed and handled like the on-screen back button,
        // while other keys return false and keep default handling.
        if (keyCode == 4) {
            return isCosumenBackKey();
        }
        return false;
    }

    /**
     * Handler for the on-screen back button, presumably wired from the layout, since it takes a
     * View.
     */
    public void back_click(View view) {

        // The non-short-circuit & evaluates both tests; the dialog appears unless both the
        // knowledge text and the first question are empty, so knowledge "abc" with an empty
        // question gives !(false & true) = true and asks first.
        if (!(etknow.getText().toString().equals("") & etques.getText().toString().equals(""))) {
            dialog();
        } else {
            finish();
        }

    }

    /**
     * Confirm closes the screen without saving; the neutral button has no listener, so it only
     * closes the dialog and keeps the form.
     */
    private void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("未保存提醒");
        builder.setMessage("你填写内容返回后将不会保存!");
        builder.setPositiveButton("确认返回", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
                finish();
            }
        });
        builder.setNeutralButton("继续填写", null);
        builder.show();
    }

    /**
     * Shows the stored knowledge image from its URL and lets a tap open it full screen through
     * EnlargeImageActivity with the same URL.
     */
    public void showKnowsPic() {
        if (StringUtils.isNotEmpty(uri_knows)) {
            add_img_know.setVisibility(View.VISIBLE);
            AppUtils.dispalyImage(uri_knows, add_img_know);
            add_img_know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), EnlargeImageActivity.class);
                    intent.putExtra(IntentConstantsKt.getENLARGE_PICTRUE(), uri_knows);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Same pattern for the first question image, keyed by uri_ques.
     */
    private void showQuesPic() {
        if (StringUtils.isNotEmpty(uri_ques)) {
            add_img_timu.setVisibility(View.VISIBLE);
            AppUtils.dispalyImage(uri_ques, add_img_timu);
            add_img_timu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), EnlargeImageActivity.class);
                    intent.putExtra(IntentConstantsKt.getENLARGE_PICTRUE(), uri_ques);
                    startActivity(intent);
                }
            });
        }

    }
    /**
     * Same pattern for the second question image, keyed by uri_ques1.
     */
    private void showQuesPic1() {
        if (StringUtils.isNotEmpty(uri_ques1)) {
            add_img_timu1.setVisibility(View.VISIBLE);
            AppUtils.dispalyImage(uri_ques1, add_img_timu1);
            add_img_timu1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), EnlargeImageActivity.class);
                    intent.putExtra(IntentConstantsKt.getENLARGE_PICTRUE(), uri_ques1);
                    startActivity(intent);
                }
            });
        }
    }
    /**
     * Same pattern for the third question image, keyed by uri_ques2.
     */
    private void showQuesPic2() {
        if (StringUtils.isNotEmpty(uri_ques2)) {
            add_img_timu2.setVisibility(View.VISIBLE);
            AppUtils.dispalyImage(uri_ques2, add_img_timu2);
            add_img_timu2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), EnlargeImageActivity.class);
                    intent.putExtra(IntentConstantsKt.getENLARGE_PICTRUE(), uri_ques2);
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Opens the picker for one image and routes its result to the knowledge slot through ifknow.
     */
    public void addknowpic(View view) {
        add_img_know.setVisibility(View.VISIBLE);
        album(1);
        ifknow = true;
        // The picker result arrives later in onActivityResult; this only shows whatever file
        // already exists at filePath, and leaves the view unchanged when there is none.
        Bitmap bimap = readImg();
        if (bimap != null) {
            add_img_know.setImageBitmap(bimap);
        }
    }

    /**
     * picI and ifknow send the next picker result to the first question image; addaskpic1 and
     * addaskpic2 do the same for slots 2 and 3.
     */
    public void addaskpic(View view) {
        add_img_timu.setVisibility(View.VISIBLE);
        picI=1;
        album(1);
        ifknow = false;
    }
    public void addaskpic1(View view) {
        add_img_timu1.setVisibility(View.VISIBLE);
        picI=2;
        album(1);
        ifknow = false;
    }
    public void addaskpic2(View view) {
        add_img_timu2.setVisibility(View.VISIBLE);
        picI=3;
        album(1);
        ifknow = false;
    }

    /**
     * Returns true when any required field for the current num is empty, meaning the form is not
     * complete; isEmpty and equals("") test the same thing.
     */
    private boolean judge() {
        boolean ok = false;
        switch (num) {
            case "0":
                // The non-short-circuit | evaluates every operand, so each field tested must be
                // non-null; addSub sets them all from EditText text just before calling this.
                ok = txtkp.isEmpty() | txtkp.equals("") |
                        txtques.isEmpty() | txtques.equals("") |
                        txtop1.isEmpty() | txtop1.equals("") |
                        txtop2.isEmpty() | txtop2.equals("") |
                        txtop3.isEmpty() | txtop3.equals("") |
                        txtop4.isEmpty() | txtop4.equals("");
                break;
            case "1":
                ok = txtkp.isEmpty() | txtkp.equals("") |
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
            case "2":
                ok = txtkp.isEmpty() | txtkp.equals("") |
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
                        txtop42.isEmpty();
                break;
            // An unknown num leaves ok false, so the form counts as complete.
            default:

        }
        return ok;
    }

    /**
     * Runs on the submit worker thread: copies the form into the txt* fields for the groups num
     * selects, checks them with judge, then builds and posts the request.
     */
    private void addSub() {
        txtkp = etknow.getText().toString();
        if (num.equals("0")) {
            txtques = etques.getText().toString();
            txtop1 = etop1.getText().toString();
            txtop2 = etop2.getText().toString();
            txtop3 = etop3.getText().toString();
            txtop4 = etop4.getText().toString();
        }
        if (num.equals("1")) {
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

        }
        if (num.equals("2")) {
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
        }

        // Base64 picture codes for the knowledge image and the three question images; a slot with
        // no image is sent with an empty code.
        String p1 = "";
        String p2 = "";
        String p3 = "";
        String p4 = "";
        if (judge()) {
            Log.i("xxxxxxx", "addS1ub: " + txtkp);
            // addSub runs on a worker thread, so the toast has to go through the UI thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    Toast.makeText(ReAddTiActivity.this, "请填写完整,不能为空", Toast.LENGTH_SHORT).show();
                }
            });
        } else


        {
            Log.i("xxxxxxx", "addSub: " + txtkp);
            // The knowledge image is encoded only after a download or pick set the flag.
            if (ifhaveknowpic) {
                p1 = Util.bitmapToBase64Compress(pic1bit);
            }
            // Each question image is encoded only when its view currently holds a drawable, so the
            // one shared flag does not force an empty slot to be encoded.
            if (ifhavequespic) {
                if (add_img_timu.getDrawable()!=null){
                    p2 = Util.bitmapToBase64Compress(pic1bit1);}
                if (add_img_timu1.getDrawable()!=null){
                    p3 = Util.bitmapToBase64Compress(pic1bit2);}
                if (add_img_timu2.getDrawable()!=null){
                    p4 = Util.bitmapToBase64Compress(pic1bit3);}

            }

            // Wraps the knowledge picture into a one-element JSON array under the name knowpic.
            String imgjson = getknowjson("knowpic", p1);
            String quesjson = "";

            if (num.equals("0")) {
                quesjson = AddTiActivity.getQuesjson(txtques, "quespic", p2, txtop1, txtop2, txtop3, txtop4);
            }
            if (num.equals("1")) {
                quesjson = AddTiActivity.getQuesjson(txtques, "quespic", p2, txtop1, txtop2, txtop3, txtop4) + "," + AddTiActivity.getQuesjson(txtques1, "quespic2", p3, txtop11, txtop21, txtop31, txtop41);

            }
            if (num.equals("2")) {
                quesjson = AddTiActivity.getQuesjson(txtques, "quespic", p2, txtop1, txtop2, txtop3, txtop4) + "," + AddTiActivity.getQuesjson(txtques1, "quespic2", p3, txtop11, txtop21, txtop31, txtop41)
                        + "," + AddTiActivity.getQuesjson(txtques2, "quespic3", p4, txtop12, txtop22, txtop32, txtop42);
            }
            // With an unknown num, quesjson stays empty and the request carries "[]" as its
            // question data.
            if (!num.equals("2")&&!num.equals("1")&&!num.equals("0")){
                Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
            }
            Log.i("-----------picI", "onSuccess: "+picI);
            Log.i("-----------2", "onSuccess: "+p2);
            Log.i("----------3-", "onSuccess: "+p3);
            Log.i("-----------4", "onSuccess: "+p4);
            String url = APIConstants.EMP_TEST_HOST + "insertKnowledgePoint";
            // Form body: the user token, the question type from the intent, the knowledge text,
            // and the two JSON strings.
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("token", Constants.USER.getToken());//请求接口参数
            params.addBodyParameter("str_type", questype);//请求接口参数
            params.addBodyParameter("str_Content", txtkp);//请求接口参数
            params.addBodyParameter("kimg_jsondata", imgjson);//请求接口参数
            params.addBodyParameter("Question_jsondata", "[" + quesjson + "]");//请求接口参数
            Log.i("-----------", "onSuccess: "+Constants.USER.getToken()+ questype+txtkp+imgjson+ "[" + quesjson + "]");
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    Log.i("-----------ttt", "onSuccess: "+txtkp + result);
                    Gson gson = new Gson();
                    // A state of 0 shows the server's error message; otherwise a reply containing
                    // the success word counts as saved, and anything else shows a data-error
                    // toast.
                    if (gson.fromJson(result, GsonCase.class).getState() == 0) {
                        Toast.makeText(ReAddTiActivity.this, "" + gson.fromJson(result, GsonCase.class).getErrMsg().toString(), Toast.LENGTH_SHORT).show();
                    } else if (result.contains("成功")) {
                        // The edited point was inserted as a new record, so the old one is removed
                        // by K_Code before the screen closes.
                        deleteKnowledgePoint();
                        finish();
                        Toast.makeText(ReAddTiActivity.this, "提交成功", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(ReAddTiActivity.this, "数据错误", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                    // Network errors are logged and shown, and the loading dialog opened by the
                    // submit button is dismissed.
                    Log.i("----------", "onError: " + ex);
                    dismissLoading();
                    Toast.makeText(ReAddTiActivity.this, "网络错误,请重试", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    // Cancellation is only logged; onFinished below still dismisses the loading
                    // dialog.
                    Log.i("----------", "onError: " + cex);

                }

                @Override
                public void onFinished() {
                    // Reached after success, error or cancel, so the loading dialog opened by the
                    // submit button is closed in every outcome.
                    Log.i("----------", "onError:fin ");
                    dismissLoading();

                }
            });
        }

    }
    /**
     * Posts the K_Code from the intent to the delete endpoint; the reply is only logged and
     * failures are ignored, and the caller finishes the activity right after starting it.
     */
    public void deleteKnowledgePoint() {
        String url = APIConstants.EMP_TEST_HOST + "deleteKnowledgePoint";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("K_Code", K_Code);//请求接口参数
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("sssssss", "onSuccess: " + K_Code + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Asks the DWImages picker for Count images; the selection comes back through
     * onActivityResult, where DWImages.parserResult reads it.
     */
    private void album(int Count) {

        DWImages.getImages(this, 0, Count);
    }

    /**
     * Returns the decoded image at filePath, or null when no file exists there.
     */
    private Bitmap readImg() {
        File mImageFile = new File(filePath);
        if (mImageFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            return bitmap;
        }
        return null;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK with a content URI, that image is decoded into the knowledge view whatever
        // slot was chosen; the picker result is routed to a slot below.
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            Log.e("uri", uri.toString());
            ContentResolver cr = getContentResolver();
            try {
                bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri));
                add_img_know.setImageBitmap(bitmap);
            } catch (FileNotFoundException e) {
                Log.e("Exception", e.getMessage(), e);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        //自定义选择器
        DWImages.parserResult(requestCode, data, new DWImages.GetImagesCallback() {
            @Override
            public void onResult(List<String> imgPathlist) {
                // Appends this pick's paths to the field list; the parameter shadows the field,
                // hence the explicit this-qualified name.
                for (int i = 0; i < imgPathlist.size(); i++) {
                    ReAddTiActivity.this.imgPathlist.add(imgPathlist.get(i));
                }
                add_img_know.setWillNotDraw(false);
                // Only the first path is decoded; for example, after addaskpic1 set picI to 2 and
                // ifknow to false, that path fills pic1bit2 and add_img_timu1.
                bitmap = BitmapFactory.decodeFile(imgPathlist.get(0));
                if (ifknow) {
                    // The knowledge image goes through Util.compressBitmap, while question images
                    // are decoded with the RGB_565 options.
                    pic1bit = Util.compressBitmap(BitmapFactory.decodeFile(imgPathlist.get(0)));
                    add_img_know.setImageBitmap(pic1bit);
                    ifhaveknowpic = true;
                } else
                if (picI == 1) {
                    pic1bit1 = BitmapFactory.decodeFile(imgPathlist.get(0), options2);
                    add_img_timu.setImageBitmap(pic1bit1);
                    ifhavequespic = true;
                }else if (picI == 2){
                    pic1bit2 = BitmapFactory.decodeFile(imgPathlist.get(0), options2);
                    add_img_timu1.setImageBitmap(pic1bit2);
                    ifhavequespic = true;
                }else if (picI == 3){
                    pic1bit3 = BitmapFactory.decodeFile(imgPathlist.get(0), options2);
                    add_img_timu2.setImageBitmap(pic1bit3);
                    ifhavequespic = true;
                }

            }
        });
    }

    /**
     * Builds a one-element JSON array holding a single object with Name set to pic1, PictureCode
     * set to knowpic and PictureUrl empty; for example, "knowpic" with no picture gives an object
     * with Name knowpic and both other values empty.
     */
    public static String getknowjson(String pic1, String knowpic) {
        String json = "";
            JSONObject object = new JSONObject();
            json = "";
            try {
                object.put("Name", pic1);
                object.put("PictureCode", knowpic);
                object.put("PictureUrl", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The array brackets are added by string concatenation around the single object.
            json = "[" + object.toString() +  "]" ;

        return json;
    }

    /**
     * Blocking HTTP download of an image; it must run off the main thread, as downloadThread does.
     * An IOException returns null, and so does a response that BitmapFactory cannot decode.
     */
    public static Bitmap returnBitMap(String url) {
        Log.i("rrrrr", "returnBitMap: " + url);
        try {
            Log.d("FileUtil", url);
            URL myFileUrl = new URL(url);
            HttpURLConnection conn2 = (HttpURLConnection) myFileUrl.openConnection();
            conn2.setDoInput(true);
            conn2.connect();
            java.io.InputStream is = conn2.getInputStream();
            return BitmapFactory.decodeStream(is);
        } catch (java.io.IOException e) {
        }
        return null;
    }

    /**
     * 拦截返回
     */
    private boolean isCosumenBackKey() {
        // Same test as back_click: a dialog when either the knowledge text or the first question
        // has text, otherwise the screen closes.
        if (!(etknow.getText().toString().equals("") & etques.getText().toString().equals(""))) {
            dialog();
        } else {
            finish();
        }
        // Always true, so the back key event is consumed even when the screen simply finishes.
        return true;
    }

    /**
     * Dismisses and drops any earlier dialog before creating a new one, so only one loading dialog
     * is tracked at a time; the new one is returned.
     */
    public KProgressHUD showLoading() {
        if (loadingDailog != null) {
            loadingDailog.dismiss();
            loadingDailog = null;
        }
        loadingDailog = Util.creatDialog(this);
        loadingDailog.show();
        return loadingDailog;
    }

    /**
     * Keeps the reference, so repeated calls dismiss the same dialog again until showLoading
     * replaces it.
     */
    public void dismissLoading() {
        if (loadingDailog != null) {
            loadingDailog.dismiss();
        }
    }
}
