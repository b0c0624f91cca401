/*
 * Shows a grid of comment pictures loaded from the server and opens the picture viewer when one is
 * tapped. setList copies every bean's FileName into FileName_lists in list order before handing
 * the list to the base adapter, so index i of that list matches row position i. The single IsRight
 * flag sets the view type of every row, and onCreateViewHolder turns that type into one of two
 * cell layouts. Each tap sends the whole name list plus the tapped position, so the viewer
 * receives every picture, not just the one tapped.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.activity.ImagePage3Activity;
import cn.com.cymevan.epumping.staff.constants.APIConstants;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.ProCommentPicBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;
import com.selvenor.widget.SquareImageView;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProCommentPicAdapter extends BaseRecyclerViewAdapter<ProCommentPicBean, ProCommentPicAdapter.ViewHolder> {

    Context context;
    /**
     * Set once at construction and applied to all rows alike; no row can choose its own layout.
     */
    private boolean IsRight;
    List<String> FileName_lists;

    /**
     * The Boolean argument is unboxed into the boolean field, so passing null throws
     * NullPointerException.
     */
    public ProCommentPicAdapter(Context context,Boolean IsRight) {
        super(R.layout.cell_pro_comment_pic);
        this.context = context;
        this.IsRight=IsRight;
    }
    @Override
    public void setList(List<? extends ProCommentPicBean> list) {
        // Rebuilt from scratch on every call; until the first call it is null, and a tap then
        // sends null as the picture array.
        FileName_lists = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FileName_lists.add(((ProCommentPicBean)list.get(i)).FileName);
        }
        super.setList(list);
    }

    @Override
    public ViewHolder createViewHolder(View view) {    return null; }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // -1 is the value getItemViewType returns when IsRight is set; any other type falls back
        // to the default cell.
        if (viewType == -1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_pro_comment_pic_right, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_pro_comment_pic, parent, false);
        }
        return new ViewHolder(itemView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SquareImageView comment_pic;
        public ViewHolder(View itemView) {
            super(itemView);
            comment_pic = itemView.findViewById(R.id.comment_pic);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Log.i(EventBus.TAG, "getItemViewType: " + IsRight);
        if (IsRight) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ProCommentPicBean photo = mList.get(position);
        Log.i("1117", "onBindViewHolder: " + photo.FileName);
        // Both a null and an empty name count as having no picture, and the row shows the local
        // head_photo image with no network load.
        if (photo.FileName!=null && !photo.FileName.equals("")){
            // Example: a FileName of "a.jpg" is requested as APIConstants.Comment immediately
            // followed by "a.jpg", with no separator added here.
            String url= APIConstants.Comment+ photo.FileName;
            Glide.with(context).load(url).centerCrop().dontAnimate().dontTransform().placeholder(R.mipmap.defaultbigpic_wite).thumbnail(0.5f).into(holder.comment_pic);
        }else {
            holder.comment_pic.setImageResource(R.drawable.head_photo);
        }

        // position is captured at bind time; e.g. with names [a, b, c], tapping the second cell
        // sends that list, the index 1 and the APIConstants.Comment prefix.
        holder.itemView.setOnClickListener((View view) -> {  //查看大图
            Intent intent = new Intent();
            intent.setClass(context, ImagePage3Activity.class);
            intent.putExtra("image_page_url_host", APIConstants.Comment);
            intent.putExtra("image_page_array", (Serializable) FileName_lists);
            intent.putExtra("image_page_position", position);
            context.startActivity(intent);
        });

    }

}
