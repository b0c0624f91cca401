/*
 * Lists image files from the device's external MediaStore in a grid. A tap toggles an item's
 * selected flag, and a long press opens ImageInfoActivity for that path. onCreate expects a "TEST"
 * string extra. initDatas then collects the file paths and keeps those with an image extension,
 * and initView binds the kept paths to RequestCodeImageAdapter and wires the item and back
 * handlers.
 */
package cn.com.cymevan.epumping.staff.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.adapter.RequestCodeImageAdapter;
import cn.com.cymevan.epumping.staff.mode.Imagerequest;
import cn.com.cymevan.epumping.staff.utils.T;

import java.util.ArrayList;
import java.util.List;

public class RequestCodeImageActivity extends AppCompatActivity {
    private static final String[] STORE_IMAGES = {"_display_name", "latitude", "longitude", "_id"};
    private BaseAdapter adapter;
    private GridView gridView;
    private List<Imagerequest> list;
    private RelativeLayout revert;//返回上一页
    private TextView conmit;
    private int postion = 0;
    /**
     * Holds the "TEST" extra from the starting intent; a null value sends the user to the
     * not-logged-in toast.
     */
    private String datas;//传递过来的值
    private int last_item_position;
    private boolean flag = false;
    private boolean isLoading = false;
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private List<String> strs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_code_image);
        if (getIntent() == null) {//判断用户登录状态
            T.showShort(this, "您还没登录");
            finish();
        }
        Bundle bundle = getIntent().getExtras();//获取所有键值对数据
        datas = bundle != null ? bundle.getString("TEST") : null;
        // A missing bundle and a bundle without a TEST string both lead here.
        if (datas == null) {
            T.showShort(this, "您还没登录");
            finish();
        }
        initDatas();
        initView();
    }

    private void initDatas() {
        if (list == null) {
            list = new ArrayList<>();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTempStorage = new byte[100 * 1024];
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inSampleSize = 10;
        // Paths arrive in the query's folder-name order, and that order becomes the grid order.
        strs = getImageContentUri(this);
        Log.e("TAG", strs.toString());
        if (strs != null) {
            for (int i = 0; i < strs.size(); i++) {
                // Only paths with an image extension become grid items; "/sdcard/DCIM/IMG.JPG" is
                // kept, while "notes.txt" is dropped.
                if (checkIsImageFile(strs.get(i))) {
                    Imagerequest imagerequest = new Imagerequest();
                    imagerequest.setUrl(strs.get(i));
                    list.add(imagerequest);
                }
            }
        }
    }

    private void initView() {
        // The adapter shares the same list object, so the selected flags changed in the click
        // handler appear after notifyDataSetChanged.
        adapter = new RequestCodeImageAdapter(list, this);
        gridView = findViewById(R.id.activity_request_code_image_gridView);
        conmit = findViewById(R.id.conmit);
        revert = findViewById(R.id.revert);
        revert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //图片点击事件
                list.get(position).setSelected(!list.get(position).isSelected());
                adapter.notifyDataSetChanged();
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The path goes to ImageInfoActivity under the key INFO. Returning true consumes
                // the long press, so the tap handler does not also toggle the item.
                Intent intent = new Intent(RequestCodeImageActivity.this, ImageInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("INFO", list.get(position).getUrl());
                intent.putExtras(bundle);
                startActivity(intent);
                return true;
            }
        });
        conmit.setOnClickListener(click);
    }

    public void sendUploadAvatar(String list) {
    }

    private boolean checkIsImageFile(String fName) {
        boolean isImageFile = false;
        // Takes the text after the last dot and lowercases it. A name without a dot gives
        // lastIndexOf -1, so the whole name is compared; "photo" fails every test.
        String FileEnd = fName.substring(fName.lastIndexOf(".") + 1,
                fName.length()).toLowerCase();
        if (FileEnd.equals("jpg") || FileEnd.equals("png") || FileEnd.equals("gif")
                || FileEnd.equals("jpeg") || FileEnd.equals("bmp")) {
            isImageFile = true;
        } else {
            isImageFile = false;
        }
        return isImageFile;
    }

    /**
     * 得到图片路径
     *
     * @param context
     * @return
     */
    public List<String> getImageContentUri(Context context) {
        // Queries all columns of external images, sorted by bucket display name, so paths come
        // grouped by folder name.
        Uri imageUrl = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // 查询语句  返回一个cursor
        Cursor cursor = context.getContentResolver().query(imageUrl,
                null,
                null,
                null,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);

        // The loop calls moveToNext before every read, starting before the first row. It runs
        // count times, which reads rows 1 to n; for 4 rows, that is rows 1, 2, 3 and 4.
        cursor.moveToPosition(-1);

        List<String> images = new ArrayList<>();
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToNext();

            // The DATA column holds each image's file path, which is what the extension check and
            // the grid both use.
            images.add(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)));
        }
        Log.e("TAG", images.toString());
        return images;
    }
}
