/*
 * Lets staff pick photos, choose which to keep, and upload them one at a time against the order
 * held in the static qrCodeData. Creation checks the storage permission and opens the multi-pick
 * gallery. Picked paths return through onActivityResult, MyThread decodes them off the main thread
 * into lists, and message 121 copies them into the adapter's list. The commit button copies the
 * selected items into ilist and starts MyProgressbarThread, which posts each image and reports
 * progress through handler. Message 201 marks the batch done, and isUpImag then makes the next tap
 * close the screen.
 */
package cn.com.cymevan.epumping.staff.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.adapter.RequestCodeImageAdapter;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.mode.Imagerequest;
import cn.com.cymevan.epumping.staff.mode.Picture;
import cn.com.cymevan.epumping.staff.mode.QRCodeData;
import cn.com.cymevan.epumping.staff.service.HttpCallback;
import cn.com.cymevan.epumping.staff.utils.BaiduAsyncTask;
import cn.com.cymevan.epumping.staff.utils.T;
import cn.com.cymevan.epumping.staff.utils.Util;

import com.alibaba.fastjson.JSON;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Description :上传图片
 */
@ContentView(R.layout.fragment_request_code_image)
public class IndexActivity extends BaseActivity {
    private static final int REQUEST_CODE_IMAGE = 0;/*相册*/
    private static final int REQUEST_CODE_CAMERA = 1;/*相机*/
    /**
     * REQUEST_CODE only selects the no-QR-code toast in onActivityResult; GET_ALBUM tags the
     * storage permission request.
     */
    private static final int REQUEST_CODE = 3;
    private static final int GET_ALBUM = 4;
    private static final int MYSCALE = 5;
    /**
     * Used as a handler message code for upload progress, not as an HTTP status.
     */
    private static final int SUCCESS = 200;/*上传*/
    private static final int ERRY = 300;/*失败*/
    @ViewInject(R.id.activity_request_code_image_gridView)
    private GridView gridView;
    private RequestCodeImageAdapter adapter;
    /**
     * list backs the grid adapter and is changed only on the main thread; ilist is the snapshot of
     * selected items taken when the commit button is pressed.
     */
    private List<Imagerequest> list;
    private List<Imagerequest> ilist;
    @ViewInject(R.id.activity_request_code_image_txt_conmit)
    private TextView txt_conmit;
    /**
     * This class never sets it to anything but null, so it must be filled before an upload starts.
     */
    public static QRCodeData qrCodeData;
    /**
     * isUpImag true means the current selection has been uploaded, so the commit button finishes
     * the activity instead of uploading again.
     */
    private boolean isUpImag, isRun;
    private ProgressBar progressBar;
    private int position;
    private TextView txt_progressBar;
    private AlertDialog builder;
    /**
     * Built by MyThread on its own thread and copied into list by message 121.
     */
    private List<Imagerequest> lists = null;
    private String time = null;

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Replaces the whole grid content each time, so with three paths the grid shows 1, 2,
            // then 3 items as each decode finishes.
            if (msg.what == 121) {
                list.clear();
                list.addAll(lists);
                adapter.notifyDataSetChanged();
            }
            if (msg.what == SUCCESS) {

                // msg.obj holds the zero-based index of the image being uploaded; index 0 of 3
                // gives progress 1 and the text 1/3.
                int i = (int) msg.obj;
                progressBar.setProgress(i + 1);
                txt_progressBar.setText("" + (i + 1) + "/" + ilist.size());

            }


            // Sent only after every upload in the batch succeeded.
            if (msg.what == 201) {
                builder.dismiss();
                T.showShort(IndexActivity.this, "图片上传完成");
                txt_conmit.setText("完成上传");
                isUpImag = true;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView may launch the picker, but its result arrives only after this method returns,
        // so list and adapter are ready by then.
        initView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 激活状态栏设置
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (list == null) list = new ArrayList<>();

        adapter = new RequestCodeImageAdapter(list, this);
        gridView.setAdapter(adapter);

        adapter.setOnClick(new StaffLisnner.OnClick() {
            @Override
            public void onClick(int position, View v) {
                // Toggling any item clears isUpImag so the next commit tap uploads the current
                // selection; the checkbox image is swapped directly on the clicked view.
                list.get(position).setSelected(!list.get(position).isSelected());
                isUpImag = false;
                ((ImageView) v).setImageResource(list.get(position).isSelected() ? R.mipmap.checkbox_bg_fouse : R.mipmap.checkbox_bg_default);
            }
        });


    }

    //有读取存储权限时打开相册，否则先请求权限
    private void initView() {
        // Without READ_EXTERNAL_STORAGE the picker opens later from onRequestPermissionsResult,
        // once the user grants it.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //请求权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    GET_ALBUM);
        } else {
            getAlbum();
        }

    }

    /**
     * 事件
     *
     * @param view
     */
    @Event({R.id.activity_request_code_image_txt_conmit, R.id.main_img_revert})
    private void onEvenClick(View view) {
        switch (view.getId()) {
            case R.id.activity_request_code_image_txt_conmit:
                // Before the first upload, and after any selection change or failed batch, a tap
                // uploads; after a full success it closes the screen.
                if (!isUpImag) {
                    ilist = new ArrayList<>();
                    for (Imagerequest imagerequest : list) {
                        if (imagerequest.isSelected()) {
                            ilist.add(imagerequest);
                        }
                    }
                    // ilist must be filled first because createAlertDialog sizes the progress bar
                    // from it.
                    createAlertDialog();
                } else finish();
                break;
            case R.id.main_img_revert:
                finish();
                break;
        }

    }

    /**
     * Sends every selected image in one Picture request rather than one per request, encoding them
     * to Base64 on the calling thread; success does nothing and errors are shown as toasts.
     */
    private void upImagBaseString() {
        List<String> imaglist = new ArrayList<>();

        for (Imagerequest imagerequest : list) {
            if (imagerequest.isSelected()) {
                imaglist.add(Util.bitmapToBase64(imagerequest.getBitImg()));
            }
        }

        if (imaglist.size() > 0) {
            Picture picture = new Picture();
            picture.setPictureCodeArry(imaglist);
            picture.setStatus(qrCodeData.getState());
            picture.setRepairCode(qrCodeData.getOrderCode());
            Date date = new Date();
            // The name is the login name followed by the current time in milliseconds, e.g. user
            // admin at 12345 gives admin12345.
            picture.setName(Constants.USER.getLoginName() + date.getTime());
            String data = JSON.toJSONString(picture);
            Log.e("TAG", "data:" + data);
            BaiduAsyncTask task = new BaiduAsyncTask(new HttpCallback() {
                @Override
                public void doSuccess(String result) {

                }

                @Override
                public void doErry(String message) {
                    T.showShort(IndexActivity.this, message);
                }

                @Override
                public void doFail(String Error) {
                    T.showShort(IndexActivity.this, "网络异常！");
                }
            });
            task.execute("http://203.0.113.10:18702/api/V1/Picture/uploadImg", data);
        } else
            T.showShort(this, "请选择照片");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // 4 is GET_ALBUM; a denial only shows a toast and the picker is not opened.
        if (requestCode == 4) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getAlbum();
            } else {
                T.showShort(this, "获取失败");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // A result with request code 10607 carries the picked file paths under the key data,
            // and they are decoded on MyThread rather than the main thread.
            if (requestCode == 10607) {
                ArrayList<String> paths = data.getStringArrayListExtra("data");
                new MyThread(paths).start();
            }

        } else if (requestCode == REQUEST_CODE) {
            T.showShort(IndexActivity.this, "未检测到二维码");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //返回base64string

    public String getBate64String(String imgPath) {
        // Decodes at a sample size of 5, which the decoder rounds to 4, in RGB_565 before
        // encoding; returns null when the file is missing.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTempStorage = new byte[1024 * 100];
        options.inPreferredConfig = Bitmap.Config.RGB_565;  // 默认是Bitmap.Config.ARGB_8888
        options.inPurgeable = true;
        options.inSampleSize = 5;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(new FileInputStream(imgPath), null, options);
            return Util.bitmapToBase64(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 对话框
     */
    private void createAlertDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.alter_progressbar, null);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_progressbar);
        txt_progressBar = (TextView) view.findViewById(R.id.pb_txt_progressbar);
        // show() builds and displays the dialog in one step; builder keeps it so the upload
        // callbacks and message 201 can dismiss it.
        builder = new AlertDialog.Builder(this).setView(view).show();
        progressBar.setProgress(0);
        progressBar.setMax(ilist.size());
        // position keeps its default of 0 in this class, so with three selected images the label
        // starts at 0/3.
        txt_progressBar.setText("" + position + "/" + ilist.size());
        new MyProgressbarThread().start();

    }

    /**
     * Uploads ilist strictly in order, one request at a time, on a background thread so the
     * waiting loop does not block the UI.
     */
    class MyProgressbarThread extends Thread {
        /**
         * volatile so that writes made by the request callbacks are seen by the waiting loop in
         * run.
         */
        private volatile boolean flag, failed;

        @Override
        public void run() {
            isRun = true;

            if (ilist != null && ilist.size() > 0) {
                for (int i = 0; i < ilist.size(); i++) {
                    // flag is cleared by every callback. doErry and doFail also dismiss the
                    // dialog, and the remaining uploads are skipped.
                    flag = true;

                    // Each request carries a list holding a single Base64 image, plus the order
                    // state and code taken from qrCodeData.
                    List<String> imaglist = new ArrayList<>();
                    imaglist.add(Util.bitmapToBase64(ilist.get(i).getBitImg()));
                    Picture picture = new Picture();
                    picture.setPictureCodeArry(imaglist);
                    picture.setStatus(qrCodeData.getState());
                    picture.setRepairCode(qrCodeData.getOrderCode());
                    Date date = new Date();
                    picture.setName(Constants.USER.getLoginName() + date.getTime());
                    Log.i("1204", "run: " + qrCodeData.getOrderCode() + "-------qrCodeData.getState()----" + qrCodeData.getState() + "imaglist------" + imaglist + "---Util.bitmapToBase64(ilist.get(i).getBitImg())------" + Util.bitmapToBase64(ilist.get(i).getBitImg()));
                    String data = JSON.toJSONString(picture);
                    Log.i("tmdaaaa", "run: " + qrCodeData.getState()+"------date" + date);
                    BaiduAsyncTask task = new BaiduAsyncTask(new HttpCallback() {
                        @Override
                        public void doSuccess(String result) {
                            Log.i("sssssssssssss888", "ssssssssssssss"+result);
                            flag = false;
                        }

                        @Override
                        public void doErry(String message) {
                            builder.dismiss();
                            failed = true;
                            flag = false;
                        }

                        @Override
                        public void doFail(String Error) {

                            T.showShort(IndexActivity.this, "网络异常！");
                            builder.dismiss();
                            failed = true;
                            flag = false;
                        }
                    });
                    Log.i("uuuuuuuup", "run: " +data+"---- ============qrCodeData------------------- ----------qr" + qrCodeData);
                    // The loop below holds back the next upload until a callback clears flag.
                    task.execute("http://203.0.113.10:18702/api/V1/Picture/uploadImg", data);


                    // 等待本张图片上传完成，期间持续刷新进度
                    while (flag) {
                        // Sends a progress message on every pass until a callback runs, so the
                        // handler keeps receiving the same index i.
                        Message msg = new Message();
                        msg.what = SUCCESS;
                        msg.obj = i;
                        handler.sendMessage(msg);
                    }
                    // A failed upload ends the thread without message 201, so isUpImag stays false
                    // and the next commit tap retries every selected image.
                    if (failed) return;
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(201);

            }

        }

    }


    class MyThread extends Thread {
        private List<String> paths;

        public MyThread(List<String> paths) {
            this.paths = paths;
        }

        @Override
        public void run() {
            // A new list is built for each pick, so message 121 replaces the grid with this pick
            // only and drops earlier ones.
            lists = new ArrayList<>();
            if (paths != null) {

                for (int i = 0; i < paths.size(); i++) {
                    Imagerequest imager = new Imagerequest();
                    // A file that cannot be opened gives a null bitmap, which is still added as a
                    // selected item.
                    imager.setBitImg(getBitmapString(paths.get(i)));
                    imager.setSelected(true);
                    lists.add(imager);
                    handler.sendEmptyMessage(121);
                }
            }

        }
    }

    //获取相册
    private void getAlbum() {
        // Cropped images are saved as JPEG at quality 50; crops are square, and up to 99 images
        // can be picked, shown four per row.
        UCrop.Options options = new UCrop.Options();
        //设置图片处理格式
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        //设置压缩质量
        options.setCompressionQuality(50);
        new PickConfig.Builder(this)
                .isneedcrop(true)//是否需要自定义裁剪
                .actionBarcolor(this.getResources().getColor(R.color.lblue))
                .statusBarcolor(Color.parseColor("#D81B60"))
                .isneedcamera(true)//启动拍照
                .isSqureCrop(true)//裁剪格式 1:1；  默认2:1
                .setUropOptions(options)//配置自定义Ucrop配置文件
                .maxPickSize(99)//最大选取图片数量
                .spanCount(4)//列表每行显示个数
                .pickMode(PickConfig.MODE_MULTIP_PICK)//多选或单选
                .build();
    }

    /**
     * Uses the same decode settings as getBate64String but returns the bitmap itself; null when
     * the file is missing or cannot be decoded.
     */
    public Bitmap getBitmapString(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTempStorage = new byte[1024 * 100];
        options.inPreferredConfig = Bitmap.Config.RGB_565;  // 默认是Bitmap.Config.ARGB_8888
        options.inPurgeable = true;
        options.inSampleSize = 5;
        Bitmap bitmap = null;
        Log.e("TAG", path);
        try {
            bitmap = BitmapFactory.decodeStream(new FileInputStream(path), null, options);
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static order data, so the next instance needs it set again before uploading.
        qrCodeData = null;
    }
}
