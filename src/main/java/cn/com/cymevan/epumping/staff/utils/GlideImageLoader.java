package cn.com.cymevan.epumping.staff.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads the banner's pictures (URLs, files or resources) with Glide, cropped to a circle when asked.
 */
public class GlideImageLoader {
    private final boolean circle;

    public GlideImageLoader(boolean circle) {
        this.circle = circle;
    }

    /**
     * path may be any source Glide accepts. Whether to crop is fixed at construction, so the same
     * loader crops every picture or none.
     */
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (circle) {
            Glide.with(context).load(path).apply(RequestOptions.circleCropTransform()).into(imageView);
        } else {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
