/*
 * Feeds a list view with one row per Customer, showing name, company, department, job, phone and
 * email, with empty text for any missing field. getView inflates a row once, keeps its child views
 * in a ViewHodler stored as the row's tag, and on reuse only rebinds text and click handlers. Taps
 * on the record, list and authorization texts go through CilentListCLick. It holds the row's
 * position and forwards the tap to the OnCilentLisnner given to setCilentLisnner; with no listener
 * set, taps do nothing.
 */
package cn.com.cymevan.epumping.staff.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.mode.Customer;

import java.util.List;

/**
 * 我的客户Adapter
 */
public class MyClientAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; a null list is treated as empty by getCount.
     */
    private List<Customer> list;
    private LayoutInflater layoutInflater;

    /**
     * Read when a click happens, not when the row is bound, so it may be set or replaced after
     * rows are already shown.
     */
    private StaffLisnner.OnCilentLisnner cilentLisnner;


    public void setCilentLisnner(StaffLisnner.OnCilentLisnner cilentLisnner) {
        this.cilentLisnner = cilentLisnner;
    }

    public MyClientAdapter(List<Customer> list, Context context) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view never asks getItem or getView for a
        // position in it.
        return null == list ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        // A recycled row already carries its holder as its tag, so findViewById runs only once per
        // inflated row.
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.adapter_myclient, null);
            hodler = new ViewHodler(convertView);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }

        Customer data = list.get(position);
        // Every field is rewritten on each bind, with empty text for a missing value, so a
        // recycled row never keeps the previous customer's text.
        hodler.txt_name.setText(null == data.getcPersonName() ? "" : data.getcPersonName());
        hodler.txt_company.setText(null == data.getcCusName() ? "" : data.getcCusName());
        hodler.txt_depName.setText(null == data.getcDepName() ? "" : data.getcDepName());
        hodler.txt_job.setText(null == data.getcJob() ? "" : data.getcJob());
        hodler.txt_contact.setText(null == data.getcPersonPhone() ? "" : data.getcPersonPhone());
        hodler.txt_email.setText(null == data.getcPersonEmail() ? "" : data.getcPersonEmail());

        // New listeners are set on every bind and replace those from the row's earlier use, so a
        // recycled row reports its current position. One listener class serves all three texts and
        // branches on the clicked view's id.
        hodler.txt_record.setOnClickListener(new CilentListCLick(position));
        hodler.txt_list.setOnClickListener(new CilentListCLick(position));
        hodler.txt_authorization.setOnClickListener(new CilentListCLick(position));

        Log.i("tmd", "getView:getIsCompany " + data.getIsCompany());
        Log.i("tmd", "getView:getIsCompany ");
        return convertView;
    }

    class ViewHodler {
        ImageView img_head;
        TextView txt_name;
        TextView txt_company;
        TextView txt_depName;
        TextView txt_job;
        TextView txt_contact;
        TextView txt_email;
        TextView txt_record;
        TextView txt_list;
        TextView txt_authorization;

        public ViewHodler(View view) {
            img_head = (ImageView) view.findViewById(R.id.adapter_myclient_img_head);
            txt_name = (TextView) view.findViewById(R.id.adapter_myclient_txt_name);
            txt_company = (TextView) view.findViewById(R.id.adapter_myclient_txt_company);
            txt_depName = (TextView) view.findViewById(R.id.adapter_myclient_txt_depName);
            txt_job = (TextView) view.findViewById(R.id.adapter_myclient_txt_job);
            txt_contact = (TextView) view.findViewById(R.id.adapter_myclient_txt_contact);
            txt_email = (TextView) view.findViewById(R.id.adapter_myclient_txt_email);
            txt_record = (TextView) view.findViewById(R.id.adapter_myclient_txt_record);
            txt_list = (TextView) view.findViewById(R.id.adapter_myclient_txt_list);
            txt_authorization = (TextView) view.findViewById(R.id.adapter_myclient_txt_authorization);
        }


    }


    /**
     * Captures the row position at bind time and maps the clicked view id to one callback:
     * txt_list to onCilentArr, txt_record to onCilentRecord, txt_authorization to
     * onCilentAuthorization; any other id is ignored.
     */
    class CilentListCLick implements View.OnClickListener {

        int position;

        public CilentListCLick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // With no callback set, the click is dropped silently.
            if (null != cilentLisnner) {
                switch (v.getId()) {
                    case R.id.adapter_myclient_txt_list:
                        cilentLisnner.onCilentArr(position, v);
                        break;
                    case R.id.adapter_myclient_txt_record:
                        cilentLisnner.onCilentRecord(position, v);
                        break;
                    case R.id.adapter_myclient_txt_authorization:
                        cilentLisnner.onCilentAuthorization(position, v);
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
