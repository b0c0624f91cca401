/*
 * Feeds PopItem text into popup_item rows for an AdapterView and marks one selected row through
 * its activated state.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.PopItem;

import java.util.List;

public class PopAdapter extends BaseAdapter {

    private List<PopItem> mList;
    private Context mContext;
    /**
     * Starts at 0, so the first row shows as activated until setSelectedPosition is called.
     */
    private int selectedPosition;

    public PopAdapter(Context context, List<PopItem> list) {
        this.mContext = context;
        // The caller's list reference is kept, so later changes to that list show up after
        // notifyDataSetChanged. It must be non-null, because getCount calls size() on it.
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle; a recycled view carries its
        // holder in its tag.
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root layout params from popup_item are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.popup_item, null);
            holder.tv_item = (TextView) view.findViewById(R.id.tv_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_item.setText(mList.get(position).getContent());
        // Both branches set the flag so that a recycled view cannot keep the highlight of the row
        // it showed before.
        if(position==selectedPosition){
            view.setActivated(true);
        }else {
            view.setActivated(false);
        }
        return view;
    }

    private class ViewHolder {
        TextView tv_item;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row so the highlight moves to the new position.
        notifyDataSetChanged();
    }
}
