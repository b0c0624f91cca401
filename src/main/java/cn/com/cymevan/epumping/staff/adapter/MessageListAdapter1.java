/*
 * Binds a list of messages to rows, reusing recycled row views through a ViewHolder stored in each
 * view's tag.
 */
package cn.com.cymevan.epumping.staff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.mode.Message;

import java.util.List;

/**
 * 消息列表Adapter: one row per message with its title, content, push time and an unread mark.
 * The list is held by reference, so the caller's changes show after notifyDataSetChanged.
 */
public class MessageListAdapter1 extends BaseAdapter {
    private List<Message> list;
    private LayoutInflater layoutInflater;

    public MessageListAdapter1(List<Message> list, Context context) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of throwing.
        return null == list ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle; a recycled row already
        // carries its holder in its tag.
        if (null == convertView) {
            // Passing parent with false sizes the row from the parent's layout params but leaves
            // adding the row to the list view.
            convertView = layoutInflater.inflate(R.layout.item_message_list1, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Message data = list.get(position);
        // Every field is set on each bind, with null shown as empty, so a recycled row keeps
        // nothing from the message it showed before.
        holder.txt_title.setText(null == data.getTitle() ? "" : data.getTitle());
        holder.txt_content.setText(null == data.getContent() ? "" : data.getContent());
        // "2020-01-02T03:04:05.123" is shown as "2020-01-02 03:04:05".
        holder.txt_time.setText(null == data.getPushTime() ? "" : data.getPushTime().split("\\.")[0].replace('T', ' '));
        // INVISIBLE keeps the mark's space, so read and unread rows line up.
        holder.txt_unread.setVisibility(data.isbRead() ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

    /**
     * Looks up the four row views once per inflated row, so binding needs no repeated
     * findViewById.
     */
    class ViewHolder {
        TextView txt_title;
        TextView txt_content;
        TextView txt_time;
        TextView txt_unread;

        ViewHolder(View view) {
            txt_title = view.findViewById(R.id.item_message_list1_txt_title);
            txt_content = view.findViewById(R.id.item_message_list1_txt_content);
            txt_time = view.findViewById(R.id.item_message_list1_txt_time);
            txt_unread = view.findViewById(R.id.item_message_list1_txt_unread);
        }
    }
}
