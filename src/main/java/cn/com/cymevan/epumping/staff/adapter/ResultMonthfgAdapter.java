/*
 * Shows a ranking table of RankYueClass.Value.Five entries, one cell_resultfg row per entry with
 * ranking, name, correct count, error count and score. setList replaces the backing list and asks
 * the widget to redraw. Until setList is called the list is null and the adapter reports no rows.
 * Rows whose ranking text is 缺考 (absent) use one text color and all other rows use another. Both
 * branches set every field, so recycled rows never keep a stale color.
 */
package cn.com.cymevan.epumping.staff.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.cymevan.epumping.staff.R;
import cn.com.cymevan.epumping.staff.examactivity.Class.RankYueClass;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ResultMonthfgAdapter extends BaseAdapter{
    List<RankYueClass.Value.Five> list;
    LayoutInflater inflater;

    public ResultMonthfgAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }
    /**
     * Keeps the caller's list reference and calls notifyDataSetChanged so the widget asks for its
     * rows again.
     */
    public void setList(List<RankYueClass.Value.Five> list) {
        this.list = list;
        notifyDataSetChanged();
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
        // Returns the list size for every position, so all rows share one id.
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankYueClass.Value.Five top = (RankYueClass.Value.Five) getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent without attaching it, so the root layout parameters of
            // cell_resultfg take effect.
            convertView = inflater.inflate(R.layout.cell_resultfg, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Log.i("pppp", "getView: "+position+list.size());
        // The ranking text is shown as is and also decides the row color further down.
        holder.txtRanking.setText(top.getRanking());
        holder.txtName.setText(top.getPsn_Name());
        // Numbers are joined onto an empty string so setText receives text; a bare int would be
        // read as a resource id.
        holder.txtCrrectCount.setText("" + top.getCorrectNumCount());
        // The error count is not stored but derived: a total of 20 with 17 correct shows 3.
        holder.txtErrorCount.setText("" + (top.getTotalNumCount() - top.getCorrectNumCount()));
        holder.txtFraction.setText("" + top.getTS_ScoreCount());
        if(top.getRanking().equals("缺考")){
            holder.txtName.setTextColor(Color.parseColor("#AA2B2E"));
            holder.txtRanking.setTextColor(Color.parseColor("#AA2B2E"));
            holder.txtCrrectCount.setTextColor(Color.parseColor("#AA2B2E"));
            holder.txtErrorCount.setTextColor(Color.parseColor("#AA2B2E"));
            holder.txtFraction.setTextColor(Color.parseColor("#AA2B2E"));
        }else {
            holder.txtName.setTextColor(Color.parseColor("#737373"));
            holder.txtRanking.setTextColor(Color.parseColor("#737373"));
            holder.txtCrrectCount.setTextColor(Color.parseColor("#737373"));
            holder.txtErrorCount.setTextColor(Color.parseColor("#737373"));
            holder.txtFraction.setTextColor(Color.parseColor("#737373"));
        }
        return convertView;
    }
    class ViewHolder {
        @ViewInject(R.id.txtRanking)
        TextView txtRanking;
        @ViewInject(R.id.txtName)
        TextView txtName;
        @ViewInject(R.id.txtCrrectCount)
        TextView txtCrrectCount;
        @ViewInject(R.id.txtErrorCount)
        TextView txtErrorCount;
        @ViewInject(R.id.txtFraction)
        TextView txtFraction;

        /**
         * xUtils fills the five annotated fields from the inflated row.
         */
        public ViewHolder(View convertView) {

            x.view().inject(this, convertView);
        }
    }
}
