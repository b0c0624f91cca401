/*
 * Shows BusinessContactBean entries as contact-name cells with a delete icon, plus one trailing
 * add cell. It reuses the cell_builder layout and switches child visibility for each cell. A tap
 * on add is reported through an AdapterView.OnItemClickListener with null parent and view and the
 * add cell's position. A tap on delete always removes the entry from the list here.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.BusinessContactBean;

import java.util.List;

public class BusinessContactAdapter extends RecyclerView.Adapter<BusinessContactAdapter.ViewHolder> {

    private List<BusinessContactBean> mList;
    /**
     * Data cells use their own position as view type, and -1 marks the add cell because it can
     * never equal an index.
     */
    private static final int ITEM_VIEW_TYPE_ADD = -1;

    private AdapterView.OnItemClickListener onItemClickListener;

    public void setList(List<BusinessContactBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * With no list yet, the given list is adopted as it is; otherwise its items are appended. In
     * both cases the whole set is redrawn.
     */
    public void add(List<BusinessContactBean> list) {
        if (mList == null) {
            mList = list;
        } else {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<BusinessContactBean> getList() {
        return mList;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.cell_builder, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every type other than -1 is a data cell, because data view types are positions.
        if (getItemViewType(position) == ITEM_VIEW_TYPE_ADD) {
            holder.imgAdd.setVisibility(View.VISIBLE);
            holder.imgDelete.setVisibility(View.GONE);
            holder.txtBuider.setVisibility(View.GONE);
        } else {
            holder.imgAdd.setVisibility(View.GONE);
            holder.imgDelete.setVisibility(View.VISIBLE);
            holder.txtBuider.setVisibility(View.VISIBLE);
            BusinessContactBean bean = mList.get(position);
            holder.txtBuider.setText(bean.CustomerContact);
        }
        // Both listeners are set on every holder; the hidden one of the two views is GONE and
        // cannot be tapped.
        holder.imgAdd.setOnClickListener(v -> {
            if (onItemClickListener == null) return;
            onItemClickListener.onItemClick(null, null, position, 0);
        });
        holder.imgDelete.setOnClickListener(v -> {
            // Removal uses the position captured at bind time, and rebinding the rows after it
            // updates theirs. With two contacts, deleting 0 leaves size 1, so the range is one
            // row, the former index 1.
            mList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mList.size() - position);
        });
    }

    @Override
    public int getItemCount() {
        if (mList == null || mList.size() == 0) {
            return 1;
        } else {
            return mList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mList == null || mList.size() == 0) {
            return ITEM_VIEW_TYPE_ADD;
        }
        // With 2 contacts there are 3 cells: positions 0 and 1 return 0 and 1, and position 2
        // returns -1.
        return getItemCount() - 1 == position ? ITEM_VIEW_TYPE_ADD : position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAdd;
        ImageView imgDelete;
        TextView txtBuider;

        public ViewHolder(View itemView) {
            super(itemView);
            imgAdd = itemView.findViewById(R.id.imgAdd);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            txtBuider = itemView.findViewById(R.id.txtBuider);
        }
    }

}
