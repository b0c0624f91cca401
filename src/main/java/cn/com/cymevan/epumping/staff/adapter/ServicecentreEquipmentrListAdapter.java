/*
 * Binds a list of Device records to reused list rows, one row per device, showing name, standard,
 * a compact last date, manufacturer and make year. getView inflates a row once, keeps its views in
 * a holder stored as the row's tag, then refills those views for the device at each position. Four
 * clickable areas in each row get a fresh MonitorOnClickListener carrying the row position. That
 * listener forwards to the OnMonitorClick callback given through setMonitorClick, and the callback
 * may be set before or after rows are drawn because the listener reads the field at click time.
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
import cn.com.cymevan.epumping.staff.mode.Device;

import java.util.List;

public class ServicecentreEquipmentrListAdapter extends BaseAdapter {
    /**
     * Backing data held by reference; getCount returns 0 for null, but getItem and getView index
     * it directly, so any position asked for must be below its size.
     */
    private List<Device> list;
    private String keyword;
    private LayoutInflater layoutInflater;
    /**
     * Flag exposed through isHistory and setHistory; getView does not read it, so changing it
     * alters no row.
     */
    private boolean isHistory = false;
    private StaffLisnner.OnMonitorClick monitorClick;

    public ServicecentreEquipmentrListAdapter(Context context, List<Device> list) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
        // keyword starts as null, so this always runs and leaves it as an empty string after
        // construction.
        if (keyword == null) {
            keyword = "";
        }
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }


    public void setMonitorClick(StaffLisnner.OnMonitorClick monitorClick) {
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
        // The row id is the position itself, so ids shift whenever the list is reordered or items
        // are inserted.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row already carries its holder as its tag, so findViewById runs only when a
        // row is first inflated.
        ServicecentreEquipmentrListViewHolder holder = null;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.adapter_servicecentre_equipmentrlist_replace3, null);
            holder = new ServicecentreEquipmentrListViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ServicecentreEquipmentrListViewHolder) view.getTag();
        }
        Device device = list.get(position);
        String str = null;
        // Keeps only the date part without separators: splitting "YYYY-MM-DDThh:mm:ss" on "-"
        // gives "YYYY", "MM" and "DDThh:mm:ss", and the third piece is cut at "T", giving
        // "YYYYMMDD". The value must contain at least two dashes, otherwise indexing the split
        // result throws.
        if (device.getLastCraTime() != null) {
            str = device.getLastCraTime().split("-")[0] + device.getLastCraTime().split("-")[1] + device.getLastCraTime().split("-")[2].split("T")[0];
        }
        // Each null field becomes an empty string so that a recycled row never keeps text from the
        // device it showed before.
        getKeywordString(device.getProName() == null ? "" : device.getProName(), holder.txt_equipment);
        getKeywordString(device.getProStd() == null ? "" : device.getProStd(), holder.txt_addTime);
        getKeywordString(str == null ? "" : str, holder.txt_equipmentDate);
        getKeywordString(device.getManufacturer() == null ? "" : device.getManufacturer(), holder.txt_vender);
        getKeywordString(device.getMakeYear() != null ? device.getMakeYear() : "", holder.txt_manufactureDate);
        // A new listener per bind captures the current position; a listener kept from an earlier
        // bind of a recycled row would report that row's old position.
        holder.txt_repaircomment.setOnClickListener(new MonitorOnClickListener(position));
        holder.txt_info.setOnClickListener(new MonitorOnClickListener(position));
        holder.txt_record.setOnClickListener(new MonitorOnClickListener(position));
        holder.txt_messageBoard.setOnClickListener(new MonitorOnClickListener(position));
        return view;
    }

    /**
     * Routes a click on one area of a row to the callback method chosen by the clicked view's id,
     * passing the row position.
     */
    class MonitorOnClickListener implements View.OnClickListener {
        private int position;

        public MonitorOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Clicks do nothing until a callback has been set.
            if (monitorClick != null) {
                switch (v.getId()) {
                    case R.id.adapter_servicecentre_equipment_txt_repair:
                        monitorClick.onRepair(position);
                        break;
                    case R.id.adapter_servicecentre_equipment_txt_info:
                        monitorClick.onInfo(position);
                        break;
                    case R.id.adapter_servicecentre_equipment_txt_record:
                        monitorClick.onRecord(position);
                        break;
                    case R.id.adapter_servicecentre_equipment_txt_messageBoard:
                        monitorClick.onMessageBoard(position);
                        break;
                    // The repair-comment area reports onMonitor, not onRepair; ids not listed here
                    // fall through and do nothing.
                    case R.id.adapter_servicecentre_equipment_txt_repaircomment:
                        monitorClick.onMonitor(position);
                        break;
                }
            }
        }
    }

    /**
     * 设置显示文本
     */
    private void getKeywordString(String text, TextView textView) {
        textView.setText(text);
    }

    /**
     * Caches the row's views once at inflation so rebinding a recycled row needs no view searches.
     */
    class ServicecentreEquipmentrListViewHolder {
        LinearLayout lin_btn;
        TextView txt_equipment;
        TextView txt_addTime;
        TextView txt_vender;
        TextView txt_equipmentDate;
        TextView txt_manufactureDate;
        TextView txt_number;
        LinearLayout txt_info;
        LinearLayout txt_record;
        LinearLayout txt_messageBoard;
        LinearLayout txt_repaircomment;

        public ServicecentreEquipmentrListViewHolder(View view) {
            txt_equipment = (TextView) view.findViewById(R.id.adapter_servicecentre_equipmentrlist_txt_ProName);
            txt_addTime = (TextView) view.findViewById(R.id.adapter_servicecentre_equipmentrlist_txt_time);
            txt_equipmentDate = (TextView) view.findViewById(R.id.adapter_servicecentre_equipmentrlist_txt_equipmentDate);
            txt_vender = (TextView) view.findViewById(R.id.adapter_servicecentre_equipmentrlist_txt_vender);
            txt_manufactureDate = (TextView) view.findViewById(R.id.adapter_servicecentre_equipmentrlist_txt_manufactureDate);
            txt_number = (TextView) view.findViewById(R.id.adapter_servicecentre_equipmentrlist_txt_number);
            txt_info = (LinearLayout) view.findViewById(R.id.adapter_servicecentre_equipment_txt_info);
            txt_record = (LinearLayout) view.findViewById(R.id.adapter_servicecentre_equipment_txt_record);
            txt_messageBoard = (LinearLayout) view.findViewById(R.id.adapter_servicecentre_equipment_txt_messageBoard);
            txt_repaircomment = (LinearLayout) view.findViewById(R.id.adapter_servicecentre_equipment_txt_repaircomment);
        }
    }

}
