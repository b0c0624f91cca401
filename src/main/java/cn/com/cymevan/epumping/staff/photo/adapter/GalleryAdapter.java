/*
 * Binds a list of ConstructionIllustratedBooks to cell_gallery rows. Each row shows the entry's
 * creation time turned into a date, above a nested three-column grid driven by a new
 * ImageGalleryAdapter that holds the entry's pictures. setList replaces the list and add appends
 * to it, and both refresh every row. The page type is copied into each nested adapter only at bind
 * time, so setPageType must run before rows bind to affect them.
 */
package cn.com.cymevan.epumping.staff.photo.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ConstructionIllustratedBooks;

import com.selvenor.utils.TimeUtil;
import com.selvenor.widget.GridSpacingItemDecoration;

import java.util.List;

/**
 * Plain RecyclerView form of VGalleryAdapter for the photo pages (MinePhotoFragment): one row per
 * entry with its date and a three-column grid of its pictures. The page type is handed on to the
 * picture grids.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private Context mContext;
    private List<ConstructionIllustratedBooks> mList;
    /**
     * One decoration instance is shared by every nested grid, set for 3 columns with a spacing
     * argument of 20.
     */
    private GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, 20, false);
    /**
     * The page type stays 0 until setPageType is called.
     */
    private int pageType = 0;

    public GalleryAdapter(Context context) {
        this.mContext = context;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setList(List<ConstructionIllustratedBooks> mList) {
        // The caller's list is kept by reference, not copied.
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Appends a further page; the first call keeps the caller's list itself.
     */
    public void add(List<ConstructionIllustratedBooks> mList) {
        // For example, a first call with 10 items stores that list, a second call with 10 more
        // appends to it, and getItemCount then returns 20.
        if (this.mList == null)
            this.mList = mList;
        else
            this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ConstructionIllustratedBooks data = mList.get(position);
        // This reformats createTime from the FORMAT_YYYY_MM_DD_T_HH_MM_SS pattern to the
        // FORMAT_YYYYyMmDd pattern for display.
        holder.txtTime.setText(TimeUtil.formatInterTransformation(data.getCreateTime(),
                TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS,
                TimeUtil.FORMAT_YYYYyMmDd));

        // A new nested adapter is made on every bind, so a recycled row never keeps the previous
        // entry's pictures.
        ImageGalleryAdapter imgAdapter = new ImageGalleryAdapter(mContext);
        imgAdapter.setPageType(pageType);
        // The grid layout manager is replaced on every bind, along with the adapter.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // This check stops the shared decoration from being added again when a recycled row is
        // rebound, which would stack the spacing.
        if (holder.recyclerView.getItemDecorationCount() == 0) {
            holder.recyclerView.addItemDecoration(itemDecoration);
        }
        holder.recyclerView.setAdapter(imgAdapter);
        imgAdapter.setList(data.getImgSrc());
    }

    @Override
    public int getItemCount() {
        // A list that was never set gives zero rows.
        return mList != null ? mList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTime;
        RecyclerView recyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            txtTime = itemView.findViewById(R.id.txt_time);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
}
