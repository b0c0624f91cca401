/*
 * Shows one row per employee's monthly profit-sharing entry, with code, name, profit and actual
 * working-hour wage, and opens the detail screen when a row is tapped. Amounts lose their
 * fractional part and are then formatted with NumUtil.toMoneyStyle. The tap handler reads the
 * adapter's date and search fields when the tap happens, so the detail screen gets those values
 * plus the row's employee code. The detail fragment reports back to targetFragment through the
 * fragment target mechanism.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.SharingOfProfitsFragment;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.SharingProfitListBean;
import cn.com.cymevan.epumping.staff.utils.NumUtil;

import com.selvenor.adapter.BaseRecyclerViewAdapter;

/**
 * 员工月结
 */

public class SpAdapter extends BaseRecyclerViewAdapter<SharingProfitListBean, SpAdapter.ViewHolder> {

    private Context context;
    /**
     * Month value passed to the detail screen; because onClick reads this field rather than a
     * captured copy, a later setD also changes what rows already on screen send.
     */
    private String date;
    /**
     * Search text forwarded unchanged to the detail screen, so returning can restore the same
     * filtered list.
     */
    private String search;
    /**
     * Fragment that receives results from the opened detail screen through setTargetFragment.
     */
    private Fragment targetFragment;

    public String getD() {
        return date;
    }

    /**
     * Only updates the stored value; visible rows are not redrawn, but their next tap uses the new
     * date.
     */
    public void setD(String date) {
        this.date = date;
    }

    public SpAdapter(Context context, String date, String search, Fragment targetFragment) {
        // The base adapter inflates cell_sp for every row; the ViewHolder below expects that
        // layout's ids.
        super(R.layout.cell_sp);
        this.context = context;
        this.date = date;
        this.search = search;
        this.targetFragment = targetFragment;
    }


    @Override
    public SpAdapter.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SpAdapter.ViewHolder holder, int position) {
        // Code, Name, Profit and wage become empty text when null.
        final SharingProfitListBean item = mList.get(position);
        Log.i(" ", "onBindViewHolder: " + item.Month);
        holder.txtsp_psnCode.setText(item.Code == null ? "" : item.Code);
        holder.txtsp_psnName.setText(item.Name == null ? "" : item.Name);
        if (item.Profit != null) {
            // Splits on a literal dot (the regex needs the escape) and keeps the integer part, so
            // "1234.56" becomes "1234" before money formatting; the decimals are dropped, not
            // rounded.
            if (item.Profit.contains(".")) {
                holder.txtsp_yf.setText(NumUtil.toMoneyStyle("" + item.Profit.split("\\.")[0]));
            } else {
                holder.txtsp_yf.setText(NumUtil.toMoneyStyle(item.Profit));
            }
        } else {
            holder.txtsp_yf.setText("");
        }
        if (item.ActualWorkingHourWage != null) {
            // Same truncation as Profit, e.g. "980.9" is shown from "980".
            if (item.ActualWorkingHourWage.contains(".")) {
                holder.txtsp_workMoney.setText(NumUtil.toMoneyStyle("" + item.ActualWorkingHourWage.split("\\.")[0]));
            } else {
                holder.txtsp_workMoney.setText(NumUtil.toMoneyStyle(item.ActualWorkingHourWage));
            }
        } else {
            holder.txtsp_workMoney.setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("from", "SpListsFragment");
                // Key "d" carries the month the list was loaded for, read from the field at tap
                // time.
                bundle.putString("d", date);
                bundle.putString("search", SpAdapter.this.search);
                // The employee code may be null here even though the row shows an empty string.
                bundle.putString("psnCode", item.Code);
                SharingOfProfitsFragment sharingOfProfitsFragment = new SharingOfProfitsFragment();
                sharingOfProfitsFragment.setArguments(bundle);
                // The detail fragment delivers its result to targetFragment with this request
                // code, so the receiver must check the same value; the cast below requires the
                // adapter's context to be a MainFragmentActivity or the tap throws
                // ClassCastException.
                sharingOfProfitsFragment.setTargetFragment(targetFragment, 0x1A8);
                ((MainFragmentActivity) context).replaceFragment(sharingOfProfitsFragment, StackAnimType.LEFT);
            }
        });
    }

    /**
     * Looks up the four TextViews once per inflated row so that binding a reused row only sets
     * text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtsp_psnCode, txtsp_psnName;
        TextView txtsp_yf, txtsp_workMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            txtsp_psnCode = (TextView) itemView.findViewById(R.id.txtsp_psnCode);
            txtsp_psnName = (TextView) itemView.findViewById(R.id.txtsp_psnName);
            txtsp_yf = (TextView) itemView.findViewById(R.id.txtsp_yf);
            txtsp_workMoney = (TextView) itemView.findViewById(R.id.txtsp_workMoney);
        }
    }

}
