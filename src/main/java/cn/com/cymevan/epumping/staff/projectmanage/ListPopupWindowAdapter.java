/*
 * Turns two parallel string lists into rows of the prorecord layout: the first list's entry is the
 * reason text and the second list's entry at the same index is the time.
 */
package cn.com.cymevan.epumping.staff.projectmanage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;

import java.util.List;

/**
 * The row count comes from the first list alone, so the time list must hold at least as many
 * entries or getView throws IndexOutOfBoundsException. A null first list gives zero rows and a
 * null item.
 */
class ListPopupWindowAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mArrayList;
    private List<String> mTimeArrayList;
    public ListPopupWindowAdapter( List<String> arrayList,List<String> timearrayList,Context context) {
        mArrayList = arrayList;
        mTimeArrayList=timearrayList;
        mContext = context;
    }


    @Override
    public int getCount() {
        if(mArrayList == null) {
            return 0;
        }
        return mArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        if(mArrayList == null) {
            return null;
        }
        return mArrayList.get(position);
    }

    /**
     * The row id is the position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates with a null parent, so the row root's layout_ attributes are not applied. Recycled
     * rows reuse the ViewHolder stored in the view's tag instead of looking up the text views
     * again.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.prorecord, null, false);
            viewHolder.textView_time = convertView.findViewById(R.id.text_time);
            viewHolder.textView_reason =convertView.findViewById(R.id.textView_reason);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if(mArrayList != null) {
            final String studentModel = (String) mArrayList.get(position);
            final String studentModel2 = (String) mTimeArrayList.get(position);
            // If the layout lacks either id, that holder field is null and the null checks skip
            // it.
            if (viewHolder.textView_reason != null) {
                viewHolder.textView_reason.setText(studentModel);
            }
            if (viewHolder.textView_time!=null){
                viewHolder.textView_time.setText(studentModel2);
            }

        }

        return convertView;
    }

    private class ViewHolder {
        TextView textView_reason,textView_time;
    }
}
