/*
 * Lets a user compose exam questions as a growing list of rows, each with question text, four
 * options and a picture, plus one knowledge text with its own picture. The "+新增" button in the
 * first row adds rows, and every later row's button deletes that row. Picture buttons store the
 * chosen row index in the tag of the shared btn_add_quepic field and open the DWImages picker. The
 * result comes back in onActivityResult, where ifknow decides whether it fills the knowledge image
 * or that row's image. Back actions ask for confirmation only when knowledge text has been typed.
 * Two static helpers build one-element JSON array strings for a knowledge item and a question.
 */
package cn.com.cymevan.epumping.staff.examactivity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;

import com.selvenor.utils.ClickFilter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ufo.imageselector.DWImages;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class AddQuesActivity extends Activity implements View.OnClickListener{
    /**
     * Every path returned by the picker is appended here, and nothing in this class clears it, so
     * it grows with each pick.
     */
    private List<String> imgPathlist = new ArrayList<String>();
    private Bitmap bitmap;
    private ImageView add_img_timu,add_img_know;
    private EditText etknow;
    private String filePath,questype;
    private Button btn_add_quepic,btn_add_quepic1,btn_add_quepic2,btn_add_quepic3,btn_add_quepic4,btn_add_quepic5;
    private LinearLayout addHotelNameView;
    /**
     * These two flags become true once a question picture or a knowledge picture has been picked.
     */
    private boolean ifhavequespic,ifhaveknowpic;

    /**
     * Routes the next picker result: true fills the knowledge image, false fills the row whose
     * index is in btn_add_quepic's tag.
     */
    private boolean ifknow=true;
    private int pici=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addques);
        x.view().inject(this);
        x.Ext.init(getApplication());
        questype=getIntent().getStringExtra("questype");

        // Fixed file on external storage that readImg decodes.
        filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/a.png";
        add_img_know = (ImageView) findViewById(R.id.add_img_know);
        etknow= (EditText) findViewById(R.id.exam_et_knowledge);
        ifhavequespic=false;
        ifhaveknowpic=false;
        // The knowledge image stays hidden until addknowpic makes it visible.
        add_img_know.setVisibility(View.GONE);
        Button button6= (Button) findViewById(R.id.button6);
        button6.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                // The "already submitted, please wait" toast appears only when
                // ClickFilter.filter() returns true; otherwise the press does nothing here.
                if(ClickFilter.filter()){
                    Toast.makeText(AddQuesActivity.this,"你已提交,请稍等...",Toast.LENGTH_SHORT).show();
                }
            }
        });
        initView();
    }

    private void initView() {
        addHotelNameView = (LinearLayout) findViewById(R.id.ll_addView);
        findViewById(R.id.btn_getData).setOnClickListener(this);
        // Passing null works only while the container is empty, because that branch never reads
        // the view.
        addViewItem(null);
    }
    //点击新增,增加item
    private void addViewItem(final View v) {
        // Once a row exists, callers must pass the clicked button: its tag must be the string
        // "add", or no row is added.
        if (addHotelNameView.getChildCount() == 0) {
            //添加第一个item
            final View item = View.inflate(this, R.layout.item_ques, null);
            Button btnAdd = (Button) item.findViewById(R.id.btn_addHotel);
            btn_add_quepic = (Button) item.findViewById(R.id.exam_add_askpicitem);
            btnAdd.setText("+新增");
            btnAdd.setTag("add");
            // The first row's picture button starts with row index 0 in its tag, so a pick before
            // any add fills row 0.
            btn_add_quepic.setTag(0);
            btnAdd.setOnClickListener(this);
            btn_add_quepic.setOnClickListener(this);
            addHotelNameView.addView(item);
        } else {
            if(((String) v.getTag()).equals("add")) {
                View item = View.inflate(this, R.layout.item_ques, null);
                addHotelNameView.addView(item);
                // The list is re-sorted only after an add, so labels and listeners are rebuilt at
                // that point and not after a delete.
                sortHotelViewItem();
            }
        }

    }

    //重新排序子View所在的位置，以及按钮的点击状态
    private void sortHotelViewItem() {
        // Each pass first makes the row's button a delete button, then row 0 is switched back to
        // "+新增". The result is one add button at the top and delete buttons below it.
        for (int i = 0; i < addHotelNameView.getChildCount(); ) {
            final View childAt = addHotelNameView.getChildAt(i);
            Button btnAdd = (Button) childAt.findViewById(R.id.btn_addHotel);
            btnAdd.setText("删除");
            btnAdd.setTag("remove");
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete removes the captured row view and resets the shared tag to 0.
                    // Remaining rows keep their old "配图 n" labels until the next add re-sorts
                    // them.
                    addHotelNameView.removeView(childAt);
                    btn_add_quepic.setTag(0);
                }
            });
            // btn_add_quepic is reassigned on every pass, so after the loop it points to the last
            // row's picture button. That button's tag is the slot later read in onActivityResult.
            btn_add_quepic = (Button) childAt.findViewById(R.id.exam_add_askpicitem);

            // This default label stays for rows that the index checks below do not relabel. For
            // example, the third row keeps "配图 3".
            btn_add_quepic.setText("配图 " + (i+1));
            btn_add_quepic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row picture clicks are passed to onClick, which records the selected row
                    // and opens the picker through R.id.exam_add_askpicitem.
                    AddQuesActivity.this.onClick(v);
                }
            });
            // Rows 0 and 1, and rows 3 and 4, end up with this activity as their picture listener,
            // replacing the anonymous one. Both routes reach onClick.
            if(i == 0){
                btnAdd = (Button)childAt.findViewById(R.id.btn_addHotel);
                btnAdd.setText("+新增");
                btnAdd.setTag("add");
                btnAdd.setOnClickListener(this);
                btn_add_quepic.setText("配图1");
                btn_add_quepic.setTag(0);
                btn_add_quepic.setOnClickListener(this);
            }
            if(i == 1){
                btn_add_quepic1 = (Button) childAt.findViewById(R.id.exam_add_askpicitem);
                btn_add_quepic1.setText("配图2");
                btn_add_quepic.setTag(1);
                btn_add_quepic1.setOnClickListener(this);
            }
            if(i == 2){
                btn_add_quepic2 = (Button) childAt.findViewById(R.id.exam_add_askpicitem);
                btn_add_quepic.setTag(2);
                btn_add_quepic2.setOnClickListener(this);
            }
            if(i == 3){
                btn_add_quepic3 = (Button) childAt.findViewById(R.id.exam_add_askpicitem);
                btn_add_quepic3.setTag(3);
                btn_add_quepic3.setOnClickListener(this);
            }
            if(i == 4){
                btn_add_quepic4 = (Button) childAt.findViewById(R.id.exam_add_askpicitem);
                btn_add_quepic4.setText("配图5.");
                btn_add_quepic4.setTag(4);
                pici=4;
                btn_add_quepic4.setOnClickListener(this);
            }
            i++;
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_addHotel: //增加一项
                addViewItem(v);
                break;
            case R.id.btn_getData:  //获得填写的数据
                printData();
                break;
            case R.id.exam_add_askpicitem://点击添加当前的配图
                // The clicked button's row index goes into the shared field's tag before the
                // picker opens. For example, the third row's button stores 2, and the result then
                // fills child 2's image.
                btn_add_quepic.setTag(rowOf(v));
                album(1);
                // The flag is set to question mode before the picker result arrives in
                // onActivityResult.
                ifknow=false;//则为执行题的回调

                break;
        }
    }

    /**
     * Finds the row by comparing each row's picture button to v by identity. If no row matches, it
     * falls back to 0, the first row.
     */
    private int rowOf(View v) {
        for (int i = 0; i < addHotelNameView.getChildCount(); i++) {
            if (addHotelNameView.getChildAt(i).findViewById(R.id.exam_add_askpicitem) == v) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Gives the picture buttons of rows 2–4 listeners that only record the row index without
     * opening the picker. It needs btn_add_quepic1 to btn_add_quepic3 to be set, which happens
     * only after sortHotelViewItem has seen at least four rows.
     */
    private void setclickViewItem() {
        btn_add_quepic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_add_quepic.setTag(1);
            }
        });
        btn_add_quepic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_add_quepic.setTag(2);
            }
        });
        btn_add_quepic3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_add_quepic.setTag(3);
            }
        });
    }

    //获得填写的数据
    private void printData() {
        // All four option fields are looked up, but only the question text, the second option and
        // the row count go to the log.
        for (int i = 0; i < addHotelNameView.getChildCount(); i++) {
            View childAt = addHotelNameView.getChildAt(i);
            EditText tv = (EditText) childAt.findViewById(R.id.exam_et_ask);
            EditText tvOP1= (EditText) childAt.findViewById(R.id.exam_et_op1);
            EditText tvOP2= (EditText) childAt.findViewById(R.id.exam_et_op2);
            EditText tvOP3= (EditText) childAt.findViewById(R.id.exam_et_op3);
            EditText tvOP4= (EditText) childAt.findViewById(R.id.exam_et_op4);
            Log.e("aaaaaaaaaaadd", "问题名称："+tv.getText().toString()+"----- ----- ：" + tvOP2.getText().toString()+addHotelNameView.getChildCount());
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key is consumed, through isCosumenBackKey. Other keys return false so
        // normal handling continues.
        if(keyCode == KeyEvent.KEYCODE_BACK ){
            return isCosumenBackKey();
        }
        return false;
    }
    /**消费用户的返回键事件
     * @return true 消费 false 不消费
     */
    private boolean isCosumenBackKey(){
        // An empty knowledge text closes the screen at once. Any typed text shows the discard
        // confirmation instead, and true is returned either way.
        if(etknow.getText().toString().equals("")){
            finish();
        }else{
            dialog();
        }
        return true;
    }
    public void back_click(View view){
        if(etknow.getText().toString().equals("")){
            finish();
        }else {
            dialog();
        }
    }
    private void dialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("未保存提醒");
        builder.setMessage("你填写内容返回后将不会保存!");
        builder.setPositiveButton("确认返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        // The neutral button has no listener, so it only dismisses the dialog and keeps the screen
        // open.
        builder.setNeutralButton("继续填写",null);
        builder.show();
    }

    public void addknowpic(View view){
        add_img_know.setVisibility(View.VISIBLE);
        album(1);
        ifknow=true;
        // This reads the file at filePath right after the picker is launched, so it shows whatever
        // already exists there. The picked image is applied later in onActivityResult.
        Bitmap bitmap = readImg();
        if (bitmap != null) {
            add_img_know.setImageBitmap(bitmap);
            Log.i("piccccccccccccc22222c", "run: "+bitmap);
        }else{
            Log.i("piccccccccccccc1112c", "run: "+bitmap);
        }
    }
    /**
     * 相册
     *
     * @param requestType type
     */
    private void album(int requestType) {
            DWImages.getImages(this, 0, requestType);
    }

    /**
     * 根据图片路径显示图片
     */
    private Bitmap readImg() {
        File f = new File(filePath);
        // A missing file gives null. decodeFile can also return null for a file it cannot decode,
        // so callers check for null.
        if (f.exists()) {
            Bitmap bmp = BitmapFactory.decodeFile(filePath);
            return bmp;
        } else {
            return null;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result with a content URI is decoded directly into the knowledge image. The
        // DWImages parsing below still runs afterwards.
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            Log.e("uri", uri.toString());
            ContentResolver cr = this.getContentResolver();
            try {
                bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri));
                add_img_know.setImageBitmap(bitmap);
            } catch (FileNotFoundException e) {
                Log.e("Exception", e.getMessage(),e);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        // parserResult is called for every result, whatever the result code. The callback uses
        // only the first returned path for display.
        DWImages.parserResult(requestCode, data, new DWImages.GetImagesCallback() {
            @Override
            public void onResult(final List<String> pathList) {
                for (int i =0;i<pathList.size();i++){
                    imgPathlist.add(pathList.get(i));
                }
                add_img_know.setWillNotDraw(false);
                bitmap=BitmapFactory.decodeFile(pathList.get(0));
                if(ifknow){
                    add_img_know.setImageBitmap(BitmapFactory.decodeFile(pathList.get(0)));
                    //知识图片的回调
                    ifhaveknowpic=true;
                }else{
                    //为题的回调
                    Log.i("aaaa", "onResult: "+btn_add_quepic.getTag());
                    // The row index comes from btn_add_quepic's tag, set in onClick. It must be an
                    // Integer below the current row count, or no row view is found for it.
                    View childAtView=addHotelNameView.getChildAt((Integer) btn_add_quepic.getTag());

                    ImageView add_img_timupic= (ImageView)childAtView.findViewById(R.id.add_img_timupic);
                    add_img_timupic.setImageBitmap(BitmapFactory.decodeFile(pathList.get(0)));
                    ifhavequespic=true;
                }
            }
        });
    }
    /*
     * 知识的json: 名称, 图片code
     *
     * */
    public static String getknowjson(String name,String filecode){

        JSONObject jsonObject1= new JSONObject();
        try {
            jsonObject1.put("Name", name);
            jsonObject1.put("PictureCode", filecode);
            jsonObject1.put("PictureUrl","");

        } catch (JSONException e) { e.printStackTrace(); }

        // The object is wrapped in brackets to give a one-element array. For example, ("A","c1")
        // yields an array holding Name "A", PictureCode "c1" and an empty PictureUrl.
        String jsonString="[" + jsonObject1.toString() + "]";
        return jsonString;
    }
    /*
     * 题目的json: 题目内容, 图片名称, 图片code, 四个选项
     *
     * */
    public static String getQuesjson(String english,String chinese,String filecode,String qes1,String qes2,String qes3,String qes4){

        JsonObject gArray = new JsonObject();
        JsonObject Q2 = new JsonObject();
        JsonObject Q3 = new JsonObject();
        JsonObject Q4 = new JsonObject();
        JsonObject eng = new JsonObject();

        try {
            // The options keep their argument order in AnswerContent. Question_Answer is fixed at
            // 0, so qes1 is the correct answer.
            gArray.addProperty("value",qes1);  //第一个值为题目的答案,则为0
            Q2.addProperty("value",qes2);
            Q3.addProperty("value",qes3);
            Q4.addProperty("value",qes4);
            JsonArray jsonArray = new JsonArray();
            jsonArray.add(gArray);
            jsonArray.add(Q2);
            jsonArray.add(Q3);
            jsonArray.add(Q4);
            eng.addProperty("Question_Content", english);
            eng.addProperty("Question_Answer", 0);
            eng.addProperty("PictureCode",filecode);
            // PictureName takes the chinese argument, and Question_Content takes the english
            // argument.
            eng.addProperty("PictureName",chinese);
            eng.add("AnswerContent",jsonArray);

        } catch (Exception e) {
            e.printStackTrace(); }
        // Gson keeps insertion order, so the output is one object holding Question_Content,
        // Question_Answer, PictureCode, PictureName and then AnswerContent, wrapped in brackets as
        // a one-element array.
        String jsonString="[" + eng.toString() + "]";
        return jsonString;
    }




}
