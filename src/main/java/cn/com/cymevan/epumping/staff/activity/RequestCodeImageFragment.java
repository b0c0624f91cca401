/*
 * An activity that, the first time it is created while flag is still true, configures and builds a
 * PickConfig multi-image picker with camera and square cropping. It then decodes each path in the
 * static paths list into a pre-selected Imagerequest and shows the items in a grid through
 * RequestCodeImageAdapter. This class only reads paths and never fills it.
 */
package cn.com.cymevan.epumping.staff.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.GridView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.adapter.RequestCodeImageAdapter;
import cn.com.cymevan.epumping.staff.mode.Imagerequest;

import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_request_code_image)
public class RequestCodeImageFragment extends BaseActivity {
    @ViewInject(R.id.activity_request_code_image_gridView)
    private GridView gridView;
    private RequestCodeImageAdapter adapter;
    private List<Imagerequest> list;

    public static List<String> paths;
    /**
     * Static, so it is cleared for every later instance in the same process: only the first
     * creation builds the picker.
     */
    public static boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep the normal status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // initData must run first, because initView hands the list to the adapter.
        initData();
        initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 初始化组件
     */
    protected void initView() {
        adapter = new RequestCodeImageAdapter(list, this);
        gridView.setAdapter(adapter);
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        if (flag) {
            getAlbum();
            flag = false;
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        // When paths is null, list stays as it was (empty on a fresh instance), so the grid shows
        // nothing.
        if (paths != null) {
            for (int i = 0; i < paths.size(); i++) {
                // The list is made anew at the first path only, so every path is kept. With 3
                // paths, list ends with three items.
                if (i == 0) list = new ArrayList<>();
                Imagerequest imagerequest = new Imagerequest();
                imagerequest.setBitImg(getBitmapString(paths.get(i)));
                // Every decoded image starts out selected.
                imagerequest.setSelected(true);
                list.add(imagerequest);
            }
        }
    }

    /**
     * inSampleSize 5 is rounded down by BitmapFactory to 4, so a 4000x3000 photo decodes to
     * 1000x750. In RGB_565 that takes about 1.5 MB. A missing file returns null, so an item can
     * carry a null bitmap.
     */
    public Bitmap getBitmapString(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTempStorage = new byte[100 * 1024];
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inSampleSize = 5;
        try {
            InputStream fs = new FileInputStream(path);
            return BitmapFactory.decodeStream(fs, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从图库获取照片
     */
    private void getAlbum() {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // Cropped images are saved as JPEG at quality 50.
        options.setCompressionQuality(50);

        // Up to 99 images can be picked in multi-pick mode, shown four per row, with the camera
        // and square cropping enabled.
        new PickConfig.Builder(this)
                .isneedcrop(true)
                .actionBarcolor(getResources().getColor(R.color.lblue))
                .statusBarcolor(Color.parseColor("#D81B60"))
                .isneedcamera(true)
                .isSqureCrop(true)
                .setUropOptions(options)
                .maxPickSize(99)
                .spanCount(4)
                .pickMode(PickConfig.MODE_MULTIP_PICK)
                .build();
    }
}
