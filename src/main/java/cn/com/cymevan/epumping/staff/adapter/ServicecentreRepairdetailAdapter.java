/*
 * Binds Timeline entries to reused list rows as a vertical timeline, each row showing a formatted
 * time and a name. getView inflates a row once, keeps its views in a holder on the row's tag, and
 * refills them at each position. The first row shows the image_ck marker in place of the regular
 * image, which sets the top entry apart from the rest.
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
import cn.com.cymevan.epumping.staff.mode.Timeline;

import java.util.List;

public class ServicecentreRepairdetailAdapter extends BaseAdapter {
    private List<Timeline> list;
    private LayoutInflater layoutInflater;

    public ServicecentreRepairdetailAdapter(Context context, List<Timeline> list) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ServicecentreRepairdetailAdapterHolderView holder = null;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.adapter_servicecentre_repairdetail2, null);
            holder = new ServicecentreRepairdetailAdapterHolderView(view);
            view.setTag(holder);
        } else {
            holder = (ServicecentreRepairdetailAdapterHolderView) view.getTag();
        }

        Timeline timeline = list.get(position);
        // "YYYY-MM-DDThh:mm:ss.fff" is shown as "YYYY-MM-DD hh:mm:ss", and a null time shows as
        // empty.
        holder.show_time.setText(timeline.getTime() == null ? "" : timeline.getTime().replace('T', ' ').split("\\.")[0]);
        holder.title.setText(timeline.getName() != null ? timeline.getName() : "");

        // Both images are set on every bind, not only for row 0, because a recycled row may still
        // carry the other state from its earlier position.
        if (0 == position) {
            holder.image.setVisibility(View.GONE);
            holder.image_ck.setVisibility(View.VISIBLE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            holder.image_ck.setVisibility(View.GONE);
        }

        return view;
    }

    class ServicecentreRepairdetailAdapterHolderView {
        TextView show_time;
        TextView title;
        ImageView image_ck;
        ImageView image;

        public ServicecentreRepairdetailAdapterHolderView(View view) {
            show_time = (TextView) view.findViewById(R.id.show_time);
            title = (TextView) view.findViewById(R.id.title);
            image = (ImageView) view.findViewById(R.id.image);
            image_ck = (ImageView) view.findViewById(R.id.image_ck);
        }
    }
}
