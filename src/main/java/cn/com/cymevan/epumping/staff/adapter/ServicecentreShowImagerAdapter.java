/*
 * Pages through a fixed array of drawable resource ids, one image per page. instantiateItem
 * inflates a new page, sets its image, adds it to the container and returns the view itself as the
 * page key. That is why isViewFromObject compares by identity and why destroyItem can cast the key
 * back to a View to remove it.
 */
package cn.com.cymevan.epumping.staff.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.cymevan.epumping.staff.R;

public class ServicecentreShowImagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * Drawable resource ids in page order; the array length is the page count.
     */
    int[] list;

    public ServicecentreShowImagerAdapter(int[] list, Context context) {
        this.list = list;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are not recycled: each call inflates a fresh view, and destroyItem discards it.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_servicecentre_showimager, null);
        ImageView img = (ImageView) view.findViewById(R.id.adapter_servicecentre_showimager_img);
        img.setImageResource(list[position]);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
