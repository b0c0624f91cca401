/*
 * Lists devices for authorization, each row showing the name, manufacturer, spec, last maintenance
 * time and build year. A device with no authorize state shows a tappable choose image; a device
 * that has a state shows the state label instead. Taps on the choose image go to a
 * StaffLisnner.OnClick callback with the row position and the tapped view. They pass through a
 * ChooseClick made for each bind.
 */
package cn.com.cymevan.epumping.staff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.constants.StaffLisnner;
import cn.com.cymevan.epumping.staff.mode.Device;

import java.util.List;

/**
 * 我的授权适配器
 */

public class MyAuthorizationAdapter extends BaseAdapter {
    private List<Device> list;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Set through setOnClick; while it is null, taps on the choose image are ignored.
     */
    private StaffLisnner.OnClick onClick;

    public void setOnClick(StaffLisnner.OnClick onClick) {
        this.onClick = onClick;
    }

    public MyAuthorizationAdapter(List<Device> list, Context context) {
        this.list = list;
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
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
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler hodler;
        // Inflate only when no recycled view is passed in; otherwise reuse the holder stored in
        // its tag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.adapter_my_authorization,null);
            hodler = new ViewHodler(view);
            view.setTag(hodler);
        } else {
            hodler = (ViewHodler) view.getTag();
        }
        Device device = list.get(i);
        // A null authorize state and an empty one both count as not yet authorized. Both views get
        // their visibility set in each branch, so a recycled row never keeps the previous device's
        // layout.
        if (device.getAuthorizeState() == null || "".equals(device.getAuthorizeState())) {
            hodler.img_choose.setVisibility(View.VISIBLE);
            hodler.txt_state.setVisibility(View.GONE);
        } else {
            hodler.img_choose.setVisibility(View.GONE);
            hodler.txt_state.setVisibility(View.VISIBLE);
        }
        // A new ChooseClick is attached on every bind, so a recycled image reports this row's
        // position and not the one it was first made for.
        hodler.img_choose.setOnClickListener(new ChooseClick(i));
        // Missing text fields show as "-". The maintenance time turns 'T' into a space and is cut
        // at the first dot, so "...T14:00:00.0" becomes "... 14:00:00".
        hodler.txt_name.setText(device.getProName() == null ? "-" : device.getProName());
        hodler.txt_manufacturer.setText(device.getManufacturer() == null ? "-" : device.getManufacturer());
        hodler.txt_type.setText(device.getProStd() == null ? "-" : device.getProStd());
        hodler.txt_maintenanceData.setText(device.getLastCraTime() == null ? "-" : device.getLastCraTime().replace('T', ' ').split("\\.")[0]);
        hodler.txt_manufacturingYear.setText(device.getMakeYear() != null ? device.getMakeYear() : "-");
        return view;
    }


    class ViewHodler {
        TextView txt_name;
        TextView txt_type;
        TextView txt_manufacturer;
        TextView txt_manufacturingYear;
        TextView txt_maintenanceData;
        TextView txt_state;
        ImageView img_choose;

        public ViewHodler(View view) {
            img_choose = (ImageView) view.findViewById(R.id.adapter_my_authorization_img_choose);
            txt_name = (TextView) view.findViewById(R.id.adapter_my_authorization_txt_name);
            txt_type = (TextView) view.findViewById(R.id.adapter_my_authorization_txt_type);
            txt_manufacturer = (TextView) view.findViewById(R.id.adapter_my_authorization_txt_manufacturer);
            txt_manufacturingYear = (TextView) view.findViewById(R.id.adapter_my_authorization_txt_manufacturingYear);
            txt_maintenanceData = (TextView) view.findViewById(R.id.adapter_my_authorization_txt_maintenanceData);
            txt_state = (TextView) view.findViewById(R.id.adapter_my_authorization_txt_state);

        }
    }

    /**
     * Fixes the position at bind time and forwards it, with the tapped view, to the registered
     * callback.
     */
    class ChooseClick implements View.OnClickListener {

        int position;

        public ChooseClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (onClick != null) {
                onClick.onClick(position, v);
            }
        }
    }
}
