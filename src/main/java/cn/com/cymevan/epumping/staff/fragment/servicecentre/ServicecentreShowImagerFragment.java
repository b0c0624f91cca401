/*
 * Shows a fixed list of five remote image URLs in a custom banner under the title 维修图片, with
 * autoplay turned off; nothing is loaded in initData.
 */
package cn.com.cymevan.epumping.staff.fragment.servicecentre;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.adapter.ServicecentreShowImagerAdapter;
import cn.com.cymevan.epumping.staff.fragment.BaseFragment;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.utils.GlideImageLoader;
import cn.com.cymevan.epumping.staff.view.MyBanner;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_servicecentre_showimager)
public class ServicecentreShowImagerFragment extends BaseFragment {

    /**
     * Custom banner view injected from the layout; initView configures and starts it.
     */
    @ViewInject(R.id.roll_view_pager)
    private MyBanner banner;//自定义的

    private ServicecentreShowImagerAdapter adapter;
    @Override
    protected void init() {
        left = true;
        title = "维修图片";
    }

    @Override
    protected void updateTitle() {
        super.updateTitle();
        MainFragmentActivity.Builder builder = new MainFragmentActivity.Builder((MainFragmentActivity) activity);
        builder.setTitleTxt("维修图片");
        builder.create().show();
    }

    @Override
    protected void initView() {
        //网络加载例子
        List<String> images = new ArrayList<>();
        banner.setBannerStyle(4);
        // Image loading is delegated to GlideImageLoader; the false argument is passed through
        // unchanged.
        banner.setImageLoader(new GlideImageLoader(false));
        images.add("http://image.tianjimedia.com/uploadImages/2013/319/3K2731H893N4.jpg");
        images.add("http://cdn.duitang.com/uploads/item/201509/14/20150914093852_VRKe5.jpeg");
        images.add("http://img4.duitang.com/uploads/item/201405/31/20140531221728_mdi5P.thumb.700_0.jpeg");
        images.add("http://img4q.duitang.com/uploads/blog/201411/01/20141101044151_R3MWk.thumb.700_0.jpeg");
        images.add("http://pic18.nipic.com/20111215/8830238_221429274000_2.jpg");
        banner.setImages(images);
        banner.isAutoPlay(false);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(7);
        // start() comes after every setter, so the banner starts with the style, loader, images
        // and indicator position already set.
        banner.start();

    }

    @Override
    protected void initData() {


    }
}
