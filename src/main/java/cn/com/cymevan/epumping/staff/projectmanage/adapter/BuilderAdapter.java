/*
 * Shows a list of RefPersonBean entries as name cells with a delete icon, followed by one trailing
 * add cell. Both kinds of cell use the cell_builder layout and differ only in which child views
 * are visible. getItemCount and getItemViewType together reserve the last position for the add
 * cell, so an empty or null list still shows it. A tap on add goes to onItemAdd. A tap on delete
 * removes the entry here when it has no cRCode, and otherwise passes the position and cRCode to
 * onItemDelete, which leaves the removal to the listener.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefPersonBean;

import com.selvenor.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BuilderAdapter extends RecyclerView.Adapter<BuilderAdapter.BuilderViewHolder> {

    /**
     * Null until setList or add is called; setList stores the caller's list itself, so later
     * changes to that list show up on the next bind.
     */
    private List<RefPersonBean> mList;
    private static final int ITEM_VIEW_TYPE_ADD = 0;
    private static final int ITEM_VIEW_TYPE_DELETE = 1;

    private OnItemEventListener onItemEventListener;

    public void setOnItemEventListener(OnItemEventListener onItemEventListener) {
        this.onItemEventListener = onItemEventListener;
    }

    public void setList(List<RefPersonBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends without any notify call, so the new cell appears only after a later refresh of the
     * adapter.
     */
    public void add(RefPersonBean bean) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.add(bean);
    }

    public void remove(int position) {
        if (mList == null || mList.size() == 0) return;
        mList.remove(position);
        notifyItemRemoved(position);
        // Rebinding the shifted rows refreshes the positions their click listeners captured. For
        // example, removing index 1 of three leaves size 2, so the range covers 2 - 1 = 1 row, the
        // former index 2.
        notifyItemRangeChanged(position, mList.size() - position);
    }

    public List<RefPersonBean> getList() {
        return mList;
    }

    @Override
    public BuilderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.cell_builder, parent, false);
        BuilderViewHolder viewHolder = new BuilderViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BuilderViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_VIEW_TYPE_ADD) {
            holder.imgAdd.setVisibility(View.VISIBLE);
            holder.imgDelete.setVisibility(View.GONE);
            holder.txtBuider.setVisibility(View.GONE);
            holder.imgAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemEventListener == null) return;
                    onItemEventListener.onItemAdd();
                }
            });
        } else if (getItemViewType(position) == ITEM_VIEW_TYPE_DELETE) {
            holder.imgAdd.setVisibility(View.GONE);
            holder.imgDelete.setVisibility(View.VISIBLE);
            holder.txtBuider.setVisibility(View.VISIBLE);
            // Only delete-type positions reach this line, and those are always below mList.size().
            final RefPersonBean item = mList.get(position);
            holder.txtBuider.setText(item.cPsn_Name);
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An entry without a cRCode is removed at once; one with a cRCode is left to
                    // the listener, which receives the position captured at bind time.
                    if (StringUtils.isEmpty(item.cRCode)) {
                        mList.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, mList.size() - position);
                    } else {
                        if (onItemEventListener == null) return;
                        onItemEventListener.onItemDelete(position, item.cRCode);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra cell holds the add button: 3 persons give 4 cells, and an empty or null list
        // gives 1.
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
        // The last position is the add cell; with 3 persons, position 3 is add and positions 0 to
        // 2 are delete cells.
        return getItemCount() - 1 == position ? ITEM_VIEW_TYPE_ADD : ITEM_VIEW_TYPE_DELETE;
    }

    class BuilderViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView imgAdd;
        AppCompatImageView imgDelete;
        TextView txtBuider;

        public BuilderViewHolder(View itemView) {
            super(itemView);
            imgAdd = itemView.findViewById(R.id.imgAdd);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            txtBuider = itemView.findViewById(R.id.txtBuider);
        }
    }

    public interface OnItemEventListener {
        void onItemAdd();

        void onItemDelete(int position, String rCode);
    }

}
