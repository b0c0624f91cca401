/*
 * The constructor builds the children once: a full-size ViewPager with a row of dots laid over its
 * bottom edge. Each start() rebuilds the dots and the pager adapter from the current images and
 * image loader. A page-change listener keeps the selected dot in step with the page, whether the
 * user swipes or playTask turns it. playTask reposts itself on the view's own message queue, so
 * auto play runs until releaseBanner or the next start removes it.
 */
package cn.com.cymevan.epumping.staff.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.cymevan.epumping.staff.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播: pages through a list of pictures, with a row of dots marking the page shown, and
 * turns the page by itself every delayTime ms while auto play is on. Settings take effect on
 * start(). The style and gravity numbers follow the com.youth.banner ones the callers use: style 0
 * hides the dots (any other style shows them), gravity 5/6/7 puts them left/centre/right.
 */
public class MyBanner extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private List<String> images = new ArrayList<>();
    private GlideImageLoader imageLoader;
    private boolean autoPlay = true;
    private int delayTime = 2000;

    /**
     * Moves one page on and wraps from the last page to the first: with 3 pictures, page 2 gives
     * (2 + 1) % 3 = 0. delayTime is read on each run, so a later setDelayTime changes the next
     * interval. start posts this only when there is more than one picture, so the modulus is never
     * zero on that path.
     */
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
            postDelayed(this, delayTime);
        }
    };

    public MyBanner(Context context) {
        this(context, null);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // These margins are in pixels and keep the dots 20 px from the sides and the bottom.
        params.setMargins(20, 0, 20, 20);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selection sets the dot drawable's state, which shows white for the page on
                // screen.
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    indicator.getChildAt(i).setSelected(i == position);
                }
            }
        });
    }

    public void setBannerStyle(int bannerStyle) {
        indicator.setVisibility(bannerStyle == 0 ? GONE : VISIBLE);
    }

    public void setImageLoader(GlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setIndicatorGravity(int type) {
        // 5 gives left, 7 gives right and anything else gives centre; the dots always stay on the
        // bottom edge.
        int gravity = type == 5 ? Gravity.LEFT : type == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | gravity;
        indicator.requestLayout();
    }

    /**
     * Shows the pictures set so far from the first one, and starts auto play when it is on and
     * there is more than one picture.
     */
    public void start() {
        // Clears any pending tick, so calling start again does not leave two loops turning the
        // page twice as often.
        removeCallbacks(playTask);
        // Old dots are removed so the dot count matches the current list.
        indicator.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            dot.setBackground(dotDrawable());
            // Dot size and spacing are raw pixels, not scaled for screen density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.setMargins(6, 0, 6, 0);
            indicator.addView(dot, params);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // setImageLoader must be called before pages are built, or this line fails on a
                // null loader.
                imageLoader.displayImage(getContext(), images.get(position), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the page view lets the pager rebuild it when the page comes back into
                // range.
                container.removeView((View) object);
            }
        });
        // A fresh adapter shows page 0, so its dot is marked here; the listener marks later pages.
        if (indicator.getChildCount() > 0) {
            indicator.getChildAt(0).setSelected(true);
        }
        if (autoPlay && images.size() > 1) {
            postDelayed(playTask, delayTime);
        }
    }

    /**
     * Stops auto play.
     */
    public void releaseBanner() {
        // Only removes the pending tick; the pages stay, and start() resumes play.
        removeCallbacks(playTask);
    }

    /**
     * White dot for the page shown, grey for the others.
     */
    private StateListDrawable dotDrawable() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, oval(Color.WHITE));
        // The empty state set matches any state, and the first matching entry wins, so it must
        // come after the selected entry.
        states.addState(new int[]{}, oval(Color.GRAY));
        return states;
    }

    private GradientDrawable oval(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
