/*
 * Shows IllustratedBooks thumbnails, each with like and dislike marks, and opens a pager over the
 * whole list on a tap. setPageType picks which mark rule onBindViewHolder applies. Only setList
 * calls notifyDataSetChanged, so the page type is best set before the list. The click passes the
 * list itself as a Serializable extra, together with the tapped position.
 */
package cn.com.cymevan.epumping.staff.photo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.activity.ImagePage2Activity;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.IllustratedBooks;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.List;

/**
 * Picture grid of one gallery row. A tap opens ImagePage2Activity on the whole list at that
 * picture, where it can be liked, disliked or deleted. The marks on a cell follow the page: on the
 * "my evaluations" page (MinePhotoFragment.PAGE_TYPE_MINE_EVALUATE, 1) they show the user's own
 * vote (IsLike "0" like, "1" dislike), on the other pages whether the picture has any likes or
 * dislikes.
 */
public class ImageGalleryAdapter extends RecyclerView.Adapter<ImageGalleryAdapter.ViewHolder> {

    private static final int PAGE_TYPE_MINE_EVALUATE = 1;
    private Context mContext;
    private List<IllustratedBooks> mList;
    /**
     * Any value other than 1, including this default 0, takes the count-based rule.
     */
    private int pageType = 0;

    public ImageGalleryAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Does not redraw; a change made after setList shows only when rows are bound again.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setList(List<IllustratedBooks> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        IllustratedBooks book = mList.get(position);
        final String host = APIConstants.FILE_API_HOST;
        Glide.with(mContext).load(host + book.getThumbnail()).into(holder.imgPhoto);

        boolean like, dislike;
        // Example: on the evaluate page, isLike "0" shows only the like mark, "1" only the dislike
        // mark, and null or any other value shows neither. Elsewhere, getLike 3 with getDislike 0
        // shows only the like mark, and both counts above 0 show both marks.
        if (pageType == PAGE_TYPE_MINE_EVALUATE) {
            like = "0".equals(book.isLike());
            dislike = "1".equals(book.isLike());
        } else {
            like = book.getLike() > 0;
            dislike = book.getDislike() > 0;
        }
        // Both marks are set on every bind because holders are reused. A recycled cell would
        // otherwise keep the previous picture's marks. GONE frees the space rather than just
        // hiding the mark.
        holder.imageLike.setVisibility(like ? View.VISIBLE : View.GONE);
        holder.imageDislike.setVisibility(dislike ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImagePage2Activity.class);
                intent.putExtra("image_page_url_host", host);
                // The cast throws ClassCastException at tap time if the runtime list class does
                // not implement Serializable. The items must also be serializable for the extra to
                // be written.
                intent.putExtra("image_page_array", (Serializable) mList);
                intent.putExtra("image_page_position", position);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPhoto;
        ImageView imageLike;
        ImageView imageDislike;

        ViewHolder(View itemView) {
            super(itemView);
            imgPhoto = itemView.findViewById(R.id.imgPhoto);
            imageLike = itemView.findViewById(R.id.imageLike);
            imageDislike = itemView.findViewById(R.id.imageDislike);
        }
    }
}
