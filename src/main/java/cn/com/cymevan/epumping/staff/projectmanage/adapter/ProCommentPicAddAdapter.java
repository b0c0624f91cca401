/*
 * Lists locally picked picture files for a comment being written; a tap opens them in the picture
 * viewer and a long press deletes one. The adapter works on the List<String> of file paths passed
 * in, not on the base adapter's bean list. getItemCount, binding and deletion all use mDatas, and
 * because the reference is stored, removals also change the caller's list. mMaxNum limits how many
 * paths are bound as pictures.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.activity.ImagePage3Activity;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefereePsnBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class ProCommentPicAddAdapter extends BaseRecyclerViewAdapter<RefereePsnBean, ProCommentPicAddAdapter.ViewHolder> {

    Context mContext;
    private List<String> mDatas;
    private int mMaxNum;

    public ProCommentPicAddAdapter(Context mContext, List<String> list, int MaxNum) {
        super(R.layout.cell_add_comment_pic);
        this.mContext = mContext;
        this.mDatas = list;
        this.mMaxNum = MaxNum;
    }

    /**
     * Counts the path list rather than the base adapter's list, so the number of rows follows
     * mDatas directly.
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // When the list holds more than mMaxNum paths, no row gets an image or a tap handler, and
        // a toast is shown on each bind. With exactly mMaxNum paths, all of them are shown.
        // Example: with mMaxNum 3, four paths trigger the toast for every row that is bound.
        if (mDatas.size() > mMaxNum) {
            Toast.makeText(mContext, "最多可添加3张图片!", Toast.LENGTH_SHORT).show();
        } else {
            String imgUrl = mDatas.get(position);
            holder.imgShowAddCommentPic.setVisibility(View.VISIBLE);
            // Each entry is treated as a local file path and turned into a file URI.
            holder.imgShowAddCommentPic.setImageURI(Uri.fromFile(new File(imgUrl)));

            holder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.setClass(mContext, ImagePage3Activity.class);
                // An empty host is sent alongside the full local paths, whereas the server picture
                // list sends a URL prefix.
                intent.putExtra("image_page_url_host", "");
                intent.putExtra("image_page_position", position);
                intent.putExtra("image_page_array", (Serializable) mDatas);
                mContext.startActivity(intent);
            });
        }
        // The long-press delete is attached even when the over-limit branch skipped the image, so
        // those rows can still be removed.
        holder.itemView.setOnLongClickListener((View view) -> {
            showDeleteDialog(position);
            return true;
        });
    }

    public void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setIcon(R.mipmap.tips_icon);
        builder.setTitle("确定删除该照片?");
        // A null listener means the cancel button only closes the dialog.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // position is the value captured when the row was last bound.
                mDatas.remove(position);
                notifyItemRemoved(position);
                // Rebinding every later row refreshes the positions their listeners captured. E.g.
                // deleting index 1 of four paths leaves three, and rows 1 and 2 are bound again.
                notifyItemRangeChanged(position, mDatas.size() - position);
            }
        });
        builder.show();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgShowAddCommentPic;

        public ViewHolder(View itemView) {
            super(itemView);
            imgShowAddCommentPic = itemView.findViewById(R.id.imgShowAddCommentPic);
        }
    }
}
