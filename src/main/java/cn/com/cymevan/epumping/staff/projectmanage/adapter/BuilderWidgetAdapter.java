/*
 * Fills a GridView with RefPersonBean cells that show the person number and name, and styles each
 * cell by the grid's choice mode. In multiple-choice mode, checked cells get the blue box and blue
 * text and unchecked cells the gray box and black text. Single-choice mode always uses the gray
 * style, whatever the selection.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefPersonBean;

import com.selvenor.adapter.BaseListAdapter;

public class BuilderWidgetAdapter extends BaseListAdapter<RefPersonBean, BuilderWidgetAdapter.ViewHolder> {

    private Context mContext;

    public BuilderWidgetAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_custom_buttom;
    }

    @Override
    public BuilderWidgetAdapter.ViewHolder getViewHolder(View convertView) {
        return new BuilderWidgetAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(BuilderWidgetAdapter.ViewHolder holder, int position, View convertView, ViewGroup parent) {
        // getItem comes from BaseListAdapter and gives the bean at this grid position.
        RefPersonBean item = getItem(position);
        holder.txtMenuName.setText(item.cPsn_Num + " " + item.cPsn_Name);
        // The parent is cast to GridView, so this adapter must be attached to a GridView or the
        // cast throws ClassCastException.
        GridView gridView = (GridView) parent;
        if (gridView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
            if (gridView.isItemChecked(position)) {
                holder.txtMenuName.setBackgroundResource(R.drawable.bg_opaque_box_blue);
                holder.txtMenuName.setTextColor(Color.parseColor("#5297fd"));
            } else {
                holder.txtMenuName.setBackgroundResource(R.drawable.bg_opaque_box_gray);
                holder.txtMenuName.setTextColor(Color.parseColor("#ff000000"));
            }
        } else if (gridView.getChoiceMode() == ListView.CHOICE_MODE_SINGLE) {
            holder.txtMenuName.setBackgroundResource(R.drawable.bg_opaque_box_gray);
            holder.txtMenuName.setTextColor(Color.parseColor("#ff000000"));
        }
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        TextView txtMenuName;

        public ViewHolder(View view) {
            txtMenuName = view.findViewById(R.id.txtMenuName);
        }
    }
}
