/*
 * Feeds a list view with one row per CustomerCra, a customer visit record, showing to-plant time,
 * item completion date, item code and state text. The rows use a layout from the service-centre
 * equipment list, so the ids bound here carry that layout's names, and the ViewHodler maps them to
 * its own fields. A row is inflated once, kept through the view tag and rebound on reuse; rows
 * have no click handling.
 */
package cn.com.cymevan.epumping.staff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.mode.CustomerCra;

import java.util.List;

/**
 * 我的客户 客户拜访记录Adapter
 */
public class MyClientRecordAdapter extends BaseAdapter {

    private List<CustomerCra> list;

    private LayoutInflater layoutInflater;

    public MyClientRecordAdapter(List<CustomerCra> list, Context context) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows.
        return null == list ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        // The holder is built only for a fresh row; a recycled row hands it back through getTag.
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.adapter_servicecentre_equipmentrlist_replace2, null);
            hodler = new ViewHodler(convertView);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }

        CustomerCra data = list.get(position);
        // A missing value shows "-" rather than blank text. Every field is rewritten on each bind,
        // so recycled rows do not keep old text.
        hodler.txt_crDate.setText(null == data.getToPlantTime() ? "-" : data.getToPlantTime());
        hodler.txt_completeDate.setText(null == data.getItemCompleteDate() ? "-" : data.getItemCompleteDate());
        hodler.txt_itemNumber.setText(null == data.getItemCode() ? "-" : data.getItemCode());
        hodler.txt_state.setText(null == data.getCStateCN() ? "-" : data.getCStateCN());

        return convertView;
    }

    class ViewHodler {
        TextView txt_crDate;
        TextView txt_completeDate;
        TextView txt_itemNumber;
        TextView txt_state;

        public ViewHodler(View view) {
            txt_crDate = (TextView) view.findViewById(R.id.adapter_servicecentre_equipmentrlist_txt_deliveryService);// 到工厂时间
            txt_completeDate = (TextView) view.findViewById(R.id.adapter_servicecentre_equipmentrlist_txt_vender);// 项目完结时间
            txt_itemNumber = (TextView) view.findViewById(R.id.adapter_servicecentre_equipmentrlist_txt_itemNumber);// 项目编号
            txt_state = (TextView) view.findViewById(R.id.adapter_servicecentre_equipmentrlist_txt_manufactureDate);// 项目状态
        }
    }
}
