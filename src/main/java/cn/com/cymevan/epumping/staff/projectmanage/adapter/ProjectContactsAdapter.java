/*
 * Shows business contacts in a RecyclerView list built from the cell_project_contacts layout.
 * onBindViewHolder colours and labels each row by its registration flag, masks long phone numbers
 * and sets a row click that opens ReportAddClientFragment3 through the MainFragmentActivity
 * instance. The ViewHolder records the layout's default colours and label so a bind can restore
 * them, and remove drops an item and refreshes the rows after it.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.index.common.enums.StackAnimType;
import cn.com.cymevan.epumping.staff.projectmanage.ReportAddClientFragment3;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.BusinessContactBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;
import com.selvenor.utils.StringUtils;

import java.util.Objects;

public class ProjectContactsAdapter extends BaseRecyclerViewAdapter<BusinessContactBean, ProjectContactsAdapter.ViewHolder> {
    /**
     * Used only as a gate in the row click handler: clicks do nothing until a listener has been
     * set.
     */
    private AdapterView.OnItemClickListener onItemClickListener;

    public ProjectContactsAdapter() {
        super(R.layout.cell_project_contacts);
    }

    String  Phone;

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Removes the item from the backing list, then marks every later row changed so they rebind at
     * their shifted positions; a pos outside 0..size-1 throws from List.remove before any
     * notification.
     */
    public void remove(int pos) {
        Objects.requireNonNull(mList).remove(pos);
        notifyItemRemoved(pos);
        notifyItemRangeChanged(pos, mList.size() - pos);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // requireNonNull throws if no list has been supplied yet.
        BusinessContactBean bean = Objects.requireNonNull(mList).get(position);
        // Registered contacts get the registered colour and label; others get the layout's
        // original colours and label back, so a recycled view does not keep them.
        if (bean.registed == 1) {
            holder.txtContact.setTextColor(Color.parseColor("#2C66A8"));
            holder.textViewRe.setTextColor(Color.parseColor("#2C66A8"));
            holder.textViewRe.setText("已注册");
        } else {
            holder.txtContact.setTextColor(holder.defaultContactColors);
            holder.textViewRe.setTextColor(holder.defaultReColors);
            holder.textViewRe.setText(holder.defaultReText);
        }
        holder.txtContact.setText(bean.CustomerContact);
        // Mask the middle digits of phone numbers
        String phone = bean.ContactNumber;
        // Numbers of 11 or more characters keep the first three and everything from index 7, e.g.
        // 12345678901 becomes 123****8901; shorter or empty numbers are shown as they are.
        if (StringUtils.isNotEmpty(bean.ContactNumber) && bean.ContactNumber.length() >= 11) {
           phone = bean.ContactNumber.substring(0, 3) + "****" + bean.ContactNumber.substring(7);
        }
        holder.txtPhone.setText(phone);
        holder.txtDepartment.setText(bean.CustomerDepartment);

        // The handler captures the bean, so a click acts on the contact bound here; it passes the
        // full, unmasked number under the key Phone.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener == null) {
                return;
            }
            if (bean.ContactNumber == null) {
                return;
            }
                ReportAddClientFragment3 businessContactFragment=new ReportAddClientFragment3();
                Bundle bundle = new Bundle();
                bundle.putString("Phone", bean.ContactNumber);
                Log.i("", "20201123onItemClick: "+bean.ContactNumber);
                businessContactFragment.setArguments(bundle);
                MainFragmentActivity.Companion.getInstance().replaceFragment(businessContactFragment, StackAnimType.LEFT);

        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDepartment;
        TextView txtContact;
        TextView txtPhone, textViewRe;
        ColorStateList defaultContactColors, defaultReColors;
        CharSequence defaultReText;

        /**
         * Reads the defaults before any bind changes the views, which is what the unregistered
         * branch restores.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            txtDepartment = itemView.findViewById(R.id.txtDepartment);
            txtContact = itemView.findViewById(R.id.txtContact);
            txtPhone = itemView.findViewById(R.id.txtPhone);
            textViewRe = itemView.findViewById(R.id.textView188);
            defaultContactColors = txtContact.getTextColors();
            defaultReColors = textViewRe.getTextColors();
            defaultReText = textViewRe.getText();
        }
    }
}
