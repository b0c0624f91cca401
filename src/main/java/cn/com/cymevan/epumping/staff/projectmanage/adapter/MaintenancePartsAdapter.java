/*
 * Lists maintenance parts by name as a picker inside a fragment. Tapping a row sends the part's
 * code and name back as a Bundle through the fragment given to setCurrentFragment, then steps back
 * a page via the MainFragmentActivity instance. Until setCurrentFragment has been called with a
 * fragment, taps are ignored.
 */
package cn.com.cymevan.epumping.staff.projectmanage.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.index.MainFragmentActivity;
import cn.com.cymevan.epumping.staff.projectmanage.common.bean.MaintenancePartsBean;

import com.selvenor.adapter.BaseRecyclerViewAdapter;
import com.selvenor.app.BaseFragment;

public class MaintenancePartsAdapter extends BaseRecyclerViewAdapter<MaintenancePartsBean, MaintenancePartsAdapter.ViewHolder> {

    private BaseFragment currentFragment;

    public MaintenancePartsAdapter() {
        super(R.layout.cell_customer);
    }

    public void setCurrentFragment(BaseFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        final ViewHolder viewHolder = new ViewHolder(view);
        // The listener is attached once, when the holder is created, not on every bind. So it
        // looks up the item by the holder's current adapter position at click time instead of
        // capturing a bound item.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentFragment == null) return;
                MaintenancePartsBean item = mList.get(viewHolder.getAdapterPosition());
                Bundle bundle = new Bundle();
                // The result keys are CheckCode and CheckName; whoever receives the result must
                // read these exact strings.
                bundle.putString("CheckCode", item.Code);
                bundle.putString("CheckName", item.Name);
                currentFragment.sendResult(bundle);
                // sendResult runs before prePage, so the chosen part is handed over before
                // navigating back from the picker.
                MainFragmentActivity.Companion.getInstance().prePage();
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MaintenancePartsBean bean = mList.get(position);
        holder.txtCustomerName.setText(bean.Name);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCustomerName;

        public ViewHolder(View itemView) {
            super(itemView);
            txtCustomerName = itemView.findViewById(R.id.txtCustomerName);
        }

    }
}
