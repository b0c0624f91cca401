package cn.com.cymevan.epumping.staff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.mode.Notice;

import java.util.List;

/**
 * 公告列表Adapter: one row per notice with its title, publisher and time. The list is held by
 * reference, so rows the caller appends show after notifyDataSetChanged.
 */
public class NoticeAdapter extends BaseAdapter {
    private List<Notice> list;
    private LayoutInflater layoutInflater;

    public NoticeAdapter(List<Notice> list, Context context) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows as empty, so getItem and getView are never reached.
        return null == list ? 0 : list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            // The holder is kept in the tag so a reused row skips the view lookups.
            convertView = layoutInflater.inflate(R.layout.item_notice, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Notice data = list.get(position);
        // Empty text for null fields clears what a reused row showed before.
        holder.txt_title.setText(null == data.getTitle() ? "" : data.getTitle());
        holder.txt_name.setText(null == data.getCPsn_Name() ? "" : data.getCPsn_Name());
        // Same time format as the notice detail: the text from the first dot is cut, 'T' becomes a space.
        holder.txt_time.setText(null == data.getCreateTime() ? "" : data.getCreateTime().split("\\.")[0].replace('T', ' '));
        return convertView;
    }

    class ViewHolder {
        TextView txt_title;
        TextView txt_name;
        TextView txt_time;

        ViewHolder(View view) {
            txt_title = view.findViewById(R.id.item_notice_txt_title);
            txt_name = view.findViewById(R.id.item_notice_txt_name);
            txt_time = view.findViewById(R.id.item_notice_txt_time);
        }
    }
}
