package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.tilibrary.transfer.TransferConfig;
import cn.com.cymevan.epumping.staff.projectmanage.tilibrary.transfer.Transferee;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Base of the picture-browsing screens: sets the content view, then initView(), then
 * testTransferee(), where the subclass builds its TransferConfig into config and opens the
 * full-screen viewer with transferee.apply(config).show(). Grid cells load their thumbnails with
 * ImageLoader and options.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Transferee transferee;
    protected TransferConfig config;
    protected DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // ImageLoader is one instance for the whole process, so only the first screen to get here
        // initialises it, with default settings.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        // Placeholder while loading, error picture on failure, with caching in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.defaultbigpic_wite)
                .showImageOnFail(R.mipmap.picloading_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        transferee = Transferee.getDefault(this);
        // Options and transferee exist before initView and testTransferee run, and the content
        // view is set before initView, so subclasses can use all three.
        setContentView(getContentView());
        initView();
        testTransferee();
    }

    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void testTransferee();
}
