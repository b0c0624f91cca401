/*
 * Lets the user select several scheme contacts. Tapping a row flips its selected flag, which is
 * kept by position, and rebinds the row so its background shows the state. getSelectList returns
 * the selected beans in list order.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.SchemeContactsBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SendCustomerAdapter extends BaseRecyclerViewAdapter<SchemeContactsBean, SendCustomerAdapter.ViewHolder> {
    /**
     * Keyed by adapter position; a position with no entry reads as false.
     */
    private SparseBooleanArray checkedArrays = new SparseBooleanArray();
    public SendCustomerAdapter() {
        super(R.layout.cell_send_customer);
    }

    @Override
    public void setList(List<? extends SchemeContactsBean> list) {
        // Clears the flags for indices 0 to size-1 before the new list is stored, so no earlier
        // selection carries over; list must be non-null.
        for (int i=0;i<list.size();i++){
            checkedArrays.put(i,false);
        }
        super.setList(list);
    }

    public List<SchemeContactsBean> getSelectList() {
        List<SchemeContactsBean> mCustomers = new ArrayList<>();
        // Throws if no list has been set yet; it checks only indices below the current list size.
        for (int i = 0; i < Objects.requireNonNull(mList).size(); i++) {
            if (checkedArrays.get(i)) {
                mCustomers.add(mList.get(i));
            }
        }
        return mCustomers;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new SendCustomerAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SchemeContactsBean customer = Objects.requireNonNull(mList).get(position);

        holder.txtName.setText(customer.ConTact_By);
        holder.txtTel.setText(customer.Contact_Tel);
        holder.txtCompanyName.setText(customer.CompanyName);
        // Selected rows use the bubble colour and unselected rows white.
        holder.customerLayout.setBackgroundResource(checkedArrays.get(position)?R.color.default_left_bubble_color:R.color.colorWhite);
        holder.itemView.setOnClickListener(view -> {
            // Flips the flag for this position and rebinds only that row: two taps on row 2 select
            // it and then clear it again.
            checkedArrays.put(position,!checkedArrays.get(position));
            notifyItemChanged(position);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout customerLayout;
        TextView txtName, txtTel, txtCompanyName;
        public ViewHolder(View itemView) {
            super(itemView);
            customerLayout = (ConstraintLayout) itemView.findViewById(R.id.customerLayout);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtTel = (TextView) itemView.findViewById(R.id.txtTel);
            txtCompanyName = (TextView) itemView.findViewById(R.id.txtCompanyName);
        }
    }
}
