/*
 * Turns a list of image URLs into a RecyclerView of ImageViews, one item per URL, with Glide
 * loading each picture on bind. The list is held by reference, and a null list shows no items.
 */
package cn.com.cymevan.epumping.staff.fragment.staff;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.cymevan.epumping.staff.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Strip of uploaded pictures: one image per URL, loaded with Glide.
 */
public class MyRvAdapter extends RecyclerView.Adapter<MyRvAdapter.ViewHolder> {
    private Context mContext;
    private List<String> urls;

    public MyRvAdapter(Context context, List<String> urls) {
        this.mContext = context;
        this.urls = urls;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent for its layout params but not attached, because
        // RecyclerView adds the item view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide is tied to the context passed in. A recycled holder's earlier request is replaced
        // by this into call, so old pictures do not show on new rows.
        Glide.with(mContext).load(urls.get(position)).into(holder.img);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items instead of throwing.
        return urls == null ? 0 : urls.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_my_rv_img);
        }
    }
}
