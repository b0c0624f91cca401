/*
 * Binds allImgListBean rows to the cell_add_comment_pic layout. A tap on a row is reported, with
 * that row's position, to an optional AdapterView.OnItemClickListener. The constructor hands the
 * layout id to the base adapter, which then asks createViewHolder for each holder.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.allImgListBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;

public class addCommentAdapter extends BaseRecyclerViewAdapter<allImgListBean, addCommentAdapter.ViewHolder> {
    private AdapterView.OnItemClickListener onItemClickListener;
    Context context;

    public addCommentAdapter(Context context) {
        super(R.layout.cell_add_comment_pic);
        this.context = context;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * When mList is null this returns before anything is bound, so that row also gets no click
     * listener.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (null == mList) {
            return;
        }
        allImgListBean item = mList.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Only position carries meaning here: parent and view are passed as null and id as 0. A
        // tap made before setOnItemClickListener is called does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(null, null, position, 0);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAddCommentPic;

        public ViewHolder(View itemView) {
            super(itemView);
            imgAddCommentPic = (ImageView) itemView.findViewById(R.id.imgAddCommentPic);
        }
    }
}
