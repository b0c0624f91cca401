/*
 * Shows a project's gallery image URLs, passed in through the intent, as a three-column grid of
 * thumbnails. testTransferee binds a TransferConfig to the grid, using the same URL list for both
 * thumbnails and full images. Tapping a cell opens the transferee viewer at that cell's index.
 * getProjectGallery appends server-provided image paths, prefixed with the image host, to that
 * same shared list.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.constants.Constants;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.GalleryListResponse;
import cn.com.cymevan.epumping.staff.projectmanage.tilibrary.style.index.NumberIndexIndicator;
import cn.com.cymevan.epumping.staff.projectmanage.tilibrary.style.progress.ProgressBarIndicator;
import cn.com.cymevan.epumping.staff.projectmanage.tilibrary.transfer.TransferConfig;
import cn.com.cymevan.epumping.staff.utils.HttpResponseCallback;

import com.selvenor.utils.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class RecyclerViewActivity extends BaseActivity {
    // 定义数据
    private RecyclerView rvImages;
    List<String> urls = new ArrayList<>();
    String pro_code;
    private String TAG = "RecyclerViewActivity";

    @Override
    protected void initView() {
        pro_code = getIntent().getStringExtra("pro_code");
        // This replaces the initial empty list. getStringArrayListExtra returns null when the
        // "urls" extra is missing.
        urls = getIntent().getStringArrayListExtra("urls");
        Log.i(TAG, "initView: " + urls);
        rvImages = (RecyclerView) findViewById(R.id.rv_images);
        rvImages.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    protected void testTransferee() {
        Log.i(TAG, "testTransferee: " + pro_code + "---------" + urls);
        // The same list serves as thumbnails and sources, so grid position i opens image i.
        // bindRecyclerView ties the viewer to the iv_thum view inside each cell.
        config = TransferConfig.build()
                .setThumbnailImageList(urls)
                .setSourceImageList(urls)
                .setProgressIndicator(new ProgressBarIndicator())
                .setIndexIndicator(new NumberIndexIndicator())
                .setJustLoadHitImage(true)
                .bindRecyclerView(rvImages, R.id.iv_thum);
        // The adapter is attached only after config is built, because cell clicks read config.
        rvImages.setAdapter(new NineGridAdapter());
    }


    public List<String> getProjectGallery(final String proCode) {
        String url = APIConstants.WORKING_HOURS_HOST + "getProjectGallery";
        RequestParams params = new RequestParams(url);
        // Sent with addParameter under "proCode", unlike the body parameters used elsewhere.
        params.addParameter("proCode", proCode);
        x.http().post(params, new HttpResponseCallback<GalleryListResponse>(mContext) {
            @Override
            public void onResponse(GalleryListResponse response) {
                String iMAGE_URL = Constants.Image_URL;
                for (int i = 0; i < response.value.size(); i++) {
                    // Each returned entry is prefixed with Constants.Image_URL and appended to the
                    // list the grid adapter also holds.
                    urls.add(iMAGE_URL + response.value.get(i));
                }
                AppUtils.showToast(mContext, "获取施工图册成功 !");
                Log.i(TAG, "onResponse: " + urls);
            }
        });
        // x.http().post is asynchronous, so this returns the list before the callback has appended
        // anything from this request.
        return urls;

    }

    // 定义 RecyclerView 的列表项
    private class NineGridAdapter extends CommonAdapter<String> {

        public NineGridAdapter() {
            // Passes the activity's urls list itself, so the grid shows whatever that field holds
            // when the adapter is created.
            super(RecyclerViewActivity.this, R.layout.cell_floder, urls);
        }

        @Override
        protected void convert(ViewHolder holder, String url, final int position) {
            ImageView ivHelper = holder.getView(R.id.iv_thum);
            ImageLoader.getInstance().displayImage(url, ivHelper, options);
            ivHelper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final position is captured per cell, so the viewer opens at the tapped
                    // image and not at the last bound one.
                    config.setNowThumbnailIndex(position);
                    transferee.apply(config).show();
                }
            });
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_recycler_view;
    }
}
