/*
 * Lists follower (跟进人) records as rows showing company name and user name. Taps and long presses
 * are forwarded to AdapterView-style listeners that the caller sets, passing only the row
 * position.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.FollowerBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;

/**
 * 跟进人适配器
 */
public class FollowerAdapter extends BaseRecyclerViewAdapter<FollowerBean, FollowerAdapter.ViewHolder> {

    public FollowerAdapter() {
        super(R.layout.cell_follower);
    }

    /**
     * Both listeners are optional; while one is null, the matching gesture does nothing.
     */
    private AdapterView.OnItemClickListener onItemClickListener;
    private AdapterView.OnItemLongClickListener onItemLongClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Binding does nothing when no list has been set.
        if (mList == null)
            return;
        FollowerBean bean = mList.get(position);

        viewHolder.txtCompanyName.setText(bean.CompanyName);
        viewHolder.txtName.setText(bean.UserName);
        // Only the position is meaningful: parent and view are passed as null and the id as 0, so
        // the listener must look up the item by position.
        viewHolder.itemView.setOnClickListener(v -> {
            if (onItemClickListener == null) {
                return;
            }
            onItemClickListener.onItemClick(null, null, position, 0);
        });
        // Returns false even after notifying the listener, so the long press is reported as not
        // consumed.
        viewHolder.itemView.setOnLongClickListener(v -> {
            if (onItemLongClickListener == null) {
                return false;
            }
            onItemLongClickListener.onItemLongClick(null, null, position, 0);
            return false;
        });
    }

    /**
     * Looks up both TextViews once, when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCompanyName, txtName;

        public ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            txtCompanyName = itemView.findViewById(R.id.txtCompanyName);
        }
    }
}
