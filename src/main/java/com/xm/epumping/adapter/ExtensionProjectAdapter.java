/*
 * Lists extension projects in a plain RecyclerView.Adapter that owns its list directly. setList
 * replaces the list, addList appends and creates a list on first use, and clear empties it. Each
 * of these refreshes the whole list. Rows show the project code, a day count taken from DelayDay
 * or computed from the expected delivery date, and the masked manager name. Row backgrounds
 * alternate between two greens by position parity, and tapping the project code routes to
 * /app/MainFragmentActivity.
 */
package com.xm.epumping.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.utils.StringUtils;
import com.selvenor.utils.TimeUtil;
import com.xm.epumping.R;
import com.xm.epumping.module.bean.ExtensionProjectBean;

import java.util.ArrayList;
import java.util.List;

public class ExtensionProjectAdapter extends RecyclerView.Adapter<ExtensionProjectAdapter.ViewHolder> {

    private Context mContext;
    private List<ExtensionProjectBean> mList;


    /**
     * Stores the caller's list object itself, so later addList or clear calls change that same
     * list.
     */
    public void setList(List<ExtensionProjectBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public ExtensionProjectAdapter(Context context) {
        mContext = context;
    }

    /**
     * A new ArrayList is made only when no list exists yet. Otherwise items are appended to the
     * current list, which may be the one passed to setList.
     */
    public void addList(List<ExtensionProjectBean> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Does nothing while no list has been set.
     */
    public void clear() {
        if (mList == null) {
            return;
        }
        mList.clear();
        this.notifyDataSetChanged();
    }

    public List<ExtensionProjectBean> getList() {
        return mList;
    }

    @Override
    public ExtensionProjectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored. Odd and even rows inflate the same layout and differ only in the
        // colour set at bind time.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_cell_extension_project, parent, false);

        return new ViewHolder(view);
    }

    private static final int ITEM_VIEW_TYPE_ODD = 10001;
    private static final int ITEM_VIEW_TYPE_EVEN = 10002;

    /**
     * Alternates the type by position: 0 is even, 1 is odd, 2 is even, and so on. Because the
     * types differ, odd and even rows are recycled in separate pools.
     */
    @Override
    public int getItemViewType(int position) {

        if (position % 2 != 0) {
            // 奇数
            return ITEM_VIEW_TYPE_ODD;
        }
        // 偶数
        return ITEM_VIEW_TYPE_EVEN;

    }

    @Override
    public void onBindViewHolder(ExtensionProjectAdapter.ViewHolder holder, int position) {

        final ExtensionProjectBean extensionProjectBean = mList.get(position);

        holder.txtProCode.setText(extensionProjectBean.pro_Code);
        // A non-empty DelayDay string is shown as it is. Otherwise TimeUtil.differDays derives the
        // number from ExpectedDeliveryDate, read in the T-separated date-time format.
        if (StringUtils.isNotEmpty(extensionProjectBean.DelayDay)) {
            holder.txtExpectedDeliveryDate.setText(extensionProjectBean.DelayDay + " 天");
        } else {
            holder.txtExpectedDeliveryDate.setText(TimeUtil.differDays(extensionProjectBean.ExpectedDeliveryDate, TimeUtil.FORMAT_YYYY_MM_DD_T_HH_MM_SS) + " 天");
        }

        // Without a manager name, the field is left empty.
        if (StringUtils.isNotEmpty(extensionProjectBean.pro_ManagerName)) {
            StringBuilder proManagerName = new StringBuilder();
            proManagerName
                    .append(extensionProjectBean.pro_ManagerName.charAt(0))
                    .append("*")
                    .append(extensionProjectBean.pro_ManagerName.charAt(extensionProjectBean.pro_ManagerName.length() - 1));
            holder.txtProManagerName.setText(proManagerName.toString());
        } else {
            holder.txtProManagerName.setText("");
        }

        // Every position is either odd or even, so one branch always runs. Positions 1, 3 and so
        // on get #89be65, and positions 0, 2 and so on get #6fb242.
        if (getItemViewType(position) == ITEM_VIEW_TYPE_ODD) {

            holder.contentLayout.setBackgroundColor(Color.parseColor("#89be65"));

        } else if (getItemViewType(position) == ITEM_VIEW_TYPE_EVEN) {

            holder.contentLayout.setBackgroundColor(Color.parseColor("#6fb242"));

        }

        // Only the code text is clickable, not the whole row. It sends RESULT_CODE 202 with the
        // project code.
        holder.txtProCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_A_ROUTE", true);
                bundle.putInt("RESULT_CODE", 202);
                bundle.putString("PRO_CODE", extensionProjectBean.pro_Code);
                ARouter.getInstance().build("/app/MainFragmentActivity")
                        .with(bundle)
                        .navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until a list has been set or added.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Not static, so each holder keeps a reference to its adapter. It only caches the four views
     * that binding writes to.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout contentLayout;
        AppCompatTextView txtProCode;
        AppCompatTextView txtExpectedDeliveryDate;
        AppCompatTextView txtProManagerName;

        public ViewHolder(View item) {
            super(item);
            contentLayout = (LinearLayout) item.findViewById(R.id.contentLayout);
            txtProCode = (AppCompatTextView) item.findViewById(R.id.txtProCode);
            txtExpectedDeliveryDate = (AppCompatTextView) item.findViewById(R.id.txtExpectedDeliveryDate);
            txtProManagerName = (AppCompatTextView) item.findViewById(R.id.txtProManagerName);
        }
    }


}
