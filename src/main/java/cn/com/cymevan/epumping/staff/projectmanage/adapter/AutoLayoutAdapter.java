/*
 * Builds each AutoView's form at bind time from plain views instead of inflated rows.
 * onBindViewHolder clears formLayout, adds one header row, then adds one row per AutoWidget.
 * newRow, newCell and cellParams give every cell an equal share of the width. setMList only stores
 * the list, so the caller notifies the adapter afterwards. Values typed into the fields stay in
 * the views; nothing here reads them back.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.Attribute;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.AutoView;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.AutoWidget;

import java.util.List;

/**
 * 自动布局: one section per AutoView, its part name over a form whose header row holds the
 * attribute names and whose rows hold each AutoWidget's name and one number field per attribute.
 * A section without attributes shows its name only.
 */
public class AutoLayoutAdapter extends RecyclerView.Adapter<AutoLayoutAdapter.ViewHolder> {

    private Context mContext;
    private List<AutoView> mList;

    /**
     * Private constructor; getInstance is the only way in, and every call returns a new adapter.
     */
    private AutoLayoutAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A new adapter for the given context.
     */
    public static AutoLayoutAdapter getInstance(Context context) {
        return new AutoLayoutAdapter(context);
    }

    /**
     * No notifyDataSetChanged here, unlike the gallery adapters' setList.
     */
    public void setMList(List<AutoView> mList) {
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AutoView view = mList.get(position);
        holder.txtPartName.setText(view.getPartName());
        // Clearing first is needed because holders are reused. Without it, a recycled section
        // would keep the previous section's rows above its own.
        holder.formLayout.removeAllViews();
        // Example: attributes present but widgets null shows the name only, and the same holds the
        // other way round. Empty but non-null lists still build a header row.
        if (view.getAttributes() == null || view.getWidgets() == null) return;

        LinearLayout header = newRow();
        // A blank corner cell sits over the name column, so each attribute name lines up over its
        // field column.
        header.addView(newCell(new TextView(mContext), ""), cellParams());
        for (Attribute attribute : view.getAttributes()) {
            header.addView(newCell(new TextView(mContext), attribute.getAttributeName()), cellParams());
        }
        holder.formLayout.addView(header);
        for (AutoWidget widget : view.getWidgets()) {
            LinearLayout row = newRow();
            row.addView(newCell(new TextView(mContext), widget.getName()), cellParams());
            // Each widget's own attributes make its fields, matched to the header by position
            // only. A widget with fewer attributes leaves trailing columns empty, and a null
            // attribute list throws NullPointerException.
            for (Attribute attribute : widget.getAttributes()) {
                EditText edit = new EditText(mContext);
                // Number input with the decimal flag and no signed flag: digits and one decimal
                // point, no minus sign.
                edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                row.addView(newCell(edit, attribute.getAttributeValue()), cellParams());
            }
            holder.formLayout.addView(row);
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    private TextView newCell(TextView cell, String text) {
        cell.setGravity(Gravity.CENTER);
        // The unit is sp, the default for setTextSize(float).
        cell.setTextSize(15);
        cell.setText(text);
        return cell;
    }

    private LinearLayout.LayoutParams cellParams() {
        // Width 0 with weight 1 makes the row split its width evenly. With three attributes, each
        // of the four cells gets a quarter.
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtPartName;
        LinearLayout formLayout;

        ViewHolder(View itemView) {
            super(itemView);
            txtPartName = itemView.findViewById(R.id.txtPartName);
            formLayout = itemView.findViewById(R.id.formLayout);
        }
    }
}
