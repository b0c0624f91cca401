/*
 * Fills cell_splist_psn list rows from SpPsnListBean items: code, name, profit formatted as money
 * by NumUtil, and an identity label. The holder's view fields are bound by xUtils annotation
 * injection. The base list adapter gets its context from getContext.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.SpPsnListBean;
import cn.com.cymevan.epumping.staff.utils.NumUtil;

import com.selvenor.adapter.BaseListAdapter;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class spPsnAdapter extends BaseListAdapter<SpPsnListBean, spPsnAdapter.ViewHolder> {
    private Context mContext;

    public spPsnAdapter(Context context) {
        mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public spPsnAdapter.ViewHolder getViewHolder(View view) {
        return new spPsnAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(spPsnAdapter.ViewHolder holder, int position, View view, ViewGroup parent) {
        SpPsnListBean item = getItem(position);
        //卡片人编码
        holder.txt_sppsncode.setText(item.Code == null ? ("0") : (item.Code));
        //卡片人姓名
        holder.txt_sppsnname.setText(item.Name == null ? "" : (item.Name));
        // A null Profit is formatted as "0" instead of being passed on, so toMoneyStyle always
        // gets a string.
        holder.txt_spmoney.setText(NumUtil.toMoneyStyle(item.Profit == null ? ("0") : item.Profit));
        //卡片人身份：项目经理 0，施工人员 1，施工负责人 2
        holder.txt_spidentify.setText(item.psn_Identity == null ? ("0") : (item.psn_Identity));
        // Putting the constant first in equals keeps a null psn_Identity from throwing. Null, or
        // any code other than "0", "1" or "2", leaves identity empty, and that final text replaces
        // the raw code set just above.
        String identity="";
        if ("0".equals(item.psn_Identity)) {
            identity = "项目经理";

        } else if ("1".equals(item.psn_Identity)){
            identity = "施工人员";
        }else if ("2".equals(item.psn_Identity)){
            identity = "施工负责人";
        }

        holder.txt_spidentify.setText(identity);

    }

    @Override
    public int getLayoutID() {
        return R.layout.cell_splist_psn;
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {

        @ViewInject(R.id.txt_sppsncode)
        TextView txt_sppsncode;
        @ViewInject(R.id.txt_sppsnname)
        TextView txt_sppsnname;
        @ViewInject(R.id.txt_spmoney)
        TextView txt_spmoney;
        @ViewInject(R.id.txt_spidentify)
        TextView txt_spidentify;

        public ViewHolder(View view) {
            // Injection fills each @ViewInject field by its id from the view; an id that is
            // missing from cell_splist_psn leaves that field null.
            x.view().inject(this, view);
        }
    }
}
