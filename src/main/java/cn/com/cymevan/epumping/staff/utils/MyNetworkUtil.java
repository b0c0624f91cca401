/*
 * Loads network images into ImageViews through xUtils3, using three presets that differ in scale
 * type, circular cropping, placeholder image and memory caching. Each call builds fresh
 * ImageOptions and hands the view and URL to x.image().bind, which shows the given drawable while
 * the image loads and the same drawable if loading fails.
 */
package cn.com.cymevan.epumping.staff.utils;

import android.widget.ImageView;

import cn.com.cymevan.epumping.staff.R;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 网络工具
 * <p>
 * xutils3:图片加载等。。
 */

public class MyNetworkUtil {

    /**
     * 用.xUtils3.依赖，加载图片
     *
     * @param view     ：ImageView
     * @param url      : 图片网络地址
     * @param isCircle : 圆图
     */
    public static void display(ImageView view, String url, boolean isCircle) {
        // Centre-cropped, optionally circular and always memory-cached, with one drawable serving
        // as both loading and failure image.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setCircular(isCircle)// 是否加载圆型图片
                .setCrop(true)
                .setLoadingDrawableId(R.mipmap.laoxianghui)
                .setFailureDrawableId(R.mipmap.laoxianghui)
                .setUseMemCache(true)
                .build();
        x
                .image()
                .bind(view, url, imageOptions);
    }

    /**
     * 用.xUtils3.依赖，加载图片
     *
     * @param view     ：ImageView
     * @param url      : 图片网络地址
     */
    public static void displayImage(ImageView view, String url) {

        // Same as display with isCircle false, apart from the placeholder drawable.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setCircular(false)// 是否加载圆型图片
                .setCrop(true)
                .setLoadingDrawableId(R.mipmap.test1)
                .setFailureDrawableId(R.mipmap.test1)
                .setUseMemCache(true)
                .build();
        x
                .image()
                .bind(view, url, imageOptions);
    }

    /**
     * @param isNeedCache 是否需要缓存图片
     *                    <p>
     *                    用.xUtils3.依赖，加载图片
     * @param view        ：ImageView
     * @param url         : 图片网络地址
     */
    public static void displayImage(ImageView view, String url, boolean isNeedCache) {

        // Stretches both the image and the placeholder to the view's bounds with FIT_XY instead of
        // centre-cropping, and uses the memory cache only when isNeedCache is true.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setCircular(false)// 是否加载圆型图片
                .setCrop(true)
                .setLoadingDrawableId(R.mipmap.img_epumping_ditu)
                .setFailureDrawableId(R.mipmap.img_epumping_ditu)
                .setUseMemCache(isNeedCache)
                .build();
        x
                .image()
                .bind(view, url, imageOptions);
    }
}
