/*
 * Binds CustomerCprInfo records to reused list rows showing two timestamps, an item code and a
 * state label, with "-" in place of any missing value. getView inflates a row once, keeps its
 * views in a holder set as the row's tag, and refills them for the record at each position. Only
 * the info area of each row is clickable. Its listener forwards the row position and the clicked
 * view to the OnClick callback given through setMonitorClick, and does nothing while no callback
 * is set.
 */
package cn.com.cymevan.epumping.staff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.mode.CustomerCprInfo;

import java.util.List;

public class ServicecentreEquipmentrListReplaceAdapter extends BaseAdapter {
    /**
     * Held by reference; getCount returns 0 for null, while getItem and getView index it directly.
     */
    private List<CustomerCprInfo> list;
    private LayoutInflater layoutInflater;
    private String keyword;
    private StaffLisnner.OnClick monitorClick;
    private boolean isHistory = false;

    public ServicecentreEquipmentrListReplaceAdapter(Context context, List<CustomerCprInfo> list) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
        // keyword starts as null, so it always becomes an empty string here.
        if (keyword == null) {
            keyword = "";
        }
    }

    public void setMonitorClick(StaffLisnner.OnClick monitorClick) {
        this.monitorClick = monitorClick;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids follow list order rather than the record.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reuses the holder stored on a recycled row instead of searching its views again.
        ServicecentreEquipmentrListViewHolder holder = null;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.adapter_servicecentre_equipmentrlist_replace2, null);
            holder = new ServicecentreEquipmentrListViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ServicecentreEquipmentrListViewHolder) view.getTag();
        }
        CustomerCprInfo info = list.get(position);
        // Turns "YYYY-MM-DDThh:mm:ss.fff" into "YYYY-MM-DD hh:mm:ss": the "T" becomes a space and
        // everything from the first dot is dropped, while a value with no dot passes through
        // whole. The dot is escaped because split takes a regular expression.
        holder.txt_deliveryService.setText(info.getToPlantTime() == null ? "-" : info.getToPlantTime().replace('T', ' ').split("\\.")[0]);
        holder.txt_vender.setText(info.getEndTime() == null ? "-" : info.getEndTime().replace('T', ' ').split("\\.")[0]);
        holder.txt_itemNumber.setText(info.getItemCode() == null ? "-" : info.getItemCode());
        // The null test is on getCState, but the text shown comes from getCStateCN.
        holder.txt_manufactureDate.setText(info.getCState() != null ? info.getCStateCN() : "-");
        // A new listener per bind so a recycled row reports its current position, not the one it
        // had before.
        holder.lin_info.setOnClickListener(new MonitorOnClickListener(position));
        return view;
    }

    class MonitorOnClickListener implements View.OnClickListener {
        private int position;

        public MonitorOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (monitorClick != null) {
                monitorClick.onClick(position, v);
            }
        }
    }

    class ServicecentreEquipmentrListViewHolder {
        TextView txt_deliveryService;
        TextView txt_vender;
        TextView txt_itemNumber;
        TextView txt_manufactureDate;
        LinearLayout lin_info;

        public ServicecentreEquipmentrListViewHolder(View view) {
            txt_deliveryService = (TextView) view.findViewById(R.id.adapter_servicecentre_equipmentrlist_txt_deliveryService);
            txt_vender = (TextView) view.findViewById(R.id.adapter_servicecentre_equipmentrlist_txt_vender);
            txt_itemNumber = (TextView) view.findViewById(R.id.adapter_servicecentre_equipmentrlist_txt_itemNumber);
            txt_manufactureDate = (TextView) view.findViewById(R.id.adapter_servicecentre_equipmentrlist_txt_manufactureDate);
            lin_info = (LinearLayout) view.findViewById(R.id.adapter_servicecentre_equipmentrlist_lin_info);
        }
    }

}
