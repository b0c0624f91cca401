/*
 * Binds a list of Badpics into RecyclerView rows and, on a tap, hands the whole list to a
 * full-screen pager. setList stores the list and redraws. onBindViewHolder loads each thumbnail
 * from APIConstants.FILE_API_HOST joined with the relative path. Its click handler rebuilds
 * parallel picture and reason lists from mList so that both line up by index with the tapped
 * position.
 */
package cn.com.cymevan.epumping.staff.photo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.activity.ImagePage4Activity;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.projectmanage.common.response.Badpics;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

/**
 * 不良图片: one row per disliked picture with its thumbnail, time and the dislike reason. A tap
 * opens ImagePage4Activity on all the pictures, each paired with its reason.
 */
public class GalleryAdapter2 extends RecyclerView.Adapter<GalleryAdapter2.ViewHolder> {

    private Context mContext;
    /**
     * Null until setList is called; getItemCount reports 0 meanwhile, so no bind reads a null
     * list.
     */
    private List<Badpics> mList;

    public GalleryAdapter2(Context context) {
        this.mContext = context;
    }

    /**
     * The list is kept as given, so the click handler reads it as it stands at tap time.
     */
    public void setList(List<Badpics> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Badpics pic = mList.get(position);
        Glide.with(mContext).load(APIConstants.FILE_API_HOST + pic.getThumbnail()).into(holder.imgPhoto);
        // Example: "2019-05-03T08:30:15.123" is split at the first dot into "2019-05-03T08:30:15",
        // and the T becomes a space, giving "2019-05-03 08:30:15". A time with no dot only has its
        // T swapped, and a null time shows as empty.
        holder.txtTime.setText(pic.getPhotoTime() == null ? "" : pic.getPhotoTime().split("\\.")[0].replace('T', ' '));
        holder.txtReason.setText(pic.getDislikeReason_CN());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built at tap time from every item of mList. The pager gets getImgSrc, the full
                // picture, while the row shows getThumbnail.
                ArrayList<String> images = new ArrayList<>();
                ArrayList<String> reasons = new ArrayList<>();
                for (Badpics item : mList) {
                    images.add(item.getImgSrc());
                    reasons.add(item.getDislikeReason_CN());
                }
                Intent intent = new Intent(mContext, ImagePage4Activity.class);
                // The host goes as its own extra, while image_page_array holds the paths exactly
                // as getImgSrc returns them.
                intent.putExtra("image_page_url_host", APIConstants.FILE_API_HOST);
                intent.putExtra("image_page_array", images);
                intent.putExtra("image_page_reason", reasons);
                // This is the position captured at bind time. It indexes both images and reasons,
                // because both were filled in mList order.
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
        TextView txtTime;
        TextView txtReason;

        ViewHolder(View itemView) {
            super(itemView);
            imgPhoto = itemView.findViewById(R.id.item_gallery2_img);
            txtTime = itemView.findViewById(R.id.item_gallery2_txt_time);
            txtReason = itemView.findViewById(R.id.item_gallery2_txt_reason);
        }
    }
}
