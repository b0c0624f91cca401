/*
 * Renders a list of ProjectInfo records as coloured tiles in a RecyclerView. A caller hands over
 * the list with setList and a shared tile height with setItemHeight. onCreateViewHolder inflates
 * one cell layout, and onBindViewHolder sizes, colours and fills that cell from the record at its
 * position. The height is read at bind time, so it should be set before the list is supplied.
 */
package com.xm.epumping.adapter;

import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selvenor.utils.StringUtils;
import com.xm.epumping.R;
import com.xm.epumping.module.bean.ProjectInfo;

import java.util.List;

public class ProjectBulletinBoardAdapter extends RecyclerView.Adapter<ProjectBulletinBoardAdapter.ViewHolder> {

    /**
     * The caller's list is held by reference, not copied. It is null until setList runs, and
     * getItemCount then reports 0, so onBindViewHolder never reads a null list.
     */
    private List<ProjectInfo> mList;

    private int itemHeight;

    public void setList(List<ProjectInfo> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * This setter does not call notifyDataSetChanged, so tiles already bound keep their old height
     * until they are bound again. Until it is called, the default of 0 produces zero-height tiles.
     */
    public void setItemHeight(int itemHeight) {
        Log.i("ProjectBulletinBoardFra", "setItemHeight: " + itemHeight);
        this.itemHeight = itemHeight;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public List<ProjectInfo> getList() {
        return mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_cell_project_bulletin_board, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProjectInfo projectInfo = mList.get(position);
        ViewGroup.LayoutParams params = holder.projectLayout.getLayoutParams();
        // The width is a fixed 200 pixels that does not change with screen density; only the
        // height comes from setItemHeight.
        params.width = 200;
        params.height = itemHeight;
        holder.projectLayout.setLayoutParams(params);
        // The #5fb878 background is used only when the status passes the non-blank check and
        // equals 0. Every other status gets #ffb800.
        if(StringUtils.isNotBlank(projectInfo.pro_Status) && projectInfo.pro_Status == 0){
            holder.projectLayout.setBackgroundColor(Color.parseColor("#5fb878"));
        } else {
            holder.projectLayout.setBackgroundColor(Color.parseColor("#ffb800"));
        }
        holder.txtProCode.setText(projectInfo.pro_Code);
        holder.txtProName.setText(projectInfo.pro_Name);
        holder.txtProManagerName.setText(projectInfo.pro_ManagerName);
        holder.txtExpectedDeliveryDate.setText(projectInfo.ExpectedDeliveryDate);
    }

    @Override
    public int getItemCount() {
        if(mList != null) {
            return mList.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout projectLayout;
        AppCompatTextView txtProCode;
        AppCompatTextView txtProName;
        AppCompatTextView txtProManagerName;
        AppCompatTextView txtExpectedDeliveryDate;

        /**
         * The five views are looked up once per inflated cell, so binding repeats no findViewById
         * calls. The casts require the layout to declare these ids with these view types.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
            projectLayout = (LinearLayout) itemView.findViewById(R.id.projectLayout);
            txtProCode = (AppCompatTextView) itemView.findViewById(R.id.txtProCode);
            txtProName = (AppCompatTextView) itemView.findViewById(R.id.txtProName);
            txtProManagerName = (AppCompatTextView) itemView.findViewById(R.id.txtProManagerName);
            txtExpectedDeliveryDate = (AppCompatTextView) itemView.findViewById(R.id.txtExpectedDeliveryDate);
        }

    }
}
