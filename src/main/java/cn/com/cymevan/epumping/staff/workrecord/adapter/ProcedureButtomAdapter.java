/*
 * Shows the Name of each ProcessBasicInformationBean as a grid cell from the cell_custom_buttom
 * layout and styles the cell by the grid's checked state. A checked cell gets a blue box and blue
 * text; every other cell gets a gray box and black text. The holder finds its single TextView
 * directly, without annotation injection.
 */
package cn.com.cymevan.epumping.staff.workrecord.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.workrecord.common.bean.ProcessBasicInformationBean;

import com.selvenor.adapter.BaseListAdapter;

public class ProcedureButtomAdapter extends BaseListAdapter<ProcessBasicInformationBean, ProcedureButtomAdapter.ViewHolder> {
    private Context mContext;

    public ProcedureButtomAdapter(Context context) {
        mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public ViewHolder getViewHolder(View viewComponent) {
        return new ViewHolder(viewComponent);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position, View convertView, ViewGroup parent) {
        ProcessBasicInformationBean bean = getItem(position);
        viewHolder.txtMenuName.setText(bean.Name);
        // The parent is cast to GridView, so this adapter only works when attached to a GridView;
        // any other parent throws ClassCastException. The highlight follows the grid's own choice
        // state, which is set on the grid rather than on the bean.
        if (((GridView)parent).isItemChecked(position)){
            // Both branches set the background and the text color. A reused cell therefore never
            // keeps the other state's look.
            viewHolder.txtMenuName.setBackgroundResource(R.drawable.bg_opaque_box_blue);
            viewHolder.txtMenuName.setTextColor(Color.parseColor("#5297fd"));
        }else {
            viewHolder.txtMenuName.setBackgroundResource(R.drawable.bg_opaque_box_gray);
            viewHolder.txtMenuName.setTextColor(Color.parseColor("#ff000000"));
        }

    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_custom_buttom;
    }


    static class ViewHolder extends BaseListAdapter.ViewHolder {

        TextView txtMenuName;


        ViewHolder(View viewComponent) {
            super();
            // The id is looked up once per holder. Binding then reuses the stored TextView.
            txtMenuName = (TextView) viewComponent.findViewById(R.id.txtMenuName);
        }


    }
}
