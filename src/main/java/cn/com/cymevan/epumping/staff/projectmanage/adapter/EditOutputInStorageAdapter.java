/*
 * Fills ListView rows with storage output entries for editing. Each row shows the batch and bar
 * number, the supply name, the quantity in tons, and a checkbox that mirrors the ListView's
 * multiple-choice state. BaseListAdapter calls getContext, getLayoutID, getViewHolder and
 * onBindViewHolder, and the constructor stores the context and the CreateBy string.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.AddOutputStorageBean;

import com.selvenor.adapter.BaseListAdapter;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class EditOutputInStorageAdapter extends BaseListAdapter<AddOutputStorageBean, EditOutputInStorageAdapter.ViewHolder> {

    Context mContext;

    public EditOutputInStorageAdapter(Context context, String CreateBy) {
        mContext = context;
        this.CreateBy = CreateBy;
    }

    @Override
    public Context getContext() {
        // Each call replaces RecId with a new empty StringBuilder, so anything appended to it
        // before is dropped whenever the base adapter asks for the context.
        RecId = new StringBuilder();
        return mContext;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    StringBuilder RecId;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, View convertView, ViewGroup parent) {

        // The parent is cast to ListView, so this adapter must be attached to a ListView. The
        // checkbox follows the list's checked state only in CHOICE_MODE_MULTIPLE; in other modes
        // it is left untouched.
        ListView listView = (ListView) parent;
        int choiceMode = listView.getChoiceMode();
        if (choiceMode == ListView.CHOICE_MODE_MULTIPLE) {
            holder.cbOutput.setChecked(listView.isItemChecked(position));
        }

        AddOutputStorageBean bean = getItem(position);
        // With a bar number the text is "BatchNo-BarNumber", for example "B01-7". A null BatchNo
        // gives empty text even when BarNumber is set.
        if (bean.BarNumber == null) {
            holder.tvInventory.setText(bean.BatchNo == null ? "" : bean.BatchNo);
        } else {
            holder.tvInventory.setText(bean.BatchNo == null ? "" : bean.BatchNo + "-" + bean.BarNumber);
        }
        holder.tvInventory1.setText(bean.Supplies == null ? "" : bean.Supplies);
        // The quantity gets the ton suffix 吨, so "3.5" shows as "3.5吨". A null quantity shows
        // empty text.
        holder.tvInventory2.setText(bean.Scftion == null ? "" : bean.Scftion + "吨");
    }

    String CreateBy;

    @Override
    public int getLayoutID() {
        return R.layout.cell_edit_output_storage;
    }

    /**
     * Stable ids let ListView also track checked rows by id, for example through
     * getCheckedItemIds.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        public ViewHolder(View view) {
            x.view().inject(this, view);
        }

        @ViewInject(R.id.cbOutput)
        CheckBox cbOutput;

        @ViewInject(R.id.tvInventory)
        TextView tvInventory;// 批次号-条形码

        @ViewInject(R.id.tvInventory1)
        TextView tvInventory1;// 用料名称

        @ViewInject(R.id.tvInventory2)
        TextView tvInventory2;// 数量
    }
}
