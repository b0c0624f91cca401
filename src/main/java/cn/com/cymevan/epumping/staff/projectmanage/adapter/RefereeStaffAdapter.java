/*
 * Binds customer rows from RefereeStaffListBean items, showing name, company and a verification
 * status. Each whole row opens RefereeStaffDetailsFragment for its customer, and the customer id
 * reaches that fragment in a Bundle under the key "custId".
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.RefereeStaffDetailsFragment;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.RefereeStaffListBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;

public class RefereeStaffAdapter extends BaseRecyclerViewAdapter<RefereeStaffListBean, RefereeStaffAdapter.ViewHolder> {

    Context context;

    public RefereeStaffAdapter(Context context) {
        super(R.layout.cell_referee_staff);
        this.context = context;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final RefereeStaffListBean bean = mList.get(position);

        Log.i("8888818", "onBindViewHolder: " + bean.CUST_ID);

        holder.txt_client_name.setText(bean.CUST_NAME == null ? "" : bean.CUST_NAME);
        holder.txt_client_corp.setText(bean.CUST_COMPANY == null ? "" : bean.CUST_COMPANY);

        // STATUS "0" shows the unverified label, and any other non-null value, e.g. "1" or "2",
        // shows the verified label; null shows nothing.
        holder.txt_client_state.setText(bean.STATUS != null ? (bean.STATUS.equals("0") ? "未认证" : "已认证") : "");
        // The listener is set on the row's root view, so a tap anywhere on the row opens details.
        // It is replaced on each bind, so a recycled row opens the customer it currently shows.
        holder.itemView.setOnClickListener(view -> {
            RefereeStaffDetailsFragment detailsFragment = new RefereeStaffDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("custId",bean.CUST_ID);
            Log.e("---------i", bean.CUST_ID);
            detailsFragment.setArguments(bundle);

            // Navigation goes through the single MainFragmentActivity instance with the LEFT stack
            // animation. Unlike the ranking list, no target fragment is set here.
            MainFragmentActivity.Companion.getInstance().replaceFragment(detailsFragment, StackAnimType.LEFT);

        });



    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_client_name;

        TextView txt_client_state;
        TextView txt_client_corp;


        public ViewHolder(View itemView) {
            super(itemView);

            txt_client_name = itemView.findViewById(R.id.txt_client_name);
            txt_client_state = itemView.findViewById(R.id.txt_client_state);

            txt_client_corp = itemView.findViewById(R.id.txt_client_corp);
        }

    }

}
