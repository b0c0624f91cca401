/*
 * Each call to show builds a new Dialog whose root FrameLayout holds a ViewPager and the index
 * indicator. Every page is a FrameLayout tagged with its position, with its ImageView as child 0
 * and, once loadSource runs, the progress view as child 1. show reads the source and thumbnail
 * lists, the bound RecyclerView and both indicators from the applied config without null checks,
 * so apply must come first with all of them set.
 */
package cn.com.cymevan.epumping.staff.projectmanage.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Full-screen picture viewer: pages through the pictures of the applied TransferConfig, opening
 * on nowThumbnailIndex. A page shows the picture of its grid cell (or its thumbnail) at once and
 * the source picture when loaded, with the progress indicator turning meanwhile. A tap closes it.
 * Pictures load with ImageLoader, which must be initialised (BaseActivity does).
 */
public class Transferee {

    private final Context context;
    /**
     * Set by apply and read by show and loadSource.
     */
    private TransferConfig config;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    public void show() {
        final TransferConfig config = this.config;
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        final ViewPager pager = new ViewPager(context);
        root.addView(pager);
        // The page count comes from the source list, so the thumbnail list must be at least as
        // long, or get(position) fails.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return config.sourceImageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(context);
                // The tag lets onPageSelected find this page again by its position.
                page.setTag(position);
                ImageView imageView = new ImageView(context);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                page.addView(imageView);
                container.addView(page);
                // findViewByPosition returns null for a grid cell that is not laid out, so only
                // visible cells lend their drawn picture. Pager position i is taken to be grid
                // position i.
                View cell = config.recyclerView.getLayoutManager().findViewByPosition(position);
                if (cell != null) {
                    imageView.setImageDrawable(((ImageView) cell.findViewById(config.imageId)).getDrawable());
                } else {
                    ImageLoader.getInstance().displayImage(config.thumbnailImageList.get(position), imageView);
                }
                // With the flag off, every page starts its source load when it is made. With it
                // on, only the pager's current page does, and the others wait for onPageSelected.
                if (!config.justLoadHitImage || position == pager.getCurrentItem()) {
                    loadSource(page, position);
                }
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Sets the opening page before the indicator reads the current item in onShow.
        pager.setCurrentItem(config.nowThumbnailIndex);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Gives null when the selected page has not been made yet; the boxed position
                // equals the Integer tag set in instantiateItem.
                FrameLayout page = pager.findViewWithTag(position);
                // With the flag off, the page already started loading when it was made. The
                // child-count guard in loadSource also stops a second load.
                if (config.justLoadHitImage && page != null) {
                    loadSource(page, position);
                }
            }
        });
        // Must precede onShow, which writes to the TextView that attach creates.
        config.indexIndicator.attach(root);
        config.indexIndicator.onShow(pager);
        dialog.setContentView(root);
        dialog.show();
    }

    /**
     * Loads the source picture into the page's image once, with the progress indicator shown
     * until it has loaded or failed.
     */
    private void loadSource(FrameLayout page, int position) {
        // The progress view stays on the page once added, so a second child means already loading.
        if (page.getChildCount() > 1) return;
        // Becomes child 1 of the page, which is what the guard above checks.
        final View progress = config.progressIndicator.attach(page);
        // Child 0 is the ImageView added first in instantiateItem, so the source picture replaces
        // the thumbnail shown there.
        ImageLoader.getInstance().displayImage(config.sourceImageList.get(position), (ImageView) page.getChildAt(0),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // The view is hidden but kept on the page, so the guard still sees it and
                        // loading is not repeated.
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // On failure the page keeps its thumbnail and will not retry, because the
                        // progress child remains.
                        progress.setVisibility(View.GONE);
                    }
                });
    }
}
