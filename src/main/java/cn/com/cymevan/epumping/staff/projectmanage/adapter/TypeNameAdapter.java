/*
 * Supplies the rows of a spinner-style list, showing each bean's VALUE_NAME in cell_spinner.
 * xUtils injects the single TextView into the holder, and binding copies the name, with null
 * giving empty text.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.TYPENameBean;

import com.selvenor.adapter.BaseListAdapter;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 通用spinner适配器
 */

public class TypeNameAdapter extends BaseListAdapter<TYPENameBean, TypeNameAdapter.ViewHolder> {

    private Context mContext;

    public TypeNameAdapter(Context context) {
        mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public TypeNameAdapter.ViewHolder getViewHolder(View view) {
        return new TypeNameAdapter.ViewHolder(view);
    }


    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @ViewInject(R.id.txtSpinnerName)
        TextView txtSpinnerName;

        public ViewHolder(View view) {
            x.view().inject(this, view);
        }
    }


    @Override
    public void onBindViewHolder(TypeNameAdapter.ViewHolder holder, int position, View view, ViewGroup parent) {
        final TYPENameBean item = getItem(position);
        // A null item returns early without setting text, so a reused view keeps whatever it
        // showed before.
        if (item == null) {
            return;
        }
        // A null VALUE_NAME shows as empty text rather than the word "null".
        holder.txtSpinnerName.setText(item.VALUE_NAME == null ? "" : item.VALUE_NAME);
    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_spinner;
    }

}
